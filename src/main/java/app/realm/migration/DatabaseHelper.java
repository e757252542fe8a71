/*
 * Reads and writes the app's local Realm data for users, clinics, patients, notes, appointments,
 * medications, clinical media and template formats through one Realm instance opened in the
 * constructor. Writes run in executeTransaction blocks, most via save, which copies an object in
 * or replaces the row with the same primary key. Deletes of patients, notes and visits only set
 * is_delete and the IsSync flag, so list queries hide the row while the getSync queries still hand
 * it to the sync. The instance is bound to the thread that built the helper, and close ends it
 * once the returned objects are no longer needed.
 */
package app.realm.migration;

import app.core.DateUtils;
import app.model3.UserRecord;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.realm.model.ClinicSyncDate;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalMember;
import app.realm.model.ClinicalNote;
import app.realm.model.FormateCategory;
import app.realm.model.Medication;
import app.realm.model.NonFixedFormateCategory;
import app.realm.model.Patient;
import app.realm.model.PatientNote;
import app.realm.model.SyncAlarmTime;
import app.realm.model.Template;
import app.realm.model.TemplateCategory;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's data access on the default Realm. Screens use its methods and, for their own queries
 * and transactions, its public realm.
 */
public class DatabaseHelper {

    /**
     * Taken from Realm.getDefaultInstance, so it is bound to the constructing thread; every query
     * and transaction here must run on that thread, and the helper holds one reference to the
     * default Realm until close.
     */
    public Realm realm;
    /** The same Realm under the names some screens use. */
    public Realm database, realmInstance, writableDb;

    public DatabaseHelper() {
        realm = Realm.getDefaultInstance();
        // All four names are the same instance, so a transaction begun through one is seen by the
        // others, and close ends all of them.
        database = realmInstance = writableDb = realm;
    }

    public void close() {
        // After this, every object and result list the helper returned is invalid and touching it
        // throws, so close only once the screen is done with them.
        realm.close();
    }

    public UserRecord getUserById(String userId) {
        // findFirst gives null when no user has that id, so callers check before use.
        return realm.where(UserRecord.class).equalTo("user_id", userId).findFirst();
    }

    public Clinic getClinicsById(String clinicId) {
        return realm.where(Clinic.class).equalTo("clinic_id", clinicId).findFirst();
    }

