package app.realm.migration;

import app.model3.UserRecord;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.realm.model.FormateCategory;
import app.realm.model.Medication;
import app.realm.model.NonFixedFormateCategory;
import app.realm.model.Patient;
import app.realm.model.PatientNote;
import app.realm.model.Template;

import io.realm.Realm;
import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

/**
 * The app's data access on the default Realm. Screens use its methods and, for their own queries
 * and transactions, its public realm.
 */
public class DatabaseHelper {

    public Realm realm;

    public DatabaseHelper() {
        realm = Realm.getDefaultInstance();
    }

    public void close() {
        realm.close();
    }

    public UserRecord getUserById(String userId) {
        return realm.where(UserRecord.class).equalTo("user_id", userId).findFirst();
    }

    public Clinic getClinicsById(String clinicId) {
        return realm.where(Clinic.class).equalTo("clinic_id", clinicId).findFirst();
    }

    public void RegisterClinic(final Clinic clinic) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(clinic);
            }
        });
    }

    /** The top-level fixed template formats (sub-categories hang under their parent). */
    public List<FormateCategory> getAllFixedTemplateFormate() {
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
                realm.where(Template.class).equalTo("user_id", userId).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Imports a bundled template-format file: a JSON array of categories (categoryId, category,
     * formate, isFixed, perantCategoryId, subCategory). TemplateFormatesFixed.json fills the fixed
     * formats, any other file the non-fixed ones.
     */
    public void importFromJson(String fileName, InputStream inputStream) throws IOException {
        final JSONArray categories;
        try {
            categories = new JSONArray(readAll(inputStream));
        } catch (JSONException e) {
            throw new IOException("Invalid template formats in " + fileName, e);
        }
        final boolean fixed = fileName.equals("TemplateFormatesFixed.json");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject json = categories.optJSONObject(i);
                    if (fixed) {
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
        category.setCategoryId(json.optInt("categoryId"));
        category.setCategory(json.optString("category"));
        category.setFormate(json.optString("formate"));
        category.setFixed(json.optBoolean("isFixed", true));
        category.setPerantCategoryId(json.optInt("perantCategoryId"));
        RealmList<FormateCategory> subCategories = new RealmList<>();
        JSONArray subs = json.optJSONArray("subCategory");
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
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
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
                Date now = new Date();
                for (Patient row : realm.where(Patient.class).equalTo("clinic_id", "0").findAll()) {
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
                for (Medication row : realm.where(Medication.class).equalTo("clinic_id", "0").findAll()) {
                    row.setClinic_id(clinicId);
                    row.setModified_date(now);
                    row.setSync(true);
                }
            }
        });
    }
}
