/*
 * Drives the real main activity under Robolectric through a visit's screens, clicking views and
 * answering dialogs much as a user would, then checks both the Realm rows (through DatabaseHelper)
 * and what the screens show. Before each test, startMainScreen seeds one clinic, one patient and
 * two appointments: A1 a week ago and A2 today. It then starts the activity with no active
 * network. visitTab and patientTab open a ViewPager tab and return the fragment found there.
 * idle() must follow every step that commits fragments or posts work, or the next lookup finds
 * nothing.
 */
package app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.appointment.ui.OtherNotesFragment3;
import app.appointment.ui.VisitPdfDialog;
import app.adapter.ClinicalNotesAdapter;
import app.core.AppConstants;
import app.core.UserSession;
import app.prefs2.DoctorPrefs;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.realm.model.Clinic;
import app.realm.model.FormateCategory;
import app.realm.model.Medication;
import app.realm.model.Patient;

/**
 * The jobs of a patient's visit: notes, medication, diagnosis history, media, billing and the
 * visit report, from the main screen through the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitNotesTest {

    /**
     * Replaced by recreate() in the tests that rebuild the screen, so that later lookups search
     * the new activity's fragment manager.
     */
    private MrDoctor_MainActivity activity;
    /**
     * Kept so tests can call recreate(), which destroys the activity and restores its fragments
     * from saved state.
     */
    private ActivityController<MrDoctor_MainActivity> screen;
    /**
     * Holds the fixtures and is read back in assertions; its realm field is also used directly to
     * open write transactions for seeding.
     */
    private DatabaseHelper db;
    private UserSession session;
    /**
     * Robolectric's shadow of the connectivity service, used to set which network counts as
     * active.
     */
    private ShadowConnectivityManager connectivity;
    /**
     * The network that was active at setup, saved so the report test can restore it after startup
     * ran offline.
     */
    private NetworkInfo online;

    @Before
    public void startMainScreen() throws Exception {
        // The session carries the user and clinic details that the visit report prints in its
        // header.
        session = new UserSession();
        session.setUserId("US1");
        session.setUserName("Dr Who");
        session.setClinicId("CL1");
        session.setClinicName("Lee Clinic");
        session.setClinicAddress("1 Main Street");
        session.setCliniPhone("5550100");
        session.setEmail("who@example.com");
        db = new DatabaseHelper();
        Application app = RuntimeEnvironment.getApplication();
        // The template formats come from the app's own assets; the template picker and the report
        // layout read them from the database.
        db.importFromJson("TemplateFormatesFixed.json", app.getAssets().open("TemplateFormatesFixed.json"));
        db.importFromJson("TemplateFormatesNonFixed.json", app.getAssets().open("TemplateFormatesNonFixed.json"));
        Clinic own = new Clinic();
        own.setClinic_id("CL1");
        own.setUser_id("US1");
        // Both appointments and the patient use clinic CL1, so this clinic row must exist for
        // clinic lookups such as the subscription type check.
        db.RegisterClinic(own);
        Patient ann = new Patient();
        ann.setPatient_id("P1");
        ann.setClinic_id("CL1");
        ann.setFirst_name("Ann");
        ann.setLast_name("Lee");
        ann.setEmail("ann@example.com");
        ann.setCreated_date(new Date());
        // The patient is saved before the appointments because appointment() links each one to
        // db.getPatient("P1").
        db.addPatient(ann);
        // A1, a week in the past, gives the patient a second visit, so the history lists expect
        // two rows.
        appointment("A1", -7, "Cough");
        appointment("A2", 0, "Fever");
        // Offline, so the dashboard does not reach for the cloud; the report turns it back on.
        connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Read before the next line clears it; otherwise nothing would be left to restore.
        online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        // setup() runs create, start and resume, so the activity's startup work happens while
        // offline.
        screen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup();
        activity = screen.get();
    }

    /**
     * Saves an appointment for P1 at 10:00 AM on a day relative to today, with status "0".
     */
    private void appointment(String id, int daysFromToday, String reason) {
        Calendar day = Calendar.getInstance();
        // Clearing the time fields first puts the date at midnight. With daysFromToday -7 that is
        // midnight a week ago, and with 0 it is midnight today.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setAppointment_id(id);
        appointment.setClinic_id("CL1");
        appointment.setPatient_id("P1");
        appointment.setPatientsRealm(db.getPatient("P1"));
        appointment.setAppointment_date(day.getTime());
        appointment.setAppointment_time("10:00 AM");
        appointment.setAppointment_reason(reason);
        appointment.setAppointment_status("0");
        appointment.setCreated_date(new Date());
        db.addAppointment(appointment);
    }

    /** A paid user: only tests set this. */
    private void subscribed() {
        session.setIsSubscribedUser(1);
        new DoctorPrefs(activity).setKEY_ADDVISIBLEORNOT("notvisible");
    }

    /**
     * The main looper only runs queued tasks, such as fragment transactions, when told to, so
     * lookups right after a click would otherwise see the old state.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search through added fragments and their child managers. It returns the first
     * fragment whose class is exactly the type asked for, or null.
     */
    private <T extends Fragment> T find(Class<T> type, FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Exact class equality keeps subclasses out and tells apart
            // app.appointment.OtherNotesFragment from app.appointment.ui.OtherNotesFragment. A
            // fragment that has been removed but is still listed is skipped.
            if (type == fragment.getClass() && fragment.isAdded()) {
                return type.cast(fragment);
            }
            // Only added fragments have a usable child manager, so the search does not descend
            // into removed ones.
            T inner = fragment.isAdded() ? find(type, fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private <T extends Fragment> T find(Class<T> type) {
        return find(type, activity.getSupportFragmentManager());
    }

    /**
     * Fails with a ClassCastException if the id does not name an EditText under root.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Today's visit, opened from the appointment list, on the given tab. */
    private <T extends Fragment> T visitTab(int tab, Class<T> type) {
        // The list fragment must be committed (the idle below) before find can see it.
        activity.loadFragmentInContainer(1, 1, false);
        idle();
        AppointmentsFragment appointments = find(AppointmentsFragment.class);
        // Builds row 0 through the adapter itself and clicks it, so no layout pass is needed. The
        // later assertions on A2 rely on today's visit being that row. Tabs seen in the tests: 2
        // notes, 3 medication, 4 other notes, 5 this visit, 6 billing.
        appointments.appointmentAdapter.getView(0, null, appointments.appointmentList).findViewById(R.id.lv_appointments).performClick();
        idle();
        ((ViewPager) activity.findViewById(R.id.view_alpha)).setCurrentItem(tab);
        idle();
        return find(type);
    }

    /** The patient screen on the given tab. */
    private <T extends Fragment> T patientTab(int tab, Class<T> type) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, "P1");
        // The patient id goes in under AppConstants.patientIdKey. Tabs seen in the tests: 0
        // personal info, 2 clinical notes, 3 notes per visit, 4 diagnosis history, 5 billing
        // history.
        activity.loadFragmentInContainerWithBundel(2, bundle, 0);
        idle();
        ((ViewPager) activity.findViewById(R.id.view_alpha)).setCurrentItem(tab);
        idle();
        return find(type);
    }

    @Test
    public void visitNotesKeepTheClinicalNoteWithItsTemplateTextAndStatusAndTheOtherNotes() {
        subscribed();
        VisitNotesFragment notes = visitTab(2, VisitNotesFragment.class);
        // Tapping the notes row opens DialogClinicNote as a fragment, so find() is used to reach
        // it rather than ShadowDialog.
        notes.getView().findViewById(R.id.lv_clinicalnotes).performClick();
        idle();
        View editor = find(DialogClinicNote.class).getView();
        type(editor, R.id.edt_clinical_notes, "Fever for two days");
        editor.findViewById(R.id.img_Template).performClick();
        idle();
        // Goes straight to the adapter's preview popup with a category and text, in place of
        // tapping a template in the list. The positive button then inserts the text.
        find(TemplateListFragment.class).subCategoryAdapter.openPreviewPopup("Advice", "Drink water");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The template is added on a new line after the text already typed: "Fever for two days" +
        // "\n" + "Drink water".
        assertEquals("Fever for two days\nDrink water", ((EditText) editor.findViewById(R.id.edt_clinical_notes)).getText().toString());
        editor.findViewById(R.id.rb_status_red).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        idle();

        // Saving creates the visit's clinical note, linked to the patient of appointment A2.
        ClinicalNote note = db.getAllClinicalNotesByAppointment("A2");
        assertEquals("Fever for two days\nDrink water", note.getNotes());
        assertEquals("Red", note.getNote_status());
        assertEquals("P1", note.getPatient_id());
        // Null here means the save dismissed the editor fragment.
        assertNull(find(DialogClinicNote.class));
        assertEquals(note.getNotes(), ((TextView) notes.getView().findViewById(R.id.txt_clinicalnotes)).getText().toString());

        OtherNotesFragment other = visitTab(4, OtherNotesFragment.class);
        other.getView().findViewById(R.id.lv_othernotes).performClick();
        idle();
        View otherEditor = find(app.appointment.ui.OtherNotesFragment.class).getView();
        type(otherEditor, R.id.edt_othernotes, "Rest at home");
        otherEditor.findViewById(R.id.btn_save).performClick();
        idle();
        // contains() is used because the stored note may carry markup around the typed text. The
        // screen shows it trimmed.
        assertTrue(db.getAppointment("A2").getOther_notes().contains("Rest at home"));
        assertEquals("Rest at home", ((TextView) other.getView().findViewById(R.id.txt_othernotes)).getText().toString().trim());
    }

    @Test
    public void theVisitsOtherNoteKeepsItsBoldTextWhenATemplateIsAdded() {
        subscribed();
        visitTab(4, OtherNotesFragment.class).getView().findViewById(R.id.lv_othernotes).performClick();
        idle();
        app.appointment.ui.OtherNotesFragment editor = find(app.appointment.ui.OtherNotesFragment.class);
        editor.notesInput.setText("Rest at home");
        // Selects characters 0 to 4, the word "Rest". The bold button then wraps it, and it is
        // stored as <b>Rest</b> next to the added template.
        editor.notesInput.setSelection(0, 4);
        editor.getView().findViewById(R.id.imgBold).performClick();
        editor.getView().findViewById(R.id.icn_template).performClick();
        idle();
        find(TemplateListFragment.class).subCategoryAdapter.openPreviewPopup("Advice", "Drink water");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        editor.getView().findViewById(R.id.btn_save).performClick();
        idle();
        String note = db.getAppointment("A2").getOther_notes();
        assertTrue(note, note.contains("<b>Rest</b>") && note.contains("Drink water"));
    }

    @Test
    public void theVisitsOtherNoteEditorShowsTheNoteAgainWhenTheScreenIsRecreated() {
        AppointmentsRealm visit = db.getAppointment("A2");
        // Realm allows writes to a managed object only inside a transaction, so every seeding
        // change is wrapped like this.
        db.realm.beginTransaction();
        visit.setOther_notes("Rest at home");
        db.realm.commitTransaction();
        visitTab(4, OtherNotesFragment.class).getView().findViewById(R.id.lv_othernotes).performClick();
        idle();

        // The editor is rebuilt from saved state. The assertion then shows that it reloads the
        // stored note.
        activity = screen.recreate().get();
        idle();
        app.appointment.ui.OtherNotesFragment editor = find(app.appointment.ui.OtherNotesFragment.class);
        assertEquals("Rest at home", editor.notesInput.getText().toString().trim());
    }

    @Test
    public void templatesAddedToThePatientsOtherNoteKeepItsBoldTextAndNoLeadingNewline() {
        subscribed();
        patientTab(0, PersonalInfoFragment.class).getView().findViewById(R.id.lv_othernotes).performClick();
        idle();
        OtherNotesFragment3 editor = find(OtherNotesFragment3.class);
        // Two templates are added in turn. After the first, into an empty editor, the text must be
        // exactly "Drink water", with no newline in front.
        for (String template : new String[]{"Drink water", "Rest"}) {
            editor.getView().findViewById(R.id.icn_template).performClick();
            idle();
            find(TemplateListFragment.class).subCategoryAdapter.openPreviewPopup("Advice", template);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            if (template.equals("Drink water")) {
                assertEquals(template, editor.notesEditText.getText().toString());
                // Bolds "Drink" (characters 0 to 5) before the second template is added. The check
                // is that adding a template keeps the span.
                editor.notesEditText.setSelection(0, 5);
                editor.getView().findViewById(R.id.imgBold).performClick();
            }
        }
        editor.getView().findViewById(R.id.btn_save).performClick();
        idle();
        String note = db.getPatient("P1").getOther_note();
        assertTrue(note, note.contains("<b>Drink</b>") && note.contains("Rest"));
    }

    @Test
    public void thePatientsOtherNoteEditorSavesTheNoteAfterTheScreenIsRecreated() {
        patientTab(0, PersonalInfoFragment.class).getView().findViewById(R.id.lv_othernotes).performClick();
        idle();

        // Recreation happens with the editor open; the save below must still reach the patient's
        // row.
        activity = screen.recreate().get();
        idle();
        OtherNotesFragment3 editor = find(OtherNotesFragment3.class);
        editor.notesEditText.setText("Allergic to penicillin");
        editor.getView().findViewById(R.id.btn_save).performClick();
        idle();
        // String.valueOf turns a null note into "null", so a missing save fails the assertion
        // instead of throwing.
        assertTrue(String.valueOf(db.getPatient("P1").getOther_note()).contains("Allergic to penicillin"));
    }

    @Test
    public void medicineWithDoseTimesIsAddedToTheVisitAndListedPerVisit() {
        MedicationFragment medication = visitTab(3, MedicationFragment.class);
        medication.getView().findViewById(R.id.txtAddMedicine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(android.R.id.content), R.id.autoCompleteTextView, "Paracetamol");
        type(dialog.findViewById(android.R.id.content), R.id.edt_morning, "1");
        type(dialog.findViewById(android.R.id.content), R.id.edt_night, "0.5");
        // Opens a label/value pair for a custom dose time. The IME done action on the value field
        // below adds the pair before save.
        dialog.findViewById(R.id.txt_addcustomeTime).performClick();
        type(dialog.findViewById(android.R.id.content), R.id.edt_lable, "Noon");
        EditText dose = dialog.findViewById(R.id.edt_value);
        dose.setText("2");
        dose.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialog.findViewById(R.id.btn_save).performClick();
        idle();

        List<Medication> saved = db.getMedicationList("A2");
        // Afternoon was left empty and is stored as 0. The custom pair is kept as JSON text, e.g.
        // "Noon":"2".
        assertEquals(1, saved.size());
        assertEquals("Paracetamol", saved.get(0).getMedication());
        assertEquals(1.0f, saved.get(0).getMorning(), 0f);
        assertEquals(0f, saved.get(0).getAfternoon(), 0f);
        assertEquals(0.5f, saved.get(0).getNight(), 0f);
        assertTrue(saved.get(0).getOtherTime().contains("\"Noon\":\"2\""));
        assertEquals(1, medication.medicationList.getAdapter().getItemCount());
        // Medicines belong to the visit they were added to, so A1 stays empty.
        assertEquals(0, db.getMedicationList("A1").size());

        ClinicalNotesListFragment history = patientTab(3, ClinicalNotesListFragment.class);
        assertEquals(2, ((RecyclerView) history.getView().findViewById(R.id.clinical_notes1)).getAdapter().getItemCount());
        for (AppointmentsRealm visit : history.appointments) {
            // A2 carries the one medicine and A1 none.
            assertEquals(visit.getAppointment_id().equals("A2") ? 1 : 0, visit.getArrMedication().size());
        }
    }

    @Test
    public void medicineRowShowsAnUnsetDoseAsZeroAndIgnoresATapWhileTheListUpdates() {
        // A null morning dose seeds the "unset" case. The row shows it as "0" in the first dose
        // cell.
        medicine("M1", "Ibuprofen", null, "{}", "After food");
        MedicationFragment medication = visitTab(3, MedicationFragment.class);
        View row = medication.medicationList.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup doses = row.findViewById(R.id.tgLayout);
        assertEquals("0", ((TextView) doses.getChildAt(0).findViewById(R.id.txtValue)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        // Right after notifyDataSetChanged, the row is awaiting rebind. A tap then must not open a
        // dialog, so the latest dialog stays the same object as before.
        medication.medicationAdapter.notifyDataSetChanged();
        row.findViewById(R.id.lv_item).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClinicalNoteRowWithoutStatusKeepsNoEarlierMediaAndIgnoresADateTapWhileTheListUpdates() {
        ClinicalNote note = new ClinicalNote();
        note.setClinical_note_id("N1");
        note.setAppointment_id("A2");
        note.setClinic_id("CL1");
        note.setNote_status("Red");
        db.saveClinicalNotes(note);
        ClinicalNotesFragment notes = patientTab(2, ClinicalNotesFragment.class);
        // Finds the adapter position of A2's note, the one with status "Red". The other position
        // is the visit without a note status.
        int red = notes.notes.get(0).getAppointment_id().equals("A2") ? 0 : 1;
        ClinicalNotesAdapter.ClinicalNoteViewHolder row = (ClinicalNotesAdapter.ClinicalNoteViewHolder) notes.notesList.findViewHolderForAdapterPosition(red);
        // Rebinds the row that showed A2 with the other visit. A null media adapter shows nothing
        // from the earlier binding carried over.
        notes.notesAdapter.onBindViewHolder(row, 1 - red);
        assertNull(row.mediaList.getAdapter());
        notes.notesAdapter.notifyDataSetChanged();
        // No assertion follows: the test passes if a date tap made while the list awaits rebind
        // raises no exception.
        row.appoDateButton.performClick();
    }

    @Test
    public void editingAMedicineKeepsItsOwnCustomTimesAndABadDoseChangesNothing() {
        medicine("M1", "Ibuprofen", 1f, "{\"Noon\":\"2\"}", "");
        medicine("M2", "Cetirizine", 1f, "{}", "");
        MedicationFragment medication = visitTab(3, MedicationFragment.class);
        medication.medicationList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lv_item).performClick();
        // The first medicine, with its "Noon" pair, is opened and cancelled, so any custom times
        // it loaded into the dialog code could leak into the next edit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        medication.medicationList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "." does not parse as a number. Save must then write nothing and must leave no Realm
        // transaction open.
        type(dialog.findViewById(android.R.id.content), R.id.edt_morning, ".");
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(db.realm.isInTransaction());
        // get(1) relies on the list keeping the save order M1, M2.
        assertEquals(1f, db.getMedicationList("A2").get(1).getMorning(), 0f);
        type(dialog.findViewById(android.R.id.content), R.id.edt_morning, "2");
        dialog.findViewById(R.id.btn_save).performClick();
        Medication saved = db.getMedicationList("A2").get(1);
        assertEquals(2f, saved.getMorning(), 0f);
        // M2 keeps its own empty custom times and not M1's "Noon" pair.
        assertEquals("{}", saved.getOtherTime());
    }

    @Test
    public void aDoctorOfAClinicWithSubscriptionTypeTwoImportsMedicinesFromATemplate() {
        Clinic clinic = db.getClinicsById("CL1");
        db.realm.beginTransaction();
        // Here the clinic's subscription type alone is set, not the session flag from
        // subscribed(). The import entry must still work.
        clinic.setSubscription_type("2");
        db.realm.commitTransaction();
        new DoctorPrefs(activity).setKEY_ADDVISIBLEORNOT("notvisible");
        MedicationFragment medication = visitTab(3, MedicationFragment.class);
        medication.getView().findViewById(R.id.txtImportMedication).performClick();
        idle();
        find(TemplateListFragment.class).subCategoryAdapter.openPreviewPopup("Medicine", "Paracetamol");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<Medication> saved = db.getMedicationList("A2");
        assertEquals(1, saved.size());
        assertEquals("Paracetamol", saved.get(0).getMedication());
    }

    @Test
    public void theCustomTimeSaveIconKeepsThePairAndANewMedicineWithoutANameKeepsItsDialog() {
        MedicationFragment medication = visitTab(3, MedicationFragment.class);
        medication.getView().findViewById(R.id.txtAddMedicine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_addcustomeTime).performClick();
        type(dialog.findViewById(android.R.id.content), R.id.edt_lable, "Noon");
        type(dialog.findViewById(android.R.id.content), R.id.edt_value, "2");
        // The save icon beside the pair adds it, as the IME action does in the earlier test.
        dialog.findViewById(R.id.img_save_customeTime).performClick();
        dialog.findViewById(R.id.btn_save).performClick();
        // With no medicine name, save keeps the dialog open and stores nothing. The pair added
        // before must survive until the name is typed.
        assertTrue(dialog.isShowing());
        assertEquals(0, db.getMedicationList("A2").size());
        type(dialog.findViewById(android.R.id.content), R.id.autoCompleteTextView, "Paracetamol");
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(db.getMedicationList("A2").get(0).getOtherTime().contains("\"Noon\":\"2\""));
    }

    private void medicine(String id, String name, Float morning, String otherTime, String advice) {
        Medication medicine = new Medication();
        medicine.setMedication_id(id);
        medicine.setAppointment_id("A2");
        medicine.setMedication(name);
        medicine.setMorning(morning);
        medicine.setAfternoon(0f);
        medicine.setNight(1f);
        medicine.setOtherTime(otherTime);
        medicine.setAdvice(advice);
        db.saveMedication(medicine);
    }

    @Test
    public void diagnosisHistoryListsThePatientsVisitsAndOpensOne() {
        AppointmentsRealm past = db.getAppointment("A1");
        db.realm.beginTransaction();
        // A1's other note is shown in the history row as its diagnosis text.
        past.setOther_notes("Bronchitis");
        db.realm.commitTransaction();

        DiagnosisHistoryFragment diagnoses = patientTab(4, DiagnosisHistoryFragment.class);
        ListView list = diagnoses.getView().findViewById(R.id.listview_history);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter's order is not assumed. The row is chosen by appointment id, and 1 - row is
        // the other visit.
        int row = "A1".equals(((AppointmentsRealm) list.getAdapter().getItem(0)).getAppointment_id()) ? 0 : 1;
        View pastRow = list.getAdapter().getView(row, null, list);
        assertEquals("Bronchitis", ((TextView) pastRow.findViewById(R.id.txtOtherNote)).getText().toString());
        assertEquals("Cough", ((TextView) pastRow.findViewById(R.id.txtAppoReason)).getText().toString());
        pastRow.findViewById(R.id.btnAppoDate).performClick();
        idle();
        assertTrue(find(VisitDetailFragment.class) != null);
        // VisitDetailFragment takes the visit from a static field, which the date tap sets to the
        // row's appointment.
        assertEquals("A1", VisitDetailFragment.appointmentId);
        // Recycled for today's visit, which has no notes, the row shows none of the past visit's.
        assertEquals("", ((TextView) list.getAdapter().getView(1 - row, pastRow, list).findViewById(R.id.txtOtherNote)).getText().toString());
    }

    @Test
    public void audioNoteAndGalleryPhotoAreKeptAsMediaOfTheVisit() {
        // Granted ahead so the recorder and gallery flows go ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        VisitNotesFragment notes = visitTab(2, VisitNotesFragment.class);
        notes.getView().findViewById(R.id.img_audio).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        // The first tap starts recording and the second stops it. Finish then saves the file as
        // media of the visit's note.
        recorder.findViewById(R.id.btn_start_stop).performClick();
        recorder.findViewById(R.id.btn_start_stop).performClick();
        recorder.findViewById(R.id.btn_finish).performClick();
        idle();
        File recording = new File(notes.audioRecorder.outputFilePath);
        assertTrue(recording.getParentFile().isDirectory());
        assertEquals(new File(AppConstants.clinicalAudioDir), recording.getParentFile());

        notes.getView().findViewById(R.id.img_upload).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView choices = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // Item 1 of the bottom sheet grid is the gallery entry, which starts an ACTION_PICK for a
        // result.
        choices.performItemClick(null, 1, choices.getAdapter().getItemId(1));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Gives the picked content URI three bytes to read, so copying the photo has data.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle();

        String noteId = db.getAllClinicalNotesByAppointment("A2").getClinical_note_id();
        List<ClinicalMedia> media = db.getAllClinicalMedia(noteId);
        // One audio and one image. The test does not rely on their order; it takes the entry of
        // type "2" as the audio.
        assertEquals(2, media.size());
        ClinicalMedia audio = "2".equals(media.get(0).getType()) ? media.get(0) : media.get(1);
        ClinicalMedia image = audio == media.get(0) ? media.get(1) : media.get(0);
        // The stored name has no extension, and the file on disk adds ".m4a".
        assertEquals(recording.getName(), audio.getName() + ".m4a");
        assertEquals("1", image.getType());
        assertTrue(image.getName().endsWith(".jpg"));
        assertEquals(2, notes.notesGrid.getAdapter().getCount());
    }

    /** Leaves MediaRecorder to the framework's own code, whose prepare opens the output file. */
    @Implements(MediaRecorder.class)
    public static class FrameworkRecorder {
    }

    @Test
    @Config(shadows = FrameworkRecorder.class)
    public void recordingThatCannotStartIsNotShownAsRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VisitNotesFragment notes = visitTab(2, VisitNotesFragment.class);
        notes.getView().findViewById(R.id.img_audio).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        // A plain file where the audio folder belongs, so the recorder cannot open its output file.
        File audioDir = new File(AppConstants.clinicalAudioDir), kept = new File(audioDir.getPath() + ".kept");
        assertTrue(audioDir.renameTo(kept));
        assertTrue(audioDir.createNewFile());
        // The finally block restores the folder even if the click throws, so later tests still
        // find it.
        try {
            recorder.findViewById(R.id.btn_start_stop).performClick();
        } finally {
            audioDir.delete();
            kept.renameTo(audioDir);
        }
        // A failed start must leave the fragment not recording, the button reading "Start", and a
        // toast shown.
        assertFalse(notes.isRecording);
        assertEquals("Start", ((TextView) recorder.findViewById(R.id.btn_start_stop)).getText().toString());
        assertEquals("Recording could not be started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedDocumentIsCopiedUnderTheExtensionOfItsName() throws Exception {
        VisitNotesFragment notes = visitTab(2, VisitNotesFragment.class);
        // A name with more than one dot. The stored copy must still end in ".pdf", and the copy
        // must hold the same 3 bytes.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lab.2024.pdf");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        notes.getView().findViewById(R.id.img_importpdf).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker returns its result as a file path in the "result_file_path" extra, not as a
        // data URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_file_path", picked.getPath()));
        idle();

        ClinicalNote note = db.getAllClinicalNotesByAppointment("A2");
        assertEquals("P1", note.getPatient_id());
        ClinicalMedia document = db.getAllClinicalMedia(note.getClinical_note_id()).get(0);
        assertEquals("4", document.getType());
        assertTrue(document.getName(), document.getName().endsWith(".pdf"));
        // The media name is the full path of the copy, so it can be opened as a File.
        assertEquals(3, new File(document.getName()).length());
    }

    @Test
    public void aVisitsDocumentOpensWithAnExternalAppThroughAReadableContentUri() throws Exception {
        // Puts external storage at the parent of the documents root. Clearing the cache after this
        // makes FileProvider resolve its roots against that folder.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.documentsRootPath).getParentFile().toPath());
        clearFileProviderRoots();
        VisitNotesFragment notes = visitTab(2, VisitNotesFragment.class);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lab.pdf");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        notes.getView().findViewById(R.id.img_importpdf).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_file_path", picked.getPath()));
        idle();
        notes.notesGrid.getAdapter().getView(0, null, notes.notesGrid).findViewById(R.id.img_menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entry 0 of the row's popup menu opens the document.
        menu.performItemClick(null, 0, 0);

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        // The view intent must use a content URI and grant read access to the receiving app.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Cleared again so the roots worked out for this storage folder do not carry into other
        // tests.
        clearFileProviderRoots();
    }

    @Test
    public void thisVisitDialogStoresTheCheckedStatus() {
        AppointmentFragment visit = visitTab(5, AppointmentFragment.class);
        visit.getView().findViewById(R.id.lineaLayout_visitPatientNotes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // radioButton2 is stored as status "1".
        dialog.findViewById(R.id.radioButton2).performClick();
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("1", db.getAppointment("A2").getAppointment_status());
    }

    @Test
    public void billingKeepsFeeDueAndPaidOfTheVisitAndTheHistoryListsThem() {
        BillingFragment2 billing = visitTab(6, BillingFragment2.class);
        billing.getView().findViewById(R.id.lv_visit_fee).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(android.R.id.content), R.id.edtEuro, "500");
        // The due date is read from the dialog's field before saving, since the test types only
        // the fee.
        String due = ((EditText) dialog.findViewById(R.id.edt_duedate)).getText().toString();
        dialog.findViewById(R.id.btn_save).performClick();
        // The paid radio button saves the payment status straight away, without a save button.
        billing.getView().findViewById(R.id.rbPaid).performClick();

        AppointmentsRealm visit = db.getAppointment("A2");
        assertEquals("500", visit.getVisit_fee());
        assertEquals(due, visit.getDue_date());
        assertEquals("Paid", visit.getPayment_status());
        assertEquals("500", ((TextView) billing.getView().findViewById(R.id.txt_Euro)).getText().toString());

        BillingHistoryFragment history = patientTab(5, BillingHistoryFragment.class);
        ListView list = history.getView().findViewById(R.id.listview_history);
        int row = "A2".equals(((AppointmentsRealm) list.getAdapter().getItem(0)).getAppointment_id()) ? 0 : 1;
        View visitRow = list.getAdapter().getView(row, null, list);
        assertEquals("500", ((TextView) visitRow.findViewById(R.id.txtAppoReason)).getText().toString());
        assertEquals("Paid", ((TextView) visitRow.findViewById(R.id.btnStatus)).getText().toString());
        // The history row reuses the reason and note views to show the fee and the prefixed due
        // date.
        assertEquals("Due Date : " + due, ((TextView) visitRow.findViewById(R.id.txtOtherNote)).getText().toString());
    }

    @Test
    public void openingThePaidVisitsBillingLeavesTheVisitUnchanged() {
        AppointmentsRealm visit = db.getAppointment("A2");
        db.realm.beginTransaction();
        visit.setPayment_status("Paid");
        // Sync false is the marker: if opening the screen wrote to the visit, it would flip back
        // to true.
        visit.setSync(false);
        db.realm.commitTransaction();
        BillingFragment2 billing = visitTab(6, BillingFragment2.class);
        assertTrue(((RadioButton) billing.getView().findViewById(R.id.rbPaid)).isChecked());
        // Showing the stored status must not save it again.
        assertFalse(db.getAppointment("A2").getSync());
    }

    @Test
    public void visitReportHasTheClinicHeaderNotesAndMedicationAndIsSharedByEmail() throws Exception {
        // As on a device, the public Documents folder lies in external storage, FileProvider's root
        // (its roots are kept per JVM: made afresh here and left to the next test).
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.documentsRootPath).getParentFile().toPath());
        // Roots are cleared after setting storage, so the report's share URI is built under the
        // new folder.
        clearFileProviderRoots();
        subscribed();
        ClinicalNote note = new ClinicalNote();
        note.setClinical_note_id("N1");
        note.setAppointment_id("A2");
        note.setClinic_id("CL1");
        note.setNotes("Sore throat");
        db.saveClinicalNotes(note);
        Medication medicine = new Medication();
        medicine.setMedication_id("M1");
        medicine.setAppointment_id("A2");
        medicine.setMedication("Amoxicillin");
        medicine.setMorning(1f);
        medicine.setAfternoon(0f);
        medicine.setNight(1f);
        db.saveMedication(medicine);

        VisitPdfDialog report = printVisitReport();
        // Only page 1 is read, so every expected heading and value must fit on the first page.
        String text = new PdfTextExtractor(new PdfReader(report.pdfFile.getPath())).getTextFromPage(1);
        for (String part : new String[]{"Visit Detail", "Dr Who", "Lee Clinic", "1 Main Street", "CLINICAL NOTES", "Sore throat",
                "MEDICATION", "Amoxicillin", "OTHER NOTES"}) {
            assertTrue(part + " in " + text, text.contains(part));
        }
        assertEquals(new File(AppConstants.mrDoctorPdfDir), report.pdfFile.getParentFile());

        // Sharing runs only with a network, so the saved network is made active again here.
        connectivity.setActiveNetworkInfo(online);
        report.findViewById(R.id.img_save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals("ann@example.com", share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ann"));
        // The shared URI ends with the report file's name, so the attachment is the file just
        // checked.
        assertEquals(report.pdfFile.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        clearFileProviderRoots();
    }

    @Test
    public void visitReportFromATemplateWithoutImagesKeepsEveryWordOfTheNote() throws Exception {
        subscribed();
        FormateCategory allNotes = db.getTemplateFormateByName("All Notes");
        db.realm.beginTransaction();
        // Strips every <img> tag from the "All Notes" template format, leaving a layout with no
        // images.
        allNotes.setFormate(allNotes.getFormate().replaceAll("<img[^>]*>", ""));
        db.realm.commitTransaction();
        ClinicalNote note = new ClinicalNote();
        note.setClinical_note_id("N1");
        note.setAppointment_id("A2");
        note.setClinic_id("CL1");
        note.setNotes("Annulled dose");
        db.saveClinicalNotes(note);

        VisitPdfDialog report = printVisitReport();
        String text = new PdfTextExtractor(new PdfReader(report.pdfFile.getPath())).getTextFromPage(1);
        // The whole note text, not part of it, must come through to the page.
        assertTrue(text, text.contains("Annulled dose"));
    }

    /** Prints the visit report from the visit's notes tab, as the print menu's third entry does. */
    private VisitPdfDialog printVisitReport() {
        visitTab(2, VisitNotesFragment.class);
        // The print icon opens a popup list, and entry 2 is the visit report. The alert's positive
        // button confirms it.
        activity.findViewById(R.id.img_print).performClick();
        ListView printMenu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        printMenu.performItemClick(null, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The report is shown as a VisitPdfDialog, which holds the generated pdfFile.
        return (VisitPdfDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * FileProvider keeps its parsed path roots in a private static map. Emptying it by reflection
     * makes the next URI lookup parse them afresh against the current storage folder.
     */
    public static void clearFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
