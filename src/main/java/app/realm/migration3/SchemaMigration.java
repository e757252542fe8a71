/*
 * Upgrades the local Realm schema step by step from the stored version. migrate runs a chain of if
 * blocks, each guarded by oldVersion == N; a block changes the schema and then increments
 * oldVersion, so a call starting at version 2 runs the blocks for 2 through 7 in order. Column
 * type changes add a temporary column, copy each row's value into it with a transform, remove the
 * old column and rename the temporary one. The three inner Function classes supply those per-row
 * copies for the medication time columns.
 */
package app.realm.migration3;

import android.util.Log;

import app.data.model.ClinicalMedia;
import app.data.model.ClinicalNote;
import app.data.model.Medication;
import app.data.model.Template;
import app.core.data.util.DateUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class SchemaMigration implements RealmMigration {
    /**
     * Realm calls this when it opens a database whose stored schema version is lower than the
     * configured one.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // newVersion is only logged; how far the upgrade goes is decided purely by the oldVersion
        // checks below.
        Log.i("oldVersion", "oldVersion :" + oldVersion);
        Log.i("newVersion", "newVersion :" + newVersion);
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Each block assumes the previous ones have run, so a new step must test the next
        // oldVersion value and end with oldVersion++.
        if(oldVersion == 0){
            schema.get("UserPreference")
                    .addField("linkedin_id", String.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.get("UserPreference")
                    .addField("last_transection_device", String.class)
                    .addField("is_lifetime_user",Integer.class)
                    .addField("product_purchase_date", String.class)
                    .addField("lifetime_product_detail", String.class);
            oldVersion++;
        }

        // In the MedicationRealm chain the order matters: the _temp columns must exist before the
        // transforms write them, the transforms must run while the int columns still exist, and
        // the old columns must be gone before the renames reuse their names; a stored morning of 2
        // ends up as 2.0 under the same column name.
        if(oldVersion == 2){



            //**version 3*
            if(!schema.contains("ConfigurationRealm")) {
                // Created only when absent, since creating a class that is already in the schema
                // would fail.
                RealmObjectSchema configurationSchema = schema.create("ConfigurationRealm");
                configurationSchema.addField("configuration_id", String.class, FieldAttribute.PRIMARY_KEY);
                configurationSchema.addField("platform", String.class);
                configurationSchema.addField("subscription", String.class);
            }
            schema.get("UserPreference")
            .addField("speciality", String.class);

            schema.get("AppointmentsRealm")
                    .addField("medi_duration_days", String.class)
                    .addField("medi_duration_date", String.class)
                    .addField("medi_advice", String.class);

            // int columns become float columns: copy into temporary columns, then swap names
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

        if(oldVersion == 3){
            // String dates become Date columns: copy into temporary columns, then swap names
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
                            // Runs once for each AppointmentsRealm row while the old String
                            // created_date column still exists, because removeField comes later in
                            // the chain; the parsed result goes straight into the new Date column.
                            obj.setDate("created_date_new", DateUtils.StringDateToDate(obj.getString("created_date")));
                        }
                    })
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setDate("modified_date_new",DateUtils.StringDateToDate(obj.getString("modified_date")));
                        }
                    })
                    .removeField("created_date")
                    .renameField("created_date_new", "created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new", "modified_date");

            // The list's element schema is looked up by the Template class's simple name, so a
            // class with that name must already be in the schema at this version.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate", schema.get(Template.class.getSimpleName()));

            oldVersion++;
        }

        if(oldVersion == 4){
            schema.get("ClinicalMedia")
                    .addField("status", Integer.class);
            oldVersion++;
        }

        // Links appointments to a medication list and a clinical note, and clinical notes to a
        // media list; the target classes are found by simple class name, as in the version 3 step.
        if(oldVersion == 5){
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication",schema.get(Medication.class.getSimpleName()))
                    .addRealmObjectField("objClinicalNote", schema.get(ClinicalNote.class.getSimpleName()));

            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia", schema.get(ClinicalMedia.class.getSimpleName()));

            oldVersion++;

        }


        // is_lifetime_user, added in the version 1 step, is dropped here together with all its
        // stored values.
        if(oldVersion == 6){
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date", String.class)
                    .addField("yearly_subscription_end_date", String.class)
                    .addField("is_yearlysubs_user", Integer.class)
                    .removeField("is_lifetime_user");
            oldVersion++;
        }


        // Last step, so oldVersion is not incremented; a later step would need that increment
        // added here first.
        if(oldVersion == 7){
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);

        }


    }

    /**
     * Inner classes with private constructors, so only SchemaMigration's own code can create them,
     * and each needs an enclosing SchemaMigration instance.
     */
    public class MorningTempTransform implements RealmObjectSchema.Function {
        private MorningTempTransform(){

        }
        @Override
        public void apply(DynamicRealmObject obj) {
            // Reads the old int column and widens it to float for the temporary column; for
            // example 3 becomes 3.0, and every int up to 16777216 in size converts exactly.
            obj.setFloat("morning_temp",obj.getInt("morning"));
        }
    }

    public class AfternoonTempTransform implements RealmObjectSchema.Function {
        private AfternoonTempTransform(){

        }
        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("afternoon_temp",obj.getInt("afternoon"));
        }
    }

    public class NightTempTransform implements RealmObjectSchema.Function {
        private NightTempTransform(){

        }
        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("night_temp",obj.getInt("night"));
        }
    }
}
