/*
 * Robolectric tests for DatabaseHelper, each of which builds its own helper and checks its queries
 * against rows it just wrote. They cover clinic filtering, sync flags, importing and editing
 * templates, restoring a backup file, and upgrading a file with an older schema version when it is
 * opened. The static helpers at the end build patients and appointments, and turn query results
 * into ordered id lists for comparison.
 */
package app.realm.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.selmerex.mrpatient.DoctorAppointment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.core.DateUtils;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicSyncDate;
import app.realm.model.ClinicalNote;
import app.realm.model.FormateCategory;
import app.realm.model.NonFixedFormateCategory;
import app.realm.model.Patient;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The Robolectric application context supplies the bundled template assets, and the cache and
     * files directories where the backup and the database file are written.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void patientAppointmentAndNoteAreFoundByTheirClinic() {
        // Three rows in clinic c1 match on clinic, but a2 falls on 20 May, outside the week of 6
        // to 12 May. Rows in clinic c2 must never show up in a c1 query.
        DatabaseHelper db = new DatabaseHelper();
        db.addPatient(patient("p1", "c1", true));
        db.addPatient(patient("p2", "c2", true));
        db.addAppointment(appointment("a1", "c1", day(8)));
        db.addAppointment(appointment("a2", "c1", day(20)));
        db.addAppointment(appointment("a3", "c2", day(8)));
        ClinicalNote note = new ClinicalNote();
        note.setClinical_note_id("n1");
        note.setClinic_id("c1");
        note.setAppointment_id("a1");
        note.setNote_status("Red");
        note.setNotes("Fever since Monday");
        db.saveClinicalNotes(note);

        // Comparing id lists made with List.of checks the order of the results as well as their
        // count.
        assertEquals(List.of("p1"), patientIds(db.getAllPatients("c1")));
        assertEquals(List.of("a1"), appointmentIds(db.getThisWeekAppontment(day(6), day(12), "c1")));
        assertEquals(List.of("a1"), appointmentIds(db.getTodayAppontment(day(8), "c1")));
        // "All" matches any note status, so the Red note is returned, while "Blue" finds nothing.
        // A matching appointment id is still not enough when the clinic differs.
        assertEquals("n1", db.getAppoClinicalNotesByStatus("All", "c1", "a1").getClinical_note_id());
        assertNull(db.getAppoClinicalNotesByStatus("Blue", "c1", "a1"));
        assertNull(db.getAppoClinicalNotesByStatus("All", "c2", "a1"));
        // The query is lower case and the note text starts with a capital letter, yet only a
        // non-null result is asserted.
        assertNotNull(db.searchClinicalNotesByKeyWord("a1", "fever"));
    }

    @Test
    public void syncListsHoldTheFlaggedRowsOfTheClinicAndTheLastSyncDate() {
        DatabaseHelper db = new DatabaseHelper();
        db.addPatient(patient("p1", "c1", true));
        db.addPatient(patient("p2", "c1", false));
        db.addPatient(patient("p3", "c2", true));
        // Only c1 patients whose sync flag is set are returned: p2 is unflagged and p3 belongs to
        // another clinic.
        assertEquals(List.of("p1"), patientIds(db.getSyncPatient("c1")));

        // as SyncService does after the push
        db.realm.beginTransaction();
        // The patient returned by the query is live, so changing its flag must happen inside a
        // write transaction.
        db.getSyncPatient("c1").get(0).setSync(false);
        db.realm.commitTransaction();
        assertEquals(List.of(), patientIds(db.getSyncPatient("c1")));

        // a deleted patient leaves the lists and is pushed at the next sync
        db.deletePatient("p2");
        assertEquals(List.of("p1"), patientIds(db.getAllPatients("c1")));
        assertEquals(List.of("p2"), patientIds(db.getSyncPatient("c1")));

        assertNull(db.getLastSyncDate("c1"));
        ClinicSyncDate syncDate = new ClinicSyncDate();
        syncDate.setClinic_id("c1");
        syncDate.setLast_sync_date("2024-05-01 10:00:00");
        // copyToRealmOrUpdate inserts the first sync date for c1. The date is kept per clinic, so
        // c2 still has none.
        db.realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(syncDate));
        assertEquals("2024-05-01 10:00:00", db.getLastSyncDate("c1").getLast_sync_date());
        assertNull(db.getLastSyncDate("c2"));
    }

    @Test
    public void templateFormatsImportWithTheirSubCategories() throws Exception {
        DatabaseHelper db = new DatabaseHelper();
        // The fixed and non-fixed template files are each read from assets and imported under
        // their own file name.
        db.importFromJson("TemplateFormatesFixed.json", context.getAssets().open("TemplateFormatesFixed.json"));
        db.importFromJson("TemplateFormatesNonFixed.json", context.getAssets().open("TemplateFormatesNonFixed.json"));

        List<FormateCategory> fixed = db.getAllFixedTemplateFormate();
        assertEquals(3, fixed.size());
        FormateCategory print = fixed.get(2);
        assertEquals(4, print.getSubCategory().size());
        // assertSame requires the lookup by name to return the very object held in the third
        // category's sub-category list, not an equal copy.
        assertSame(print.getSubCategory().get(0), db.getTemplateFormateByName("All Notes"));

        // a user's template goes under its parent, is found by search and leaves it when deleted
        NonFixedFormateCategory parent = db.getAllNonFixedTemplateFormate().get(0);
        NonFixedFormateCategory template = new NonFixedFormateCategory();
        // getLastCategoryId supplies the id for the new template, and the same id, turned into a
        // String, is later used to delete it.
        template.setCategoryId(db.getLastCategoryId());
        template.setCategory("Knee pain");
        template.setFormate("<p>Knee</p>");
        template.setPerantCategoryId(parent.getCategoryId());
        db.addTemplate(template);
        assertEquals(3, parent.getSubCategory().size());
        // A search for lower-case "knee" is expected to find the template named "Knee pain".
        assertEquals(1, db.searchTemplate("knee").size());
        db.deleteNonFixedTemplateFormateById(String.valueOf(template.getCategoryId()));
        assertEquals(2, parent.getSubCategory().size());
    }

    @Test
    public void aCopyWrittenWithWriteCopyToRestoresDeletedRows() throws Exception {
        DatabaseHelper db = new DatabaseHelper();
        db.addPatient(patient("p1", "c1", false));
        File backup = new File(context.getCacheDir(), "Mrpatient_db.realm");
        // The backup is written before the database is emptied, so it still holds p1.
        db.realm.writeCopyTo(backup);

        // as the restore does: empty the database, then copy the backup over its file
        db.realm.executeTransaction(realm -> realm.deleteAll());
        assertNull(db.getPatient("p1"));
        // The backup bytes replace the database file directly. A fresh DatabaseHelper is then
        // opened so the lookup reads the restored file and not the emptied one.
        Files.copy(backup.toPath(), Paths.get(db.realm.getPath()), StandardCopyOption.REPLACE_EXISTING);

        assertEquals("c1", new DatabaseHelper().getPatient("p1").getClinic_id());
    }

    @Test
    public void aFileFromAnOlderSchemaVersionIsMigratedWhenOpened() throws Exception {
        File file = new File(context.getFilesDir(), DoctorAppointment.realmConfiguration.getRealmFileName());
        String created = "2016-08-30T07:34:20.000Z";
        // The file records schema version 0 and stores its dates as ISO text, so opening it has to
        // run the migration.
        Files.write(file.toPath(), ("{\"$schemaVersion\":0,\"app.realm.model.AppointmentsRealm\":[{\"appointment_id\":\"a1\","
                + "\"created_date\":\"" + created + "\",\"modified_date\":\"" + created + "\"}]}").getBytes(StandardCharsets.UTF_8));

        DatabaseHelper db = new DatabaseHelper();

        // After migration created_date is a Date that equals what DateUtils parses from the same
        // text. The file on disk then carries the current schema version.
        assertEquals(DateUtils.StringDateToDate(created), db.getAppointment("a1").getCreated_date());
        JSONObject stored = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(DoctorAppointment.realmConfiguration.getSchemaVersion(), stored.getLong("$schemaVersion"));
    }

    /**
     * GregorianCalendar counts months from zero, so 4 is May. day(8) is therefore midnight local
     * time on 8 May 2024.
     */
    private static Date day(int dayOfMay) {
        return new GregorianCalendar(2024, 4, dayOfMay).getTime();
    }

    private static Patient patient(String id, String clinicId, boolean sync) {
        Patient patient = new Patient();
        patient.setPatient_id(id);
        patient.setClinic_id(clinicId);
        patient.setSync(sync);
        return patient;
    }

    private static AppointmentsRealm appointment(String id, String clinicId, Date date) {
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setAppointment_id(id);
        appointment.setClinic_id(clinicId);
        appointment.setAppointment_date(date);
        return appointment;
    }

    /**
     * Ids are collected in query order, so the assertions also fix the order of the results.
     */
    private static List<String> patientIds(List<Patient> patients) {
        List<String> ids = new ArrayList<>();
        for (Patient patient : patients) {
            ids.add(patient.getPatient_id());
        }
        return ids;
    }

    private static List<String> appointmentIds(List<AppointmentsRealm> appointments) {
        List<String> ids = new ArrayList<>();
        for (AppointmentsRealm appointment : appointments) {
            ids.add(appointment.getAppointment_id());
        }
        return ids;
    }
}
