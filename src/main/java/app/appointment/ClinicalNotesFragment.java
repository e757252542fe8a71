/*
 * Lists a patient's appointments together with the clinical note resolved for each, and narrows
 * the list by note colour or by a search keyword. initViews wires the spinner, the popup menu and
 * the search box so that each of them updates the shared statusFilter, searchText and
 * filterChanged fields and then calls fillData. For each appointment, fillData opens a Realm
 * transaction and calls loadClinicalNote, which attaches the note to the appointment. fillData
 * then decides from filterChanged and searching whether the appointment is listed. onTabChanged
 * shows a blocking view and an upgrade prompt when neither the user nor the clinic is subscribed.
 */
package app.appointment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TabChangeListner;

import app.adapter.ClinicalNotesAdapter;
import app.util4.CommonUtils;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.SpacingDecoration;
import app.core.UserSession;
import app.font2.FontLoader;
import io.realm.RealmList;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesFragment extends Fragment implements TabChangeListner {
    private DatabaseHelper dataManager;
    public UserSession userSession;
    /**
     * statusFilter holds the colour word passed to the status lookup ("All", "Green", "Blue",
     * "Yellow", "Red" or the spinner text), and searchText holds the trimmed search box text.
     */
    public String statusFilter, searchText;
    public Spinner filterSpinner;
    public FontLoader fontManager;
    public RelativeLayout filterButton;
    public RecyclerView notesList;
    public LinearLayout hiddenView;
    public ClinicalNotesAdapter notesAdapter;
    public EditText searchEditText;
    public TextView noNotesText;
    /**
     * searching is recomputed on every fillData call from the query length. filterChanged is only
     * ever set to true in this class, so after the first filter choice it stays true.
     */
    public boolean filterChanged, searching;
    public Integer patientId;
    /**
     * Rebuilt on every fillData call and passed to the adapter through addData.
     */
    public List<AppointmentsRealm> notes = new ArrayList<>();
    public boolean added = false;


    /**
     * patientId is stored directly on the instance and passed to the adapter. fillData reads
     * PersonalInfoFragment.patientId instead.
     */
    public static ClinicalNotesFragment getInstance(Integer patientId) {
        ClinicalNotesFragment clinicalNotesFragment = new ClinicalNotesFragment();
        clinicalNotesFragment.patientId = patientId;
        return clinicalNotesFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null at this point because onCreateView has already returned the
        // inflated layout.
        initViews(getView());
    }


    private void initViews(View view) {
        userSession = new UserSession();
        fontManager = new FontLoader(getActivity());
        notesList = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        noNotesText = (TextView) view.findViewById(R.id.txt_no_note_found);
        searchEditText = (EditText) view.findViewById(R.id.edt_search);
        searchEditText.setTypeface(fontManager.getFont_Regular());
        noNotesText.setTypeface(fontManager.getFont_Regular());
        filterSpinner = (Spinner) view.findViewById(R.id.spinnerAppointmentFindBy);
        hiddenView = view.findViewById(R.id.lv_hiden_view);
        // Defaults before the first load: no colour filter and an empty query, so the initial
        // fillData("") lists every appointment.
        statusFilter = "All";
        searchText = "";
        notesAdapter = new ClinicalNotesAdapter(getActivity(), this, patientId, notes);
        // Tablets get a two-column staggered grid, which also receives the spacing decoration
        // below, and phones get a single vertical list.
        notesList.setLayoutManager(DoctorAppointment.isTablet() ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(getActivity()));
        notesList.setItemAnimator(new DefaultItemAnimator());
        notesList.setAdapter(notesAdapter);
        filterSpinner.setSelection(0, false);

        if (DoctorAppointment.isTablet())
            notesList.addItemDecoration(new SpacingDecoration(getActivity(), R.dimen.padding_medium));
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                filterChanged = true;
                // The spinner's displayed text becomes the status filter, trimmed. For example, "
                // Red " becomes "Red".
                statusFilter = filterSpinner.getSelectedItem().toString().trim();
                fillData(searchText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // onTextChanged runs before afterTextChanged, so searchText is already updated
                // when afterTextChanged reloads. Trimming means whitespace-only input counts as no
                // search.
                searchText = searchEditText.getText().toString().trim();

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                fillData(searchText);


            }
        });

        filterButton = view.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(getActivity(), filterButton);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.medicationfilter_popup_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Menu items are matched by their exact title text. A title that matches
                        // none of these leaves the filter unchanged and does not reload.
                        if (item.getTitle().toString().equals("All Note")) {
                            statusFilter = "All";
                            filterChanged = true;

                            fillData(searchText);
                            return false;
                        } else if (item.getTitle().toString().equals("Green Note")) {
                            statusFilter = "Green";
                            filterChanged = true;
                            fillData(searchText);
                            return false;
                        } else if (item.getTitle().toString().equals("Blue Note")) {
                            statusFilter = "Blue";
                            filterChanged = true;

                            fillData(searchText);
                            return false;
                        } else if (item.getTitle().toString().equals("Yellow Note")) {
                            statusFilter = "Yellow";
                            filterChanged = true;
                            fillData(searchText);
                            return false;
                        } else if (item.getTitle().toString().equals("Red Note")) {
                            statusFilter = "Red";
                            filterChanged = true;

                            fillData(searchText);
                            return false;
                        }
                        return false;
                    }
                });

                popup.show(); //showing popup menu
            }
        });

        // Initial load with an empty query, so searching is false. Unless a filter was already
        // chosen, every appointment is listed.
        fillData("");


    }

    /**
     * Resolves the one note to show for an appointment and attaches it, along with its media list,
     * to the appointment. In search mode the lookup is by keyword and the status filter is
     * ignored. Otherwise the lookup is by status within the session's clinic. The result is also
     * written to result[0], because the caller's anonymous transaction cannot assign to an outer local
     * variable.
     */
    public void loadClinicalNote(AppointmentsRealm appointment, String query, ClinicalNote[] result, Realm realm) {
        ClinicalNote note = null;
        if (searching) {
            note = dataManager.searchClinicalNotesByKeyWord(appointment.getAppointment_id(), query);
        } else {
            note = dataManager.getAppoClinicalNotesByStatus(
                    statusFilter,
                    userSession.getClinicId(),
                    appointment.getAppointment_id());

        }

        // Media are loaded only when a note was found, and they are copied into a new RealmList
        // before being set on the note.
        List<ClinicalMedia> arrClinicalMedia = new ArrayList<>();
        if (note != null) {
            arrClinicalMedia = dataManager.getAllClinicalMedia(note.getClinical_note_id());
            RealmList<ClinicalMedia> mediaList = new RealmList<>();
            mediaList.addAll(arrClinicalMedia);
            note.setArrClinicalMedia(mediaList);

        }

        // When no note matches, the appointment's note is set to null, which clears a note
        // attached by an earlier call.
        appointment.setObjClinicalNote(note);
        result[0] = note;
    }


    public void fillData(String query) {
        try {
            // An empty query means status mode, and any other text means keyword mode in
            // loadClinicalNote. For example, "fever" sets searching to true.
            if (query.length() == 0) {
                searching = false;
            } else {
                searching = true;
            }
            notes = new ArrayList<>();
            if (dataManager == null)
                dataManager = new DatabaseHelper();


            // Appointments come from the static PersonalInfoFragment.patientId, not from this
            // instance's patientId field.
            List<AppointmentsRealm> appointmentList = dataManager
                    .getAppointmentByPatient(PersonalInfoFragment.patientId);
            int i = 0;
            while (i < appointmentList.size()) {
                added  = false;
                AppointmentsRealm appointment = appointmentList.get(i);
                // A one-slot array lets the anonymous Transaction hand the resolved note back to
                // this loop. The transaction is needed because loadClinicalNote writes to the
                // managed appointment and note.
                ClinicalNote[] result = new ClinicalNote[1];
                dataManager.realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        loadClinicalNote(appointment, query, result, realm);
                    }
                });
                // Without a filter or search every appointment is listed
                if (!filterChanged){
                    if (!searching) {
                        notes.add(appointment);
                        added = true;
                        i++;
                        continue;
                    } else {
                        // With no filter chosen but a search active, an appointment is kept only
                        // if the keyword lookup found a note.
                        added = false;
                    }
                }
                // Once filterChanged is true, an appointment is listed only if a note was
                // resolved, even with statusFilter "All". For example, picking "Green Note" keeps
                // only appointments whose status lookup returned a note.
                if (result[0] != null) {
                    if (added) {
                        i++;
                        continue;
                    }
                    notes.add(appointment);
                }
                i++;
            }
            notesAdapter.addData(notes);
            // An empty result shows the "no note found" text and hides the list, and a non-empty
            // result does the reverse.
            if (notes.size() == 0) {
                noNotesText.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);
            } else {
                noNotesText.setVisibility(View.GONE);
                notesList.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // Any exception during loading is only printed, and the list and empty-text visibility
            // keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);
    }

    @Override
    public void onTabChanged() {
        if (userSession == null)
            userSession = new UserSession();
        // Content is blocked only when the user's subscribed flag is not 1 and the clinic is also
        // not subscribed. Either subscription alone is enough to hide the overlay.
        if (userSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), dataManager, userSession.getClinicId())) {

            // The alert is shown only together with the overlay, so calling this before initViews
            // has created hiddenView does nothing in the unsubscribed case.
            if (hiddenView != null) {
                hiddenView.setVisibility(View.VISIBLE);
                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strSyncupdate),"UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Only the button tagged "positive" navigates, by calling
                                // loadFragmentInContainer(5, 1, false) on the host activity. Any
                                // other button only closes the dialog.
                                if (CommonUtils.tagEquals(v, "positive"))
                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        });
            }
        } else {

            if (hiddenView != null) {
                hiddenView.setVisibility(View.GONE);
            }
        }
    }
}
