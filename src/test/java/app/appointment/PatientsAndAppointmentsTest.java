/*
 * Drives the main activity under Robolectric through patient creation and editing, patient search,
 * visit creation and editing, the appointment list and its popup. Results are checked both on
 * screen and in the realm database. Each test starts with a fresh main activity, one owned clinic
 * and a signed-in doctor, set up in startMainScreen. Helpers store patients and appointments
 * straight into the database and open screens through loadFragmentInContainer. Work queued on the
 * main looper runs only when idle() is called, so most steps that commit fragments or publish
 * filter results are followed by it.
 */
package app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.CloudStandIns;
import com.selmerex.mrpatient.CloudTest;
import com.selmerex.mrpatient.Login;
import com.selmerex.mrpatient.LoginTest;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.AppointmentAdapter;
import app.adapter.PatientSearchAdapter;
import app.appointment.TemplateListFragment;
import app.appointment.ui.AddAppointmentFragment;
import app.appointment.ui.DurationFragment;
import app.core.AppConstants;
import app.core.UserSession;
import app.prefs2.DoctorPrefs;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.realm.model.Patient;
import app.realm.model.PatientNote;
import app.realm.model.Template;
import stubs.backend.BackendServer;

/**
 * The patient and appointment jobs, from the main screen through the screens as the app joins
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsAndAppointmentsTest {

    private MrDoctor_MainActivity activity;
    private DatabaseHelper db;
    /**
     * Clinic id that patient() and appointment() stamp on new records and that list and lookup
     * calls filter on; one test switches it to "0".
     */
    private String clinic;

    @Before
    public void startMainScreen() {
        // A signed-in doctor working in the clinic the doctor owns, without a subscription.
        UserSession session = new UserSession();
        // Session and clinic are stored before setup(), so they are already in place when the
        // activity is created.
        session.setUserId("US1");
        session.setUserName("Dr Who");
        session.setClinicId("CL1");
        db = new DatabaseHelper();
        Clinic own = new Clinic();
        own.setClinic_id("CL1");
        own.setUser_id("US1");
        // The clinic's user id matches the session user, which makes the doctor its owner.
        db.RegisterClinic(own);
        clinic = "CL1";
        activity = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup().get();
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as fragment commits and posted filter
        // results; without it a newly loaded screen may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Depth-first search of the fragment tree. It returns the first fragment of the type in this
     * manager, and otherwise searches the child managers of added fragments, for example a tab
     * fragment inside a pager inside the container screen. It returns null when nothing matches.
     */
    private <T extends Fragment> T find(Class<T> type, FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only added fragments are searched into; a fragment of the wanted type is still
            // returned even when it is not added.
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
     * Sets the text directly, so text watchers run, but no key events or editor actions are sent.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Stores the patient under this test's clinic and returns the copy read back by id; tests
     * change its fields later only inside a realm transaction.
     */
    private Patient patient(String id, String first, String last) {
        Patient patient = new Patient();
        patient.setPatient_id(id);
        patient.setClinic_id(clinic);
        patient.setFirst_name(first);
        patient.setLast_name(last);
        patient.setCreated_date(new Date());
        db.addPatient(patient);
        return db.getPatient(id);
    }

    private AppointmentsRealm appointment(String id, Patient patient, int daysFromToday, String time, String status) {
        // Midnight today shifted by daysFromToday (for example -3 gives midnight three days ago),
        // so the time of day lives only in the separate time string.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setAppointment_id(id);
        appointment.setClinic_id(clinic);
        appointment.setPatient_id(patient.getPatient_id());
        appointment.setPatientsRealm(patient);
        appointment.setAppointment_date(day.getTime());
        appointment.setAppointment_time(time);
        // Every appointment's reason is "Fever", which the calendar titles and the reason filter
        // checks below rely on.
        appointment.setAppointment_reason("Fever");
        appointment.setAppointment_status(status);
        appointment.setCreated_date(new Date());
        db.addAppointment(appointment);
        return db.getAppointment(id);
    }

    /** Picks an item of the popup menu on screen, as a tap on it does. */
    private void choose(int itemId) {
        // Takes the latest popup the app showed; its content is cast to a ListView whose adapter
        // items are MenuItems.
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) window.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // performItemClick runs the popup's item listener as a tap would, with the loop
                // index as both position and id.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails at once when the menu lacks the item, so a missing action cannot pass unnoticed.
        throw new AssertionError("no such item in the menu");
    }

    private AppointmentAdapter appointmentList(int page) {
        // Opens main screen 1 at the given page and returns the adapter of the appointments
        // fragment inside it; tests use page 1, where a visit stored for today is listed.
        activity.loadFragmentInContainer(1, page, false);
        idle();
        AppointmentsFragment appointments = find(AppointmentsFragment.class);
        return appointments.appointmentAdapter;
    }

    @Test
    public void addPatientChecksTheNameSavesThePatientAndOpensIt() {
        // Screen 1 at page 0 is where the add-patient button is found.
        activity.loadFragmentInContainer(1, 0, false);
        idle();
        activity.findViewById(R.id.imgAddPatient).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty first name must set an error on that field and store no patient.
        dialog.findViewById(R.id.btn_done).performClick();
        assertNotNull(((EditText) dialog.findViewById(R.id.edt_first_name)).getError());
        assertEquals(0, db.getAllPatients(clinic).size());

        type(dialog.getWindow().getDecorView(), R.id.edt_first_name, "Ann");
        type(dialog.getWindow().getDecorView(), R.id.edt_lastname, "Lee");
        dialog.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals(1, db.getAllPatients(clinic).size());
        Patient saved = db.getAllPatients(clinic).get(0);
        // A newly added patient is flagged for sync.
        assertTrue(saved.getSync());
        // Saving opens the new patient's screen, with first and last name joined by a space in the
        // header.
        assertTrue(screen() instanceof PersonalInfoFragment2);
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());

        // Phone, then birth date and age on the patient's own screen.
        activity.findViewById(R.id.lv_address).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        type(address.getWindow().getDecorView(), R.id.edt_phone, "5551234");
        address.findViewById(R.id.btn_save).performClick();
        assertEquals("5551234", db.getPatient(saved.getPatient_id()).getPhone());

        activity.findViewById(R.id.lv_base_info).performClick();
        // Month position 1 with day 30 and year 1990: February has no 30th, so the dialog shows
        // the birth-date error and the patient keeps no birth date.
        Dialog baseInfo = ShadowDialog.getLatestDialog();
        ((Spinner) baseInfo.findViewById(R.id.spinnerMonth)).setSelection(1);
        idle();
        type(baseInfo.getWindow().getDecorView(), R.id.edt_day, "30");
        type(baseInfo.getWindow().getDecorView(), R.id.edt_year, "1990");
        type(baseInfo.getWindow().getDecorView(), R.id.edt_age, "36");
        baseInfo.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, baseInfo.findViewById(R.id.txtError).getVisibility());
        assertEquals(activity.getString(R.string.strBirthdatevalidation), ((TextView) baseInfo.findViewById(R.id.txtError)).getText().toString());
        assertNull(db.getPatient(saved.getPatient_id()).getBirthdate());

        // Day 7 makes the date valid; it is stored as month abbreviation, day and year, and the
        // stored age is 36.
        type(baseInfo.getWindow().getDecorView(), R.id.edt_day, "7");
        baseInfo.findViewById(R.id.btn_save).performClick();
        assertEquals("Feb 7 1990", db.getPatient(saved.getPatient_id()).getBirthdate());
        assertEquals(36, (int) db.getPatient(saved.getPatient_id()).getAge());
    }

    /** Stores patient P1, opens its screen and the birth-date dialog. */
    private Dialog baseInfoOfANewPatient() {
        patient("P1", "Ann", "Lee");
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, "P1");
        activity.loadFragmentInContainerWithBundel(2, bundle, 0);
        idle();
        activity.findViewById(R.id.lv_base_info).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void baseInfoAgeCountsABirthdayOnlyOnceItHasComeAndNextOnAnEmptyYearKeepsTheDialog() {
        // Next on an empty year must keep the dialog open and usable; the steps below go on in the
        // same dialog.
        Dialog baseInfo = baseInfoOfANewPatient();
        EditText year = baseInfo.findViewById(R.id.edt_year);
        year.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        // The 30th birthday is tomorrow.
        Calendar born = Calendar.getInstance();
        // Thirty years back, then one day on.
        born.add(Calendar.YEAR, -30);
        born.add(Calendar.DAY_OF_MONTH, 1);
        ((Spinner) baseInfo.findViewById(R.id.spinnerMonth)).setSelection(born.get(Calendar.MONTH));
        // Idling lets the spinner's month take effect before day and year are typed; spinner
        // positions match Calendar months, 0 being January.
        idle();
        type(baseInfo.getWindow().getDecorView(), R.id.edt_day, String.valueOf(born.get(Calendar.DAY_OF_MONTH)));
        year.setText(String.valueOf(born.get(Calendar.YEAR)));
        year.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        baseInfo.findViewById(R.id.btn_save).performClick();
        // The years differ by 30, but the birthday has not yet come this year, so one year is
        // taken off: 29.
        assertEquals(29, (int) db.getPatient("P1").getAge());
    }

    @Test
    public void baseInfoTakesFebruary29OnlyInALeapYearCountingTheCenturyRule() {
        Dialog baseInfo = baseInfoOfANewPatient();
        ((Spinner) baseInfo.findViewById(R.id.spinnerMonth)).setSelection(1);
        idle();
        type(baseInfo.getWindow().getDecorView(), R.id.edt_day, "29");
        // 1900 is divisible by 100 but not by 400, so it is no leap year and February 29 is
        // refused; 2000, divisible by 400, is accepted below.
        type(baseInfo.getWindow().getDecorView(), R.id.edt_year, "1900");
        baseInfo.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, baseInfo.findViewById(R.id.txtError).getVisibility());
        assertNull(db.getPatient("P1").getBirthdate());

        type(baseInfo.getWindow().getDecorView(), R.id.edt_year, "2000");
        baseInfo.findViewById(R.id.btn_save).performClick();
        assertEquals("Feb 29 2000", db.getPatient("P1").getBirthdate());
    }

    @Test
    public void notesDialogSavesTheNotesOwnCustomFieldsWithoutThePatients() {
        // The patient's custom fields differ from the note's, so the final check can tell whether
        // the notes dialog stored the patient's fields in place of its own.
        Patient ann = patient("P1", "Ann", "Lee");
        db.realm.beginTransaction();
        ann.setOther("{\"Allergy\":\"nuts\"}");
        db.realm.commitTransaction();
        PatientNote note = new PatientNote();
        note.setNote_id("N1");
        note.setPatient_id("P1");
        note.setClinic_id(clinic);
        note.setIs_delete("0");
        note.setOther("{\"Diet\":\"low salt\"}");
        db.savePatientNote(note);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, "P1");
        activity.loadFragmentInContainerWithBundel(2, bundle, 0);
        idle();

        activity.findViewById(R.id.lv_notes).performClick();
        // Saving the notes dialog unchanged must leave the note's custom fields exactly as stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        assertEquals("{\"Diet\":\"low salt\"}", db.getPatientNote("P1").getOther());
    }

    @Test
    public void baseInfoOfAPatientWithoutCustomFieldsSavesNoneOfTheNotesFields() {
        // The note is stored before patient P1 exists. After the notes dialog is opened and saved
        // once, base info must still save the patient's own custom fields as the empty JSON
        // object.
        PatientNote note = new PatientNote();
        note.setNote_id("N1");
        note.setPatient_id("P1");
        note.setClinic_id(clinic);
        note.setIs_delete("0");
        note.setOther("{\"Diet\":\"low salt\"}");
        db.savePatientNote(note);
        // Closes the birth-date dialog that the helper opened, so the notes row can be tapped
        // next.
        baseInfoOfANewPatient().dismiss();
        activity.findViewById(R.id.lv_notes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();

        activity.findViewById(R.id.lv_base_info).performClick();
        Dialog baseInfo = ShadowDialog.getLatestDialog();
        ((Spinner) baseInfo.findViewById(R.id.spinnerMonth)).setSelection(1);
        idle();
        type(baseInfo.getWindow().getDecorView(), R.id.edt_day, "7");
        type(baseInfo.getWindow().getDecorView(), R.id.edt_year, "1990");
        baseInfo.findViewById(R.id.btn_save).performClick();
        assertEquals("{}", db.getPatient("P1").getOther());
    }

    @Test
    public void patientListSearchesByNameAndOpensThePatient() {
        patient("P1", "Ann", "Lee");
        patient("P2", "Bob", "Stone");
        activity.loadFragmentInContainer(1, 0, false);
        idle();
        PatientsFragment patients = find(PatientsFragment.class);
        // Both patients of this clinic are listed before any search.
        assertEquals(2, patients.patientsAdapter.getCount());

        ((EditText) patients.getView().findViewById(R.id.edt_search)).setText("sto");
        // "sto" matches part of "Stone" even though the case differs, leaving one row.
        assertEquals(1, patients.patientsAdapter.getCount());
        ListView list = patients.patientsList;
        // Builds the row straight from the adapter, as the list would when showing it.
        View row = patients.patientsAdapter.getView(0, null, list);
        assertEquals("Bob Stone", ((TextView) row.findViewById(R.id.txt_pname)).getText().toString());

        row.findViewById(R.id.rv_row).performClick();
        idle();
        assertTrue(screen() instanceof PersonalInfoFragment2);
        // The opened patient's id is read from a static field of PersonalInfoFragment.
        assertEquals("P2", PersonalInfoFragment.patientId);
        assertEquals("Bob Stone", ((TextView) activity.findViewById(R.id.txt_template)).getText().toString());
    }

    @Test
    public void patientListSearchGoesOnPastAPatientStoredWithoutALastName() {
        // P1 has no last name; the search must pass over that patient and still find P2.
        patient("P1", "Ann", null);
        patient("P2", "Bob", "Stone");
        activity.loadFragmentInContainer(1, 0, false);
        idle();
        PatientsFragment patients = find(PatientsFragment.class);
        ((EditText) patients.getView().findViewById(R.id.edt_search)).setText("sto");
        assertEquals(1, patients.patientsAdapter.getCount());
    }

    @Test
    public void aRecycledPatientRowDoesNotKeepTheEarlierPatientsAddress() {
        Patient ann = patient("P1", "Ann", "Lee");
        patient("P2", "Bob", "Stone");
        db.realm.beginTransaction();
        ann.setAddress("1 Elm Street");
        db.realm.commitTransaction();
        activity.loadFragmentInContainer(1, 0, false);
        idle();
        PatientsFragment patients = find(PatientsFragment.class);
        // The adapter filter leaves one row at a time: first P1 with an address, then P2 with
        // none.
        patients.patientsAdapter.filter("ann");
        View row = patients.patientsAdapter.getView(0, null, patients.patientsList);
        assertEquals("1 Elm Street", ((TextView) row.findViewById(R.id.txt_address)).getText().toString());
        patients.patientsAdapter.filter("bob");
        // Passing the earlier row as convertView makes the adapter refill it, as list scrolling
        // does; the address must come back empty, not P1's.
        patients.patientsAdapter.getView(0, row, patients.patientsList);
        assertEquals("Bob Stone", ((TextView) row.findViewById(R.id.txt_pname)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void patientScreenShowsItsTabsAndTheVisitHistoryOpensAVisit() {
        Patient ann = patient("P1", "Ann", "Lee");
        // One finished visit three days ago gives the history tab its single row.
        appointment("A1", ann, -3, "10:00 AM", "1");
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, "P1");
        // The last argument opens the patient's pager at tab 1, which is checked to be the visit
        // history tab out of six.
        activity.loadFragmentInContainerWithBundel(2, bundle, 1);
        idle();

        ViewPager pager = activity.findViewById(R.id.view_alpha);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.strVisitHistory), pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());
        VisitHistoryFragment history = find(VisitHistoryFragment.class);
        assertEquals(1, history.historyAdapter.getCount());

        View row = history.historyAdapter.getView(0, null, (ViewGroup) history.getView());
        // Tapping the row header opens the visit screen on its tab 2; the visit id is read from a
        // static field of VisitDetailFragment.
        row.findViewById(R.id.rlHeader).performClick();
        idle();
        assertTrue(screen() instanceof VisitDetailFragment);
        assertEquals("A1", VisitDetailFragment.appointmentId);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_alpha)).getCurrentItem());
    }

    @Test
    public void addVisitForAPatientWithDateTimeAndDurationShowsInTheAppointmentList() {
        patient("P1", "Ann", "Lee");
        // Screen 8 is the add-visit screen; saving before a patient is chosen shows the
        // select-patient alert.
        activity.loadFragmentInContainer(8, 0, false);
        idle();
        AddAppointmentFragment add = (AddAppointmentFragment) screen();
        add.getView().findViewById(R.id.img_save).performClick();
        assertEquals(activity.getString(R.string.strAlertselecpatient),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Idling after typing lets the search filter publish its result before the first
        // suggestion is picked.
        add.patientSearch.setText("ann");
        idle();
        assertEquals(1, add.patientAdapter.getCount());
        // Calls the item listener directly for position 0, as a tap on the first suggestion would;
        // both view arguments are null.
        add.patientSearch.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(add.getView(), R.id.edt_reason_for_visit, "Check up");
        // The time the screen shows by default; the stored time must be its tail, so the shown
        // text may carry more in front.
        String time = add.timeText.getText().toString();
        add.getView().findViewById(R.id.img_save).performClick();
        idle();

        List<AppointmentsRealm> saved = db.getAllAppointment(clinic);
        assertEquals(1, saved.size());
        AppointmentsRealm visit = saved.get(0);
        // A new visit is stored with status "0".
        assertEquals("0", visit.getAppointment_status());
        assertEquals("Check up", visit.getAppointment_reason());
        assertTrue(time.endsWith(visit.getAppointment_time()));
        assertTrue(screen() instanceof VisitDetailFragment);

        // The medicine duration of this visit: days and a start and end date.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, DurationFragment.newInstance(visit.getAppointment_id())).commit();
        idle();
        // DurationFragment was added over the visit screen for this visit id.
        DurationFragment duration = find(DurationFragment.class);
        type(duration.getView(), R.id.edt_days, "5");
        // Both months at position 0 (January): day 01 to day 06 is stored as "Jan 01 2027 - Jan 06
        // 2027", together with 5 days.
        duration.startMonthSpinner.setSelection(0);
        duration.endMonthSpinner.setSelection(0);
        idle();
        type(duration.getView(), R.id.edt_Sday, "01");
        type(duration.getView(), R.id.edt_Syear, "2027");
        type(duration.getView(), R.id.edt_Eday, "06");
        type(duration.getView(), R.id.edt_Eyear, "2027");
        duration.getView().findViewById(R.id.btn_save).performClick();
        assertEquals("5", db.getAppointment(visit.getAppointment_id()).getMedi_duration_days());
        assertEquals("Jan 01 2027 - Jan 06 2027", db.getAppointment(visit.getAppointment_id()).getMedi_duration_date());

        AppointmentAdapter today = appointmentList(1);
        assertEquals(1, today.getCount());
        assertEquals("Check up", ((AppointmentsRealm) today.getItem(0)).getAppointment_reason());
        // A finished sync reloads the chosen range.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("closeDialog"));
        idle();
        // The appointments fragment is looked up again after the reload and still lists the one
        // visit.
        assertEquals(1, find(AppointmentsFragment.class).appointmentAdapter.getCount());
    }

    /** Stores patient Ann, opens Add visit and picks her from the search. */
    private AddAppointmentFragment addVisitForAnn() {
        patient("P1", "Ann", "Lee");
        activity.loadFragmentInContainer(8, 0, false);
        idle();
        AddAppointmentFragment add = (AddAppointmentFragment) screen();
        add.patientSearch.setText("ann");
        idle();
        add.patientSearch.getOnItemClickListener().onItemClick(null, null, 0, 0);
        return add;
    }

    @Test
    public void aReasonTypedOnAfterMakingItBoldIsSavedWhole() {
        AddAppointmentFragment add = addVisitForAnn();
        EditText reason = add.getView().findViewById(R.id.edt_reason_for_visit);
        reason.setText("Fever");
        // Selects "Fever" (0 to 5) and makes it bold; text appended afterwards must be saved as
        // well, next to the bold part kept as <b> tags.
        reason.setSelection(0, 5);
        add.getView().findViewById(R.id.imgBold).performClick();
        reason.append(" and cough");
        add.getView().findViewById(R.id.img_save).performClick();
        idle();
        String saved = db.getAllAppointment(clinic).get(0).getAppointment_reason();
        assertTrue(saved, saved.contains("<b>Fever</b>") && saved.contains(" and cough"));
    }

    @Test
    public void boldTakenOffAReasonAcrossTwoBoldWordsLeavesOnlyTheirOutsidePartsBold() {
        AddAppointmentFragment add = addVisitForAnn();
        EditText reason = add.getView().findViewById(R.id.edt_reason_for_visit);
        reason.setText("Fever and cough");
        reason.setSelection(0, 5);
        add.getView().findViewById(R.id.imgBold).performClick();
        reason.setSelection(10, 15);
        add.getView().findViewById(R.id.imgBold).performClick();
        // Bold on 0–5 and 10–15, then bold toggled across 2–13 covering both: only the parts
        // outside the selection stay bold, "Fe" (0–2) and "gh" (13–15).
        reason.setSelection(2, 13);
        add.getView().findViewById(R.id.imgBold).performClick();
        add.getView().findViewById(R.id.img_save).performClick();
        idle();
        String saved = db.getAllAppointment(clinic).get(0).getAppointment_reason();
        assertTrue(saved, saved.contains("<b>Fe</b>ver and cou<b>gh</b>"));
    }

    @Test
    public void aBoldTemplateChosenForTheReasonIsSavedBold() throws Exception {
        // Templates come from an app asset. A subscribed user and a config flag other than
        // "visible" are set before the screen opens, and the test then expects the template button
        // to open the template list.
        db.importFromJson("TemplateFormatesNonFixed.json", activity.getAssets().open("TemplateFormatesNonFixed.json"));
        new UserSession().setIsSubscribedUser(1);
        new DoctorPrefs(activity).setKEY_ADDVISIBLEORNOT("notvisible");
        AddAppointmentFragment add = addVisitForAnn();
        add.getView().findViewById(R.id.icnTemplate).performClick();
        idle();
        // Opens the preview of a bold reason template directly on the adapter, then accepts it
        // with the positive button.
        find(TemplateListFragment.class).subCategoryAdapter.openPreviewPopup("Reason", "<b>Fever</b>");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        add.getView().findViewById(R.id.img_save).performClick();
        idle();
        String saved = db.getAllAppointment(clinic).get(0).getAppointment_reason();
        assertTrue(saved, saved.contains("<b>Fever</b>"));
    }

    @Test
    public void durationScreenKeepsRunningWithAnEmptyFieldAndAfterBeingRecreated() {
        Patient ann = patient("P1", "Ann", "Lee");
        appointment("A1", ann, 0, "10:00 AM", "0");
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<MrDoctor_MainActivity> screen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup();
        activity = screen.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, DurationFragment.newInstance("A1")).commit();
        idle();
        DurationFragment duration = find(DurationFragment.class);
        EditText days = duration.getView().findViewById(R.id.edt_days);
        // An empty day count followed by Done, an empty start day and a month change must not stop
        // the screen.
        days.setText("");
        days.onEditorAction(EditorInfo.IME_ACTION_DONE);
        type(duration.getView(), R.id.edt_Sday, "");
        // startMonth is taken modulo 12, so the position stays below 12.
        duration.startMonthSpinner.setSelection(duration.startMonth % 12);
        idle();

        // recreate destroys and rebuilds the activity; the restored DurationFragment must still
        // have a view.
        activity = screen.recreate().get();
        idle();
        assertNotNull(find(DurationFragment.class).getView());
    }

    @Test
    public void appointmentPopupChangesStatusReschedulesRemindsAndAddsToCalendar() {
        Patient ann = patient("P1", "Ann", "Lee");
        db.realm.beginTransaction();
        ann.setPhone("5551234");
        ann.setEmail("ann@example.com");
        db.realm.commitTransaction();
        // Stored at 11:59 PM today, the last minute of the day, so the visit stays upcoming for
        // the rest of the day.
        appointment("A1", ann, 0, "11:59 PM", "0");
        AppointmentAdapter adapter = appointmentList(1);
        assertEquals(1, adapter.getCount());
        ListView list = find(AppointmentsFragment.class).appointmentList;

        // Each action opens the popup from a freshly built row view.
        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.finished);
        // Finished is stored as status "1" and flags the visit for sync.
        assertEquals("1", db.getAppointment("A1").getAppointment_status());
        assertTrue(db.getAppointment("A1").getSync());

        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.reschedule);
        Dialog reschedule = ShadowDialog.getLatestDialog();
        // Rescheduling reads the date and time from the dialog's text fields and sets the status
        // back to "0".
        type(reschedule.getWindow().getDecorView(), R.id.edt_date, "Jan 05, 2027");
        type(reschedule.getWindow().getDecorView(), R.id.edt_time, "09:30 AM");
        reschedule.findViewById(R.id.btn_save).performClick();
        AppointmentsRealm moved = db.getAppointment("A1");
        assertEquals("0", moved.getAppointment_status());
        assertEquals("09:30 AM", moved.getAppointment_time());
        Calendar when = Calendar.getInstance();
        when.setTime(moved.getAppointment_date());
        assertEquals(2027, when.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, when.get(Calendar.MONTH));
        assertEquals(5, when.get(Calendar.DAY_OF_MONTH));

        // With telephony reported, choice 1 starts an SMS view intent carrying the phone as
        // address and the first name in the body.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.send_reminder);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(1);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("5551234", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body").contains("Ann"));

        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.send_reminder);
        // Choice 0 starts a chooser wrapping a SENDTO mailto intent, in which the address's @ is
        // encoded as %40.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertTrue(sendTo.getData().toString().startsWith("mailto:ann%40example.com"));

        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.add_to_calendar);
        // The event title is first name, " : " and reason; its begin time must equal the
        // rescheduled day at 09:30, compared in whole minutes.
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Ann : Fever", event.getStringExtra(CalendarContract.Events.TITLE));
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        assertEquals(when.getTimeInMillis() / 60000, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) / 60000);
    }

    @Test
    public void doctorLoggedInFromLoginGetsTheSharedTemplatesOnceAndTheReminderIsBuiltFromThem() throws Exception {
        // Starts the cloud services and a local backend, registers a doctor and logs in; the main
        // activity is then built from the intent that Login starts.
        CloudStandIns.start();
        BackendServer backend = LoginTest.startBackendAndDevice();
        try {
            backend.post(LoginTest.doctor("asha.rao@clinic.test", "secret1"));
            Login login = LoginTest.logIn("asha.rao@clinic.test", "secret1");
            CloudTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            activity = Robolectric.buildActivity(MrDoctor_MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        } finally {
            backend.stop();
        }
        // Waits until eight shared templates, those with user id "0", are stored.
        CloudTest.waitFor(() -> db.realm.where(Template.class).equalTo("user_id", "0").findAll().size() == 8);
        // The chain ends after the shared templates: a print template removed here does not come down again.
        Template print = db.realm.where(Template.class).equalTo("template_category_id", "3").findFirst();
        db.realm.executeTransaction(realm -> print.deleteFromRealm());
        // Runs the main looper for about one second (40 × 25 ms) so a further download would have
        // time to land; 7 templates then shows the removed one did not return.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(25);
        }
        assertEquals(7, db.realm.where(Template.class).findAll().size());
        // The patient and visit created next belong to clinic "0".
        clinic = "0";
        Patient ann = patient("P1", "Ann", "Lee");
        db.realm.beginTransaction();
        ann.setPhone("5551234");
        ann.setEmail("ann@example.com");
        db.realm.commitTransaction();
        // Expected date text: today as "MMM dd, yyyy" in the default locale, then the visit time;
        // both reminders must contain it as built from the downloaded templates.
        String when = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date()) + " 11:59 PM";
        appointment("A1", ann, 0, "11:59 PM", "0");
        AppointmentAdapter adapter = appointmentList(1);
        ListView list = find(AppointmentsFragment.class).appointmentList;

        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.send_reminder);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String sms = shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(sms, sms.startsWith("Ann: appointment on " + when + " at Smile Care."));

        adapter.getView(0, null, list).findViewById(R.id.rv_apiontment_img).performClick();
        choose(R.id.send_reminder);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sendTo = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mailto uri is decoded so the body can be compared as plain text, newline included.
        String mail = Uri.decode(sendTo.getData().toString());
        assertTrue(mail, mail.contains("&body=Dear Ann,\nThis is a reminder of your appointment on " + when + " at Smile Care"));
    }

    @Test
    public void visitScreenShowsItsTabsAddsToCalendarAndDeletesTheVisit() {
        Patient ann = patient("P1", "Ann", "Lee");
        appointment("A1", ann, 0, "10:15 AM", "0");
        AppointmentAdapter adapter = appointmentList(1);
        // Tapping the row body opens the visit screen, which has seven tabs and the patient's full
        // name in its header.
        adapter.getView(0, null, find(AppointmentsFragment.class).appointmentList).findViewById(R.id.lv_appointments).performClick();
        idle();

        assertTrue(screen() instanceof VisitDetailFragment);
        ViewPager pager = activity.findViewById(R.id.view_alpha);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.txt_speciality)).getText().toString());

        // The more menu's calendar item builds the same kind of event as the list popup; delete
        // asks for confirmation, marks the visit with is_delete "1" and returns to the appointment
        // list.
        activity.findViewById(R.id.img_more).performClick();
        choose(R.id.add_calendar);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Ann : Fever", event.getStringExtra(CalendarContract.Events.TITLE));

        activity.findViewById(R.id.img_more).performClick();
        choose(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", db.getAppointment("A1").getIs_delete());
        assertTrue(screen() instanceof AppointmentListFragment);
    }

    @Test
    public void twoVisitsOpenedOneAfterTheOtherShowTheirOwnTabsAndKeepTheirOwnFees() {
        Patient ann = patient("P1", "Ann", "Lee");
        appointment("A1", ann, 0, "10:00 AM", "0");
        appointment("A2", ann, 0, "11:00 AM", "0");
        String[] fees = {"750", "1200"};
        String[] visits = new String[2];
        // For each of two visits: reopen today's list, open that row's visit, go to tab 6 and
        // enter a fee. Each fee must land on its own visit and not on the one opened first.
        for (int row = 0; row < 2; row++) {
            AppointmentAdapter adapter = appointmentList(1);
            visits[row] = ((AppointmentsRealm) adapter.getItem(row)).getAppointment_id();
            adapter.getView(row, null, find(AppointmentsFragment.class).appointmentList).findViewById(R.id.lv_appointments).performClick();
            idle();
            ((ViewPager) activity.findViewById(R.id.view_alpha)).setCurrentItem(6);
            // Idling lets the pager build the billing tab before it is looked up.
            idle();
            BillingFragment2 billing = find(BillingFragment2.class);
            // The billing fragment found must be the attached one, not one left behind by the
            // previous visit.
            assertTrue(billing.getView().isAttachedToWindow());
            billing.getView().findViewById(R.id.lv_visit_fee).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            type(dialog.findViewById(android.R.id.content), R.id.edtEuro, fees[row]);
            dialog.findViewById(R.id.btn_save).performClick();
        }
        assertEquals("750", db.getAppointment(visits[0]).getVisit_fee());
        assertEquals("1200", db.getAppointment(visits[1]).getVisit_fee());
    }

    @Test
    public void patientSearchAdapterMatchesAnyPartOfTheNameIgnoringCase() {
        ArrayList<app.model3.Patient> names = new ArrayList<>();
        // "ANN" matches inside "Joanna" despite the case; an empty query lists all, and a null
        // query lists none.
        names.add(new app.model3.Patient("P1", "Joanna Lee"));
        names.add(new app.model3.Patient("P2", "Bob Stone"));
        PatientSearchAdapter adapter = new PatientSearchAdapter(activity, names);
        adapter.getFilter().filter("ANN");
        idle();
        assertEquals(1, adapter.getCount());
        assertEquals("P1", adapter.getItemPatientId(0));
        adapter.getFilter().filter("");
        idle();
        assertEquals(2, adapter.getCount());
        adapter.getFilter().filter(null);
        idle();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void aRecycledAppointmentRowDoesNotKeepTheLastVisitOfTheRowBefore() {
        // P1's visit tomorrow has a last-visit date; P2's visit has none.
        AppointmentsRealm ann = appointment("A1", patient("P1", "Ann", "Lee"), 1, "10:00 AM", "0");
        db.realm.beginTransaction();
        ann.setLast_visit_date(new Date());
        db.realm.commitTransaction();
        AppointmentAdapter adapter = appointmentList(1);
        List<AppointmentsRealm> rows = new ArrayList<>();
        rows.add(ann);
        rows.add(appointment("A2", patient("P2", "Bob", "Stone"), -1, "10:00 AM", "1"));
        // Rows are added straight to the adapter, with no list reload.
        adapter.addData(rows);
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_lastvisit).getVisibility());
        // Reusing P1's row for P2 must hide the last-visit block again.
        assertEquals(View.GONE, adapter.getView(1, row, null).findViewById(R.id.lv_lastvisit).getVisibility());
    }

    @Test
    public void appointmentRowsShowTheirStatusAndTheListFiltersByNameOrReason() {
        Patient ann = patient("P1", "Ann", "Lee");
        Patient bob = patient("P2", "Bob", "Stone");
        AppointmentAdapter adapter = appointmentList(1);
        List<AppointmentsRealm> rows = new ArrayList<>();
        rows.add(appointment("A1", ann, -1, "10:00 AM", "1"));
        rows.add(appointment("A2", ann, -1, "10:00 AM", "3"));
        rows.add(appointment("A3", bob, -1, "10:00 AM", "2"));
        rows.add(appointment("A4", bob, -1, "10:00 AM", "0"));
        rows.add(appointment("A5", bob, 2, "10:00 AM", "0"));
        adapter.addData(rows);
        // Status "1" shows Finished, "3" Canceled and "2" Expired; status "0" shows Expired for
        // yesterday but Pending two days ahead.
        String[] shown = {"strFinished", "strCanceled", "strExpired", "strExpired", "strPending"};
        int[] ids = {R.string.strFinished, R.string.strCanceled, R.string.strExpired, R.string.strExpired, R.string.strPending};
        for (int i = 0; i < rows.size(); i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(shown[i], activity.getString(ids[i]), ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        }

        // Filters match patient name or reason regardless of case: "STONE" keeps P2's 3 rows,
        // "fev" keeps all 5 because every reason is Fever, and an unknown word keeps none.
        adapter.filter("STONE");
        assertEquals(3, adapter.getCount());
        adapter.filter("fev");
        assertEquals(5, adapter.getCount());
        adapter.filter("nobody");
        assertEquals(0, adapter.getCount());
    }
}
