/*
 * Upgrades a stored Realm database schema step by step when the app opens a file written at an
 * older schema version. migrate runs a chain of if blocks. Each block lifts the schema by one
 * version and increments oldVersion, so the next block also runs: a file at version 3 passes
 * through the blocks for 3, 4, 5, 6, 7 and 8 in that order. A column whose type changes gets a
 * temporary column of the new type, a transform that copies every row across, removal of the old
 * column, and a rename of the temporary one. The three nested Function classes perform those
 * copies for the medication dose columns.
 */
package app.realm.migration;

import android.util.Log;

import app.core.DateUtils;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.realm.model.Medication;
import app.realm.model.Template;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Realm hands migrate the file's stored version and the configured target version. All changes are
 * made on the DynamicRealm's schema, not through the typed model classes.
 */
public class AppRealmMigration implements RealmMigration{
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        Log.i("oldVersion" , "oldVersion :" + oldVersion);
        Log.i("newVersion" , "newVersion :" + newVersion);

        // Every block edits this one schema object, so a class or column added by an earlier block
        // is already visible to the later blocks within the same call.
        RealmSchema schema = realm.getSchema();

        // The blocks are plain if statements rather than else-if, and each ends by incrementing
        // oldVersion. That makes them cascade. Without an increment, every later step would be
        // skipped for files at that version.
        if (oldVersion == 0) {
            schema.get("UserPreference")
                    .addField("linkedin_id", String.class);
            oldVersion++;
        }
        // The is_lifetime_user column added here is removed again by the version-6 step, so any
        // value stored in it between these versions is dropped at that point.
        if (oldVersion == 1) {
            schema.get("UserPreference")
                    .addField("last_transection_device", String.class)
                    .addField("is_lifetime_user", Integer.class)
                    .addField("product_purchase_date",String.class)
                    .addField("lifetime_product_detail",String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            // The class is created only when the schema lacks it, so a file that already holds
            // ConfigurationRealm keeps it unchanged, including its configuration_id primary key.
            if (!schema.contains("ConfigurationRealm")) {
                RealmObjectSchema configurationSchema = schema.create("ConfigurationRealm");

                configurationSchema.addField("configuration_id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("platform",String.class)
                        .addField("subscription",String.class);
            }

            schema.get("UserPreference")
                    .addField("speciality", String.class);

            // These three String columns match medi_duration_days, medi_duration_date and
            // medi_advice on AppointmentsRealm. Existing appointments start with null in each of
            // them.
            schema.get("AppointmentsRealm")
                    .addField("medi_duration_days",String.class)
                    .addField("medi_duration_date",String.class)
                    .addField("medi_advice",String.class);

            // Integer dose columns become Float: copy into temporary columns, then swap names
            schema.get("MedicationRealm")
                    .addField("advice",String.class)
                    .addField("otherTime",String.class)
                    .addField("morning_temp",Float.class)
                    .addField("afternoon_temp",Float.class)
                    .addField("night_temp",Float.class)
                    .transform(new MorningTempTransform())
                    .transform(new AfternoonTempTransform())
                    .transform(new NightTempTransform())
                    .removeField("morning")
                    .removeField("afternoon")
                    .removeField("night")
                    .renameField("morning_temp","morning")
                    .renameField("afternoon_temp","afternoon")
                    .renameField("night_temp","night");

            // By this point every MedicationRealm row holds Float morning, afternoon and night
            // columns under the original names. For example, a row that had morning 2 now has
            // morning 2.0.
            oldVersion++;
        }

        // The String date columns cannot change type in place. Each value is parsed by
        // DateUtils.StringDateToDate into a new Date column, and the String column is removed only
        // after both transforms have run. Each transform still reads its original column.
        if (oldVersion == 3){
            // String dates become Date columns
            schema.get("AppointmentsRealm")
                    .addField("template_reference_id",String.class)
                    .addField("user_id",String.class)
                    .addField("is_delete",Integer.class)
                    .addField("is_sync",Integer.class)
                    .addField("created_date_new",Date.class)
                    .addField("modified_date_new",Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The old String column is read by its original name, which still
                            // exists because removeField comes later in the chain.
                            obj.setDate("created_date_new" , DateUtils.StringDateToDate(obj.getString("created_date")));
                        }
                    })
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setDate("modified_date_new" ,DateUtils.StringDateToDate(obj.getString("modified_date")));
                        }
                    })
                    .removeField("created_date")
                    .renameField("created_date_new","created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new","modified_date");

            // The list target is looked up by the Template class's simple name, so this lookup
            // depends on that model class keeping its name.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate",schema.get(Template.class.getSimpleName()));

            oldVersion++;
        }

        if (oldVersion == 4){
            // status is a boxed Integer, so the column is nullable and existing ClinicalMedia rows
            // start with null.
            schema.get("ClinicalMedia")
                    .addField("status",Integer.class);
            oldVersion++;
        }

        if (oldVersion == 5){
            // Only links are added here and no data is copied. Existing appointments start with an
            // empty arrMedication list and no objClinicalNote, and ClinicalNoteRealm rows start
            // with an empty arrClinicalMedia.
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication",schema.get("MedicationRealm"))
                    .addRealmObjectField("objClinicalNote",schema.get("ClinicalNoteRealm"));

            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia",schema.get(ClinicalMedia.class.getSimpleName()));

            oldVersion++;
        }

        if (oldVersion == 6){
            // The yearly-subscription columns are added in the same step that drops
            // is_lifetime_user. The old flag's values are not carried into any new column.
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date",String.class)
                    .addField("yearly_subscription_end_date",String.class)
                    .addField("is_yearlysubs_user",Integer.class)
                    .removeField("is_lifetime_user");
            oldVersion++;
        }

        if (oldVersion == 7){
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);
            oldVersion++;
        }

        // This is the last block in the chain; it adds medi_advicevital to UserPreference.
        if (oldVersion == 8){
            schema.get("UserPreference")
                    .addField("medi_advicevital", String.class);
        }
        
    }

    /**
     * Used during the version-2 step for each MedicationRealm row. It copies the Integer morning
     * value into the Float morning_temp column. Widening a whole count keeps it exact, so 3
     * becomes 3.0.
     */
    public class MorningTempTransform implements RealmObjectSchema.Function {
        /**
         * The constructor is private, so instances are created only from inside AppRealmMigration,
         * as migrate does when building the transform chain.
         */
        private MorningTempTransform() {}

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("morning_temp", obj.getInt("morning"));
        }
    }

    /**
     * Does the same copy as MorningTempTransform for the afternoon column. It must run before
     * afternoon is removed from the schema.
     */
    public class AfternoonTempTransform implements RealmObjectSchema.Function {
        private AfternoonTempTransform() {}

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("afternoon_temp", obj.getInt("afternoon"));
        }
    }

    /**
     * Does the same copy for the night column, after which migrate drops night and renames
     * night_temp to night.
     */
    public class NightTempTransform implements RealmObjectSchema.Function {
        private NightTempTransform() {}

        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("night_temp", obj.getInt("night"));
        }
    }

}
