/*
 * Shows a patient's appointments in a list, filtered by clinical note colour status or by a
 * keyword found in the note. initViews builds the list and wires up a spinner, a popup menu and
 * the search box. Each of these stores its choice in the shared fields filterStatus, searchText
 * and filtered, then calls fillData. fillData reads every appointment of the selected patient,
 * loads each one's note through loadClinicalNote inside a Realm transaction, keeps the
 * appointments that the flags allow, and hands them to the adapter. onTabChanged shows an upgrade
 * prompt when neither the user nor the clinic is subscribed, and onDestroy closes the shared
 * database.
 */
package app.clinic.profile;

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

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.utils.TabChangeListner;

import app.base.common.util.CommonUtils;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.ClinicalNotesAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.data.model.ClinicalMedia;
import app.data.model.ClinicalNote;
import app.fonts.FontManager;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.SpaceItemDecoration;
import app.util3.Utility;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesFragment extends Fragment implements TabChangeListner {

    /**
     * Opened lazily by fillData and closed and nulled in onDestroy; onTabChanged passes it to the
     * subscription check as it stands at that moment.
     */
    private PatientDatabase database;
    public Integer patientId;
    public ClinicalNotesAdapter adapter;
    public List<AppointmentItem> notes = new ArrayList<>();
    public AppPreferences userPrefs;

    public RecyclerView notesList;
    public TextView newPatientText;
    public EditText searchField;
    public RelativeLayout filterLayout;
    /**
     * searchText holds the trimmed search box text, and filterStatus holds the colour word passed
     * to the status query; "All" is the starting value set in initViews.
     */
    public String searchText, filterStatus;
    /**
     * filtered turns true on the first spinner or popup choice and nothing in this class sets it
     * back; searching is true while the query passed to fillData is non-empty.
     */
    public boolean filtered, searching;
    public Spinner filterSpinner;
    public LinearLayout upgradeLayout;
    /**
     * Reset for each appointment in fillData; true means the appointment was already added, so a
     * found note must not add it a second time.
     */
    public boolean hasMatch = false;

    public FontManager fontManager;

    /**
     * The id reaches only the adapter; the appointment query in fillData uses
     * AppConstants.selectedPatientId.
     */
    public static ClinicalNotesFragment getInstance(Integer patientId) {
        ClinicalNotesFragment f = new ClinicalNotesFragment();
        f.patientId = patientId;
        return f;
    }

    /**
     * Must run after the view exists (it is called from onActivityCreated), since every
     * findViewById here reads the inflated layout. It ends with a first load using an empty query,
     * so every appointment is shown at start.
     */
    private void initViews(View view) {
        userPrefs = new AppPreferences();
        fontManager = new FontManager(getActivity());
        notesList = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        newPatientText = (TextView) view.findViewById(R.id.txt_new_patient);
        searchField = (EditText) view.findViewById(R.id.edt_search);
        searchField.setTypeface(fontManager.getFont_Regular());
        newPatientText.setTypeface(fontManager.getFont_Regular());

        filterSpinner = (Spinner) view.findViewById(R.id.spacer);
        upgradeLayout = (LinearLayout) view.findViewById(R.id.lv_edit_name);

        filterStatus = "All";

        searchText = "";
        // The adapter starts with the initial empty list; later loads pass it new lists through
        // addData.
        adapter = new ClinicalNotesAdapter(getActivity(), this, patientId, notes);

        // Tablets get two staggered columns and phones a single vertical list; the spacing
        // decoration below is added on tablets only.
        notesList.setLayoutManager(MainApplication.isTablet() ?
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) :
                new LinearLayoutManager(getActivity()));

        notesList.setItemAnimator(new DefaultItemAnimator());
        notesList.setAdapter(adapter);
        filterSpinner.setSelection(0,false);
        if (MainApplication.isTablet())
            notesList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.padding_medium));

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                filtered = true;
                // The trimmed spinner item text becomes the status for the database query, and the
                // current search text is passed along so both apply together.
                filterStatus = filterSpinner.getSelectedItem().toString().trim();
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
                // onTextChanged runs before afterTextChanged, so the trimmed text is stored before
                // the reload uses it; text made only of spaces trims to "" and turns searching
                // off.
                searchText = searchField.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                fillData(searchText);
            }
        });

        filterLayout = (RelativeLayout) view.findViewById(R.id.img_filter);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getActivity(), filterLayout);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.medicationfilter_popup_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String title = item.getTitle().toString();
                        // Each menu title maps to one status word, e.g. "Blue Note" sets
                        // filterStatus to "Blue" and reloads with the current search text; an
                        // unknown title returns without reloading.
                        if (title.equals("All Note")) {
                            filtered = true;
                            filterStatus = "All";
                            fillData(searchText);
                        } else if (title.equals("Green Note")) {
                            filtered = true;
                            filterStatus = "Green";
                            fillData(searchText);
                        } else if (title.equals("Blue Note")) {
                            filtered = true;
                            filterStatus = "Blue";
                            fillData(searchText);
                        } else if (title.equals("Yellow Note")) {
                            filtered = true;
                            filterStatus = "Yellow";
                            fillData(searchText);
                        } else if (title.equals("Red Note")) {
                            filtered = true;
                            filterStatus = "Red";
                            fillData(searchText);
                        } else {
                            return false;
                        }
                        return false;
                    }
                });
                //displaying the popup
                popup.show();

            }
        });
        fillData("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());

    }

    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    /**
     * Runs inside the transaction that fillData opens, so the setters on the note and on the
     * appointment happen within it. While searching, the keyword query is used and filterStatus is
     * ignored; otherwise the note is looked up by status, clinic id and appointment id. The note,
     * or null, is attached to the appointment and written to result[0], so fillData can read it
     * after the callback returns.
     */
    public void loadClinicalNote(AppointmentItem appointment, String query, ClinicalNote[] result, Realm realm) {

        ClinicalNote note = null;
        List<ClinicalMedia> arrClinicalMedia = new ArrayList<>();
        if (searching) {
            note = database.searchClinicalNotesByKeyWord(appointment.getAppointment_id(), query);
        } else {
            note = database.getAppoClinicalNotesByStatus(filterStatus,
                    userPrefs.getClinicId(), appointment.getAppointment_id()
            );
        }

        if (note != null) {

            // Media are fetched only when a note was found; they are copied into a new RealmList
            // and attached to that note.
            arrClinicalMedia = database.getAllClinicalMedia(note.getClinical_note_id());
            RealmList<ClinicalMedia> clinicalMedia = new RealmList<>();

            clinicalMedia.addAll(arrClinicalMedia);
            note.setArrClinicalMedia(clinicalMedia);

        }

        appointment.setObjClinicalNote(note);

        result[0] = note;
    }

    /**
     * Rebuilds the list from the database on every call. With no filter choice and an empty query,
     * every appointment is kept, whether or not it has a note; with a query, or after any filter
     * choice, only appointments whose note was found are kept. Example: there are three
     * appointments and only the second has a note containing "fever". An unfiltered "" query gives
     * three rows, and "fever" gives one. An exception is printed, and if it happens before addData
     * the list on screen stays as it was.
     */
    public void fillData(String query) {
        try {

            if (query.length() == 0) {
                searching = Boolean.FALSE;
            } else {
                searching = Boolean.TRUE;
            }

            // A new list object, so the list the adapter received earlier is not cleared in place
            // by this method.
            notes = new ArrayList<>();
            if (database == null) {
                database = new PatientDatabase();
            }
            List<AppointmentItem> appointmentItems = database.getAppointmentByPatient(AppConstants.selectedPatientId);

            for (int i = 0; i < appointmentItems.size(); i++) {

                // Cleared for each appointment, so an earlier appointment's match does not stop
                // this one from being added.
                hasMatch = false;
                AppointmentItem appointment = appointmentItems.get(i);

                // The note is loaded inside a Realm transaction; the array carries it out of the callback
                final ClinicalNote[] result = new ClinicalNote[1];

                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        loadClinicalNote(appointment, query, result, realm);

                    }
                });

                // When unfiltered and not searching, the appointment is added here and marked, so
                // the note check below does not add it twice; when searching, the decision is left
                // to that check.
                if (!filtered) {
                    if (!searching) {
                        notes.add(appointment);
                        hasMatch = true;
                    } else {
                        hasMatch = false;
                    }
                }

                // Covers searching and filtered loads: the appointment goes in only if a note was
                // found.
                if (result[0] != null) {
                    if (!hasMatch) {
                        notes.add(appointment);
                    }
                }


            }


            adapter.addData(notes);
            // An empty result hides the list and shows the placeholder text instead; otherwise the
            // reverse.
            if (notes.size() == 0) {
                newPatientText.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);
            } else {
                newPatientText.setVisibility(View.GONE);
                notesList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged() {
        if (userPrefs == null) {
            userPrefs = new AppPreferences();
        }
        if (userPrefs.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(),
                database, userPrefs.getClinicId())) {
            if (upgradeLayout != null) {
                upgradeLayout.setVisibility(View.VISIBLE);
                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the button tagged positive switches the main activity to another
                        // fragment; other buttons do nothing in this listener.
                        if (CommonUtils.hasTag(v, "positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    }
                });

            }
        } else {
            if (upgradeLayout != null) {
                upgradeLayout.setVisibility(View.GONE);
            }
        }


    }
}
