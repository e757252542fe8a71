/*
 * Upgrades the on-device Realm schema step by step from an older stored version. Each if-block
 * handles one version: it adds, converts or removes fields on Realm classes named by string. The
 * blocks for versions 0 through 6 end by incrementing oldVersion, so the next block sees the
 * following version and a device several versions behind runs every later block in order. Type
 * conversions add a temporary column, fill it with a per-object transform, drop the old column and
 * rename the new one into place.
 */
package app.realm.migration2;

import android.util.Log;

import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalNote;
import app.clinic.model.Medication;
import app.clinic.model.Template;

import app.clinic.core.util.DateUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Realm calls migrate with the stored schema version and the configured one when the configured
 * version is newer.
 */
public class AppRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Both versions are logged before any step changes oldVersion.
        Log.i("oldVersion","oldVersion :"+oldVersion);
        Log.i("newVersion","newVersion :"+newVersion);

        RealmSchema schema = realm.getSchema();

        // Example: a database at version 2 skips the first two blocks, then runs the blocks for 2
        // through 7 as oldVersion counts 2, 3, 4, 5, 6, 7.
        if (oldVersion == 0) {

            schema.get("UserPreference")
                    .addField("linkedin_id", String.class);
            oldVersion++;
        }
        if (oldVersion == 1) {
            schema.get("UserPreference")
                    .addField("last_transection_device", String.class)
                    .addField("is_lifetime_user", Integer.class)
                    .addField("product_purchase_date", String.class)
                    .addField("lifetime_product_detail", String.class);
            oldVersion++;
        }

        // In the dose conversion below, a row with morning 2 gets morning_temp 2.0, the int column
        // is removed, and morning_temp is renamed to morning. The transforms must run before
        // removeField, because they read the old int columns.
        if (oldVersion == 2) {
            // This guard keeps the step from creating a class that the schema already holds.
            if (!schema.contains("ConfigurationRealm")) {
                RealmObjectSchema configurationSchema = schema.create("ConfigurationRealm");
                configurationSchema.addField("configuration_id", String.class, FieldAttribute.PRIMARY_KEY);
                configurationSchema.addField("platform", String.class);
                configurationSchema.addField("subscription", String.class);
            }

            schema.get("UserPreference")
                    .addField("speciality", String.class);
            // Adds nullable String columns, so existing rows start with null in them.
            schema.get("AppointmentsRealm")
                    .addField("medi_duration_days", String.class)
                    .addField("medi_duration_date", String.class)
                    .addField("medi_advice", String.class);

            // Convert the int dose fields to floats via temporary columns
            schema.get("MedicationRealm")
                    .addField("advice", String.class)
                    .addField("otherTime", String.class)
                    .addField("morning_temp", Float.class)
                    .addField("afternoon_temp", Float.class)
                    .addField("night_temp", Float.class)
                    .transform(new MorningTempTransform())
                    .transform(new AfternoonTempTransform())
                    .transform(new NightTempTransform())
                    .removeField("morning")
                    .removeField("afternoon")
                    .removeField("night")
                    .renameField("morning_temp", "morning")
                    .renameField("afternoon_temp", "afternoon")
                    .renameField("night_temp", "night");
            oldVersion++;
        }

        // Applies the same temporary-column pattern to dates. The string created_date and
        // modified_date are parsed with DateUtils.StringDateToDate into new Date columns, whatever
        // that helper returns is stored, and the string columns are then replaced.
        if (oldVersion == 3) {
            schema.get("AppointmentsRealm")
                    .addField("template_reference_id", String.class)
                    .addField("user_id", String.class)
                    .addField("is_delete", Integer.class)
                    .addField("is_sync", Integer.class)
                    .addField("created_date_new", Date.class)
                    .addField("modified_date_new", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setDate("created_date_new", DateUtils.StringDateToDate(obj.getString("created_date")));
                        }
                    })
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setDate("modified_date_new", DateUtils.StringDateToDate(obj.getString("modified_date")));
                        }
                    })
                    .removeField("created_date")
                    .renameField("created_date_new","created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new","modified_date");


            // The linked class is looked up by the model's simple Java name, so renaming Template
            // changes which Realm class the list points to.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate", schema.get(Template.class.getSimpleName()));
            oldVersion++;


        }
        if (oldVersion == 4) {
            schema.get("ClinicalMedia")
                    .addField("status", Integer.class);
            oldVersion++;
        }
        if (oldVersion == 5) {

            // Adds a medication list and a clinical-note object link to each appointment row. Both
            // are found by the model classes' simple names.
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication", schema.get(Medication.class.getSimpleName()))
                    .addRealmObjectField("objClinicalNote", schema.get(ClinicalNote.class.getSimpleName()));

            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia", schema.get(ClinicalMedia.class.getSimpleName()));
            oldVersion++;
        }

        // Removes is_lifetime_user, which the version 1 step added, and drops its stored values.
        if (oldVersion == 6) {
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date", String.class)
                    .addField("yearly_subscription_end_date", String.class)
                    .addField("is_yearlysubs_user", Integer.class)
            .removeField("is_lifetime_user");
            oldVersion++;

        }

        if (oldVersion == 7) {
            // Adds a nullable String column, so existing UserPreference rows start with null in
            // it.
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);

        }

    }

    /**
     * Copies the int morning dose into morning_temp as a float, e.g. 3 becomes 3.0. Realm applies
     * one instance to every MedicationRealm object.
     */
    public class MorningTempTransform implements RealmObjectSchema.Function {

        /**
         * Java still lets the enclosing migration construct this inner class through the private
         * constructor.
         */
        private MorningTempTransform() {
        }

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("morning_temp", obj.getInt("morning"));
        }
    }

    /**
     * Same copy for the afternoon dose into afternoon_temp.
     */
    public class AfternoonTempTransform implements RealmObjectSchema.Function {

        private AfternoonTempTransform() {
        }

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("afternoon_temp", obj.getInt("afternoon"));
        }
    }

    /**
     * Same copy for the night dose into night_temp.
     */
    public class NightTempTransform implements RealmObjectSchema.Function {

        private NightTempTransform() {
        }

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("night_temp", obj.getInt("night"));
        }
    }
}
