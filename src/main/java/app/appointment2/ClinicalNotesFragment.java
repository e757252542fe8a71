/*
 * Shows the selected patient's appointments with their clinical notes in a RecyclerView, narrowed
 * by a colour status filter and a keyword search. initViews wires the views and listeners, then
 * calls fillData with an empty query; each spinner choice, recognised popup item or text change
 * calls fillData again. fillData reads the appointments and runs loadClinicalNote for each inside
 * a Realm transaction. It then uses filterApplied, searchMode and the returned note to decide
 * whether the appointment is listed. onTabChanged separately shows or hides the subscription
 * banner.
 */
package app.appointment2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.utils.TabChangeListner;

import app.clinic.data.Appointment;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalNote;
import app.common.AlertDialogHelper;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.SpacingItemDecoration;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.ui.ClinicalNotesAdapter;
import app.shared.util.common.CommonUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesFragment extends Fragment implements TabChangeListner {
    public PreferenceStore userPrefs;
    public ClinicalNotesAdapter notesAdapter;
    /**
     * Replaced by a new list on each fillData call and handed to the adapter through addData, so
     * the list given to the adapter constructor is only the initial empty one.
     */
    public List<Appointment> notes = new ArrayList<Appointment>();
    private DatabaseHelper database;
    public EditText searchField;
    public FontLoader fontManager;
    public RecyclerView notesRecycler;
    /**
     * Status passed to the database lookup when not searching: "All" after initViews, otherwise
     * the trimmed spinner item or one of "Green", "Blue", "Yellow", "Red" from the popup.
     */
    public String statusFilter;
    public Spinner filterSpinner;
    public RelativeLayout filterButton;
    public Integer patientId;
    public LinearLayout subscriptionBanner;
    /**
     * Set to true by the spinner and by matching popup items and never set back to false in this
     * class, so once any filter is chosen only appointments with a returned note are listed.
     */
    public boolean filterApplied;
    /**
     * searchMode is derived from the query at the start of fillData; noteAdded is per-appointment
     * state inside the fillData loop that keeps an appointment from being listed twice.
     */
    public boolean searchMode,noteAdded=false;
    public String searchText;
    public TextView emptyLabel;

    /**
     * patientId is only passed on to the adapter; fillData reads appointments for
     * AppConstants.selectedPatientId.
     */
    public static ClinicalNotesFragment getInstance(Integer patientId) {
        ClinicalNotesFragment fragment = new ClinicalNotesFragment();
        fragment.patientId = patientId;
        return fragment;
    }

    private void initViews(View view) {
        userPrefs = new PreferenceStore();
        fontManager = new FontLoader(getActivity());
        notesRecycler = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        emptyLabel =(TextView) view.findViewById(R.id.txt_new_patient);
        searchField = ((EditText) view.findViewById(R.id.edt_search));
        searchField.setTypeface(fontManager.getFont_Regular());
        emptyLabel.setTypeface(fontManager.getFont_Regular());
        filterSpinner =(Spinner)view.findViewById(R.id.spacer);
        subscriptionBanner =(LinearLayout)view.findViewById(R.id.lv_edit_name);
        statusFilter="All";
        searchText ="";
        notesAdapter = new ClinicalNotesAdapter(getActivity(), this,patientId,notes);
        RecyclerView.LayoutManager mLayoutManager;
        // Tablets get a two-column staggered grid, phones a single column.
        if (MainApplication.isTablet()) {
            mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        notesRecycler.setLayoutManager(mLayoutManager);
        notesRecycler.setItemAnimator(new DefaultItemAnimator());
        notesRecycler.setAdapter(notesAdapter);

        filterSpinner.setSelection(0,false);

        if (MainApplication.isTablet()) {
            notesRecycler.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.padding_medium));
        }

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                filterApplied=true;
                // Any spinner choice switches filterApplied on and takes the trimmed item text as
                // the status, then reloads keeping the current search text.
                statusFilter=filterSpinner.getSelectedItem().toString().trim();
                fillData(searchText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Add on change listener
        searchField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // onTextChanged runs before afterTextChanged for the same edit, so searchText
                // already holds the trimmed new text; e.g. typing "  flu " reloads with "flu" and
                // searchMode true, and clearing the field reloads with "" and searchMode false.
                fillData(searchText);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {

                searchText=searchField.getText().toString().trim();

            }

        });

        //FILTEROPTIONS
        filterButton =(RelativeLayout)view.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), filterButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.medicationfilter_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {


                        // The status is chosen by comparing against the exact visible menu title.
                        String title =item.getTitle().toString();
                        if(title.equals("All Note")){

                            filterApplied=true;
                            statusFilter="All";

                        }else if(title.equals("Green Note")){
                            filterApplied=true;
                            statusFilter="Green";

                        }else if(title.equals("Blue Note")){
                            filterApplied=true;
                            statusFilter="Blue";

                        }else if(title.equals("Yellow Note")){

                            filterApplied=true;
                            statusFilter="Yellow";

                        }else if(title.equals("Red Note")){
                            filterApplied=true;
                            statusFilter="Red";
                        }else {
                            // An unrecognised title leaves the filter and the list unchanged.
                            return false;
                        }
                        fillData(searchText);
                        return false;

                    }
                });
                popup.show();
            }
        });

        // First load: with filterApplied false and an empty query, every appointment of the
        // patient is listed.
        fillData("");
    }

    /**
     * Writes the note found for one appointment into result[0] so the caller can read it
     * after the transaction; in search mode the keyword lookup ignores statusFilter.
     */
    public void loadClinicalNote(Appointment appointment,String query,final ClinicalNote[] result,Realm realm){
        // Search mode looks up by keyword and appointment id only; otherwise the lookup uses
        // statusFilter, the clinic id from preferences and the appointment id.
        ClinicalNote note;
        if(searchMode){
            note =database.searchClinicalNotesByKeyWord(appointment.getAppointment_id(),query);
        }else{
            note =database.getAppoClinicalNotesByStatus(statusFilter,userPrefs.getClinicId(),appointment.getAppointment_id());
        }
        List<ClinicalMedia> media =new ArrayList<ClinicalMedia>();
        // Only a found note gets media: every ClinicalMedia for its note id is copied into a new
        // RealmList attached to the note.
        if(note!=null){
            media=database.getAllClinicalMedia(note.getClinical_note_id());
            RealmList<ClinicalMedia> mediaList =new RealmList<ClinicalMedia>();
            mediaList.addAll(media);
            note.setArrClinicalMedia(mediaList);
        }

        // Stored even when null, so an appointment whose note no longer matches has its earlier
        // note cleared.
        appointment.setObjClinicalNote(note);
        result[0]=note;
    }

    public void fillData(final String query){

        try {
            // An empty query means plain listing; any non-empty query, already trimmed by the text
            // watcher, switches to keyword lookup.
            if(query.length()==0){
                searchMode=false;
            }else{
                searchMode=true;
            }
            notes =new ArrayList<Appointment>();

            // The helper is created on the first load and reused by later loads.
            if (database == null) {
                database = new DatabaseHelper();
            }
            final List<Appointment> appoList = database.getAppointmentByPatient(AppConstants.selectedPatientId);

            for (int i = 0; i < appoList.size(); i++) {
                noteAdded=false;
                final Appointment appointment = appoList.get(i);
                // A one-element array lets the anonymous transaction body hand the note back to
                // this loop, because a captured local must be effectively final.
                final ClinicalNote[] result = new ClinicalNote[1];
                // loadClinicalNote calls setters on the appointment and the note, so it runs
                // inside a transaction on the helper's realm.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        loadClinicalNote(appointment,query,result,realm);
                    }
                });

                // Without filter or search every appointment is listed; otherwise only those with a matching note
                if(!filterApplied){
                    if(!searchMode){
                        notes.add(appointment);
                        noteAdded=true;

                    }else{
                        noteAdded=false;
                    }
                }

                // A returned note lists the appointment unless the block above already did; e.g.
                // with three appointments and a note found only for the second, the plain view
                // lists all three once each, while a search or filter lists only the second.
                if(result[0]!=null){
                    if(noteAdded){
                        continue;
                    }
                    notes.add(appointment);
                }
            }

            notesAdapter.addData(notes);
            // Exactly one of the empty label and the recycler is visible after each load.
            if (notes.size() == 0) {
                emptyLabel.setVisibility(View.VISIBLE);
                notesRecycler.setVisibility(View.GONE);
            } else {
                emptyLabel.setVisibility(View.GONE);
                notesRecycler.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            // A failure before addData leaves the adapter and view visibility as they were; the
            // exception is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the layout inflated in onCreateView, so the views exist when initViews
        // looks them up.
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);
        return rootView;
    }

    @Override
    public void onTabChanged() {
        // onTabChanged can run before initViews has created the preferences, so they are created
        // here if missing.
        if(userPrefs==null){
            userPrefs = new PreferenceStore();
        }
        // Subscribed users or clinics hide the banner; database is still null here if fillData has
        // not run yet.
        if(userPrefs.getIsSubscribedUser() ==1 || AppUtils.isSubcribedClinic(getActivity(),database,userPrefs.getClinicId())){
            if(subscriptionBanner!=null)
                subscriptionBanner.setVisibility(View.GONE);
        }else{
            // The banner and the upgrade dialog appear only once initViews has found the banner
            // view.
            if(subscriptionBanner!=null) {
                subscriptionBanner.setVisibility(View.VISIBLE);

                AlertDialogHelper.showAlertCustom(getActivity(),
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strSyncNow),
                        "UPGRADE",getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the positive-tagged button opens the upgrade screen; any other
                        // button does nothing here.
                        if (CommonUtils.hasTag(view, "positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    }
                });
            }
        }
    }

}
