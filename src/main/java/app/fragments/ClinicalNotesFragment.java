/*
 * Lists a patient's appointments that have a clinical note, filtered either by note colour or by a
 * search keyword. bindViews sets up the views and adapter once, wires the status spinner, the
 * search box and a colour popup menu to fillData, and then loads with an empty query. fillData
 * re-reads all of the patient's appointments, and for each one runs loadNote inside a Realm
 * transaction to find a matching note, attach its media and store it on the appointment. Which
 * appointments end up in the list depends on the searching and filterChanged flags and on whether
 * a note was found. The rebuilt list goes to the adapter's addData, and an empty result shows the
 * placeholder text instead of the list.
 */
package app.fragments;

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

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbetec.mrpatient.utils.TabChangeListner;
import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.Appointment;
import app.model2.ClinicalMedia;
import app.model2.ClinicalNote;
import app.patient.adapter.ClinicalNotesAdapter;
import app.resources.DeviceUtils;
import app.resources.CommonUtils;
import app.util.AlertDialogHelper;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.SpaceItemDecoration;
import app.resources.MainActivity;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesFragment extends Fragment implements TabChangeListner{

    private DatabaseHelper database;
    public RecyclerView notesList;
    public EditText searchField;
    public FontManager fonts;
    public ClinicalNotesAdapter adapter;
    public LinearLayout editNameLayout;
    public AppPreferences session;
    public TextView emptyText;
    /**
     * fillData replaces this with a new list on every load; the adapter is built over the first,
     * empty instance and later receives each new list through addData.
     */
    public List<Appointment> notes=new ArrayList<>();
    public Integer patientId;
    /**
     * added is reset for each appointment and records whether it was already put into notes. Any
     * spinner or menu choice sets filterChanged to true, and nothing here sets it back to false.
     */
    public boolean added=false,filterChanged;
    public boolean searching;
    /**
     * statusFilter is "All" or a colour name handed to the status query; searchText holds the
     * trimmed text of the search box.
     */
    public String searchText,statusFilter;
    public RelativeLayout filterLayout;
    public Spinner statusSpinner;


    public static ClinicalNotesFragment getInstance(Integer id) {
        ClinicalNotesFragment pnf = new ClinicalNotesFragment();
        pnf.patientId=id;
        return pnf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);




        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
    }

    private void bindViews(View view)
    {
        session=new AppPreferences();
        fonts = new FontManager(getActivity());
        notesList = (RecyclerView)view.findViewById(R.id.clinical_notes1);
        emptyText = (TextView) view.findViewById(R.id.txt_new_patient);
        searchField = (EditText)view.findViewById(R.id.edt_search);
        searchField.setTypeface(fonts.getFont_Regular());
        emptyText.setTypeface(fonts.getFont_Regular());
        statusSpinner = (Spinner) view.findViewById(R.id.spacer);
        editNameLayout = (LinearLayout) view.findViewById(R.id.lv_edit_name);
        statusFilter="All";
        searchText="";
        adapter=new ClinicalNotesAdapter(getActivity(),this,patientId,notes);
        notesList.setLayoutManager(DeviceUtils.isTablet()?new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL):new LinearLayoutManager(getActivity()));
        notesList.setItemAnimator(new DefaultItemAnimator());
        notesList.setAdapter(adapter);
        statusSpinner.setSelection(0, false);
        if(DeviceUtils.isTablet())
            notesList.addItemDecoration(new SpaceItemDecoration(getActivity(),R.dimen.padding_medium));
        // A spinner choice stores its trimmed text as the status and reloads with the current
        // search text; while that text is non-empty, loadNote searches by keyword and the status
        // is not used.
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                filterChanged=true;
                statusFilter=statusSpinner.getSelectedItem().toString().trim();
                fillData(searchText);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        searchField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The trimmed text is saved here and the reload happens in afterTextChanged, so
                // each keystroke triggers one full reload; typing "ab" reloads twice.
                searchText=searchField.getText().toString().trim();
            }
            @Override
            public void afterTextChanged(Editable editable)
            {
                fillData(searchText);
            }
        });
        filterLayout = (RelativeLayout)view.findViewById(R.id.img_filter);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getActivity(), filterLayout);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.medicationfilter_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the five known titles change the filter and reload; any other title
                        // returns false at once and leaves the list unchanged.
                        String title = item.getTitle().toString();
                        if (title.equals("All Note")) {
                            filterChanged=true;
                            statusFilter="All";
                        } else if (title.equals("Green Note")) {
                            filterChanged=true;
                            statusFilter="Green";
                        } else if (title.equals("Blue Note")) {
                            filterChanged=true;
                            statusFilter="Blue";
                        } else if (title.equals("Yellow Note")) {
                            filterChanged=true;
                            statusFilter="Yellow";
                        } else if (title.equals("Red Note")) {
                            filterChanged=true;
                            statusFilter="Red";
                        } else return false;
                        fillData(searchText);
                        return false;
                    }
                });

                popup.show();
            }
        });

        // The first load passes an empty query, so searching is false and the status filter
        // applies.
        fillData("");
    }


    // Looks up the appointment's clinical note (by keyword or status) and attaches its media
    public void loadNote(final Appointment appointment,String query,ClinicalNote[] result,Realm realm)
    {
        ClinicalNote note = null;
        // Search mode looks the note up by keyword; otherwise it is looked up by status, clinic id
        // and appointment id.
        if(searching)
            note = database.searchClinicalNotesByKeyWord(appointment.getAppointment_id(),query);
        else
            note = database.getAppoClinicalNotesByStatus(statusFilter,session.getClinicId(),appointment.getAppointment_id());
        List<ClinicalMedia> mediaList=new ArrayList<>();
        if(note!=null)
        {
            mediaList=database.getAllClinicalMedia(note.getClinical_note_id());
            RealmList<ClinicalMedia> arrClinicalMedia = new RealmList<>();
            arrClinicalMedia.addAll(mediaList);
            note.setArrClinicalMedia(arrClinicalMedia);
        }

        // The note is set on the appointment even when it is null, clearing any note from an
        // earlier load; result carries it out of the transaction callback to fillData.
        appointment.setObjClinicalNote(note);
        result[0] =note;

    }


    public void fillData(final String query)
    {
        try {
            // The query arrives already trimmed, so text made only of spaces counts as no search.
            if(query.length()==0)
                searching=false;
            else
                searching=true;
            notes = new ArrayList<>();
            if(database==null)
                database = new DatabaseHelper();
            final List<Appointment> appos = database.getAppointmentByPatient(AppConstants.patientId);
            for(int i=0;i<appos.size();i++)
            {
                added=false;
                final Appointment appointment=appos.get(i);
                // A one-element array is used because the anonymous callback cannot assign to a
                // local variable of fillData.
                final ClinicalNote[] result = new ClinicalNote[1];
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        loadNote(appointment,query,result,realm);
                    }
                });
                // Three cases follow. With no filter change and no search, every appointment is
                // listed whether or not it has a note. With no filter change but a search, only
                // appointments with a found note are added below. After a filter change, likewise
                // only those with a note are listed. For example, three appointments of which one
                // has a matching note show three rows at first and one row after a colour is
                // picked.
                if(!filterChanged) {
                    if (!searching) {
                        notes.add(appointment);
                        added = true;
                    } else added = false;

                }
               // Example: with no filter and no search, an appointment with a note is added
               // above. Here added is true, so it is skipped.
               if(result[0]==null) continue;
                else
                {
                    if(added) continue;
                    else {
                        notes.add(appointment);
                    }
                }

            }
            // Visibility is switched after the data is handed over, so an empty result hides the
            // list and shows the placeholder text.
            adapter.addData(notes);
            if(notes.size()==0)
            {
                emptyText.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);

            }
            else
            {
                emptyText.setVisibility(View.GONE);
                notesList.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // A failure is only printed; the list and the placeholder keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged() {
        if(session==null)session=new AppPreferences();
        if(session.getIsSubscribedUser()==1||AppUtility.isSubcribedClinic(getActivity(),database,session.getClinicId()))
        {
            if(editNameLayout!=null)
            editNameLayout.setVisibility(View.GONE);
        }
        else {
            // Unlike the appointment-notes tab, the upgrade dialog here appears only when
            // editNameLayout is bound.
            if (editNameLayout != null) {
                editNameLayout.setVisibility(View.VISIBLE);
                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.hasTag(v, "positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    }
                });
            }
        }
    }
}
