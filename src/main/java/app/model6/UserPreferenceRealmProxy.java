/*
 * Maps the UserRecord model onto a Realm table stored as "UserPreference", with 28 nullable
 * columns and the string column user_id as its primary key. UserPreferenceColumnInfo resolves each
 * stored property name to a column index once per schema. Each proxy instance takes that index
 * table and a row handle from a thread-local context, so its realmGet$/realmSet$ pairs read and
 * write that row directly. Static methods fill the table from a JSONObject, a JsonReader stream,
 * unmanaged objects (copy, copyOrUpdate) or native inserts, and createDetachedCopy turns a managed
 * row back into a plain object. The construction flag in proxyState decides which branch each
 * setter takes.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.common.util.helper.CommonUtils;
import app.model3.UserRecord;
import app.model6.schema.ColumnInfoBase;
import app.model6.schema.json.DateConverter;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.UserPreferenceRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one stored row: it keeps no property values of its own, every accessor goes
 * through the row held in proxyState, and columnInfo says which column each property lives in. The
 * factories in this class that build proxies over existing rows fill the thread-local object
 * context just before calling the constructor and clear it in a finally block, so the context
 * never outlives that one construction.
 */
public class UserPreferenceRealmProxy extends UserRecord
        implements RealmObjectProxy, UserPreferenceRealmProxyInterface {

    /**
     * Per-schema column index of each persisted property, looked up by stored name once so
     * accessors never search by name. The 28 long fields follow the same order as FIELD_NAMES and
     * createExpectedObjectSchemaInfo. Adding a property means adding it in all three places, in
     * both copy methods here, in every copy and insert method of the outer class, in the JSON
     * readers and in toString, or that property silently goes unread or unwritten on some path.
     */
    public static final class UserPreferenceColumnInfo extends ColumnInfoBase {
        /**
         * Index of the nullable BOOLEAN column "IsSync"; its stored name starts with a capital
         * letter, unlike the other 27, and every JSON lookup must use that exact spelling.
         */
        public long isSyncColumn;
        /**
         * Column indices from here to yearlySubscriptionEndDateColumn are plain longs resolved at
         * construction; they are meaningful only for the schema they were read from and must not
         * be reused with another realm file.
         */
        public long cognitoIdColumn;
        public long createdDateColumn;
        public long emailColumn;
        public long facebookIdColumn;
        public long firstNameColumn;
        public long googleIdColumn;
        public long identifierColumn;
        /**
         * This index and the next two, plus mobileColumn, point to INTEGER columns that the
         * accessors expose as Integer by narrowing the stored long with an int cast.
         */
        public long isDeleteColumn;
        public long isSubscribedUserColumn;
        public long isYearlysubsUserColumn;
        public long lastNameColumn;
        public long lastTransectionDeviceColumn;
        public long lifetimeProductDetailColumn;
        public long linkedinIdColumn;
        public long mobileColumn;
        /**
         * The only DATE column in the model; created_date, product_purchase_date and all
         * subscription dates are STRING columns whose text is stored without any parsing.
         */
        public long modifiedDateColumn;
        public long productPurchaseDateColumn;
        public long subscriptionDateColumn;
        public long subscriptionDetailColumn;
        public long subscriptionEndDateColumn;
        public long subscriptionTypeColumn;
        public long twitterIdColumn;
        /**
         * Primary-key column; every lookup by user_id in the outer class (findFirstString,
         * findFirstNull, nativeFindFirstString, createRowWithPrimaryKey) goes through this index.
         */
        public long userIdColumn;
        public long userProfileColumn;
        public long yearlySubscriptionDateColumn;
        public long yearlySubscriptionDetailColumn;
        public long yearlySubscriptionEndDateColumn;

        /**
         * Fills every index from the live schema entry named "UserPreference". The 28 passed to
         * the base constructor matches the exact number of addColumnDetails calls below; if a call
         * is added or removed the count has to change with it.
         */
        public UserPreferenceColumnInfo(OsSchemaInfo schemaInfo) {
            super(28);
            // Columns are found by name in the actual file schema, so the indices can differ from
            // the order used in createExpectedObjectSchemaInfo; accessors must use these fields
            // rather than assume positions.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserPreference");
            this.isSyncColumn = this.addColumnDetails("IsSync", objectSchemaInfo);
            this.cognitoIdColumn = this.addColumnDetails("cognito_id", objectSchemaInfo);
            this.createdDateColumn = this.addColumnDetails("created_date", objectSchemaInfo);
            this.emailColumn = this.addColumnDetails("email", objectSchemaInfo);
            this.facebookIdColumn = this.addColumnDetails("facebook_id", objectSchemaInfo);
            this.firstNameColumn = this.addColumnDetails("first_name", objectSchemaInfo);
            this.googleIdColumn = this.addColumnDetails("google_id", objectSchemaInfo);
            this.identifierColumn = this.addColumnDetails("identifier", objectSchemaInfo);
            this.isDeleteColumn = this.addColumnDetails("is_delete", objectSchemaInfo);
            this.isSubscribedUserColumn = this.addColumnDetails("is_subscribed_user", objectSchemaInfo);
            this.isYearlysubsUserColumn = this.addColumnDetails("is_yearlysubs_user", objectSchemaInfo);
            this.lastNameColumn = this.addColumnDetails("last_name", objectSchemaInfo);
            this.lastTransectionDeviceColumn = this.addColumnDetails("last_transection_device", objectSchemaInfo);
            this.lifetimeProductDetailColumn = this.addColumnDetails("lifetime_product_detail", objectSchemaInfo);
            this.linkedinIdColumn = this.addColumnDetails("linkedin_id", objectSchemaInfo);
            this.mobileColumn = this.addColumnDetails("mobile", objectSchemaInfo);
            this.modifiedDateColumn = this.addColumnDetails("modified_date", objectSchemaInfo);
            this.productPurchaseDateColumn = this.addColumnDetails("product_purchase_date", objectSchemaInfo);
            this.subscriptionDateColumn = this.addColumnDetails("subscription_date", objectSchemaInfo);
            this.subscriptionDetailColumn = this.addColumnDetails("subscription_detail", objectSchemaInfo);
            this.subscriptionEndDateColumn = this.addColumnDetails("subscription_end_date", objectSchemaInfo);
            this.subscriptionTypeColumn = this.addColumnDetails("subscription_type", objectSchemaInfo);
            this.twitterIdColumn = this.addColumnDetails("twitter_id", objectSchemaInfo);
            this.userIdColumn = this.addColumnDetails("user_id", objectSchemaInfo);
            this.userProfileColumn = this.addColumnDetails("user_profile", objectSchemaInfo);
            this.yearlySubscriptionDateColumn = this.addColumnDetails("yearly_subscription_date", objectSchemaInfo);
            this.yearlySubscriptionDetailColumn = this.addColumnDetails("yearly_subscription_detail", objectSchemaInfo);
            this.yearlySubscriptionEndDateColumn = this.addColumnDetails("yearly_subscription_end_date", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class receives the source and the
         * mutable flag, then copy(src, this) duplicates all 28 index fields, so the new object
         * answers with the same columns as src.
         */
        public UserPreferenceColumnInfo(ColumnInfoBase src, boolean mutable) {
            super(src, mutable);
            // Without this call the subclass fields would stay at 0 and every accessor using the
            // copy would hit column 0.
            this.copy(src, this);
        }

        /**
         * Returns a new object rather than this one, so a caller can hold a frozen or mutable
         * snapshot independently of the original.
         */
        @Override
        public final ColumnInfoBase copy(boolean mutable) {
            return new UserPreferenceColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of every index from rawSrc to rawDst. Both arguments must really
         * be UserPreferenceColumnInfo or the casts throw ClassCastException before anything is
         * written.
         */
        @Override
        public final void copy(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            UserPreferenceColumnInfo src = (UserPreferenceColumnInfo)rawSrc;
            UserPreferenceColumnInfo dst = (UserPreferenceColumnInfo)rawDst;
            dst.isSyncColumn = src.isSyncColumn;
            dst.cognitoIdColumn = src.cognitoIdColumn;
            dst.createdDateColumn = src.createdDateColumn;
            dst.emailColumn = src.emailColumn;
            dst.facebookIdColumn = src.facebookIdColumn;
            dst.firstNameColumn = src.firstNameColumn;
            dst.googleIdColumn = src.googleIdColumn;
            dst.identifierColumn = src.identifierColumn;
            dst.isDeleteColumn = src.isDeleteColumn;
            dst.isSubscribedUserColumn = src.isSubscribedUserColumn;
            dst.isYearlysubsUserColumn = src.isYearlysubsUserColumn;
            dst.lastNameColumn = src.lastNameColumn;
            dst.lastTransectionDeviceColumn = src.lastTransectionDeviceColumn;
            dst.lifetimeProductDetailColumn = src.lifetimeProductDetailColumn;
            dst.linkedinIdColumn = src.linkedinIdColumn;
            dst.mobileColumn = src.mobileColumn;
            dst.modifiedDateColumn = src.modifiedDateColumn;
            dst.productPurchaseDateColumn = src.productPurchaseDateColumn;
            dst.subscriptionDateColumn = src.subscriptionDateColumn;
            dst.subscriptionDetailColumn = src.subscriptionDetailColumn;
            dst.subscriptionEndDateColumn = src.subscriptionEndDateColumn;
            dst.subscriptionTypeColumn = src.subscriptionTypeColumn;
            dst.twitterIdColumn = src.twitterIdColumn;
            dst.userIdColumn = src.userIdColumn;
            dst.userProfileColumn = src.userProfileColumn;
            dst.yearlySubscriptionDateColumn = src.yearlySubscriptionDateColumn;
            dst.yearlySubscriptionDetailColumn = src.yearlySubscriptionDetailColumn;
            dst.yearlySubscriptionEndDateColumn = src.yearlySubscriptionEndDateColumn;
        }
    }

    /**
     * Index table consulted by every accessor; assigned in realm$injectObjectContext from the
     * thread-local context.
     */
    private UserPreferenceColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the accept-default flag and the excluded
     * fields for this proxy; it is null until realm$injectObjectContext assigns it, and every
     * accessor dereferences it.
     */
    private ProxyState<UserRecord> proxyState;
    /**
     * Stored property names in schema order, handed out read-only by getFieldNames; assigned in
     * the static block below.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call instead of building a new one.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    static {
        // Capacity 28 matches the exact number of names added, so the list never resizes; it is
        // then wrapped unmodifiable, so callers of getFieldNames cannot alter the shared list and
        // an add through that view throws UnsupportedOperationException.
        List<String> fieldNames = new ArrayList(28);
        fieldNames.add("IsSync");
        fieldNames.add("cognito_id");
        fieldNames.add("created_date");
        fieldNames.add("email");
        fieldNames.add("facebook_id");
        fieldNames.add("first_name");
        fieldNames.add("google_id");
        fieldNames.add("identifier");
        fieldNames.add("is_delete");
        fieldNames.add("is_subscribed_user");
        fieldNames.add("is_yearlysubs_user");
        fieldNames.add("last_name");
        fieldNames.add("last_transection_device");
        fieldNames.add("lifetime_product_detail");
        fieldNames.add("linkedin_id");
        fieldNames.add("mobile");
        fieldNames.add("modified_date");
        fieldNames.add("product_purchase_date");
        fieldNames.add("subscription_date");
        fieldNames.add("subscription_detail");
        fieldNames.add("subscription_end_date");
        fieldNames.add("subscription_type");
        fieldNames.add("twitter_id");
        fieldNames.add("user_id");
        fieldNames.add("user_profile");
        fieldNames.add("yearly_subscription_date");
        fieldNames.add("yearly_subscription_detail");
        fieldNames.add("yearly_subscription_end_date");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, so it must be non-null here or this line throws
     * NullPointerException; realm$injectObjectContext is the method in this class that assigns it.
     * Clearing the construction flag switches every setter from its construction branch to the
     * validated row-write branch for the rest of the object's life.
     */
    public UserPreferenceRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, index table and flags currently stored in the
     * thread-local context. The values are only correct while a factory in this class has filled
     * that context and not yet cleared it.
     */
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy keeps the row it was first bound to even if the
        // thread-local context is later filled for another row.
        if (this.proxyState != null) {
            return;
        } else {
            // The context is per thread; the factories call set(...) immediately before
            // constructing and clear() in finally, so reading it here only yields the intended row
            // inside that window on the same thread.
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.threadLocalContext.get();
            this.columnInfo = (UserPreferenceColumnInfo)context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            // The accept-default flag comes from whoever filled the context; when it is false,
            // setters called while the object is still under construction return without writing
            // anything.
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            // Excluded field names are kept on proxyState; the setters in this class do not
            // consult them, so exclusions take effect only where other code reads them.
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

     /**
      * Getter for the nullable IsSync flag; like every getter here it validates the realm first,
      * so a read from a realm that can no longer be used fails before the row is touched.
      */
     public Boolean realmGet$IsSync() {
        this.proxyState.getRealm$realm().checkIfValid();
        // isNull is tested first because getBoolean yields a primitive; without the test a null
        // cell would come back as a boolean value instead of null, and callers could not tell an
        // unset flag from false.
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.isSyncColumn) ? this.proxyState.getRow$realm().getBoolean(this.columnInfo.isSyncColumn) : null;
    }

    /**
     * Setter shared in shape by every non-key property: a construction branch that writes through
     * the table and a normal branch that validates the realm and writes through the row.
     */
    public void realmSet$IsSync(Boolean value) {
        // Under construction means setConstructionFinished has not yet run in the constructor;
        // assignments made during that phase are treated as default values.
        if (this.proxyState.isUnderConstruction()) {
            // With default values not accepted, an initial value assigned while the object is
            // being built is dropped and the row keeps what it already stores.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // The construction branch reads the row without calling checkIfValid; it relies on the
            // factory having bound a usable realm just before.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // Table-level setters take the row index explicitly, and the trailing true marks
                // the write as a default value rather than an ordinary change.
                row.getTable().setNull(this.columnInfo.isSyncColumn, row.getIndex(), true);
            } else {
                // Auto-unboxing of value is reached only after the null test above, so a null
                // Boolean never reaches setBoolean.
                row.getTable().setBoolean(this.columnInfo.isSyncColumn, row.getIndex(), value, true);
            }
        } else {
            // Only this post-construction branch validates the realm before writing, so a setter
            // call on a closed realm fails here instead of touching the row.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // null is stored as a real null cell, which realmGet$IsSync then reports as null
                // rather than false.
                this.proxyState.getRow$realm().setNull(this.columnInfo.isSyncColumn);
            } else {
                this.proxyState.getRow$realm().setBoolean(this.columnInfo.isSyncColumn, value);
            }
        }
    }

    /**
     * String getters read the cell directly with no isNull guard, since a String result can carry
     * null by itself.
     */
    public String realmGet$cognito_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.cognitoIdColumn);
    }

    /**
     * Same two-branch pattern as realmSet$IsSync, writing through setString; a null argument
     * becomes an explicit null cell, never an empty string.
     */
    public void realmSet$cognito_id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // Construction-time null is also written with the default flag true, so a field
                // initialised to null counts as a default like any other value.
                row.getTable().setNull(this.columnInfo.cognitoIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.cognitoIdColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.cognitoIdColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.cognitoIdColumn, value);
            }
        }
    }

    /**
     * created_date is a STRING column, so whatever text a caller or JSON source supplies comes
     * back exactly as stored, with no date conversion.
     */
    public String realmGet$created_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.createdDateColumn);
    }

    /**
     * Stores created_date text as given; no format is checked, so an empty or malformed date
     * string is accepted.
     */
    public void realmSet$created_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.createdDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.createdDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.createdDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.createdDateColumn, value);
            }
        }
    }

    /**
     * Returns the stored email text or null when the column was never set or was cleared.
     */
    public String realmGet$email() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.emailColumn);
    }

    /**
     * No validation of the email text happens here; any string, including one with no at sign, is
     * written as is.
     */
    public void realmSet$email(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.emailColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.emailColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.emailColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.emailColumn, value);
            }
        }
    }

    /**
     * Reads the facebook_id column; like the other id strings it is nullable, so an object can
     * carry none of these ids.
     */
    public String realmGet$facebook_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.facebookIdColumn);
    }

    /**
     * Writes facebook_id; setting null after construction clears a previously stored id.
     */
    public void realmSet$facebook_id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.facebookIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.facebookIdColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.facebookIdColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.facebookIdColumn, value);
            }
        }
    }

    /**
     * Returns first_name as stored; toString prints it unchanged.
     */
    public String realmGet$first_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.firstNameColumn);
    }

    /**
     * Writes first_name through the same construction and post-construction branches as the other
     * string setters.
     */
    public void realmSet$first_name(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.firstNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.firstNameColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.firstNameColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.firstNameColumn, value);
            }
        }
    }

    /**
     * Reads the google_id column, another nullable string id that no code here checks for
     * uniqueness; only user_id is a primary key.
     */
    public String realmGet$google_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.googleIdColumn);
    }

    /**
     * Writes google_id; duplicates across rows are allowed because the column is neither a primary
     * key nor indexed.
     */
    public void realmSet$google_id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.googleIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.googleIdColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.googleIdColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.googleIdColumn, value);
            }
        }
    }

    /**
     * Reads the identifier column, which despite its name is an ordinary nullable string and not
     * the key; lookups by key use user_id.
     */
    public String realmGet$identifier() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.identifierColumn);
    }

    /**
     * Writes identifier; unlike realmSet$user_id it can be changed after the object is created.
     */
    public void realmSet$identifier(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.identifierColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.identifierColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.identifierColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.identifierColumn, value);
            }
        }
    }

    /**
     * Stored as a 64-bit INTEGER but returned as Integer through an int cast, which keeps only the
     * low 32 bits: a stored 4294967297 reads back as 1.
     */
    public Integer realmGet$is_delete() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The isNull check returns null for an unset cell, so callers can tell a never-written
        // is_delete from 0.
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.isDeleteColumn) ? (int)this.proxyState.getRow$realm().getLong(this.columnInfo.isDeleteColumn) : null;
    }

    /**
     * Widening with (long)value loses nothing, so any Integer written here reads back unchanged;
     * only values above the int range written by other means would be cut by the getter.
     */
    public void realmSet$is_delete(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.isDeleteColumn, row.getIndex(), true);
            } else {
                // The cast unboxes value, which is safe from NullPointerException only because the
                // null case was handled one branch earlier.
                row.getTable().setLong(this.columnInfo.isDeleteColumn, row.getIndex(), (long)value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.isDeleteColumn);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.isDeleteColumn, (long)value);
            }
        }
    }

    /**
     * Same narrowing read as realmGet$is_delete: null for an unset cell, otherwise the low 32 bits
     * of the stored long.
     */
    public Integer realmGet$is_subscribed_user() {
        this.proxyState.getRealm$realm().checkIfValid();
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.isSubscribedUserColumn) ? (int)this.proxyState.getRow$realm().getLong(this.columnInfo.isSubscribedUserColumn) : null;
    }

    /**
     * Writes is_subscribed_user as a long; values are not limited to 0 and 1, so any int, such as
     * 5 or -1, is stored.
     */
    public void realmSet$is_subscribed_user(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.isSubscribedUserColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(this.columnInfo.isSubscribedUserColumn, row.getIndex(), (long)value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.isSubscribedUserColumn);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.isSubscribedUserColumn, (long)value);
            }
        }
    }

    /**
     * Reads is_yearlysubs_user with the same null handling and int narrowing as the other INTEGER
     * getters.
     */
    public Integer realmGet$is_yearlysubs_user() {
        this.proxyState.getRealm$realm().checkIfValid();
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.isYearlysubsUserColumn) ? (int)this.proxyState.getRow$realm().getLong(this.columnInfo.isYearlysubsUserColumn) : null;
    }

    /**
     * Writes is_yearlysubs_user; no relation to is_subscribed_user is enforced, so both flags can
     * be set independently.
     */
    public void realmSet$is_yearlysubs_user(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.isYearlysubsUserColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(this.columnInfo.isYearlysubsUserColumn, row.getIndex(), (long)value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.isYearlysubsUserColumn);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.isYearlysubsUserColumn, (long)value);
            }
        }
    }

    /**
     * Returns last_name or null; no trimming or normalisation takes place on read.
     */
    public String realmGet$last_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lastNameColumn);
    }

    /**
     * Writes last_name through the same two-branch pattern as first_name.
     */
    public void realmSet$last_name(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lastNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.lastNameColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lastNameColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.lastNameColumn, value);
            }
        }
    }

    /**
     * Reads last_transection_device, a free-form nullable string column.
     */
    public String realmGet$last_transection_device() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lastTransectionDeviceColumn);
    }

    /**
     * Writes last_transection_device; any text, including an empty string, is stored as given.
     */
    public void realmSet$last_transection_device(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lastTransectionDeviceColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.lastTransectionDeviceColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lastTransectionDeviceColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.lastTransectionDeviceColumn, value);
            }
        }
    }

    /**
     * Reads lifetime_product_detail as raw text; whatever structure the text may have is not
     * parsed here.
     */
    public String realmGet$lifetime_product_detail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lifetimeProductDetailColumn);
    }

    /**
     * Writes lifetime_product_detail; the whole string is replaced, no merging with the previous
     * text happens.
     */
    public void realmSet$lifetime_product_detail(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lifetimeProductDetailColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.lifetimeProductDetailColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lifetimeProductDetailColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.lifetimeProductDetailColumn, value);
            }
        }
    }

    /**
     * Reads the linkedin_id string id column.
     */
    public String realmGet$linkedin_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.linkedinIdColumn);
    }

    /**
     * Writes linkedin_id; null clears it after construction.
     */
    public void realmSet$linkedin_id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.linkedinIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.linkedinIdColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.linkedinIdColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.linkedinIdColumn, value);
            }
        }
    }

    /**
     * mobile is also narrowed to int on read; a stored value above 2147483647, such as 2147483648,
     * comes back as -2147483648, and a number with more than ten digits does not fit an Integer at
     * all.
     */
    public Integer realmGet$mobile() {
        this.proxyState.getRealm$realm().checkIfValid();
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.mobileColumn) ? (int)this.proxyState.getRow$realm().getLong(this.columnInfo.mobileColumn) : null;
    }

    /**
     * Accepts only Integer, so mobile values handed in by callers are already limited to the int
     * range before they are widened to long.
     */
    public void realmSet$mobile(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.mobileColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(this.columnInfo.mobileColumn, row.getIndex(), (long)value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.mobileColumn);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.mobileColumn, (long)value);
            }
        }
    }

    /**
     * Guarded by isNull like the other boxed getters; this is the only getter that uses getDate.
     */
    public Date realmGet$modified_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.modifiedDateColumn) ? this.proxyState.getRow$realm().getDate(this.columnInfo.modifiedDateColumn) : null;
    }

    /**
     * setDate stores the Date as a timestamp column; the insert methods reach the same column with
     * nativeSetTimestamp and the Date's getTime value.
     */
    public void realmSet$modified_date(Date value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.modifiedDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setDate(this.columnInfo.modifiedDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.modifiedDateColumn);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.modifiedDateColumn, value);
            }
        }
    }

    /**
     * product_purchase_date is text, not a DATE column, so ordering or comparing purchases means
     * parsing the string in calling code.
     */
    public String realmGet$product_purchase_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.productPurchaseDateColumn);
    }

    /**
     * Writes product_purchase_date text as supplied, with no format check.
     */
    public void realmSet$product_purchase_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.productPurchaseDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.productPurchaseDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.productPurchaseDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.productPurchaseDateColumn, value);
            }
        }
    }

    /**
     * Reads subscription_date as stored text.
     */
    public String realmGet$subscription_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subscriptionDateColumn);
    }

    /**
     * Writes subscription_date; no link to subscription_end_date is checked, so an end before the
     * start is accepted.
     */
    public void realmSet$subscription_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.subscriptionDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.subscriptionDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.subscriptionDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.subscriptionDateColumn, value);
            }
        }
    }

    /**
     * Reads subscription_detail as raw text.
     */
    public String realmGet$subscription_detail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subscriptionDetailColumn);
    }

    /**
     * Writes subscription_detail, replacing any earlier value completely.
     */
    public void realmSet$subscription_detail(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.subscriptionDetailColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.subscriptionDetailColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.subscriptionDetailColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.subscriptionDetailColumn, value);
            }
        }
    }

    /**
     * Reads subscription_end_date as text; no expiry logic runs in this class.
     */
    public String realmGet$subscription_end_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subscriptionEndDateColumn);
    }

    /**
     * Writes subscription_end_date exactly as given.
     */
    public void realmSet$subscription_end_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.subscriptionEndDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.subscriptionEndDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.subscriptionEndDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.subscriptionEndDateColumn, value);
            }
        }
    }

    /**
     * Reads subscription_type as a free-form string; no fixed set of values is enforced here.
     */
    public String realmGet$subscription_type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.subscriptionTypeColumn);
    }

    /**
     * Writes subscription_type; any string is accepted.
     */
    public void realmSet$subscription_type(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.subscriptionTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.subscriptionTypeColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.subscriptionTypeColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.subscriptionTypeColumn, value);
            }
        }
    }

    /**
     * Reads the twitter_id string id column.
     */
    public String realmGet$twitter_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.twitterIdColumn);
    }

    /**
     * Writes twitter_id; null clears it after construction.
     */
    public void realmSet$twitter_id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.twitterIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.twitterIdColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.twitterIdColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.twitterIdColumn, value);
            }
        }
    }

    /**
     * Reads the primary key; copy, copyOrUpdate and every insert method call this to find or
     * create the matching row.
     */
    public String realmGet$user_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.userIdColumn);
    }

    /**
     * After construction any call throws RealmException once the realm has been validated, even
     * when the value equals the stored key, since nothing is compared. During construction it does
     * nothing, because the key was already written when the row was created by
     * createObjectInternal or createRowWithPrimaryKey.
     */
    public void realmSet$user_id(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'user_id' cannot be changed after object was created.");
        }
    }

    /**
     * Reads user_profile as raw text.
     */
    public String realmGet$user_profile() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.userProfileColumn);
    }

    /**
     * Writes user_profile, replacing the previous string completely.
     */
    public void realmSet$user_profile(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.userProfileColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.userProfileColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.userProfileColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.userProfileColumn, value);
            }
        }
    }

    /**
     * Reads yearly_subscription_date as text, kept separately from subscription_date.
     */
    public String realmGet$yearly_subscription_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.yearlySubscriptionDateColumn);
    }

    /**
     * Writes yearly_subscription_date with no format or ordering check.
     */
    public void realmSet$yearly_subscription_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.yearlySubscriptionDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.yearlySubscriptionDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.yearlySubscriptionDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.yearlySubscriptionDateColumn, value);
            }
        }
    }

    /**
     * Reads yearly_subscription_detail as raw text.
     */
    public String realmGet$yearly_subscription_detail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.yearlySubscriptionDetailColumn);
    }

    /**
     * Writes yearly_subscription_detail, replacing the earlier value.
     */
    public void realmSet$yearly_subscription_detail(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.yearlySubscriptionDetailColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.yearlySubscriptionDetailColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.yearlySubscriptionDetailColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.yearlySubscriptionDetailColumn, value);
            }
        }
    }

    /**
     * Reads yearly_subscription_end_date as text.
     */
    public String realmGet$yearly_subscription_end_date() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.yearlySubscriptionEndDateColumn);
    }

    /**
     * Writes yearly_subscription_end_date exactly as given; this is the last property in schema
     * order.
     */
    public void realmSet$yearly_subscription_end_date(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.yearlySubscriptionEndDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.yearlySubscriptionEndDateColumn, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.yearlySubscriptionEndDateColumn);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.yearlySubscriptionEndDateColumn, value);
            }
        }
    }

    /**
     * Declares the expected table: name "UserPreference", 28 persisted properties and 0 computed
     * ones. The three booleans per property are primary key, indexed and required; only user_id is
     * primary key and indexed, and no property is required, which is why every setter and reader
     * here handles null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserPreference", 28, 0);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("cognito_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("facebook_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("first_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("google_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("identifier", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_subscribed_user", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_yearlysubs_user", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("last_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_transection_device", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lifetime_product_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkedin_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mobile", RealmFieldType.INTEGER, false, false, false);
        // modified_date is declared as DATE; if it were changed to STRING, the getDate and setDate
        // calls in its accessors and nativeSetTimestamp in the insert methods would no longer
        // match the column type.
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("product_purchase_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_end_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("twitter_id", RealmFieldType.STRING, false, false, false);
        // The key column allows null, so one row may have a null user_id; the lookup code uses
        // findFirstNull for that case.
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("user_profile", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("yearly_subscription_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("yearly_subscription_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("yearly_subscription_end_date", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load; callers receive the same instance
     * each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Builds a new index table on every call from the given schema; columns are resolved by name,
     * so their numbers can differ between realm files.
     */
    public static UserPreferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserPreferenceColumnInfo(schemaInfo);
    }

    /**
     * Stored class name used in the schema; it is "UserPreference" even though the Java model type
     * is UserRecord.
     */
    public static String getSimpleClassName() {
        return "UserPreference";
    }

    /**
     * Returns the shared unmodifiable list of 28 stored names in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one managed row from a JSONObject and returns the managed proxy. Must run
     * inside a write transaction of realm, as the setters write straight to the row.
     */
    @SuppressWarnings("cast")
    public static UserRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Empty exclusion list, so no property is skipped when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        UserPreferenceRealmProxy obj = null;
        // With update set, an existing row with the same user_id is reused instead of a new one
        // being inserted.
        if (update) {
            Table table = realm.getTable(UserRecord.class);
            UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
            long pkColumnIndex = columnInfo.userIdColumn;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so JSON without user_id
            // searches for the row whose key is null. If such a row exists it is updated; if not,
            // the has("user_id") check below throws.
            if (json.isNull("user_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("user_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor gets its realm and row from this thread-local context, so
                // it is set immediately before new and cleared in finally even if construction
                // throws, leaving no stale row for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.threadLocalContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserRecord.class), false, Collections.<String> emptyList());
                    obj = new UserPreferenceRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched; the new row gets the key from JSON,
        // or a null key for an explicit JSON null.
        if (obj == null) {
            if (json.has("user_id")) {
                if (json.isNull("user_id")) {
                    obj = (UserPreferenceRealmProxy) realm.createObjectInternal(UserRecord.class, null, true, excludeFields);
                } else {
                    obj = (UserPreferenceRealmProxy) realm.createObjectInternal(UserRecord.class, json.getString("user_id"), true, excludeFields);
                }
            } else {
                // A missing key fails only on this creation path; an update that matched an
                // existing null-key row never gets here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'user_id'.");
            }
        }
        // From here each property is written only when its key is present: absent keys leave the
        // existing row's value (on update) or the fresh row's defaults untouched, while an
        // explicit JSON null clears the column. user_id is not in this list because it was fixed
        // when the row was created or found.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                obj.realmSet$IsSync(null);
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean;
                // properties written before that point stay written on the row.
                obj.realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        if (json.has("cognito_id")) {
            if (json.isNull("cognito_id")) {
                obj.realmSet$cognito_id(null);
            } else {
                // The String cast is a no-op on getString's result and only documents the type.
                obj.realmSet$cognito_id((String) json.getString("cognito_id"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                obj.realmSet$created_date(null);
            } else {
                obj.realmSet$created_date((String) json.getString("created_date"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.realmSet$email(null);
            } else {
                obj.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("facebook_id")) {
            if (json.isNull("facebook_id")) {
                obj.realmSet$facebook_id(null);
            } else {
                obj.realmSet$facebook_id((String) json.getString("facebook_id"));
            }
        }
        if (json.has("first_name")) {
            if (json.isNull("first_name")) {
                obj.realmSet$first_name(null);
            } else {
                obj.realmSet$first_name((String) json.getString("first_name"));
            }
        }
        if (json.has("google_id")) {
            if (json.isNull("google_id")) {
                obj.realmSet$google_id(null);
            } else {
                obj.realmSet$google_id((String) json.getString("google_id"));
            }
        }
        if (json.has("identifier")) {
            if (json.isNull("identifier")) {
                obj.realmSet$identifier(null);
            } else {
                obj.realmSet$identifier((String) json.getString("identifier"));
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                obj.realmSet$is_delete(null);
            } else {
                // getInt throws JSONException for a value that cannot be read as a number, ending
                // the method with earlier properties already set.
                obj.realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("is_subscribed_user")) {
            if (json.isNull("is_subscribed_user")) {
                obj.realmSet$is_subscribed_user(null);
            } else {
                obj.realmSet$is_subscribed_user((int) json.getInt("is_subscribed_user"));
            }
        }
        if (json.has("is_yearlysubs_user")) {
            if (json.isNull("is_yearlysubs_user")) {
                obj.realmSet$is_yearlysubs_user(null);
            } else {
                obj.realmSet$is_yearlysubs_user((int) json.getInt("is_yearlysubs_user"));
            }
        }
        if (json.has("last_name")) {
            if (json.isNull("last_name")) {
                obj.realmSet$last_name(null);
            } else {
                obj.realmSet$last_name((String) json.getString("last_name"));
            }
        }
        if (json.has("last_transection_device")) {
            if (json.isNull("last_transection_device")) {
                obj.realmSet$last_transection_device(null);
            } else {
                obj.realmSet$last_transection_device((String) json.getString("last_transection_device"));
            }
        }
        if (json.has("lifetime_product_detail")) {
            if (json.isNull("lifetime_product_detail")) {
                obj.realmSet$lifetime_product_detail(null);
            } else {
                obj.realmSet$lifetime_product_detail((String) json.getString("lifetime_product_detail"));
            }
        }
        if (json.has("linkedin_id")) {
            if (json.isNull("linkedin_id")) {
                obj.realmSet$linkedin_id(null);
            } else {
                obj.realmSet$linkedin_id((String) json.getString("linkedin_id"));
            }
        }
        if (json.has("mobile")) {
            if (json.isNull("mobile")) {
                obj.realmSet$mobile(null);
            } else {
                // mobile goes through getInt as well, so a JSON number beyond the int range cannot
                // be stored intact through this path.
                obj.realmSet$mobile((int) json.getInt("mobile"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                obj.realmSet$modified_date(null);
            } else {
                // modified_date accepts two shapes: a string value goes through
                // DateConverter.stringToDate, anything else is read with getLong as milliseconds
                // since the epoch, e.g. 86400000 gives a Date one day after the epoch.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    obj.realmSet$modified_date(DateConverter.stringToDate((String) timestamp));
                } else {
                    // Unlike createUsingJsonStream, negative numbers are not filtered here; -1000
                    // becomes a Date one second before the epoch.
                    obj.realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("product_purchase_date")) {
            if (json.isNull("product_purchase_date")) {
                obj.realmSet$product_purchase_date(null);
            } else {
                obj.realmSet$product_purchase_date((String) json.getString("product_purchase_date"));
            }
        }
        if (json.has("subscription_date")) {
            if (json.isNull("subscription_date")) {
                obj.realmSet$subscription_date(null);
            } else {
                obj.realmSet$subscription_date((String) json.getString("subscription_date"));
            }
        }
        if (json.has("subscription_detail")) {
            if (json.isNull("subscription_detail")) {
                obj.realmSet$subscription_detail(null);
            } else {
                obj.realmSet$subscription_detail((String) json.getString("subscription_detail"));
            }
        }
        if (json.has("subscription_end_date")) {
            if (json.isNull("subscription_end_date")) {
                obj.realmSet$subscription_end_date(null);
            } else {
                obj.realmSet$subscription_end_date((String) json.getString("subscription_end_date"));
            }
        }
        if (json.has("subscription_type")) {
            if (json.isNull("subscription_type")) {
                obj.realmSet$subscription_type(null);
            } else {
                obj.realmSet$subscription_type((String) json.getString("subscription_type"));
            }
        }
        if (json.has("twitter_id")) {
            if (json.isNull("twitter_id")) {
                obj.realmSet$twitter_id(null);
            } else {
                obj.realmSet$twitter_id((String) json.getString("twitter_id"));
            }
        }
        if (json.has("user_profile")) {
            if (json.isNull("user_profile")) {
                obj.realmSet$user_profile(null);
            } else {
                obj.realmSet$user_profile((String) json.getString("user_profile"));
            }
        }
        if (json.has("yearly_subscription_date")) {
            if (json.isNull("yearly_subscription_date")) {
                obj.realmSet$yearly_subscription_date(null);
            } else {
                obj.realmSet$yearly_subscription_date((String) json.getString("yearly_subscription_date"));
            }
        }
        if (json.has("yearly_subscription_detail")) {
            if (json.isNull("yearly_subscription_detail")) {
                obj.realmSet$yearly_subscription_detail(null);
            } else {
                obj.realmSet$yearly_subscription_detail((String) json.getString("yearly_subscription_detail"));
            }
        }
        if (json.has("yearly_subscription_end_date")) {
            if (json.isNull("yearly_subscription_end_date")) {
                obj.realmSet$yearly_subscription_end_date(null);
            } else {
                obj.realmSet$yearly_subscription_end_date((String) json.getString("yearly_subscription_end_date"));
            }
        }
        // The result is managed: the proxy over either the updated row or the newly created one.
        return obj;
    }

    /**
     * Builds a plain UserRecord from the stream first and copies it into the realm only after the
     * whole object has been read, so an exception during parsing leaves the realm unchanged.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static UserRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Records whether the name user_id appeared at all, with a string or with null.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so the realmSet$ calls below are UserRecord's own
        // and write no row.
        UserRecord obj = new UserRecord();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("IsSync")) {
                // A null token must still be consumed, hence skipValue before storing null;
                // otherwise the next nextName would land on the unread value and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$IsSync(null);
                } else {
                    // nextBoolean throws if the token is not a boolean, so a string "true" is not
                    // accepted on this path.
                    obj.realmSet$IsSync((boolean) reader.nextBoolean());
                }
            } else if (name.equals("cognito_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$cognito_id(null);
                } else {
                    obj.realmSet$cognito_id((String) reader.nextString());
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$created_date(null);
                } else {
                    obj.realmSet$created_date((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$email(null);
                } else {
                    obj.realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("facebook_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$facebook_id(null);
                } else {
                    obj.realmSet$facebook_id((String) reader.nextString());
                }
            } else if (name.equals("first_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$first_name(null);
                } else {
                    obj.realmSet$first_name((String) reader.nextString());
                }
            } else if (name.equals("google_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$google_id(null);
                } else {
                    obj.realmSet$google_id((String) reader.nextString());
                }
            } else if (name.equals("identifier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$identifier(null);
                } else {
                    obj.realmSet$identifier((String) reader.nextString());
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$is_delete(null);
                } else {
                    // nextInt throws for numbers that do not fit an int or have a fractional part,
                    // so such input stops parsing before anything reaches the realm.
                    obj.realmSet$is_delete((int) reader.nextInt());
                }
            } else if (name.equals("is_subscribed_user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$is_subscribed_user(null);
                } else {
                    obj.realmSet$is_subscribed_user((int) reader.nextInt());
                }
            } else if (name.equals("is_yearlysubs_user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$is_yearlysubs_user(null);
                } else {
                    obj.realmSet$is_yearlysubs_user((int) reader.nextInt());
                }
            } else if (name.equals("last_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$last_name(null);
                } else {
                    obj.realmSet$last_name((String) reader.nextString());
                }
            } else if (name.equals("last_transection_device")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$last_transection_device(null);
                } else {
                    obj.realmSet$last_transection_device((String) reader.nextString());
                }
            } else if (name.equals("lifetime_product_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$lifetime_product_detail(null);
                } else {
                    obj.realmSet$lifetime_product_detail((String) reader.nextString());
                }
            } else if (name.equals("linkedin_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkedin_id(null);
                } else {
                    obj.realmSet$linkedin_id((String) reader.nextString());
                }
            } else if (name.equals("mobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$mobile(null);
                } else {
                    obj.realmSet$mobile((int) reader.nextInt());
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and passed to
                    // DateConverter.stringToDate; a boolean or nested value here makes nextString
                    // throw.
                    obj.realmSet$modified_date(DateConverter.stringToDate(reader.nextString()));
                }
            } else if (name.equals("product_purchase_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$product_purchase_date(null);
                } else {
                    obj.realmSet$product_purchase_date((String) reader.nextString());
                }
            } else if (name.equals("subscription_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subscription_date(null);
                } else {
                    obj.realmSet$subscription_date((String) reader.nextString());
                }
            } else if (name.equals("subscription_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subscription_detail(null);
                } else {
                    obj.realmSet$subscription_detail((String) reader.nextString());
                }
            } else if (name.equals("subscription_end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subscription_end_date(null);
                } else {
                    obj.realmSet$subscription_end_date((String) reader.nextString());
                }
            } else if (name.equals("subscription_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subscription_type(null);
                } else {
                    obj.realmSet$subscription_type((String) reader.nextString());
                }
            } else if (name.equals("twitter_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$twitter_id(null);
                } else {
                    obj.realmSet$twitter_id((String) reader.nextString());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user_id(null);
                } else {
                    // The key is stored on the plain object; on this path the proxy's key setter
                    // is not involved, since the row is created later by copyToRealm.
                    obj.realmSet$user_id((String) reader.nextString());
                }
                // Set even for a null key, so JSON with "user_id": null passes the check below and
                // a row with a null primary key is copied in.
                jsonHasPrimaryKey = true;
            } else if (name.equals("user_profile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user_profile(null);
                } else {
                    obj.realmSet$user_profile((String) reader.nextString());
                }
            } else if (name.equals("yearly_subscription_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$yearly_subscription_date(null);
                } else {
                    obj.realmSet$yearly_subscription_date((String) reader.nextString());
                }
            } else if (name.equals("yearly_subscription_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$yearly_subscription_detail(null);
                } else {
                    obj.realmSet$yearly_subscription_detail((String) reader.nextString());
                }
            } else if (name.equals("yearly_subscription_end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$yearly_subscription_end_date(null);
                } else {
                    obj.realmSet$yearly_subscription_end_date((String) reader.nextString());
                }
            } else {
                // Unknown names and their values are skipped whole, including nested objects or
                // arrays, so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so when the exception is thrown the reader is
        // already past this object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'user_id'.");
        }
        // copyToRealm turns the plain object into a managed row and returns the managed instance,
        // which is what callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Overwrites every property of the managed newObject with the value from realmObject (the
     * source, despite the name), except user_id, which already matches because the target was
     * found by that key and cannot be changed. Null source values clear the target columns, unlike
     * in the JSON update path.
     */
    public static UserRecord copyFields(Realm realm, UserRecord newObject, UserRecord realmObject, Map<RealmModel, RealmObjectProxy> cache) {
        // These setters run on a fully constructed proxy, so each call validates the realm and
        // needs an open write transaction.
        newObject.realmSet$IsSync(realmObject.realmGet$IsSync());
        newObject.realmSet$cognito_id(realmObject.realmGet$cognito_id());
        newObject.realmSet$created_date(realmObject.realmGet$created_date());
        newObject.realmSet$email(realmObject.realmGet$email());
        newObject.realmSet$facebook_id(realmObject.realmGet$facebook_id());
        newObject.realmSet$first_name(realmObject.realmGet$first_name());
        newObject.realmSet$google_id(realmObject.realmGet$google_id());
        newObject.realmSet$identifier(realmObject.realmGet$identifier());
        newObject.realmSet$is_delete(realmObject.realmGet$is_delete());
        newObject.realmSet$is_subscribed_user(realmObject.realmGet$is_subscribed_user());
        newObject.realmSet$is_yearlysubs_user(realmObject.realmGet$is_yearlysubs_user());
        newObject.realmSet$last_name(realmObject.realmGet$last_name());
        newObject.realmSet$last_transection_device(realmObject.realmGet$last_transection_device());
        newObject.realmSet$lifetime_product_detail(realmObject.realmGet$lifetime_product_detail());
        newObject.realmSet$linkedin_id(realmObject.realmGet$linkedin_id());
        newObject.realmSet$mobile(realmObject.realmGet$mobile());
        newObject.realmSet$modified_date(realmObject.realmGet$modified_date());
        newObject.realmSet$product_purchase_date(realmObject.realmGet$product_purchase_date());
        newObject.realmSet$subscription_date(realmObject.realmGet$subscription_date());
        newObject.realmSet$subscription_detail(realmObject.realmGet$subscription_detail());
        newObject.realmSet$subscription_end_date(realmObject.realmGet$subscription_end_date());
        newObject.realmSet$subscription_type(realmObject.realmGet$subscription_type());
        newObject.realmSet$twitter_id(realmObject.realmGet$twitter_id());
        newObject.realmSet$user_profile(realmObject.realmGet$user_profile());
        newObject.realmSet$yearly_subscription_date(realmObject.realmGet$yearly_subscription_date());
        newObject.realmSet$yearly_subscription_detail(realmObject.realmGet$yearly_subscription_detail());
        newObject.realmSet$yearly_subscription_end_date(realmObject.realmGet$yearly_subscription_end_date());
        return newObject;
    }

    /**
     * Returns a managed UserRecord for object: the object itself if it already lives in this realm
     * file, a cached copy, an updated existing row, or a freshly created row.
     */
    public static UserRecord copyOrUpdate(Realm realm, UserRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy bound to a realm is handled first: if it belongs to another thread it is
            // rejected, and if it is in the same file it is already stored, so it is returned
            // unchanged with no copy.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Comparison is by path, so another Realm instance on the same thread and file
                // still counts as the same store.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.threadLocalContext.get();
        // The cache maps source objects to managed copies within one copy operation, so the same
        // source passed twice yields the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserRecord) cachedRealmObject;
        }
        UserRecord realmObject = null;
        boolean canUpdate = update;
        // Update mode first looks for a row with the same user_id; a null key matches the row
        // whose key is null.
        if (canUpdate) {
            Table table = realm.getTable(UserRecord.class);
            UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
            long pkColumnIndex = columnInfo.userIdColumn;
            long rowIndex = Table.NO_MATCH;
            String value = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No matching row: canUpdate drops to false and the call falls through to copy,
                // which creates the row; update is passed on unchanged.
                canUpdate = false;
            } else {
                try {
                    // Same set/new/clear sequence as in createOrUpdateUsingJsonObject: the proxy
                    // constructor reads this context, and finally clears it even if construction
                    // fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserRecord.class), false, Collections.<String> emptyList());
                    realmObject = new UserPreferenceRealmProxy();
                    // Registered in the cache before copyFields runs, so the mapping already
                    // exists while the fields are copied.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: update true and a row with user_id "u1" exists → that row is overwritten
        // through copyFields; update true with no such row, or update false → copy creates a new
        // row.
        return (canUpdate) ? copyFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates one managed row keyed by the source's user_id and copies the other 27 properties
     * into it; a cached source returns its earlier copy instead.
     */
    public static UserRecord copy(Realm realm, UserRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserRecord) cachedRealmObject;
        }

        // The key is passed to createObjectInternal, so it is written as part of row creation;
        // this is the only place copy sets user_id.
        UserRecord realmObject = realm.createObjectInternal(UserRecord.class, ((UserPreferenceRealmProxyInterface) newObject).realmGet$user_id(), false, Collections.<String>emptyList());
        // Cached before the field copy, so a repeated source in the same operation maps to this
        // row rather than creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        UserPreferenceRealmProxyInterface realmObjectSource = (UserPreferenceRealmProxyInterface) newObject;
        UserPreferenceRealmProxyInterface realmObjectCopy = (UserPreferenceRealmProxyInterface) realmObject;

        // These setters run after construction, so each validates the realm and writes to the row;
        // a null source value leaves an explicit null.
        realmObjectCopy.realmSet$IsSync(realmObjectSource.realmGet$IsSync());
        realmObjectCopy.realmSet$cognito_id(realmObjectSource.realmGet$cognito_id());
        realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$facebook_id(realmObjectSource.realmGet$facebook_id());
        realmObjectCopy.realmSet$first_name(realmObjectSource.realmGet$first_name());
        realmObjectCopy.realmSet$google_id(realmObjectSource.realmGet$google_id());
        realmObjectCopy.realmSet$identifier(realmObjectSource.realmGet$identifier());
        realmObjectCopy.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
        realmObjectCopy.realmSet$is_subscribed_user(realmObjectSource.realmGet$is_subscribed_user());
        realmObjectCopy.realmSet$is_yearlysubs_user(realmObjectSource.realmGet$is_yearlysubs_user());
        realmObjectCopy.realmSet$last_name(realmObjectSource.realmGet$last_name());
        realmObjectCopy.realmSet$last_transection_device(realmObjectSource.realmGet$last_transection_device());
        realmObjectCopy.realmSet$lifetime_product_detail(realmObjectSource.realmGet$lifetime_product_detail());
        realmObjectCopy.realmSet$linkedin_id(realmObjectSource.realmGet$linkedin_id());
        realmObjectCopy.realmSet$mobile(realmObjectSource.realmGet$mobile());
        realmObjectCopy.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
        realmObjectCopy.realmSet$product_purchase_date(realmObjectSource.realmGet$product_purchase_date());
        realmObjectCopy.realmSet$subscription_date(realmObjectSource.realmGet$subscription_date());
        realmObjectCopy.realmSet$subscription_detail(realmObjectSource.realmGet$subscription_detail());
        realmObjectCopy.realmSet$subscription_end_date(realmObjectSource.realmGet$subscription_end_date());
        realmObjectCopy.realmSet$subscription_type(realmObjectSource.realmGet$subscription_type());
        realmObjectCopy.realmSet$twitter_id(realmObjectSource.realmGet$twitter_id());
        realmObjectCopy.realmSet$user_profile(realmObjectSource.realmGet$user_profile());
        realmObjectCopy.realmSet$yearly_subscription_date(realmObjectSource.realmGet$yearly_subscription_date());
        realmObjectCopy.realmSet$yearly_subscription_detail(realmObjectSource.realmGet$yearly_subscription_detail());
        realmObjectCopy.realmSet$yearly_subscription_end_date(realmObjectSource.realmGet$yearly_subscription_end_date());
        return realmObject;
    }

    /**
     * Writes one object with native table calls, without creating any proxy, and returns its row
     * index; an existing user_id makes it fail rather than overwrite.
     */
    public static long insert(Realm realm, UserRecord object, Map<RealmModel, Long> cache) {
        // An object already managed by this same realm file is not copied: its current row index
        // is returned directly, and the cache is not updated on this path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserRecord.class);
        // The native pointer and column info are fetched once and reused for every column write
        // below.
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
        long pkColumnIndex = columnInfo.userIdColumn;
        String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up with nativeFindFirstNull, since the key column allows one null
        // value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Insert semantics: a missing key creates the row; an existing key goes to
        // throwDuplicatePrimaryKeyException, so insert does not overwrite an existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records object → row index so callers processing several objects can find rows already
        // written.
        cache.put(object, rowIndex);
        // Only non-null values are written; on a freshly created row null properties keep the
        // state they were created with. The trailing false marks these as ordinary writes, not
        // defaults.
        Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
        }
        String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
        if (realmGet$cognito_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, realmGet$cognito_id, false);
        }
        String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date, false);
        }
        String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColumn, rowIndex, realmGet$email, false);
        }
        String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
        if (realmGet$facebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, realmGet$facebook_id, false);
        }
        String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
        if (realmGet$first_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$first_name, false);
        }
        String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
        if (realmGet$google_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleIdColumn, rowIndex, realmGet$google_id, false);
        }
        String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
        }
        // Integer values are read as Number and widened with longValue for the INTEGER column, so
        // no value changes on the way in.
        Number realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete.longValue(), false);
        }
        Number realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
        if (realmGet$is_subscribed_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, realmGet$is_subscribed_user.longValue(), false);
        }
        Number realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
        if (realmGet$is_yearlysubs_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, realmGet$is_yearlysubs_user.longValue(), false);
        }
        String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
        if (realmGet$last_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$last_name, false);
        }
        String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
        if (realmGet$last_transection_device != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, realmGet$last_transection_device, false);
        }
        String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
        if (realmGet$lifetime_product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, realmGet$lifetime_product_detail, false);
        }
        String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
        if (realmGet$linkedin_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, realmGet$linkedin_id, false);
        }
        Number realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile.longValue(), false);
        }
        Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            // Dates are stored as epoch milliseconds from getTime, e.g. new Date(1000) is written
            // as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
        }
        String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
        if (realmGet$product_purchase_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, realmGet$product_purchase_date, false);
        }
        String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, realmGet$subscription_date, false);
        }
        String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, realmGet$subscription_detail, false);
        }
        String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, realmGet$subscription_end_date, false);
        }
        String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, realmGet$subscription_type, false);
        }
        String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
        if (realmGet$twitter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, realmGet$twitter_id, false);
        }
        String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
        if (realmGet$user_profile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userProfileColumn, rowIndex, realmGet$user_profile, false);
        }
        String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
        if (realmGet$yearly_subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, realmGet$yearly_subscription_date, false);
        }
        String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
        if (realmGet$yearly_subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, realmGet$yearly_subscription_detail, false);
        }
        String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
        if (realmGet$yearly_subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, realmGet$yearly_subscription_end_date, false);
        }
        // Returns the index of the row created for this object.
        return rowIndex;
    }

    /**
     * Upsert form of insert: an existing row with the same user_id is overwritten instead of
     * rejected, and every column is written, including nulls.
     */
    public static long insertOrUpdate(Realm realm, UserRecord object, Map<RealmModel, Long> cache) {
        // A managed object from this same file is returned by row index without being rewritten,
        // exactly as in insert.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserRecord.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
        long pkColumnIndex = columnInfo.userIdColumn;
        String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only when no row has this key is a new one created; otherwise rowIndex already points at
        // the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
        } else {
            // Unlike insert, null values are written explicitly so a stale value on an existing
            // row is cleared; e.g. a stored email paired with a null email in the object ends up
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.isSyncColumn, rowIndex, false);
        }
        String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
        if (realmGet$cognito_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, realmGet$cognito_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, false);
        }
        String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
        }
        String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColumn, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColumn, rowIndex, false);
        }
        String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
        if (realmGet$facebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, realmGet$facebook_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, false);
        }
        String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
        if (realmGet$first_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$first_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumn, rowIndex, false);
        }
        String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
        if (realmGet$google_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleIdColumn, rowIndex, realmGet$google_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.googleIdColumn, rowIndex, false);
        }
        String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierColumn, rowIndex, false);
        }
        Number realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete.longValue(), false);
        } else {
            // A null Integer becomes a null cell, never 0, so realmGet$is_delete later returns
            // null for it.
            Table.nativeSetNull(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, false);
        }
        Number realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
        if (realmGet$is_subscribed_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, realmGet$is_subscribed_user.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, false);
        }
        Number realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
        if (realmGet$is_yearlysubs_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, realmGet$is_yearlysubs_user.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, false);
        }
        String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
        if (realmGet$last_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$last_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumn, rowIndex, false);
        }
        String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
        if (realmGet$last_transection_device != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, realmGet$last_transection_device, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, false);
        }
        String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
        if (realmGet$lifetime_product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, realmGet$lifetime_product_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, false);
        }
        String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
        if (realmGet$linkedin_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, realmGet$linkedin_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, false);
        }
        Number realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileColumn, rowIndex, false);
        }
        Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            // A null date is cleared too, so modified_date does not keep the earlier timestamp.
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, false);
        }
        String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
        if (realmGet$product_purchase_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, realmGet$product_purchase_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, false);
        }
        String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, realmGet$subscription_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, false);
        }
        String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, realmGet$subscription_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, false);
        }
        String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, realmGet$subscription_end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, false);
        }
        String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, realmGet$subscription_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, false);
        }
        String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
        if (realmGet$twitter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, realmGet$twitter_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, false);
        }
        String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
        if (realmGet$user_profile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userProfileColumn, rowIndex, realmGet$user_profile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userProfileColumn, rowIndex, false);
        }
        String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
        if (realmGet$yearly_subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, realmGet$yearly_subscription_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, false);
        }
        String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
        if (realmGet$yearly_subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, realmGet$yearly_subscription_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, false);
        }
        String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
        if (realmGet$yearly_subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, realmGet$yearly_subscription_end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, false);
        }
        // Returns the index of the row that was created or overwritten.
        return rowIndex;
    }

    /**
     * Batch insert for an iterator of objects; each element is cast to UserRecord, so an element
     * of another model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, pointer, column info and key column are resolved once before the loop instead of
        // per object.
        Table table = realm.getTable(UserRecord.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
        long pkColumnIndex = columnInfo.userIdColumn;
        UserRecord object = null;
        while (objects.hasNext()) {
            object = (UserRecord) objects.next();
            // Objects already present as cache keys are skipped, so an instance seen twice is
            // written once instead of failing the duplicate-key check against the row it just
            // created.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    // A managed object from this same file is only recorded with its existing row
                    // index, not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key that already exists, including one written earlier in this batch by a
                    // different object with the same user_id, ends the batch with the
                    // duplicate-key exception; objects processed before it have already been
                    // written by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Same null-skipping column writes as the single-object insert.
                Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
                }
                String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
                if (realmGet$cognito_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, realmGet$cognito_id, false);
                }
                String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date, false);
                }
                String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColumn, rowIndex, realmGet$email, false);
                }
                String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
                if (realmGet$facebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, realmGet$facebook_id, false);
                }
                String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
                if (realmGet$first_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$first_name, false);
                }
                String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
                if (realmGet$google_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.googleIdColumn, rowIndex, realmGet$google_id, false);
                }
                String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
                if (realmGet$identifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
                }
                Number realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete.longValue(), false);
                }
                Number realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
                if (realmGet$is_subscribed_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, realmGet$is_subscribed_user.longValue(), false);
                }
                Number realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
                if (realmGet$is_yearlysubs_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, realmGet$is_yearlysubs_user.longValue(), false);
                }
                String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
                if (realmGet$last_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$last_name, false);
                }
                String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
                if (realmGet$last_transection_device != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, realmGet$last_transection_device, false);
                }
                String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
                if (realmGet$lifetime_product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, realmGet$lifetime_product_detail, false);
                }
                String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
                if (realmGet$linkedin_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, realmGet$linkedin_id, false);
                }
                Number realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile.longValue(), false);
                }
                Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
                }
                String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
                if (realmGet$product_purchase_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, realmGet$product_purchase_date, false);
                }
                String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, realmGet$subscription_date, false);
                }
                String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, realmGet$subscription_detail, false);
                }
                String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, realmGet$subscription_end_date, false);
                }
                String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, realmGet$subscription_type, false);
                }
                String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
                if (realmGet$twitter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, realmGet$twitter_id, false);
                }
                String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
                if (realmGet$user_profile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userProfileColumn, rowIndex, realmGet$user_profile, false);
                }
                String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
                if (realmGet$yearly_subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, realmGet$yearly_subscription_date, false);
                }
                String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
                if (realmGet$yearly_subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, realmGet$yearly_subscription_detail, false);
                }
                String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
                if (realmGet$yearly_subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, realmGet$yearly_subscription_end_date, false);
                }
            }
        }
    }

    /**
     * Batch upsert; two objects with the same user_id both write to one row, and the later one
     * decides every column, since nulls are written too.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserRecord.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class);
        long pkColumnIndex = columnInfo.userIdColumn;
        UserRecord object = null;
        while (objects.hasNext()) {
            object = (UserRecord) objects.next();
            // Cache check as in the batch insert: an object already handled in this operation is
            // not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // New rows are created only for keys not yet present; otherwise the found row
                    // is overwritten in place.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
                } else {
                    // Explicit null writes make each upserted row mirror its object exactly, with
                    // no values left from the previous contents.
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSyncColumn, rowIndex, false);
                }
                String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
                if (realmGet$cognito_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, realmGet$cognito_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cognitoIdColumn, rowIndex, false);
                }
                String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
                }
                String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColumn, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailColumn, rowIndex, false);
                }
                String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
                if (realmGet$facebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, realmGet$facebook_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookIdColumn, rowIndex, false);
                }
                String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
                if (realmGet$first_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$first_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumn, rowIndex, false);
                }
                String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
                if (realmGet$google_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.googleIdColumn, rowIndex, realmGet$google_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.googleIdColumn, rowIndex, false);
                }
                String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
                if (realmGet$identifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identifierColumn, rowIndex, false);
                }
                Number realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, false);
                }
                Number realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
                if (realmGet$is_subscribed_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, realmGet$is_subscribed_user.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSubscribedUserColumn, rowIndex, false);
                }
                Number realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
                if (realmGet$is_yearlysubs_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, realmGet$is_yearlysubs_user.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isYearlysubsUserColumn, rowIndex, false);
                }
                String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
                if (realmGet$last_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$last_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumn, rowIndex, false);
                }
                String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
                if (realmGet$last_transection_device != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, realmGet$last_transection_device, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastTransectionDeviceColumn, rowIndex, false);
                }
                String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
                if (realmGet$lifetime_product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, realmGet$lifetime_product_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lifetimeProductDetailColumn, rowIndex, false);
                }
                String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
                if (realmGet$linkedin_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, realmGet$linkedin_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIdColumn, rowIndex, false);
                }
                Number realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobileColumn, rowIndex, false);
                }
                Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, false);
                }
                String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
                if (realmGet$product_purchase_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, realmGet$product_purchase_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productPurchaseDateColumn, rowIndex, false);
                }
                String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, realmGet$subscription_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDateColumn, rowIndex, false);
                }
                String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, realmGet$subscription_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDetailColumn, rowIndex, false);
                }
                String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, realmGet$subscription_end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionEndDateColumn, rowIndex, false);
                }
                String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, realmGet$subscription_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeColumn, rowIndex, false);
                }
                String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
                if (realmGet$twitter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, realmGet$twitter_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.twitterIdColumn, rowIndex, false);
                }
                String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
                if (realmGet$user_profile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userProfileColumn, rowIndex, realmGet$user_profile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userProfileColumn, rowIndex, false);
                }
                String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
                if (realmGet$yearly_subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, realmGet$yearly_subscription_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionDateColumn, rowIndex, false);
                }
                String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
                if (realmGet$yearly_subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, realmGet$yearly_subscription_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionDetailColumn, rowIndex, false);
                }
                String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
                if (realmGet$yearly_subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, realmGet$yearly_subscription_end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearlySubscriptionEndDateColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain UserRecord holding the current values of a managed row, honouring a depth
     * limit and a cache shared with the rest of the detach operation.
     */
    public static UserRecord createDetachedCopy(UserRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth guard: with maxDepth 2, a call at currentDepth 3 returns null; a null source also
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserRecord unmanagedObject;
        // First visit creates the plain object and records it with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new UserRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth: the cached object is returned as
            // is. Example: cached minDepth 1, currentDepth 2 → returned untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserRecord) cachedObject.object;
            }
            // Reached again at a shallower depth, e.g. cached minDepth 3 now currentDepth 1: the
            // same object is refilled and minDepth lowered to 1.
            unmanagedObject = (UserRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        UserPreferenceRealmProxyInterface unmanagedCopy = (UserPreferenceRealmProxyInterface) unmanagedObject;
        UserPreferenceRealmProxyInterface realmSource = (UserPreferenceRealmProxyInterface) realmObject;
        // All 28 properties, user_id included, are copied because the target was made with new
        // UserRecord and is not a proxy whose key setter throws; each getter on the source
        // validates its realm.
        unmanagedCopy.realmSet$IsSync(realmSource.realmGet$IsSync());
        unmanagedCopy.realmSet$cognito_id(realmSource.realmGet$cognito_id());
        unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$facebook_id(realmSource.realmGet$facebook_id());
        unmanagedCopy.realmSet$first_name(realmSource.realmGet$first_name());
        unmanagedCopy.realmSet$google_id(realmSource.realmGet$google_id());
        unmanagedCopy.realmSet$identifier(realmSource.realmGet$identifier());
        unmanagedCopy.realmSet$is_delete(realmSource.realmGet$is_delete());
        unmanagedCopy.realmSet$is_subscribed_user(realmSource.realmGet$is_subscribed_user());
        unmanagedCopy.realmSet$is_yearlysubs_user(realmSource.realmGet$is_yearlysubs_user());
        unmanagedCopy.realmSet$last_name(realmSource.realmGet$last_name());
        unmanagedCopy.realmSet$last_transection_device(realmSource.realmGet$last_transection_device());
        unmanagedCopy.realmSet$lifetime_product_detail(realmSource.realmGet$lifetime_product_detail());
        unmanagedCopy.realmSet$linkedin_id(realmSource.realmGet$linkedin_id());
        unmanagedCopy.realmSet$mobile(realmSource.realmGet$mobile());
        unmanagedCopy.realmSet$modified_date(realmSource.realmGet$modified_date());
        unmanagedCopy.realmSet$product_purchase_date(realmSource.realmGet$product_purchase_date());
        unmanagedCopy.realmSet$subscription_date(realmSource.realmGet$subscription_date());
        unmanagedCopy.realmSet$subscription_detail(realmSource.realmGet$subscription_detail());
        unmanagedCopy.realmSet$subscription_end_date(realmSource.realmGet$subscription_end_date());
        unmanagedCopy.realmSet$subscription_type(realmSource.realmGet$subscription_type());
        unmanagedCopy.realmSet$twitter_id(realmSource.realmGet$twitter_id());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        unmanagedCopy.realmSet$user_profile(realmSource.realmGet$user_profile());
        unmanagedCopy.realmSet$yearly_subscription_date(realmSource.realmGet$yearly_subscription_date());
        unmanagedCopy.realmSet$yearly_subscription_detail(realmSource.realmGet$yearly_subscription_detail());
        unmanagedCopy.realmSet$yearly_subscription_end_date(realmSource.realmGet$yearly_subscription_end_date());

        // The result is not bound to any realm; later changes to it do not reach the stored row.
        return unmanagedObject;
    }

    /**
     * Prints every property of the managed row, or a fixed marker for an object that is no longer
     * valid.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // Checked first because every getter below validates the realm and reads the row; an
        // object that is no longer valid prints the marker instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape: UserPreference = proxy[{IsSync:true},{cognito_id:null},...] with one
        // {name:value} group per property in schema order and commas between groups.
        StringBuilder stringBuilder = new StringBuilder("UserPreference = proxy[");
		// Each getter is called twice per property, once for the null test and once for the value;
		// null is printed as the text null.
		stringBuilder
                .append("{IsSync:")
                .append(realmGet$IsSync() != null ? realmGet$IsSync() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{cognito_id:")
                .append(realmGet$cognito_id() != null ? realmGet$cognito_id() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{created_date:")
                .append(realmGet$created_date() != null ? realmGet$created_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{email:")
                .append(realmGet$email() != null ? realmGet$email() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{facebook_id:")
                .append(realmGet$facebook_id() != null ? realmGet$facebook_id() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{first_name:")
                .append(realmGet$first_name() != null ? realmGet$first_name() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{google_id:")
                .append(realmGet$google_id() != null ? realmGet$google_id() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{identifier:")
                .append(realmGet$identifier() != null ? realmGet$identifier() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{is_delete:")
                .append(realmGet$is_delete() != null ? realmGet$is_delete() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{is_subscribed_user:")
                .append(realmGet$is_subscribed_user() != null ? realmGet$is_subscribed_user() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{is_yearlysubs_user:")
                .append(realmGet$is_yearlysubs_user() != null ? realmGet$is_yearlysubs_user() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{last_name:")
                .append(realmGet$last_name() != null ? realmGet$last_name() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{last_transection_device:")
                .append(realmGet$last_transection_device() != null ? realmGet$last_transection_device() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{lifetime_product_detail:")
                .append(realmGet$lifetime_product_detail() != null ? realmGet$lifetime_product_detail() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{linkedin_id:")
                .append(realmGet$linkedin_id() != null ? realmGet$linkedin_id() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{mobile:")
                .append(realmGet$mobile() != null ? realmGet$mobile() : "null")
                .append("}");
        stringBuilder.append(",");
        // The Date is appended through Date.toString, so its text depends on the default time
        // zone.
        stringBuilder
                .append("{modified_date:")
                .append(realmGet$modified_date() != null ? realmGet$modified_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{product_purchase_date:")
                .append(realmGet$product_purchase_date() != null ? realmGet$product_purchase_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{subscription_date:")
                .append(realmGet$subscription_date() != null ? realmGet$subscription_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{subscription_detail:")
                .append(realmGet$subscription_detail() != null ? realmGet$subscription_detail() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{subscription_end_date:")
                .append(realmGet$subscription_end_date() != null ? realmGet$subscription_end_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{subscription_type:")
                .append(realmGet$subscription_type() != null ? realmGet$subscription_type() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{twitter_id:")
                .append(realmGet$twitter_id() != null ? realmGet$twitter_id() : "null")
                .append("}");
        stringBuilder.append(",");
        // user_id appears here although copyFields leaves it out, since printing only reads it.
        stringBuilder
                .append("{user_id:")
                .append(realmGet$user_id() != null ? realmGet$user_id() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{user_profile:")
                .append(realmGet$user_profile() != null ? realmGet$user_profile() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{yearly_subscription_date:")
                .append(realmGet$yearly_subscription_date() != null ? realmGet$yearly_subscription_date() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{yearly_subscription_detail:")
                .append(realmGet$yearly_subscription_detail() != null ? realmGet$yearly_subscription_detail() : "null")
                .append("}");
        stringBuilder.append(",");
        stringBuilder
                .append("{yearly_subscription_end_date:")
                .append(realmGet$yearly_subscription_end_date() != null ? realmGet$yearly_subscription_end_date() : "null")
                .append("}");
        // The closing bracket ends the whole list; no trailing comma is produced because commas
        // are only appended between groups.
        return stringBuilder.append("]").toString();
    }

    /**
     * Returns the state that binds this proxy to its realm and row; null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is realm path + table name + row index, the same three values equals compares, so
     * equal proxies hash equally.
     */
    @Override
    public int hashCode() {
        // Each hash call reads the current path and row index, so the result changes if the
        // proxy's row index changes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = CommonUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its halves: row 5 gives 5, while row
        // 4294967297 (2^32+1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxy instances over the same row of the same file compare equal; property
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality rather than instanceof, so a plain UserRecord never equals a proxy
        // even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        UserPreferenceRealmProxy aUserPreference = (UserPreferenceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserPreference.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, a null and a non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = CommonUtils.getTableName(proxyState);
        String otherTableName = CommonUtils.getTableName(aUserPreference.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices must match exactly; proxies in different tables or files were already
        // rejected above.
        if (proxyState.getRow$realm().getIndex() != aUserPreference.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