    public void RegisterClinic(final Clinic clinic) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Replaces any stored clinic with the same primary key instead of adding a
                // duplicate; an unmanaged clinic passed in stays unmanaged, and the stored copy is
                // a separate managed row.
                realm.copyToRealmOrUpdate(clinic);
            }
        });
    }

    /** The top-level fixed template formats (sub-categories hang under their parent). */
    public List<FormateCategory> getAllFixedTemplateFormate() {
        // perantCategoryId 0 marks a top-level format; sub-categories carry their parent's id.
        return realm.where(FormateCategory.class).equalTo("perantCategoryId", 0).findAll();
    }

    /** The top-level non-fixed template formats. */
    public List<NonFixedFormateCategory> getAllNonFixedTemplateFormate() {
        return realm.where(NonFixedFormateCategory.class).equalTo("perantCategoryId", 0).findAll();
    }

    public void removeTemplateByUserId(final String userId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A hard delete: the rows are removed at once and nothing is flagged for sync,
                // unlike the soft deletes below.
                realm.where(Template.class).equalTo("user_id", userId).findAll().deleteAllFromRealm();
            }
        });
    }

    /** Stores an unmanaged object (or writes a managed one again) in its own transaction. */
    private void save(final RealmModel object) {
        // executeTransaction commits when the block returns and cancels the write, then rethrows,
        // if it throws; it cannot be nested, so save must not be called from inside another
        // transaction on this realm.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(object);
            }
        });
    }

    // ---- user and clinics ------------------------------------------------------------------

    public List<UserRecord> getSyncUser(String userId) {
        // Users with IsSync true, that is, changed locally and still to be uploaded.
        return realm.where(UserRecord.class).equalTo("user_id", userId).equalTo("IsSync", true).findAll();
    }

    /** The clinics the user owns and those the user is a member of, without deleted ones. */
    public List<Clinic> getAllClinics(String userId) {
        // is_delete is compared with the number 1 for clinics, clinical notes, media, medications
        // and templates but with the string "1" for patients, patient notes and appointments; each
        // literal must match that model's field type, as Realm rejects a query value of the wrong
        // type.
        List<Clinic> clinics = new ArrayList<>(realm.where(Clinic.class).equalTo("user_id", userId)
                .notEqualTo("is_delete", 1).findAll());
        // Membership rows add clinics owned by others, and a clinic both owned and joined appears
        // once; e.g. owning A and being a member of A and B gives [A, B].
        for (ClinicalMember member : realm.where(ClinicalMember.class).equalTo("user_id", userId).findAll()) {
            Clinic clinic = realm.where(Clinic.class).equalTo("clinic_id", member.getClinic_id())
                    .notEqualTo("is_delete", 1).findFirst();
            if (clinic != null && !clinics.contains(clinic)) {
                clinics.add(clinic);
            }
        }
        return clinics;
    }

    /** The number of clinics the user owns. */
    public int GetClinicSize(String userId) {
        // Counts only clinics the user owns, leaving out memberships, unlike getAllClinics.
        return realm.where(Clinic.class).equalTo("user_id", userId).notEqualTo("is_delete", 1).findAll().size();
    }

    /** The number of patients in the clinics the user owns. */
    public int GetPatientSize(String userId) {
        int size = 0;
        // Takes every owned clinic, deleted or not, and adds the non-deleted patients of each;
        // e.g. clinics holding 3 and 2 patients give 5.
        for (Clinic clinic : realm.where(Clinic.class).equalTo("user_id", userId).findAll()) {
            size += getAllPatients(clinic.getClinic_id()).size();
        }
        return size;
    }

    /** The number of appointments in the clinics the user owns. */
    public int GetAppoSize(String userId) {
        int size = 0;
        // Same walk as GetPatientSize, summing each owned clinic's non-deleted appointments.
        for (Clinic clinic : realm.where(Clinic.class).equalTo("user_id", userId).findAll()) {
            size += getAllAppointment(clinic.getClinic_id()).size();
        }
        return size;
    }

    public List<Clinic> getSyncClinics(String clinicId) {
        return realm.where(Clinic.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    /** When the clinic was last synced; null before its first sync. */
    public ClinicSyncDate getLastSyncDate(String clinicId) {
        return realm.where(ClinicSyncDate.class).equalTo("clinic_id", clinicId).findFirst();
    }

    public SyncAlarmTime getSyncAlarmTime(String userId) {
        // null when no alarm time is stored for the user.
        return realm.where(SyncAlarmTime.class).equalTo("user_id", userId).findFirst();
    }

    public void saveSyncAlarmTime(SyncAlarmTime alarmTime) {
        // Goes through save, so an alarm time with an existing primary key replaces the stored
        // one.
        save(alarmTime);
    }

    // ---- patients and their notes ----------------------------------------------------------

    public void addPatient(Patient patient) {
        save(patient);
    }

    public Patient getPatient(String patientId) {
        // Does not filter is_delete, so a soft-deleted patient is still found here; deletePatient
        // relies on this lookup.
        return realm.where(Patient.class).equalTo("patient_id", patientId).findFirst();
    }

    public List<Patient> getAllPatients(String clinicId) {
        // Hides soft-deleted patients, those whose is_delete is the string "1".
        return realm.where(Patient.class).equalTo("clinic_id", clinicId).notEqualTo("is_delete", "1").findAll();
    }

    /** Marks the patient deleted and changed, so the next sync carries the deletion. */
    public void deletePatient(final String patientId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs on the same realm inside the transaction, as executeTransaction passes this
                // instance, so the managed patient it returns can be changed directly.
                Patient patient = getPatient(patientId);
                if (patient != null) {
                    // The row stays: getAllPatients stops listing it while getSyncPatient now
                    // returns it; an unknown id changes nothing.
                    patient.setIs_delete("1");
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                }
            }
        });
    }

    public List<Patient> getSyncPatient(String clinicId) {
        return realm.where(Patient.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    /** The patient's note (one a patient), unless deleted. */
    public PatientNote getPatientNote(String patientId) {
        // The first non-deleted note for the patient, or null; this query sets no order among
        // several.
        return realm.where(PatientNote.class).equalTo("patient_id", patientId).notEqualTo("is_delete", "1").findFirst();
    }

    public void savePatientNote(PatientNote note) {
        save(note);
    }

    /** Marks the note deleted and changed, so the next sync carries the deletion. */
    public void deleteNotes(final String noteId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looks the note up by note_id, not patient_id; an unknown id leaves everything
                // unchanged.
                PatientNote note = realm.where(PatientNote.class).equalTo("note_id", noteId).findFirst();
                if (note != null) {
                    note.setIs_delete("1");
                    note.setSync(true);
                    note.setModified_date(DateUtils.getUTCdatetimeAsDate());
                }
            }
        });
    }

    public List<PatientNote> getSyncPatientNotes(String clinicId) {
        return realm.where(PatientNote.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    // ---- appointments ----------------------------------------------------------------------

    /** Stores the appointment; false when it could not be stored. */
    public boolean addAppointment(AppointmentsRealm appointment) {
        try {
            save(appointment);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public AppointmentsRealm getAppointment(String appointmentId) {
        return realm.where(AppointmentsRealm.class).equalTo("appointment_id", appointmentId).findFirst();
    }

    /** The patient's appointments by date, the latest last. */
    public List<AppointmentsRealm> getAppointmentByPatient(String patientId) {
        // Sorted ascending, Realm's default order, so the earliest visit comes first.
        return realm.where(AppointmentsRealm.class).equalTo("patient_id", patientId)
                .notEqualTo("is_delete", "1").sort("appointment_date").findAll();
    }

    public List<AppointmentsRealm> getAllAppointment(String clinicId) {
        return realm.where(AppointmentsRealm.class).equalTo("clinic_id", clinicId)
                .notEqualTo("is_delete", "1").sort("appointment_date").findAll();
    }

    /** The clinic's appointments dated from the first day to the last, both included. */
    public List<AppointmentsRealm> getThisWeekAppontment(Date from, Date to, String clinicId) {
        // between includes both ends, so Monday 00:00 to Sunday 23:59:59.999 takes the whole week.
        return realm.where(AppointmentsRealm.class).equalTo("clinic_id", clinicId).notEqualTo("is_delete", "1")
                .between("appointment_date", from, to).sort("appointment_date").findAll();
    }

    /** The clinic's appointments on the day that starts at the given date. */
    public List<AppointmentsRealm> getTodayAppontment(Date day, String clinicId) {
        // Ends 86,399,999 ms (24 × 60 × 60 × 1000 − 1) after day, so a day at 00:00:00.000 runs
        // through 23:59:59.999 and leaves out the next midnight; a day given mid-afternoon runs
        // into the next afternoon instead.
        return getThisWeekAppontment(day, new Date(day.getTime() + 24L * 60 * 60 * 1000 - 1), clinicId);
    }

    /** Marks the visit deleted and changed, so the next sync carries the deletion. */
    public void deleteVisit(final String appointmentId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Same lookup-then-flag steps as deletePatient: getAllAppointment and the date
                // queries stop listing the visit, getSyncAppointments returns it.
                AppointmentsRealm appointment = getAppointment(appointmentId);
                if (appointment != null) {
                    appointment.setIs_delete("1");
                    appointment.setSync(true);
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                }
            }
        });
    }

    public List<AppointmentsRealm> getSyncAppointments(String clinicId) {
        // Includes soft-deleted visits, which carry IsSync true after deleteVisit.
        return realm.where(AppointmentsRealm.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    // ---- medication ------------------------------------------------------------------------

    public void saveMedication(Medication medication) {
        save(medication);
    }

    public List<Medication> getMedicationList(String appointmentId) {
        return realm.where(Medication.class).equalTo("appointment_id", appointmentId).notEqualTo("is_delete", 1).findAll();
    }

    public List<Medication> getAllMedications() {
        // Every non-deleted medication of all clinics and appointments, not limited to one user.
        return realm.where(Medication.class).notEqualTo("is_delete", 1).findAll();
    }

    public List<Medication> getSyncMedications(String clinicId) {
        return realm.where(Medication.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    // ---- clinical notes and their media ----------------------------------------------------

    public void saveClinicalNotes(ClinicalNote note) {
        save(note);
    }

    /** The clinical note of an appointment (one a visit). */
    public ClinicalNote getAllClinicalNotesByAppointment(String appointmentId) {
        // The first non-deleted note of the appointment, or null; further notes on the same visit
        // are never returned here.
        return realm.where(ClinicalNote.class).equalTo("appointment_id", appointmentId).notEqualTo("is_delete", 1).findFirst();
    }

    /** The appointment's note when its text holds the keyword, in any case; else null. */
    public ClinicalNote searchClinicalNotesByKeyWord(String appointmentId, String keyWord) {
        ClinicalNote note = getAllClinicalNotesByAppointment(appointmentId);
        // Both sides are lower-cased with the device locale, so matching ignores case; an empty
        // keyword matches any note with text, and a null keyword throws NullPointerException.
        String word = keyWord.toLowerCase(Locale.getDefault());
        if (note != null && note.getNotes() != null && note.getNotes().toLowerCase(Locale.getDefault()).contains(word)) {
            return note;
        }
        return null;
    }

    /** The appointment's note in the clinic with the given status colour; "All" takes any status. */
    public ClinicalNote getAppoClinicalNotesByStatus(String status, String clinicId, String appointmentId) {
        RealmQuery<ClinicalNote> query = realm.where(ClinicalNote.class).equalTo("appointment_id", appointmentId)
                .equalTo("clinic_id", clinicId).notEqualTo("is_delete", 1);
        // RealmQuery methods change the query in place, so this adds the status condition even
        // though the return value is dropped; "all" or "ALL" also skip it.
        if (!"All".equalsIgnoreCase(status)) {
            query.equalTo("note_status", status);
        }
        return query.findFirst();
    }

    public List<ClinicalNote> getSyncClinicalNotes(String clinicId) {
        return realm.where(ClinicalNote.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    public void saveClinicalMedia(ClinicalMedia media) {
        save(media);
    }

    public List<ClinicalMedia> getAllClinicalMedia(String clinicalNoteId) {
        return realm.where(ClinicalMedia.class).equalTo("clinical_note_id", clinicalNoteId).notEqualTo("is_delete", 1).findAll();
    }

    public List<ClinicalMedia> getSyncClinicalMedia(String clinicId) {
        return realm.where(ClinicalMedia.class).equalTo("clinic_id", clinicId).equalTo("IsSync", true).findAll();
    }

    // ---- templates and template formats ----------------------------------------------------

    /** A fixed format, top level or sub-category, by its name (e.g. "All Notes"). */
    public FormateCategory getTemplateFormateByName(String name) {
        return realm.where(FormateCategory.class).equalTo("category", name).findFirst();
    }

    public FormateCategory getTemplateFormateById(int categoryId) {
        return realm.where(FormateCategory.class).equalTo("categoryId", categoryId).findFirst();
    }

    public void setTemplateFormateById(final String html, final FormateCategory template) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Fetches the stored row by the given template's id, so the argument may be
                // unmanaged; only formate changes, and an unknown id does nothing.
                FormateCategory stored = getTemplateFormateById(template.getCategoryId());
                if (stored != null) {
                    stored.setFormate(html);
                }
            }
        });
    }

    public NonFixedFormateCategory getNonFixedTemplateFormateById(int categoryId) {
        return realm.where(NonFixedFormateCategory.class).equalTo("categoryId", categoryId).findFirst();
    }

    public void setNonFixedTemplateFormateById(final String html, final NonFixedFormateCategory template) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // As setTemplateFormateById, for non-fixed formats.
                NonFixedFormateCategory stored = getNonFixedTemplateFormateById(template.getCategoryId());
                if (stored != null) {
                    stored.setFormate(html);
                }
            }
        });
    }

    /** Deletes a non-fixed format (it leaves its parent's sub-categories too); false if none has the id. */
    public boolean deleteNonFixedTemplateFormateById(String categoryId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, before any
        // write.
        final NonFixedFormateCategory template = getNonFixedTemplateFormateById(Integer.parseInt(categoryId));
        if (template == null) {
            return false;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                template.deleteFromRealm();
            }
        });
        return true;
    }

    /** A free id for a new non-fixed format: one above the highest in use. */
    public int getLastCategoryId() {
        int last = 0;
        for (NonFixedFormateCategory category : realm.where(NonFixedFormateCategory.class).findAll()) {
            // E.g. stored ids 3, 7 and 5 give 8, and no rows give 1. Nothing is reserved, so two
            // calls before the new format is stored return the same id.
            last = Math.max(last, category.getCategoryId());
        }
        return last + 1;
    }

    /** Stores a user's non-fixed format as a sub-category of its parent. */
    public boolean addTemplate(final NonFixedFormateCategory template) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate gives the managed row; linking that, not the argument, puts
                // the stored object in the parent's list.
                NonFixedFormateCategory stored = realm.copyToRealmOrUpdate(template);
                NonFixedFormateCategory parent = getNonFixedTemplateFormateById(template.getPerantCategoryId());
                if (parent != null && parent != stored) {
                    if (parent.getSubCategory() == null) {
                        parent.setSubCategory(new RealmList<NonFixedFormateCategory>());
                    }
                    // contains skips a format already linked, so saving it again adds no second
                    // entry; e.g. format 12 with parent 3 appears once in 3's sub-categories.
                    if (!parent.getSubCategory().contains(stored)) {
                        parent.getSubCategory().add(stored);
                    }
                }
            }
        });
        // Always true; a failed write throws out of executeTransaction rather than returning
        // false.
        return true;
    }

    /** The non-fixed formats under a category whose name holds the text, in any case. */
    public List<NonFixedFormateCategory> searchTemplate(String text) {
        List<NonFixedFormateCategory> found = new ArrayList<>();
        String word = text.toLowerCase(Locale.getDefault());
        // Only sub-categories are searched (perantCategoryId not 0); an empty text matches every
        // one with a name.
        for (NonFixedFormateCategory category : realm.where(NonFixedFormateCategory.class).notEqualTo("perantCategoryId", 0).findAll()) {
            if (category.getCategory() != null && category.getCategory().toLowerCase(Locale.getDefault()).contains(word)) {
                found.add(category);
            }
        }
        return found;
    }

    public TemplateCategory getTemplateCategoryByName(String name) {
        return realm.where(TemplateCategory.class).equalTo("category_name", name).findFirst();
    }

    /**
     * The user's template with that title in that category; a user who has not made one gets the
     * shared template (user "0").
     */
    public Template getTemplateFormateByNameAndCategoryId(String title, String categoryId, String userId) {
        Template template = realm.where(Template.class).equalTo("template_title", title)
                .equalTo("template_category_id", categoryId).equalTo("user_id", userId).notEqualTo("is_delete", 1).findFirst();
        if (template == null) {
            // Falls back to the shared copy with user_id "0" for the same title and category; a
            // deleted user copy also leads here, and null means neither exists.
            template = realm.where(Template.class).equalTo("template_title", title)
                    .equalTo("template_category_id", categoryId).equalTo("user_id", "0").notEqualTo("is_delete", 1).findFirst();
        }
        return template;
    }

    public List<Template> getSyncTemplate(String userId) {
        // Templates flag pending uploads with an integer is_sync of 1, not the IsSync boolean the
        // other models use.
        return realm.where(Template.class).equalTo("user_id", userId).equalTo("is_sync", 1).findAll();
    }

    /**
     * Imports a bundled template-format file: a JSON array of categories (categoryId, category,
     * formate, isFixed, perantCategoryId, subCategory). TemplateFormatesFixed.json fills the fixed
     * formats, any other file the non-fixed ones.
     */
    public void importFromJson(String fileName, InputStream inputStream) throws IOException {
        final JSONArray categories;
        try {
            // The whole file is read and parsed before any write, so a malformed file leaves the
            // database unchanged.
            categories = new JSONArray(readAll(inputStream));
        } catch (JSONException e) {
            // The JSONException is kept as the cause, so callers handle one IOException type for
            // unreadable and unparsable input alike.
            throw new IOException("Invalid template formats in " + fileName, e);
        }
        // An exact, case-sensitive match on the file name decides which table is filled.
        final boolean fixed = fileName.equals("TemplateFormatesFixed.json");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // All categories go in one transaction, so they are stored together or not at all;
                // optJSONObject gives null for an element that is not an object, which then fails
                // in the builder and cancels the whole import.
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject json = categories.optJSONObject(i);
                    if (fixed) {
                        // copyToRealmOrUpdate also stores the nested sub-categories built below,
                        // linked from their parent.
                        realm.copyToRealmOrUpdate(fixedFormate(json));
                    } else {
                        realm.copyToRealmOrUpdate(nonFixedFormate(json));
                    }
                }
            }
        });
    }

    private static FormateCategory fixedFormate(JSONObject json) {
        FormateCategory category = new FormateCategory();
        // Missing keys fall back to the opt defaults: 0 for ids, so a category without
        // perantCategoryId is top level, an empty string for text, and true for isFixed in this
        // builder.
        category.setCategoryId(json.optInt("categoryId"));
        category.setCategory(json.optString("category"));
        category.setFormate(json.optString("formate"));
        category.setFixed(json.optBoolean("isFixed", true));
        category.setPerantCategoryId(json.optInt("perantCategoryId"));
        RealmList<FormateCategory> subCategories = new RealmList<>();
        JSONArray subs = json.optJSONArray("subCategory");
        // Recurses for each nested object, so sub-categories can nest to any depth; a missing
        // subCategory array leaves an empty list rather than null.
        for (int i = 0; subs != null && i < subs.length(); i++) {
            subCategories.add(fixedFormate(subs.optJSONObject(i)));
        }
        category.setSubCategory(subCategories);
        return category;
    }

    private static NonFixedFormateCategory nonFixedFormate(JSONObject json) {
        NonFixedFormateCategory category = new NonFixedFormateCategory();
        category.setCategoryId(json.optInt("categoryId"));
        category.setCategory(json.optString("category"));
        category.setFormate(json.optString("formate"));
        // Same as fixedFormate except for the types and that isFixed defaults to false.
        category.setFixed(json.optBoolean("isFixed", false));
        category.setPerantCategoryId(json.optInt("perantCategoryId"));
        RealmList<NonFixedFormateCategory> subCategories = new RealmList<>();
        JSONArray subs = json.optJSONArray("subCategory");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            subCategories.add(nonFixedFormate(subs.optJSONObject(i)));
        }
        category.setSubCategory(subCategories);
        return category;
    }

    private static String readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8 character
        // split across two reads is still decoded whole.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // The stream is closed here once fully read.
        inputStream.close();
        return out.toString("UTF-8");
    }

    /**
     * Moves what was written in guest mode (clinic "0") into the given clinic, flagged for the
     * next sync.
     */
    public void importGuestData(final String clinicId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // One timestamp for every moved row; it is new Date() rather than the
                // DateUtils.getUTCdatetimeAsDate() the delete methods use.
                Date now = new Date();
                for (Patient row : realm.where(Patient.class).equalTo("clinic_id", "0").findAll()) {
                    // Each row moves from clinic "0" to the target with IsSync true, so the
                    // getSync queries for that clinic now return it; calling with "0" only
                    // refreshes flags and dates.
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
                for (AppointmentsRealm row : realm.where(AppointmentsRealm.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
                for (PatientNote row : realm.where(PatientNote.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
                for (ClinicalNote row : realm.where(ClinicalNote.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
                for (ClinicalMedia row : realm.where(ClinicalMedia.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
                // Medications are the last of the six models moved; users, clinics and templates
                // are left as they are.
                for (Medication row : realm.where(Medication.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
            }
        });
    }
}
