/*
 * Upgrades an on-device Realm schema from the version a store was last opened with to the current
 * one, one step at a time. migrate takes the dynamic schema and runs a chain of if blocks. Each
 * block checks oldVersion and edits classes, and all but the last then increment oldVersion so the
 * next block also matches on the same call. A store at version 4, for example, passes through the
 * blocks for 4, 5, 6 and 7 in order, while a version-0 store runs all eight. The three private
 * Function classes copy integer dose values into float columns during the version-2 step.
 */
package app.database;

import android.util.Log;

import app.model2.ClinicalMedia;
import app.model2.ClinicalNote;
import app.model2.Medication;
import app.model2.Template;

import app.util.DateUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class RealmSchemaMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // Logs both versions before any change, which shows which run of blocks a given upgrade
        // took.
        Log.i("oldVersion", "oldVersion :" + oldVersion);
        Log.i("newVersion", "newVersion :" + newVersion);

        RealmSchema schema = realm.getSchema();

        // A block runs only when oldVersion equals its number, and the increment at its end is
        // what lets the following block run in the same call.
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
            // The guard skips creation when a ConfigurationRealm class is already present, so this
            // step does not try to create it a second time.
            if (!schema.contains("ConfigurationRealm")) {
                RealmObjectSchema configurationSchema = schema.create("ConfigurationRealm");
                // configuration_id is the primary key, so each configuration row is unique by that
                // string.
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

            // The integer dose columns become float columns via temporary "_temp" columns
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
        if (oldVersion == 3) {
            // created_date and modified_date change from String to Date: new columns are added,
            // each row's string is parsed through DateUtils.StringDateToDate into them, then the
            // string columns are removed and the new ones take their names. Each removal comes
            // before its rename, because the name is still taken until then.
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
                            // Runs once per AppointmentsRealm row, while the old created_date
                            // string column still exists to be read.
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
                    .renameField("created_date_new", "created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new", "modified_date");

            // Adds to each TemplateCategories object a list of the class named by Template's
            // simple name, so that class must already be in the schema.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate", schema.get(Template.class.getSimpleName()));
            oldVersion++;
        }
        if (oldVersion == 4) {
            // Adds an Integer status column to ClinicalMedia; because it is a boxed type, existing
            // rows hold null there.
            schema.get("ClinicalMedia")
                    .addField("status", Integer.class);
            oldVersion++;

        }
        if (oldVersion == 5) {
            // Adds object links: a Medication list and a single ClinicalNote per appointment, plus
            // a media list on each clinical note, with each target class looked up by its model's
            // simple name.
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication", schema.get(Medication.class.getSimpleName()))
                    .addRealmObjectField("objClinicalNote", schema.get(ClinicalNote.class.getSimpleName()));
            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia", schema.get(ClinicalMedia.class.getSimpleName()));
            oldVersion++;
        }
        // The last block does not increment oldVersion, as no later step follows it.
        if (oldVersion == 6) {
            // Replaces the lifetime flag added in the version-1 step with yearly subscription
            // fields; removing is_lifetime_user discards any values stored in it.
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date", String.class)
                    .addField("yearly_subscription_end_date", String.class)
                    .addField("is_yearlysubs_user", Integer.class)
                    .removeField("is_lifetime_user");
            oldVersion++;
        }
        if (oldVersion == 7) {
            // Last step in the chain; no block after it reads oldVersion.
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);

        }

    }

    /**
     * Copies a row's integer morning value into morning_temp as a float, so 2 becomes 2.0f. It
     * runs while both columns exist, before morning is removed and morning_temp is renamed to
     * morning.
     */
    private class MorningTempTransform implements RealmObjectSchema.Function {
        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("morning_temp", obj.getInt("morning"));
        }
    }

    /**
     * Same copy for afternoon into afternoon_temp.
     */
    private class AfternoonTempTransform implements RealmObjectSchema.Function {
        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("afternoon_temp", obj.getInt("afternoon"));
        }
    }

    /**
     * Same copy for night into night_temp. All three transforms must run before the removeField
     * calls in the version-2 chain, or the source values would already be gone.
     */
    private class NightTempTransform implements RealmObjectSchema.Function {
        @Override
        public void apply(DynamicRealmObject obj) {
            obj.setFloat("night_temp", obj.getInt("night"));
        }
    }
}
