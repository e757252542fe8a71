/*
 * Upgrades the on-device Realm schema from any older version to the current one. migrate walks the
 * version blocks in order, and each block bumps oldVersion after its changes so the next block
 * runs in the same call. A database at version 0 therefore passes through every block, while one
 * at version 5 starts at the sixth. Changes add fields, create a class and link classes. They also
 * convert column types: add a temporary column, copy each row with a transform, drop the old
 * column and rename the new one. Classes are looked up by their Realm schema name strings.
 */
package app.db.migration;

import android.util.Log;

import com.clinic.app.common.DateUtils;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalNote;
import app.clinic.data.Medication;
import app.clinic.data.Template;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class AppRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Logged before any block runs, so the log shows the version the upgrade started from.
        Log.i("oldVersion", "oldVersion :" + oldVersion);
        Log.i("newVersion", "newVersion :" + newVersion);
        RealmSchema schema = realm.getSchema();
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

        if (oldVersion == 2) {

            // Creates the class only when it is absent, since Realm refuses to create a class name
            // that already exists in the schema.
            if (!schema.contains("ConfigurationRealm")) {
                RealmObjectSchema configurationSchema = schema.create("ConfigurationRealm");
                configurationSchema.addField("configuration_id", String.class, FieldAttribute.PRIMARY_KEY);
                configurationSchema.addField("platform", String.class);
                configurationSchema.addField("subscription", String.class);
            }

            schema.get("UserPreference")
                    .addField("speciality", String.class);

            // Adds the three columns read by Appointment's medi_* accessors; existing rows start
            // with null in each.
            schema.get("AppointmentsRealm")
                    .addField("medi_duration_days", String.class)
                    .addField("medi_duration_date", String.class)
                    .addField("medi_advice", String.class);

            // The morning/afternoon/night columns change from int to float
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

            // In the MedicationRealm chain above, the transforms run before removeField because
            // they read the old int columns. The renames then give the float columns the old
            // names, so the model still sees morning, afternoon and night.
            oldVersion++;
        }

        // Follows the same add, copy, drop and rename order as the medication columns, so both
        // transforms must run before the old String columns are removed.
        if (oldVersion == 3) {

            // The created/modified dates change from String to Date
            schema.get("AppointmentsRealm")
                    .addField("template_reference_id", String.class)
                    .addField("user_id", String.class)
                    .addField("is_delete", Integer.class)
                    .addField("is_sync", Integer.class)
                    .addField("created_date_new", Date.class)
                    .addField("modified_date_new", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject realmObject) {
                            // The new Date column receives whatever DateUtils.StringDateToDate
                            // returns for that row's stored string.
                            realmObject.setDate("created_date_new", DateUtils.StringDateToDate(realmObject.getString("created_date")));
                        }
                    })
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject realmObject) {
                            realmObject.setDate("modified_date_new", DateUtils.StringDateToDate(realmObject.getString("modified_date")));
                        }
                    })
                    .removeField("created_date")
                    .renameField("created_date_new", "created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new", "modified_date");

            // Finds the list's target class by the Java simple name of Template, so that model
            // must be registered in Realm under the same name.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate", schema.get(Template.class.getSimpleName()));

            oldVersion++;
        }
        // New boxed Integer column, so every existing ClinicalMedia row starts with status null.
        if (oldVersion == 4) {
            schema.get("ClinicalMedia")
                    .addField("status", Integer.class);

            oldVersion++;
        }
        // Adds the arrMedication list and objClinicalNote link that Appointment declares; existing
        // appointments start with an empty list and no note.
        if (oldVersion == 5) {
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication", schema.get(Medication.class.getSimpleName()))
                    .addRealmObjectField("objClinicalNote", schema.get(ClinicalNote.class.getSimpleName()));

            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia", schema.get(ClinicalMedia.class.getSimpleName()));
            oldVersion++;
        }
        // Drops is_lifetime_user, which the version 1 block added, so its values are lost for
        // every upgraded row.
        if (oldVersion == 6) {
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date", String.class)
                    .addField("yearly_subscription_end_date", String.class)
                    .addField("is_yearlysubs_user", Integer.class)
                    .removeField("is_lifetime_user");
            oldVersion++;
        }

        // Unlike the blocks above, this one leaves oldVersion unchanged; as the last step, nothing
        // reads the value afterwards.
        if (oldVersion == 7) {
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);
        }
    }

    /**
     * Copies one row's integer morning value into the float temporary column: getInt returns a
     * long that widens to float, so 2 becomes 2.0f. As a non-static inner class with a private
     * constructor, it is only created from within this migration.
     */
    public class MorningTempTransform implements RealmObjectSchema.Function {
        private MorningTempTransform() {}

        @Override
        public void apply(DynamicRealmObject realmObject) {
            realmObject.setFloat("morning_temp", realmObject.getInt("morning"));
        }
    }

    /**
     * Same copy for the afternoon column, e.g. 1 becomes 1.0f in afternoon_temp.
     */
    public class AfternoonTempTransform implements RealmObjectSchema.Function {
        private AfternoonTempTransform() {}

        @Override
        public void apply(DynamicRealmObject realmObject) {
            realmObject.setFloat("afternoon_temp", realmObject.getInt("afternoon"));
        }
    }

    /**
     * Same copy for the night column, e.g. 0 becomes 0.0f in night_temp.
     */
    public class NightTempTransform implements RealmObjectSchema.Function {
        private NightTempTransform() {}

        @Override
        public void apply(DynamicRealmObject realmObject) {
            realmObject.setFloat("night_temp", realmObject.getInt("night"));
        }
    }
}
