/*
 * Shows a patient's appointments with their clinical notes and lets the user narrow them by note
 * colour or by keyword. The spinner, the popup filter menu and the search field each update
 * statusFilter or searchText and then call fillData. fillData reloads the appointments from
 * DatabaseHelper, uses loadClinicalNote inside a Realm transaction to find and attach each
 * appointment's note and media, and hands the kept appointments to ClinicalNotesAdapter. Views are
 * built in onActivityCreated, so fillData relies on initViews having run first. onTabChanged
 * separately shows or hides an upgrade alert depending on subscription.
 */
package app.appointment3;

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

import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.utils.TabChangeListner;

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.appointments.ClinicalNotesAdapter;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalNote;
import e.n.a.font.FontSet;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DialogHelper;
import app.util2.SpaceItemDecoration;

import common.CommonUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesFragment extends Fragment implements TabChangeListner {

    public Integer patientId;
    public RecyclerView notesList;
    public Spinner statusSpinner;
    /**
     * Colour status passed to getAppoClinicalNotesByStatus; it starts as "All" and is then set
     * from the spinner's selected text or from a popup menu choice of All, Green, Blue, Yellow or
     * Red.
     */
    public String statusFilter;
    /**
     * Trimmed contents of the search field; an empty value means no keyword search, so the status
     * filter is used instead.
     */
    public String searchText;
    private DatabaseHelper repository;
    public FontSet fontHelper;
    public AppPreferences session;
    public RelativeLayout filterButton;
    public EditText searchField;
    public TextView emptyView;
    public ClinicalNotesAdapter notesAdapter;
    public LinearLayout alertLayout;
    /**
     * Set true by any spinner or popup filter choice and never reset in this class; once true,
     * appointments without a matching note are dropped even when no search is active.
     */
    public boolean filterChanged;
    /**
     * True while fillData runs with a non-empty query; it makes loadClinicalNote search by keyword
     * and ignore statusFilter.
     */
    public boolean searchMode;
    /**
     * Appointments shown by the adapter; fillData replaces it with a new list on each run and
     * passes that list to notesAdapter.addData.
     */
    public List<Appointment> notes = new ArrayList<>();
    public boolean added = false;

    public ClinicalNotesFragment() {
    }

    /**
     * Only sets patientId, which is given to ClinicalNotesAdapter; the appointment query in
     * fillData reads AppConstants.patientId instead.
     */
    public static ClinicalNotesFragment getInstance(Integer patientId) {
        ClinicalNotesFragment fragment = new ClinicalNotesFragment();
        fragment.patientId = patientId;
        return fragment;
    }

    /**
     * Must run after onCreateView because it looks up views in the inflated layout; it wires the
     * three filter inputs to fillData and ends with a first load that has no keyword.
     */
    private void initViews(View v) {
        session = new AppPreferences();
        fontHelper = new FontSet(getActivity());
        notesList = (RecyclerView) v.findViewById(R.id.clinical_notes1);
        emptyView = (TextView) v.findViewById(R.id.txt_new_patient);
        searchField = (EditText) v.findViewById(R.id.edt_search);
        searchField.setTypeface(fontHelper.getFont_Regular());
        emptyView.setTypeface(fontHelper.getFont_Regular());
        statusSpinner = (Spinner) v.findViewById(R.id.spacer);
        alertLayout = (LinearLayout) v.findViewById(R.id.lv_edit_name);
        statusFilter = "All";
        searchText = "";

        notesAdapter = new ClinicalNotesAdapter(getActivity(), this, patientId, notes);
        // Tablets get a two-column staggered grid, with spacing added below; phones get a single
        // vertical list.
        notesList.setLayoutManager(BackupApplication.isTablet() ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(getActivity()));
        notesList.setItemAnimator(new DefaultItemAnimator());
        notesList.setAdapter(notesAdapter);
        statusSpinner.setSelection(0, false);
        if (BackupApplication.isTablet()) {
            notesList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.padding_medium));
        }
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                filterChanged = true;
                // The selected entry's text, trimmed, becomes the status value passed to the
                // database query.
                statusFilter = statusSpinner.getSelectedItem().toString().trim();
                // Reuses the current search text, so while a keyword is typed the new status has
                // no effect until the search field is cleared.
                fillData(searchText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so a field holding only spaces counts as empty and turns keyword search
                // off.
                searchText = searchField.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads the whole list from the database.
                fillData(searchText);
            }
        });

        filterButton = (RelativeLayout) v.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getActivity(), filterButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.medicationfilter_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        String title = item.getTitle().toString();
                        // Menu titles are matched as exact strings, and each known title maps to
                        // the status used by the query, e.g. "Green Note" gives "Green".
                        if (title.equals("All Note")) {
                            filterChanged = true;
                            statusFilter = "All";
                        } else if (title.equals("Green Note")) {
                            filterChanged = true;
                            statusFilter = "Green";
                        } else if (title.equals("Blue Note")) {
                            filterChanged = true;
                            statusFilter = "Blue";
                        } else if (title.equals("Yellow Note")) {
                            filterChanged = true;
                            statusFilter = "Yellow";
                        } else if (title.equals("Red Note")) {
                            filterChanged = true;
                            statusFilter = "Red";
                        } else {
                            // Unknown items leave the filter unchanged and skip the reload.
                            return false;
                        }
                        fillData(searchText);
                        // Returns false after a reload as well, so the click is reported as not
                        // consumed.
                        return false;
                    }
                });
                popup.show();
            }
        });
        // First load with no keyword and statusFilter "All"; unless a filter choice has already
        // set filterChanged, every appointment is listed.
        fillData("");
    }

    /**
     * Finds at most one note for the appointment: by keyword when searchMode is on, otherwise by
     * status and the current clinic id. A found note gets all its ClinicalMedia copied into a new
     * RealmList; the note, or null when none matched, is stored on the appointment and in
     * result[0] for the caller.
     */
    public void loadClinicalNote(Appointment appointment, String query, ClinicalNote[] result, Realm realm) {
        ClinicalNote clinicalNote;
        if (searchMode) {
            clinicalNote = repository.searchClinicalNotesByKeyWord(appointment.getAppointment_id(), query);
        } else {
            clinicalNote = repository.getAppoClinicalNotesByStatus(statusFilter, session.getClinicId(), appointment.getAppointment_id());
        }
        List<ClinicalMedia> media = new ArrayList<>();
        if (clinicalNote != null) {
            media = repository.getAllClinicalMedia(clinicalNote.getClinical_note_id());
            RealmList<ClinicalMedia> mediaList = new RealmList<>();
            mediaList.addAll(media);
            clinicalNote.setArrClinicalMedia(mediaList);
        }
        appointment.setObjClinicalNote(clinicalNote);
        // Returns the note through the one-element array, because the anonymous Transaction in
        // fillData cannot assign to the caller's local variables.
        result[0] = clinicalNote;
    }

    public void fillData(String query) {
        try {
            // Example: query "" leaves searchMode false, so each note is looked up by
            // statusFilter; query "cough" sets it true, and only notes matching that keyword are
            // found.
            if (query.length() == 0) {
                searchMode = false;
            } else {
                searchMode = true;
            }
            // A fresh list on each run, so results from an earlier filter never carry over.
            notes = new ArrayList<>();
            // The helper is created on the first load and kept for later calls.
            if (repository == null)
                repository = new DatabaseHelper();
            List<Appointment> appointments = repository.getAppointmentByPatient(AppConstants.patientId);
            for (int i = 0; i < appointments.size(); i++) {
                added = false;
                final Appointment appointment = appointments.get(i);
                final ClinicalNote[] result = new ClinicalNote[1];
                 // Realm requires changes to managed objects to happen inside a write transaction,
                 // so the lookup and its setters run here; executeTransaction finishes before the
                 // loop goes on to read result.
                 repository.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        loadClinicalNote(appointment,query,result,realm);
                    }
                });

                // Unfiltered and without a search every appointment is listed,
                // otherwise only those with a matching note
                if (!filterChanged) {
                    if (!searchMode) {
                        notes.add(appointment);
                        added = true;
                        continue;

                    } else {

                        added = false;
                    }
                }
                // In search mode or after a filter choice, an appointment is kept only if
                // loadClinicalNote found a note; e.g. with filter "Red", appointments whose lookup
                // returned null are left out.
                if (result [0] != null) {
                    if (!added) {
                        notes.add(appointment);
                    }
                    added = false;
                    continue;
                }
            }
            // The adapter gets the new list, and the empty-state text takes the list's place when
            // nothing was kept.
            notesAdapter.addData(notes);
            if (notes.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                notesList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception from the database or the views is only printed; if it happens before
            // the adapter update, the screen keeps showing the previous results.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the layout inflated in onCreateView, which has finished by now, so
        // initViews can find its children.
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);
        return view;
    }

    /**
     * Hides the upgrade alert when the user's subscribed flag is 1 or the clinic counts as
     * subscribed; otherwise shows it with a dialog whose UPGRADE button opens another screen
     * through MainActivity. If initViews has not run, alertLayout is null and neither branch does
     * anything.
     */
    @Override
    public void onTabChanged() {
        // Created here too because this can be called before initViews has set session.
        if (session == null)
            session = new AppPreferences();
        if (session.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), repository, session.getClinicId())) {
            if (alertLayout != null)
                alertLayout.setVisibility(View.GONE);
        } else {
            if (alertLayout != null) {
                alertLayout.setVisibility(View.VISIBLE);
                DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow),
                        "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Navigation happens only when the clicked view carries the
                                // "positive" tag; any other button leads to no navigation here.
                                if (CommonUtils.hasTag(v, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
            }
        }

    }
}
