/*
 * Maps AppointmentsRealm objects onto rows of a Realm table, so each realmGet$/realmSet$ pair
 * reads or writes one column of the row a proxy is bound to. AppointmentsRealmColumnInfo resolves
 * each column index once from the opened schema, and realm$injectObjectContext binds a proxy to
 * its realm, row and column info through a shared ProxyState that every accessor goes through.
 * Static helpers move whole objects in and out: copyOrUpdate, copy and update write unmanaged
 * objects into the realm, createDetachedCopy builds unmanaged copies, the JSON methods parse
 * input, and insert/insertOrUpdate write rows through native table calls without creating proxies.
 * appointment_id is the primary key: it cannot change once a row exists, and the update paths find
 * rows by it. Identity maps passed in as cache let an object reached more than once be copied or
 * inserted once and then reused.
 */
package app.model6;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.model6.internal.ColumnInfo;
import app.model6.internal.json.DateConverter;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicalNote;
import app.realm.model.Medication;
import app.realm.model.Patient;

import io.realm.AppointmentsRealmRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one AppointmentsRealm row; it also implements RealmObjectProxy, which lets the
 * static helpers reach its ProxyState and row index by casting, as the list and link setters do
 * for linked objects.
 */
public class AppointmentsRealmProxy extends AppointmentsRealm
    implements RealmObjectProxy, AppointmentsRealmRealmProxyInterface {

  /**
   * Holds the column index of each of the 25 persisted fields, looked up by name in the opened
   * file's schema rather than fixed, so the accessors keep working whatever column order the file
   * uses.
   */
  public static final class AppointmentsRealmColumnInfo extends ColumnInfo {
    /**
     * Column of the nullable Boolean IsSync field; the getter tests it with isNull before reading,
     * because a primitive boolean read cannot express null.
     */
    public long isSyncIndex;
    public long appointment_dateIndex;
    public long appointment_idIndex;
    public long appointment_reasonIndex;
    public long appointment_statusIndex;
    public long appointment_timeIndex;
    /**
     * Column holding the list of links to Medication rows, read through getModelList rather than a
     * scalar getter.
     */
    public long arrMedicationIndex;
    public long clinic_idIndex;
    public long clinical_note_idIndex;
    public long created_dateIndex;
    public long due_dateIndex;
    public long is_deleteIndex;
    public long is_testdataIndex;
    public long last_visit_dateIndex;
    public long medi_adviceIndex;
    public long medi_duration_dateIndex;
    public long medi_duration_daysIndex;
    public long modified_dateIndex;
    public long next_visit_idIndex;
    /**
     * Column holding a single link to a ClinicalNote row; read with isNullLink/getLink instead of
     * isNull.
     */
    public long objClinicalNoteIndex;
    public long other_notesIndex;
    public long patient_idIndex;
    /**
     * Column holding a single link to a Patient row, handled in the same way as
     * objClinicalNoteIndex.
     */
    public long patientsRealmIndex;
    public long payment_statusIndex;
    public long visit_feeIndex;

    /**
     * super(25) sizes the base class for exactly the 25 addColumnDetails calls below; adding a
     * persisted field means raising this count together with FIELD_NAMES, the schema builder and
     * copy(ColumnInfo, ColumnInfo).
     */
    public AppointmentsRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(25);
      // Every name below must match a property of the "AppointmentsRealm" schema object built by
      // createExpectedObjectSchemaInfo, since each index is resolved by that name.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppointmentsRealm");
      this.isSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
      this.appointment_dateIndex = addColumnDetails("appointment_date", objectSchemaInfo);
      this.appointment_idIndex = addColumnDetails("appointment_id", objectSchemaInfo);
      this.appointment_reasonIndex = addColumnDetails("appointment_reason", objectSchemaInfo);
      this.appointment_statusIndex = addColumnDetails("appointment_status", objectSchemaInfo);
      this.appointment_timeIndex = addColumnDetails("appointment_time", objectSchemaInfo);
      this.arrMedicationIndex = addColumnDetails("arrMedication", objectSchemaInfo);
      this.clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
      this.clinical_note_idIndex = addColumnDetails("clinical_note_id", objectSchemaInfo);
      this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
      this.due_dateIndex = addColumnDetails("due_date", objectSchemaInfo);
      this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
      this.is_testdataIndex = addColumnDetails("is_testdata", objectSchemaInfo);
      this.last_visit_dateIndex = addColumnDetails("last_visit_date", objectSchemaInfo);
      this.medi_adviceIndex = addColumnDetails("medi_advice", objectSchemaInfo);
      this.medi_duration_dateIndex = addColumnDetails("medi_duration_date", objectSchemaInfo);
      this.medi_duration_daysIndex = addColumnDetails("medi_duration_days", objectSchemaInfo);
      this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
      this.next_visit_idIndex = addColumnDetails("next_visit_id", objectSchemaInfo);
      this.objClinicalNoteIndex = addColumnDetails("objClinicalNote", objectSchemaInfo);
      this.other_notesIndex = addColumnDetails("other_notes", objectSchemaInfo);
      this.patient_idIndex = addColumnDetails("patient_id", objectSchemaInfo);
      this.patientsRealmIndex = addColumnDetails("patientsRealm", objectSchemaInfo);
      this.payment_statusIndex = addColumnDetails("payment_status", objectSchemaInfo);
      this.visit_feeIndex = addColumnDetails("visit_fee", objectSchemaInfo);
    }

    /**
     * Builds a copy of another column info: the base constructor copies the shared state and the
     * mutability flag, then copy(src, this) fills the 25 per-field indexes that the base class
     * does not know about.
     */
    public AppointmentsRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new instance with the same indexes and the requested mutability, through the
     * copying constructor.
     */
    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new AppointmentsRealmColumnInfo(this, mutable);
    }

    /**
     * Copies every per-field index from src to dst; both must be AppointmentsRealmColumnInfo or
     * the casts throw ClassCastException. A field left out here would keep its default of 0 in the
     * copy and so point at whichever column has index 0.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AppointmentsRealmColumnInfo src = (AppointmentsRealmColumnInfo) rawSrc;
      final AppointmentsRealmColumnInfo dst = (AppointmentsRealmColumnInfo) rawDst;
      dst.isSyncIndex = src.isSyncIndex;
      dst.appointment_dateIndex = src.appointment_dateIndex;
      dst.appointment_idIndex = src.appointment_idIndex;
      dst.appointment_reasonIndex = src.appointment_reasonIndex;
      dst.appointment_statusIndex = src.appointment_statusIndex;
      dst.appointment_timeIndex = src.appointment_timeIndex;
      dst.arrMedicationIndex = src.arrMedicationIndex;
      dst.clinic_idIndex = src.clinic_idIndex;
      dst.clinical_note_idIndex = src.clinical_note_idIndex;
      dst.created_dateIndex = src.created_dateIndex;
      dst.due_dateIndex = src.due_dateIndex;
      dst.is_deleteIndex = src.is_deleteIndex;
      dst.is_testdataIndex = src.is_testdataIndex;
      dst.last_visit_dateIndex = src.last_visit_dateIndex;
      dst.medi_adviceIndex = src.medi_adviceIndex;
      dst.medi_duration_dateIndex = src.medi_duration_dateIndex;
      dst.medi_duration_daysIndex = src.medi_duration_daysIndex;
      dst.modified_dateIndex = src.modified_dateIndex;
      dst.next_visit_idIndex = src.next_visit_idIndex;
      dst.objClinicalNoteIndex = src.objClinicalNoteIndex;
      dst.other_notesIndex = src.other_notesIndex;
      dst.patient_idIndex = src.patient_idIndex;
      dst.patientsRealmIndex = src.patientsRealmIndex;
      dst.payment_statusIndex = src.payment_statusIndex;
      dst.visit_feeIndex = src.visit_feeIndex;
    }
  }

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo; it is
   * initialised before the static block below runs.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  private static final List<String> FIELD_NAMES;

  static {
    // Capacity 25 matches the persisted fields; the order follows the column info and the schema
    // builder, and the list is wrapped unmodifiable because getFieldNames hands out this one
    // shared instance.
    List<String> fieldNames = new ArrayList<String>(25);
    fieldNames.add("IsSync");
    fieldNames.add("appointment_date");
    fieldNames.add("appointment_id");
    fieldNames.add("appointment_reason");
    fieldNames.add("appointment_status");
    fieldNames.add("appointment_time");
    fieldNames.add("arrMedication");
    fieldNames.add("clinic_id");
    fieldNames.add("clinical_note_id");
    fieldNames.add("created_date");
    fieldNames.add("due_date");
    fieldNames.add("is_delete");
    fieldNames.add("is_testdata");
    fieldNames.add("last_visit_date");
    fieldNames.add("medi_advice");
    fieldNames.add("medi_duration_date");
    fieldNames.add("medi_duration_days");
    fieldNames.add("modified_date");
    fieldNames.add("next_visit_id");
    fieldNames.add("objClinicalNote");
    fieldNames.add("other_notes");
    fieldNames.add("patient_id");
    fieldNames.add("patientsRealm");
    fieldNames.add("payment_status");
    fieldNames.add("visit_fee");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Null until realm$injectObjectContext runs; every accessor, hashCode and equals dereference it,
   * so they all depend on that binding having happened.
   */
  private ProxyState<AppointmentsRealm> proxyState;
  /**
   * Column indexes for this proxy's realm, taken from the object context together with the row in
   * realm$injectObjectContext.
   */
  private AppointmentsRealmColumnInfo columnInfo;
  /**
   * Lazily built wrapper around the row's Medication list, kept so that repeated
   * realmGet$arrMedication calls return the same RealmList instance.
   */
  private RealmList<Medication> arrMedicationCache;

  /**
   * Marks construction as finished, after which every setter takes its normal write path instead
   * of the default-value path; proxyState must already be bound, as realm$injectObjectContext
   * does, or this dereference fails.
   */
  public AppointmentsRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Binds this proxy to the realm, row, column info, default-value flag and excluded fields held
   * in the thread-local object context. Callers such as copyOrUpdate and
   * createOrUpdateUsingJsonObject set that context just before constructing the proxy and clear it
   * in a finally block, so the binding has to happen while the context is set.
   */
  @Override
  public void realm$injectObjectContext() {
    // A proxy that is already bound keeps its state; a second call does not rebind it to whatever
    // context is current.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast requires the context to carry column info for this class; any other ColumnInfo
    // subclass throws ClassCastException here.
    this.columnInfo = (AppointmentsRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AppointmentsRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Stored so that setters called during construction know whether they may write default
    // values; copy passes false, createOrUpdateUsingJsonObject passes true.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Link fields named here are skipped by their setters during construction, which keeps default
    // linked objects from being created for fields that input data fills in afterwards.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Returns null when the cell is null, otherwise the stored boolean boxed; checkIfValid first
   * rejects a realm that can no longer be used, such as a closed one.
   */
  @SuppressWarnings("cast")
  public Boolean realmGet$IsSync() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.isSyncIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncIndex);
  }

  /**
   * Writes IsSync in one of two ways. While the proxy is still under construction the value is
   * written only when default values are accepted, through the table with the trailing true
   * marking it as a default; after construction the realm is checked and the row is written
   * directly. Null clears the cell in both paths. Every scalar setter below follows this same
   * shape.
   */
  public void realmSet$IsSync(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      // During construction with defaults rejected, as copy requests, the call is dropped and the
      // cell keeps whatever value row creation gave it.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.isSyncIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.isSyncIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Outside construction the validity check comes before the write, so a closed or invalid realm
    // fails here rather than inside the row call.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isSyncIndex);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.isSyncIndex, value);
    }
  }

  /**
   * Nullable DATE column: isNull is tested first because getDate has no null result, then the
   * stored timestamp is returned as a Date.
   */
  public Date realmGet$appointment_date() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.appointment_dateIndex)) {
      return null;
    }
    return (Date) proxyState.getRow$realm().getDate(columnInfo.appointment_dateIndex);
  }

  /**
   * Same two-path write as realmSet$IsSync for the DATE column; null clears the cell, any other
   * Date is stored through setDate.
   */
  public void realmSet$appointment_date(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.appointment_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.appointment_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.appointment_dateIndex);
    } else {
      proxyState.getRow$realm().setDate(columnInfo.appointment_dateIndex, value);
    }
  }

  /**
   * Reads the primary key as stored; getString returns null for a null cell, so no isNull test is
   * needed, and a row found through findFirstNull yields null here.
   */
  public String realmGet$appointment_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_idIndex);
  }

  /**
   * The primary key is set only when the row is created, through createObjectInternal or
   * createRowWithPrimaryKey. During construction the call is silently ignored; afterwards it
   * always ends in a RealmException once the realm passes its validity check, even if the value is
   * unchanged, which is why update and copy never call it on managed objects.
   */
  public void realmSet$appointment_id(String value) {
    if (proxyState.isUnderConstruction()) {
      // This is a primary key, and we can't accept default values for primary key.
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'appointment_id' cannot be changed after object was created.");
  }

  /**
   * Plain nullable STRING read; like every String getter here it needs no isNull test because a
   * null cell comes back as null.
   */
  public String realmGet$appointment_reason() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_reasonIndex);
  }

  /**
   * Same two-path write as realmSet$IsSync for a nullable STRING column; the string is stored as
   * given, so an empty string stays an empty string and only null clears the cell.
   */
  public void realmSet$appointment_reason(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.appointment_reasonIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.appointment_reasonIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.appointment_reasonIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.appointment_reasonIndex, value);
    }
  }

  /**
   * Nullable STRING read of appointment_status, validated against the realm first like every
   * getter here.
   */
  public String realmGet$appointment_status() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_statusIndex);
  }

  /**
   * Two-path STRING write as in realmSet$appointment_reason; no check on the content is made, so
   * any status text is stored.
   */
  public void realmSet$appointment_status(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.appointment_statusIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.appointment_statusIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.appointment_statusIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.appointment_statusIndex, value);
    }
  }

  /**
   * appointment_time is a STRING column, not a DATE, so it comes back exactly as it was stored.
   */
  public String realmGet$appointment_time() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_timeIndex);
  }

  /**
   * Two-path STRING write; the time text is stored without parsing or validation.
   */
  public void realmSet$appointment_time(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.appointment_timeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.appointment_timeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.appointment_timeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.appointment_timeIndex, value);
    }
  }

  /**
   * Returns a live RealmList over the row's Medication links, built on first use and cached, so
   * callers all share one list object whose changes go straight to the row.
   */
  public RealmList<Medication> realmGet$arrMedication() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (arrMedicationCache != null) {
      // Cached list is returned as is; it stays bound to the same OsList, so later changes to the
      // row show through it.
      return arrMedicationCache;
    } else {
      // getModelList yields the native link list for this row's column; the RealmList wraps it
      // together with the realm so items come back as managed Medication objects.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.arrMedicationIndex);
      arrMedicationCache = new RealmList<Medication>(Medication.class, osList, proxyState.getRealm$realm());
      return arrMedicationCache;
    }
  }

  /**
   * Replaces the row's Medication links with the items of value. During construction an unmanaged
   * list is first rebuilt with managed items, and then, unlike the scalar setters, control falls
   * through to the normal write instead of returning. After construction every item must already
   * be a valid managed object of this realm.
   */
  public void realmSet$arrMedication(RealmList<Medication> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field excluded by the context is left for the caller to fill, as
      // createOrUpdateUsingJsonObject does after reading the JSON array.
      if (proxyState.getExcludeFields$realm().contains("arrMedication")) {
        return;
      }
      // Rebuilds an unmanaged list: nulls and already-managed items are kept as they are, and each
      // unmanaged Medication is copied in with copyToRealm, so the row only ever links to managed
      // rows. A managed list is used unchanged.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Medication> original = value;
        value = new RealmList<Medication>();
        for (Medication item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.arrMedicationIndex);
    // When the sizes match, each slot is overwritten in place with setRow; otherwise the native
    // list is emptied and refilled. With 3 links stored, a 3-item value gives three setRow calls,
    // a 2-item value gives removeAll and two addRow calls, and null leaves the list empty.
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths we're able to just update the list.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Medication linkedObject = value.get(i);
        // Each item is vetted before its proxy's row index is read; the cast to RealmObjectProxy
        // on the next line needs a managed item.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Runs for null as well, so passing null empties the link list rather than leaving the old
      // links in place.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Medication linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Nullable STRING read of clinic_id; a null cell comes back as null.
   */
  public String realmGet$clinic_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
  }

  /**
   * Two-path STRING write of clinic_id, same rules as realmSet$appointment_reason; it is a plain
   * string and creates no link to any other row.
   */
  public void realmSet$clinic_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.clinic_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.clinic_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.clinic_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.clinic_idIndex, value);
    }
  }

  /**
   * Reads the clinical_note_id string, which is stored separately from the objClinicalNote link
   * and is not kept in step with it here.
   */
  public String realmGet$clinical_note_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinical_note_idIndex);
  }

  /**
   * Two-path STRING write; setting this id does not change the objClinicalNote link, and setting
   * that link does not change this id.
   */
  public void realmSet$clinical_note_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.clinical_note_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.clinical_note_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.clinical_note_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.clinical_note_idIndex, value);
    }
  }

  /**
   * Nullable DATE read of created_date, checked with isNull before getDate.
   */
  public Date realmGet$created_date() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.created_dateIndex)) {
      return null;
    }
    return (Date) proxyState.getRow$realm().getDate(columnInfo.created_dateIndex);
  }

  /**
   * Two-path DATE write of created_date; nothing here fills it automatically, so it holds only
   * what callers store.
   */
  public void realmSet$created_date(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.created_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
    } else {
      proxyState.getRow$realm().setDate(columnInfo.created_dateIndex, value);
    }
  }

  /**
   * due_date is stored in a STRING column, unlike the DATE-typed created_date, so no conversion
   * happens on read.
   */
  public String realmGet$due_date() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.due_dateIndex);
  }

  /**
   * Two-path STRING write; the due date text is stored as given, without parsing.
   */
  public void realmSet$due_date(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.due_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.due_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.due_dateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.due_dateIndex, value);
    }
  }

  /**
   * is_delete is a STRING column, so any text, not just a true/false flag, can be stored and
   * returned.
   */
  public String realmGet$is_delete() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_deleteIndex);
  }

  /**
   * Two-path STRING write; setting it only stores the text and removes nothing from the realm.
   */
  public void realmSet$is_delete(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.is_deleteIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.is_deleteIndex, value);
    }
  }

  /**
   * is_testdata is a STRING column read like the other nullable strings.
   */
  public String realmGet$is_testdata() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_testdataIndex);
  }

  /**
   * Two-path STRING write of is_testdata, same rules as realmSet$appointment_reason.
   */
  public void realmSet$is_testdata(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.is_testdataIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.is_testdataIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.is_testdataIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.is_testdataIndex, value);
    }
  }

  /**
   * Nullable DATE read of last_visit_date, null-checked before getDate.
   */
  public Date realmGet$last_visit_date() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.last_visit_dateIndex)) {
      return null;
    }
    return (Date) proxyState.getRow$realm().getDate(columnInfo.last_visit_dateIndex);
  }

  /**
   * Two-path DATE write of last_visit_date; null clears the cell.
   */
  public void realmSet$last_visit_date(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.last_visit_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.last_visit_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.last_visit_dateIndex);
    } else {
      proxyState.getRow$realm().setDate(columnInfo.last_visit_dateIndex, value);
    }
  }

  /**
   * Nullable STRING read of medi_advice.
   */
  public String realmGet$medi_advice() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_adviceIndex);
  }

  /**
   * Two-path STRING write of medi_advice; the text is stored whole, with no length handling here.
   */
  public void realmSet$medi_advice(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.medi_adviceIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.medi_adviceIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.medi_adviceIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.medi_adviceIndex, value);
    }
  }

  /**
   * medi_duration_date is a STRING column, returned without date conversion.
   */
  public String realmGet$medi_duration_date() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_duration_dateIndex);
  }

  /**
   * Two-path STRING write of medi_duration_date, stored as given.
   */
  public void realmSet$medi_duration_date(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.medi_duration_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.medi_duration_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.medi_duration_dateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.medi_duration_dateIndex, value);
    }
  }

  /**
   * medi_duration_days is a STRING column, so a day count comes back as text and has to be parsed
   * by the caller if a number is needed.
   */
  public String realmGet$medi_duration_days() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_duration_daysIndex);
  }

  /**
   * Two-path STRING write; a numeric day count must be passed as text.
   */
  public void realmSet$medi_duration_days(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.medi_duration_daysIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.medi_duration_daysIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.medi_duration_daysIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.medi_duration_daysIndex, value);
    }
  }

  /**
   * Nullable DATE read of modified_date, null-checked before getDate.
   */
  public Date realmGet$modified_date() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
      return null;
    }
    return (Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
  }

  /**
   * Two-path DATE write of modified_date; nothing here updates it on other changes, so callers set
   * it themselves.
   */
  public void realmSet$modified_date(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.modified_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.modified_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.modified_dateIndex);
    } else {
      proxyState.getRow$realm().setDate(columnInfo.modified_dateIndex, value);
    }
  }

  /**
   * Nullable STRING read of next_visit_id; it is plain text, not a link to another row.
   */
  public String realmGet$next_visit_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.next_visit_idIndex);
  }

  /**
   * Two-path STRING write of next_visit_id, same rules as realmSet$appointment_reason.
   */
  public void realmSet$next_visit_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.next_visit_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.next_visit_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.next_visit_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.next_visit_idIndex, value);
    }
  }

  /**
   * Returns null when the link is empty, otherwise asks the realm for the ClinicalNote at the
   * linked row index. Unlike arrMedication nothing is cached, so each call builds a fresh object
   * for the same row.
   */
  public ClinicalNote realmGet$objClinicalNote() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.objClinicalNoteIndex)) {
      return null;
    }
    // The false and empty list mean no default values and no excluded fields for the object handed
    // back.
    return proxyState.getRealm$realm().get(ClinicalNote.class, proxyState.getRow$realm().getLink(columnInfo.objClinicalNoteIndex), false, Collections.<String>emptyList());
  }

  /**
   * Sets or clears the single ClinicalNote link. During construction an excluded field is skipped
   * and an unmanaged value is first copied in with copyToRealm, so the link always points at a
   * managed row; afterwards the value must already be a managed object of this realm.
   */
  public void realmSet$objClinicalNote(ClinicalNote value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("objClinicalNote")) {
        return;
      }
      // Only an unmanaged value is copied; a managed one is linked directly, so no duplicate row
      // is made for it.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // Null removes the link; the ClinicalNote row it pointed at is left in the table.
        row.nullifyLink(columnInfo.objClinicalNoteIndex);
      } else {
        // The value is checked before its proxy's row index is read through the cast on the
        // following line.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.objClinicalNoteIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.objClinicalNoteIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.objClinicalNoteIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Nullable STRING read of other_notes.
   */
  public String realmGet$other_notes() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_notesIndex);
  }

  /**
   * Two-path STRING write of other_notes, same rules as realmSet$appointment_reason.
   */
  public void realmSet$other_notes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.other_notesIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.other_notesIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.other_notesIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.other_notesIndex, value);
    }
  }

  /**
   * Reads patient_id, a string kept apart from the patientsRealm link and not kept in step with it
   * here.
   */
  public String realmGet$patient_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.patient_idIndex);
  }

  /**
   * Two-path STRING write; it does not touch the patientsRealm link.
   */
  public void realmSet$patient_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.patient_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.patient_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.patient_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.patient_idIndex, value);
    }
  }

  /**
   * Returns null for an empty link, otherwise fetches the Patient at the linked row index; like
   * objClinicalNote it is not cached and a new object is returned on each call.
   */
  public Patient realmGet$patientsRealm() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.patientsRealmIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(Patient.class, proxyState.getRow$realm().getLink(columnInfo.patientsRealmIndex), false, Collections.<String>emptyList());
  }

  /**
   * Sets or clears the Patient link using the same rules as realmSet$objClinicalNote: exclusion
   * and copyToRealm apply only during construction, and afterwards the value must be a managed
   * object of this realm.
   */
  public void realmSet$patientsRealm(Patient value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("patientsRealm")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.patientsRealmIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.patientsRealmIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.patientsRealmIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.patientsRealmIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Nullable STRING read of payment_status.
   */
  public String realmGet$payment_status() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payment_statusIndex);
  }

  /**
   * Two-path STRING write of payment_status; the text is not checked against any set of allowed
   * values.
   */
  public void realmSet$payment_status(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.payment_statusIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.payment_statusIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.payment_statusIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.payment_statusIndex, value);
    }
  }

  /**
   * visit_fee is a STRING column, so the fee comes back as text rather than a number.
   */
  public String realmGet$visit_fee() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.visit_feeIndex);
  }

  /**
   * Two-path STRING write; a fee must be passed as text and is stored without formatting.
   */
  public void realmSet$visit_fee(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.visit_feeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.visit_feeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.visit_feeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.visit_feeIndex, value);
    }
  }

  /**
   * Describes the schema this class expects: 25 persisted properties and 0 computed ones, in the
   * same order as FIELD_NAMES.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppointmentsRealm", 25, 0);
    builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("appointment_date", RealmFieldType.DATE, false, false, false);
    // The only property with the primary-key and indexed flags set; every other scalar has all
    // three flags false and so is nullable, which matches the null handling in the accessors.
    builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("appointment_reason", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("appointment_status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("appointment_time", RealmFieldType.STRING, false, false, false);
    // Link targets are given by schema class name, here "MedicationRealm"; the Java side reads
    // these rows as Medication objects.
    builder.addPersistedLinkProperty("arrMedication", RealmFieldType.LIST, "MedicationRealm");
    builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("clinical_note_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("due_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("is_delete", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("is_testdata", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("last_visit_date", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("medi_advice", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("medi_duration_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("medi_duration_days", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("next_visit_id", RealmFieldType.STRING, false, false, false);
    // Single-object link to the "ClinicalNoteRealm" schema class, read on the Java side as
    // ClinicalNote.
    builder.addPersistedLinkProperty("objClinicalNote", RealmFieldType.OBJECT, "ClinicalNoteRealm");
    builder.addPersistedProperty("other_notes", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("patient_id", RealmFieldType.STRING, false, false, false);
    // Single-object link to the "PatientsRealm" schema class, read on the Java side as Patient.
    builder.addPersistedLinkProperty("patientsRealm", RealmFieldType.OBJECT, "PatientsRealm");
    builder.addPersistedProperty("payment_status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("visit_fee", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the one instance built at class load, so callers share it.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Resolves fresh column indexes against the given schema; each call builds a new object.
   */
  public static AppointmentsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AppointmentsRealmColumnInfo(schemaInfo);
  }

  /**
   * The name of the schema class, the same name used by the schema builder and the column info
   * lookup.
   */
  public static String getSimpleClassName() {
    return "AppointmentsRealm";
  }

  /**
   * Builds an unmanaged copy of a managed object, following links down to maxDepth. With maxDepth
   * 1 the appointment at depth 0 copies all scalars, its list items and linked objects are copied
   * at depth 1, and their own links would be at depth 2 and come back null. The cache maps each
   * source object to its copy and the shallowest depth it was copied at, so shared or cyclic links
   * give one copy.
   */
  public static AppointmentsRealm createDetachedCopy(AppointmentsRealm realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Beyond the depth limit, or for a null source, null is returned, which is how too-deep links
    // end up null in the copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AppointmentsRealm unmanagedObject;
    // First visit: the empty copy is cached before any field or link is copied, so a cycle that
    // leads back here gets this object instead of recursing forever.
    if (cachedObject == null) {
      unmanagedObject = new AppointmentsRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Already copied at this depth or a shallower one, so the earlier copy has at least as
        // much of the graph and is returned unchanged.
        return (AppointmentsRealm)cachedObject.object;
      }
      // Reached again at a shallower depth than before: the same object is refilled and its
      // minDepth lowered, so links that were cut off earlier are now followed further. Seen at
      // depth 2 and now at 1, it is rewritten with depth 1 as its start.
      unmanagedObject = (AppointmentsRealm)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // These setters run on a plain AppointmentsRealm, not on a proxy, so they only store values in
    // the new object and the primary key setter is allowed here.
    unmanagedObject.realmSet$IsSync(realmObject.realmGet$IsSync());
    unmanagedObject.realmSet$appointment_date(realmObject.realmGet$appointment_date());
    unmanagedObject.realmSet$appointment_id(realmObject.realmGet$appointment_id());
    unmanagedObject.realmSet$appointment_reason(realmObject.realmGet$appointment_reason());
    unmanagedObject.realmSet$appointment_status(realmObject.realmGet$appointment_status());
    unmanagedObject.realmSet$appointment_time(realmObject.realmGet$appointment_time());
    // Deep copy of arrMedication
    if (currentDepth == maxDepth) {
      // At the depth limit the list is set to null rather than to an empty list, so a copy can
      // tell a cut-off list from an empty one.
      unmanagedObject.realmSet$arrMedication(null);
    } else {
      RealmList<Medication> managedarrMedicationList = realmObject.realmGet$arrMedication();
      RealmList<Medication> unmanagedarrMedicationList = new RealmList<Medication>();
      // The empty list is attached before it is filled; items are added to that same instance.
      unmanagedObject.realmSet$arrMedication(unmanagedarrMedicationList);
      int nextDepth = currentDepth + 1;
      int size = managedarrMedicationList.size();
      for (int i = 0; i < size; i++) {
        // Each item is copied one level deeper with the shared cache, so a Medication that appears
        // twice yields one copy that is added twice.
        Medication item = MedicationRealmProxy.createDetachedCopy(managedarrMedicationList.get(i), nextDepth, maxDepth, cache);
        unmanagedarrMedicationList.add(item);
      }
    }
    unmanagedObject.realmSet$clinic_id(realmObject.realmGet$clinic_id());
    unmanagedObject.realmSet$clinical_note_id(realmObject.realmGet$clinical_note_id());
    unmanagedObject.realmSet$created_date(realmObject.realmGet$created_date());
    unmanagedObject.realmSet$due_date(realmObject.realmGet$due_date());
    unmanagedObject.realmSet$is_delete(realmObject.realmGet$is_delete());
    unmanagedObject.realmSet$is_testdata(realmObject.realmGet$is_testdata());
    unmanagedObject.realmSet$last_visit_date(realmObject.realmGet$last_visit_date());
    unmanagedObject.realmSet$medi_advice(realmObject.realmGet$medi_advice());
    unmanagedObject.realmSet$medi_duration_date(realmObject.realmGet$medi_duration_date());
    unmanagedObject.realmSet$medi_duration_days(realmObject.realmGet$medi_duration_days());
    unmanagedObject.realmSet$modified_date(realmObject.realmGet$modified_date());
    unmanagedObject.realmSet$next_visit_id(realmObject.realmGet$next_visit_id());
    // Deep copy of objClinicalNote
    unmanagedObject.realmSet$objClinicalNote(ClinicalNoteRealmProxy.createDetachedCopy(realmObject.realmGet$objClinicalNote(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$other_notes(realmObject.realmGet$other_notes());
    unmanagedObject.realmSet$patient_id(realmObject.realmGet$patient_id());
    // Deep copy of patientsRealm
    unmanagedObject.realmSet$patientsRealm(PatientRealmProxy.createDetachedCopy(realmObject.realmGet$patientsRealm(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$payment_status(realmObject.realmGet$payment_status());
    unmanagedObject.realmSet$visit_fee(realmObject.realmGet$visit_fee());
    return unmanagedObject;
  }

  /**
   * Copies every field except appointment_id from newObject onto the managed realmObject; the key
   * is skipped because the two already share it and the managed setter would throw. Linked objects
   * are taken from the cache when already handled in this run, otherwise written with copyOrUpdate
   * and update set to true.
   */
  public static AppointmentsRealm update(Realm realm, AppointmentsRealm realmObject, AppointmentsRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
    realmObject.realmSet$IsSync(newObject.realmGet$IsSync());
    realmObject.realmSet$appointment_date(newObject.realmGet$appointment_date());
    realmObject.realmSet$appointment_reason(newObject.realmGet$appointment_reason());
    realmObject.realmSet$appointment_status(newObject.realmGet$appointment_status());
    realmObject.realmSet$appointment_time(newObject.realmGet$appointment_time());
    RealmList<Medication> arrMedicationList = newObject.realmGet$arrMedication();
    RealmList<Medication> arrMedicationRealmList = realmObject.realmGet$arrMedication();
    // Equal sizes are updated slot by slot with set; otherwise the list is cleared and refilled,
    // and a null source list leaves it empty. Three stored items and a three-item source give
    // three set calls; a two-item source gives clear and two add calls.
    if (arrMedicationList != null && arrMedicationList.size() == arrMedicationRealmList.size()) {
      // Lists of equal length are updated in place.
      int objects = arrMedicationList.size();
      for (int i = 0; i < objects; i++) {
        Medication arrMedicationNewItem = arrMedicationList.get(i);
        // The cache maps source objects to managed objects already produced in this run, so a
        // Medication listed twice, or also reached elsewhere, is written only once.
        Medication medi  = (Medication) cache.get(arrMedicationNewItem);
        if (medi != null) {
          arrMedicationRealmList.set(i, medi);
        } else {
          // The item is written with update true, so a Medication whose key already exists has its
          // row updated rather than a new one added.
          arrMedicationRealmList.set(i, MedicationRealmProxy.copyOrUpdate(realm, arrMedicationNewItem, true, cache));
        }
      }
    } else {
      arrMedicationRealmList.clear();
      if (arrMedicationList != null) {
        for (int i = 0; i < arrMedicationList.size(); i++) {
          Medication arrMedicationNewItem = arrMedicationList.get(i);
          Medication medi  = (Medication) cache.get(arrMedicationNewItem);
          if (medi != null) {
            arrMedicationRealmList.add(medi);
          } else {
            arrMedicationRealmList.add(MedicationRealmProxy.copyOrUpdate(realm, arrMedicationNewItem, true, cache));
          }
        }
      }
    }
    realmObject.realmSet$clinic_id(newObject.realmGet$clinic_id());
    realmObject.realmSet$clinical_note_id(newObject.realmGet$clinical_note_id());
    realmObject.realmSet$created_date(newObject.realmGet$created_date());
    realmObject.realmSet$due_date(newObject.realmGet$due_date());
    realmObject.realmSet$is_delete(newObject.realmGet$is_delete());
    realmObject.realmSet$is_testdata(newObject.realmGet$is_testdata());
    realmObject.realmSet$last_visit_date(newObject.realmGet$last_visit_date());
    realmObject.realmSet$medi_advice(newObject.realmGet$medi_advice());
    realmObject.realmSet$medi_duration_date(newObject.realmGet$medi_duration_date());
    realmObject.realmSet$medi_duration_days(newObject.realmGet$medi_duration_days());
    realmObject.realmSet$modified_date(newObject.realmGet$modified_date());
    realmObject.realmSet$next_visit_id(newObject.realmGet$next_visit_id());
    // A null link in the source clears the link on the managed row; the ClinicalNote row it
    // pointed to stays in the table.
    ClinicalNote objClinicalNoteObj = newObject.realmGet$objClinicalNote();
    if (objClinicalNoteObj == null) {
      realmObject.realmSet$objClinicalNote(null);
    } else {
      ClinicalNote cachestrategyObj = (ClinicalNote) cache.get(objClinicalNoteObj);
      if (cachestrategyObj != null) {
        realmObject.realmSet$objClinicalNote(cachestrategyObj);
      } else {
        realmObject.realmSet$objClinicalNote(ClinicalNoteRealmProxy.copyOrUpdate(realm, objClinicalNoteObj, true, cache));
      }
    }
    realmObject.realmSet$other_notes(newObject.realmGet$other_notes());
    realmObject.realmSet$patient_id(newObject.realmGet$patient_id());
    // Same cache-then-copyOrUpdate steps as for objClinicalNote, here for the Patient link.
    Patient patientsRealmObj = newObject.realmGet$patientsRealm();
    if (patientsRealmObj == null) {
      realmObject.realmSet$patientsRealm(null);
    } else {
      Patient cachestrategyObj = (Patient) cache.get(patientsRealmObj);
      if (cachestrategyObj != null) {
        realmObject.realmSet$patientsRealm(cachestrategyObj);
      } else {
        realmObject.realmSet$patientsRealm(PatientRealmProxy.copyOrUpdate(realm, patientsRealmObj, true, cache));
      }
    }
    realmObject.realmSet$payment_status(newObject.realmGet$payment_status());
    realmObject.realmSet$visit_fee(newObject.realmGet$visit_fee());
    return realmObject;
  }

  /**
   * Lists every field as {name:value} inside "AppointmentsRealm = proxy[...]"; nulls print as
   * null, the list prints only its size, and links print only their schema class name, so printing
   * does not walk linked objects.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted or closed-over object gives a fixed text instead of failing in the getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AppointmentsRealm = proxy[");
    stringBuilder.append("{IsSync:");
    stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{appointment_date:");
    stringBuilder.append(realmGet$appointment_date() != null ? realmGet$appointment_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{appointment_id:");
    stringBuilder.append(realmGet$appointment_id() != null ? realmGet$appointment_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{appointment_reason:");
    stringBuilder.append(realmGet$appointment_reason() != null ? realmGet$appointment_reason() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{appointment_status:");
    stringBuilder.append(realmGet$appointment_status() != null ? realmGet$appointment_status() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{appointment_time:");
    stringBuilder.append(realmGet$appointment_time() != null ? realmGet$appointment_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{arrMedication:");
    // Prints only the count, for example RealmList<MedicationRealm>[2] for two linked medications.
    stringBuilder.append("RealmList<MedicationRealm>[").append(realmGet$arrMedication().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clinic_id:");
    stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clinical_note_id:");
    stringBuilder.append(realmGet$clinical_note_id() != null ? realmGet$clinical_note_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{created_date:");
    stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{due_date:");
    stringBuilder.append(realmGet$due_date() != null ? realmGet$due_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_delete:");
    stringBuilder.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_testdata:");
    stringBuilder.append(realmGet$is_testdata() != null ? realmGet$is_testdata() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{last_visit_date:");
    stringBuilder.append(realmGet$last_visit_date() != null ? realmGet$last_visit_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medi_advice:");
    stringBuilder.append(realmGet$medi_advice() != null ? realmGet$medi_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medi_duration_date:");
    stringBuilder.append(realmGet$medi_duration_date() != null ? realmGet$medi_duration_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medi_duration_days:");
    stringBuilder.append(realmGet$medi_duration_days() != null ? realmGet$medi_duration_days() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{modified_date:");
    stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{next_visit_id:");
    stringBuilder.append(realmGet$next_visit_id() != null ? realmGet$next_visit_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{objClinicalNote:");
    // Prints the schema class name when the link is set, so the linked note's fields never appear
    // here.
    stringBuilder.append(realmGet$objClinicalNote() != null ? "ClinicalNoteRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{other_notes:");
    stringBuilder.append(realmGet$other_notes() != null ? realmGet$other_notes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{patient_id:");
    stringBuilder.append(realmGet$patient_id() != null ? realmGet$patient_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{patientsRealm:");
    stringBuilder.append(realmGet$patientsRealm() != null ? "PatientsRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payment_status:");
    stringBuilder.append(realmGet$payment_status() != null ? realmGet$payment_status() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{visit_fee:");
    stringBuilder.append(realmGet$visit_fee() != null ? realmGet$visit_fee() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the row binding so other proxies and the static helpers can reach this object's realm
   * and row index through RealmObjectProxy.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the identity of the row, meaning realm path, table name and row index, not the field
   * values, so two proxies for the same row hash the same while their contents can change freely.
   * This matches equals.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR-ing its high and low halves; a row index of 5
    // contributes just 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are of the same class and refer to the same row index in
   * the same table of the same realm file; field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass must match exactly, so a plain unmanaged AppointmentsRealm with identical values is
    // never equal to a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    AppointmentsRealmProxy aAppointmentsRealm = (AppointmentsRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aAppointmentsRealm.proxyState.getRealm$realm().getPath();
    // A null path equals only another null path; otherwise the two paths must match.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aAppointmentsRealm.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aAppointmentsRealm.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
  /**
   * JSON keys used by both parsers; each matches the persisted field name of the same column.
   */
  private static final String JSON_IS_SYNC = "IsSync";
  private static final String JSON_APPOINTMENT_DATE = "appointment_date";
  private static final String JSON_APPOINTMENT_ID = "appointment_id";
  private static final String JSON_APPOINTMENT_REASON = "appointment_reason";
  private static final String JSON_APPOINTMENT_STATUS = "appointment_status";
  private static final String JSON_APPOINTMENT_TIME = "appointment_time";
  private static final String JSON_ARR_MEDICATION = "arrMedication";
  private static final String JSON_CLINIC_ID = "clinic_id";
  private static final String JSON_CLINICAL_NOTE_ID = "clinical_note_id";
  private static final String JSON_CREATED_DATE = "created_date";
  private static final String JSON_DUE_DATE = "due_date";
  private static final String JSON_IS_DELETE = "is_delete";
  private static final String JSON_IS_TESTDATA = "is_testdata";
  private static final String JSON_LAST_VISIT_DATE = "last_visit_date";
  private static final String JSON_MEDI_ADVICE = "medi_advice";
  private static final String JSON_MEDI_DURATION_DATE = "medi_duration_date";
  private static final String JSON_MEDI_DURATION_DAYS = "medi_duration_days";
  private static final String JSON_MODIFIED_DATE = "modified_date";
  private static final String JSON_NEXT_VISIT_ID = "next_visit_id";
  private static final String JSON_OBJ_CLINICAL_NOTE = "objClinicalNote";
  private static final String JSON_OTHER_NOTES = "other_notes";
  private static final String JSON_PATIENT_ID = "patient_id";
  private static final String JSON_PATIENTS_REALM = "patientsRealm";
  private static final String JSON_PAYMENT_STATUS = "payment_status";
  private static final String JSON_VISIT_FEE = "visit_fee";

  /**
   * Creates or updates one object from a JSONObject. With update true, an existing row with the
   * same key is bound to a new proxy; otherwise, or if none exists, a row is created with the key
   * from the JSON. Then every field whose key is present is written, nested objects and arrays
   * recursively with the same update flag, and fields whose keys are absent are left as they are.
   */
  @SuppressWarnings("cast")
  public static AppointmentsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Sized for the three link fields, which are the only names ever added to it.
    final List<String> excludeFields = new ArrayList<String>(3);
    AppointmentsRealm obj = null;
    if (update) {
      Table table = realm.getTable(AppointmentsRealm.class);
      AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
      long pkColumnIndex = columnInfo.appointment_idIndex;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is missing, so in update mode an object with
      // no appointment_id looks for the row whose key is null.
      if (json.isNull(JSON_APPOINTMENT_ID)) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString(JSON_APPOINTMENT_ID));
      }
      // When a matching row is found, the thread-local context is set just long enough for the
      // proxy constructor to bind to that row, and it is cleared in finally even if construction
      // throws.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The false here means the found row's existing values are not overwritten with
          // defaults.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppointmentsRealm.class), false, Collections.<String> emptyList());
          obj = new AppointmentsRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is off or no row matched. Link fields present in the JSON are excluded,
    // so their setters skip them during construction and the parsed values below take their place.
    if (obj == null) {
      if (json.has(JSON_ARR_MEDICATION)) {
        excludeFields.add(JSON_ARR_MEDICATION);
      }
      if (json.has(JSON_OBJ_CLINICAL_NOTE)) {
        excludeFields.add(JSON_OBJ_CLINICAL_NOTE);
      }
      if (json.has(JSON_PATIENTS_REALM)) {
        excludeFields.add(JSON_PATIENTS_REALM);
      }
      if (json.has(JSON_APPOINTMENT_ID)) {
        // A key that is present but null creates the row with a null primary key.
        if (json.isNull(JSON_APPOINTMENT_ID)) {
          obj = (AppointmentsRealmProxy) realm.createObjectInternal(AppointmentsRealm.class, null, true, excludeFields);
        } else {
          obj = (AppointmentsRealmProxy) realm.createObjectInternal(AppointmentsRealm.class, json.getString(JSON_APPOINTMENT_ID), true, excludeFields);
        }
      } else {
        // A new row cannot be made without a key, so a missing appointment_id fails here; in
        // update mode this only happens after the lookup found no null-key row.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appointment_id'.");
      }
    }
    // From here on a present key with null sets the field to null, while a missing key leaves the
    // field untouched.
    final AppointmentsRealmRealmProxyInterface objProxy = (AppointmentsRealmRealmProxyInterface) obj;
    if (json.has(JSON_IS_SYNC)) {
      if (json.isNull(JSON_IS_SYNC)) {
        objProxy.realmSet$IsSync(null);
      } else {
        // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case, and
        // throws JSONException for any other value.
        objProxy.realmSet$IsSync((boolean) json.getBoolean(JSON_IS_SYNC));
      }
    }
    if (json.has(JSON_APPOINTMENT_DATE)) {
      if (json.isNull(JSON_APPOINTMENT_DATE)) {
        objProxy.realmSet$appointment_date(null);
      } else {
        // A string date goes to DateConverter.stringToDate; any other value is read with getLong
        // as milliseconds since the epoch, and a value that is not numeric throws JSONException.
        Object timestamp = json.get(JSON_APPOINTMENT_DATE);
        if (timestamp instanceof String) {
          objProxy.realmSet$appointment_date(DateConverter.stringToDate((String)timestamp));
        } else {
          objProxy.realmSet$appointment_date(new Date(json.getLong(JSON_APPOINTMENT_DATE)));
        }
      }
    }
    if (json.has(JSON_APPOINTMENT_REASON)) {
      if (json.isNull(JSON_APPOINTMENT_REASON)) {
        objProxy.realmSet$appointment_reason(null);
      } else {
        objProxy.realmSet$appointment_reason((java.lang.String) json.getString(JSON_APPOINTMENT_REASON));
      }
    }
    if (json.has(JSON_APPOINTMENT_STATUS)) {
      if (json.isNull(JSON_APPOINTMENT_STATUS)) {
        objProxy.realmSet$appointment_status(null);
      } else {
        objProxy.realmSet$appointment_status((java.lang.String) json.getString(JSON_APPOINTMENT_STATUS));
      }
    }
    if (json.has(JSON_APPOINTMENT_TIME)) {
      if (json.isNull(JSON_APPOINTMENT_TIME)) {
        objProxy.realmSet$appointment_time(null);
      } else {
        objProxy.realmSet$appointment_time((java.lang.String) json.getString(JSON_APPOINTMENT_TIME));
      }
    }
    if (json.has(JSON_ARR_MEDICATION)) {
      if (json.isNull(JSON_ARR_MEDICATION)) {
        objProxy.realmSet$arrMedication(null);
      } else {
        // The existing links are removed first, then each array element is parsed with the same
        // update flag and appended, so the list ends up holding exactly the array's items in
        // order.
        objProxy.realmGet$arrMedication().clear();
        JSONArray array = json.getJSONArray(JSON_ARR_MEDICATION);
        for (int i = 0; i < array.length(); i++) {
          // getJSONObject throws JSONException if an element is not an object, leaving the list
          // partly filled.
          Medication item = MedicationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$arrMedication().add(item);
        }
      }
    }
    if (json.has(JSON_CLINIC_ID)) {
      if (json.isNull(JSON_CLINIC_ID)) {
        objProxy.realmSet$clinic_id(null);
      } else {
        objProxy.realmSet$clinic_id((java.lang.String) json.getString(JSON_CLINIC_ID));
      }
    }
    if (json.has(JSON_CLINICAL_NOTE_ID)) {
      if (json.isNull(JSON_CLINICAL_NOTE_ID)) {
        objProxy.realmSet$clinical_note_id(null);
      } else {
        objProxy.realmSet$clinical_note_id((java.lang.String) json.getString(JSON_CLINICAL_NOTE_ID));
      }
    }
    if (json.has(JSON_CREATED_DATE)) {
      if (json.isNull(JSON_CREATED_DATE)) {
        objProxy.realmSet$created_date(null);
      } else {
        Object timestamp = json.get(JSON_CREATED_DATE);
        if (timestamp instanceof String) {
          objProxy.realmSet$created_date(DateConverter.stringToDate((String)timestamp));
        } else {
          objProxy.realmSet$created_date(new Date(json.getLong(JSON_CREATED_DATE)));
        }
      }
    }
    if (json.has(JSON_DUE_DATE)) {
      if (json.isNull(JSON_DUE_DATE)) {
        objProxy.realmSet$due_date(null);
      } else {
        objProxy.realmSet$due_date((java.lang.String) json.getString(JSON_DUE_DATE));
      }
    }
    if (json.has(JSON_IS_DELETE)) {
      if (json.isNull(JSON_IS_DELETE)) {
        objProxy.realmSet$is_delete(null);
      } else {
        objProxy.realmSet$is_delete((java.lang.String) json.getString(JSON_IS_DELETE));
      }
    }
    if (json.has(JSON_IS_TESTDATA)) {
      if (json.isNull(JSON_IS_TESTDATA)) {
        objProxy.realmSet$is_testdata(null);
      } else {
        objProxy.realmSet$is_testdata((java.lang.String) json.getString(JSON_IS_TESTDATA));
      }
    }
    if (json.has(JSON_LAST_VISIT_DATE)) {
      if (json.isNull(JSON_LAST_VISIT_DATE)) {
        objProxy.realmSet$last_visit_date(null);
      } else {
        Object timestamp = json.get(JSON_LAST_VISIT_DATE);
        if (timestamp instanceof String) {
          objProxy.realmSet$last_visit_date(DateConverter.stringToDate((String)timestamp));
        } else {
          objProxy.realmSet$last_visit_date(new Date(json.getLong(JSON_LAST_VISIT_DATE)));
        }
      }
    }
    if (json.has(JSON_MEDI_ADVICE)) {
      if (json.isNull(JSON_MEDI_ADVICE)) {
        objProxy.realmSet$medi_advice(null);
      } else {
        objProxy.realmSet$medi_advice((java.lang.String) json.getString(JSON_MEDI_ADVICE));
      }
    }
    if (json.has(JSON_MEDI_DURATION_DATE)) {
      if (json.isNull(JSON_MEDI_DURATION_DATE)) {
        objProxy.realmSet$medi_duration_date(null);
      } else {
        objProxy.realmSet$medi_duration_date((java.lang.String) json.getString(JSON_MEDI_DURATION_DATE));
      }
    }
    if (json.has(JSON_MEDI_DURATION_DAYS)) {
      if (json.isNull(JSON_MEDI_DURATION_DAYS)) {
        objProxy.realmSet$medi_duration_days(null);
      } else {
        objProxy.realmSet$medi_duration_days((java.lang.String) json.getString(JSON_MEDI_DURATION_DAYS));
      }
    }
    if (json.has(JSON_MODIFIED_DATE)) {
      if (json.isNull(JSON_MODIFIED_DATE)) {
        objProxy.realmSet$modified_date(null);
      } else {
        Object timestamp = json.get(JSON_MODIFIED_DATE);
        if (timestamp instanceof String) {
          objProxy.realmSet$modified_date(DateConverter.stringToDate((String)timestamp));
        } else {
          objProxy.realmSet$modified_date(new Date(json.getLong(JSON_MODIFIED_DATE)));
        }
      }
    }
    if (json.has(JSON_NEXT_VISIT_ID)) {
      if (json.isNull(JSON_NEXT_VISIT_ID)) {
        objProxy.realmSet$next_visit_id(null);
      } else {
        objProxy.realmSet$next_visit_id((java.lang.String) json.getString(JSON_NEXT_VISIT_ID));
      }
    }
    if (json.has(JSON_OBJ_CLINICAL_NOTE)) {
      if (json.isNull(JSON_OBJ_CLINICAL_NOTE)) {
        objProxy.realmSet$objClinicalNote(null);
      } else {
        // The nested object is created or updated with the same flag first, then linked, so it is
        // already managed when the setter runs.
        ClinicalNote objClinicalNoteObj = ClinicalNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject(JSON_OBJ_CLINICAL_NOTE), update);
        objProxy.realmSet$objClinicalNote(objClinicalNoteObj);
      }
    }
    if (json.has(JSON_OTHER_NOTES)) {
      if (json.isNull(JSON_OTHER_NOTES)) {
        objProxy.realmSet$other_notes(null);
      } else {
        objProxy.realmSet$other_notes((java.lang.String) json.getString(JSON_OTHER_NOTES));
      }
    }
    if (json.has(JSON_PATIENT_ID)) {
      if (json.isNull(JSON_PATIENT_ID)) {
        objProxy.realmSet$patient_id(null);
      } else {
        objProxy.realmSet$patient_id((java.lang.String) json.getString(JSON_PATIENT_ID));
      }
    }
    if (json.has(JSON_PATIENTS_REALM)) {
      if (json.isNull(JSON_PATIENTS_REALM)) {
        objProxy.realmSet$patientsRealm(null);
      } else {
        // Parsed the same way as objClinicalNote: the Patient is created or updated with the same
        // flag, then linked.
        Patient patientsRealmObj = PatientRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject(JSON_PATIENTS_REALM), update);
        objProxy.realmSet$patientsRealm(patientsRealmObj);
      }
    }
    if (json.has(JSON_PAYMENT_STATUS)) {
      if (json.isNull(JSON_PAYMENT_STATUS)) {
        objProxy.realmSet$payment_status(null);
      } else {
        objProxy.realmSet$payment_status((java.lang.String) json.getString(JSON_PAYMENT_STATUS));
      }
    }
    if (json.has(JSON_VISIT_FEE)) {
      if (json.isNull(JSON_VISIT_FEE)) {
        objProxy.realmSet$visit_fee(null);
      } else {
        objProxy.realmSet$visit_fee((java.lang.String) json.getString(JSON_VISIT_FEE));
      }
    }
    // Returns the managed proxy; all writes went straight to its row.
    return obj;
  }

  /**
   * Reads one JSON object from a stream into a new unmanaged AppointmentsRealm, then copies it
   * into the realm. Unknown keys are skipped, and the primary key must appear, even as null, or
   * the method throws once the whole object has been read.
   */
  @TargetApi(11)
  public static AppointmentsRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // obj is a plain AppointmentsRealm rather than this proxy, so the setters below only store
    // values in memory and the primary key setter is usable.
    final AppointmentsRealm obj = new AppointmentsRealm();
    final AppointmentsRealmRealmProxyInterface objProxy = (AppointmentsRealmRealmProxyInterface) obj;
    reader.beginObject();
    // Names are handled in whatever order the stream gives them; a repeated name is read again and
    // its last value wins.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals(JSON_IS_SYNC)) {
        // A JSON null has to be consumed with skipValue before null is stored, so the reader stays
        // in step with the next name.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$IsSync((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$IsSync(null);
        }
      } else if (name.equals(JSON_APPOINTMENT_DATE)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$appointment_date(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          // Only timestamps of 0 or more are stored; -1 or any lower number is read and dropped,
          // leaving the field as it was, so on this fresh object -1 acts like no value.
          if (timestamp > -1) {
            objProxy.realmSet$appointment_date(new Date(timestamp));
          }
        } else {
          // Any other token is read as a string and converted by DateConverter.stringToDate; a
          // token that nextString cannot read throws IllegalStateException.
          objProxy.realmSet$appointment_date(DateConverter.stringToDate(reader.nextString()));
        }
      } else if (name.equals(JSON_APPOINTMENT_ID)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$appointment_id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$appointment_id(null);
        }
        // Set whether the key was null or a string, since a present null key is still accepted.
        jsonHasPrimaryKey = true;
      } else if (name.equals(JSON_APPOINTMENT_REASON)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$appointment_reason((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$appointment_reason(null);
        }
      } else if (name.equals(JSON_APPOINTMENT_STATUS)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$appointment_status((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$appointment_status(null);
        }
      } else if (name.equals(JSON_APPOINTMENT_TIME)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$appointment_time((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$appointment_time(null);
        }
      } else if (name.equals(JSON_ARR_MEDICATION)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$arrMedication(null);
        } else {
          // A fresh list is attached first, and each parsed item is added through the getter,
          // which returns that same list.
          objProxy.realmSet$arrMedication(new RealmList<Medication>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Each nested call consumes exactly one object from the same reader, which leaves the
            // reader at the next array element.
            Medication item = MedicationRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$arrMedication().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals(JSON_CLINIC_ID)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$clinic_id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$clinic_id(null);
        }
      } else if (name.equals(JSON_CLINICAL_NOTE_ID)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$clinical_note_id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$clinical_note_id(null);
        }
      } else if (name.equals(JSON_CREATED_DATE)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$created_date(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            objProxy.realmSet$created_date(new Date(timestamp));
          }
        } else {
          objProxy.realmSet$created_date(DateConverter.stringToDate(reader.nextString()));
        }
      } else if (name.equals(JSON_DUE_DATE)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$due_date((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$due_date(null);
        }
      } else if (name.equals(JSON_IS_DELETE)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$is_delete((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$is_delete(null);
        }
      } else if (name.equals(JSON_IS_TESTDATA)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$is_testdata((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$is_testdata(null);
        }
      } else if (name.equals(JSON_LAST_VISIT_DATE)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$last_visit_date(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            objProxy.realmSet$last_visit_date(new Date(timestamp));
          }
        } else {
          objProxy.realmSet$last_visit_date(DateConverter.stringToDate(reader.nextString()));
        }
      } else if (name.equals(JSON_MEDI_ADVICE)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$medi_advice((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$medi_advice(null);
        }
      } else if (name.equals(JSON_MEDI_DURATION_DATE)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$medi_duration_date((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$medi_duration_date(null);
        }
      } else if (name.equals(JSON_MEDI_DURATION_DAYS)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$medi_duration_days((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$medi_duration_days(null);
        }
      } else if (name.equals(JSON_MODIFIED_DATE)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$modified_date(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            objProxy.realmSet$modified_date(new Date(timestamp));
          }
        } else {
          objProxy.realmSet$modified_date(DateConverter.stringToDate(reader.nextString()));
        }
      } else if (name.equals(JSON_NEXT_VISIT_ID)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$next_visit_id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$next_visit_id(null);
        }
      } else if (name.equals(JSON_OBJ_CLINICAL_NOTE)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$objClinicalNote(null);
        } else {
          // The nested object is parsed from the same reader; its result is then linked to the
          // unmanaged appointment.
          ClinicalNote objClinicalNoteObj = ClinicalNoteRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$objClinicalNote(objClinicalNoteObj);
        }
      } else if (name.equals(JSON_OTHER_NOTES)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$other_notes((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$other_notes(null);
        }
      } else if (name.equals(JSON_PATIENT_ID)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$patient_id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$patient_id(null);
        }
      } else if (name.equals(JSON_PATIENTS_REALM)) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$patientsRealm(null);
        } else {
          Patient patientsRealmObj = PatientRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$patientsRealm(patientsRealmObj);
        }
      } else if (name.equals(JSON_PAYMENT_STATUS)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$payment_status((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$payment_status(null);
        }
      } else if (name.equals(JSON_VISIT_FEE)) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$visit_fee((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$visit_fee(null);
        }
      } else {
        // skipValue consumes the whole value of an unknown key, nested arrays and objects
        // included, so later names are read correctly.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so the whole object has been consumed from the stream before
    // the error is raised.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appointment_id'.");
    }
    // copyToRealm makes the managed row from the parsed object; the plain object stays unmanaged.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed object for the given one. An object already managed by this realm is
   * returned unchanged, and a cache hit returns the earlier result. With update true and an
   * existing row with the same key, that row is bound and overwritten by update; in every other
   * case copy creates a new row.
   */
  public static AppointmentsRealm copyOrUpdate(Realm realm, AppointmentsRealm object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // Only objects that already belong to a realm go through these checks; unmanaged objects and
      // proxies without a realm fall through to copying.
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm realm$realm = proxy.realmGet$proxyState().getRealm$realm();
        // Objects of a realm opened on another thread are refused outright rather than copied.
        if (realm$realm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file means the object is already stored here, so no copy is made; an object from
        // another file falls through and is copied like an unmanaged one.
        if (realm$realm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AppointmentsRealm) cachedRealmObject;
    }
    AppointmentsRealm realmObject = null;
    // Set to false below when no row has this key, which turns the update request into a plain
    // copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(AppointmentsRealm.class);
      AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
      long pkColumnIndex = columnInfo.appointment_idIndex;
      long rowIndex = Table.NO_MATCH;
      // The key is read through the interface, so this works for both plain objects and proxies of
      // another realm.
      String value = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex != Table.NO_MATCH) {
        try {
          // The false rejects default values, so binding the proxy leaves the found row's values
          // untouched until update writes them.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppointmentsRealm.class), false, Collections.<String> emptyList());
          realmObject = new AppointmentsRealmProxy();
          // Cached before update runs, so a link that leads back to this object during the update
          // resolves to this row instead of starting a second copy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      // The update flag is passed on, so linked objects copied from here may still be updated by
      // key.
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row with the source's key and copies every other field into it; linked objects
   * come from the cache or are written through copyOrUpdate with the caller's update flag. Row
   * creation rejects default values, as the existing comment explains, so only source values end
   * up in the row.
   */
  public static AppointmentsRealm copy(Realm realm, AppointmentsRealm newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AppointmentsRealm) cachedRealmObject;
    }
    // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
    AppointmentsRealm realmObject = realm.createObjectInternal(AppointmentsRealm.class, ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_id(), false, Collections.<String>emptyList());
    // Cached before any linked object is written, so a cycle that leads back to this source links
    // to the new row instead of creating another one.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    AppointmentsRealmRealmProxyInterface realmObjectSource = (AppointmentsRealmRealmProxyInterface) newObject;
    AppointmentsRealmRealmProxyInterface realmObjectCopy = (AppointmentsRealmRealmProxyInterface) realmObject;
    realmObjectCopy.realmSet$IsSync(realmObjectSource.realmGet$IsSync());
    realmObjectCopy.realmSet$appointment_date(realmObjectSource.realmGet$appointment_date());
    realmObjectCopy.realmSet$appointment_reason(realmObjectSource.realmGet$appointment_reason());
    realmObjectCopy.realmSet$appointment_status(realmObjectSource.realmGet$appointment_status());
    realmObjectCopy.realmSet$appointment_time(realmObjectSource.realmGet$appointment_time());

    RealmList<Medication> arrMedicationList = realmObjectSource.realmGet$arrMedication();
    // A null source list leaves the new row's list as created; a non-null one replaces it with the
    // source items in order.
    if (arrMedicationList != null) {
      RealmList<Medication> arrMedicationRealmList = realmObjectCopy.realmGet$arrMedication();
      arrMedicationRealmList.clear();
      for (int i = 0; i < arrMedicationList.size(); i++) {
        Medication arrMedicationItem = arrMedicationList.get(i);
        // An item already written earlier in this run is linked to its existing row rather than
        // written a second time.
        Medication cacheMedi  = (Medication) cache.get(arrMedicationItem);
        if (cacheMedi != null) {
          arrMedicationRealmList.add(cacheMedi);
        } else {
          arrMedicationRealmList.add(MedicationRealmProxy.copyOrUpdate(realm, (Medication) arrMedicationItem, update, cache));
        }
      }
    }

    realmObjectCopy.realmSet$clinic_id(realmObjectSource.realmGet$clinic_id());
    realmObjectCopy.realmSet$clinical_note_id(realmObjectSource.realmGet$clinical_note_id());
    realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());
    realmObjectCopy.realmSet$due_date(realmObjectSource.realmGet$due_date());
    realmObjectCopy.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
    realmObjectCopy.realmSet$is_testdata(realmObjectSource.realmGet$is_testdata());
    realmObjectCopy.realmSet$last_visit_date(realmObjectSource.realmGet$last_visit_date());
    realmObjectCopy.realmSet$medi_advice(realmObjectSource.realmGet$medi_advice());
    realmObjectCopy.realmSet$medi_duration_date(realmObjectSource.realmGet$medi_duration_date());
    realmObjectCopy.realmSet$medi_duration_days(realmObjectSource.realmGet$medi_duration_days());
    realmObjectCopy.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
    realmObjectCopy.realmSet$next_visit_id(realmObjectSource.realmGet$next_visit_id());

    ClinicalNote objClinicalNoteObj = realmObjectSource.realmGet$objClinicalNote();
    if (objClinicalNoteObj != null) {
      ClinicalNote cacheobjClinicalNote = (ClinicalNote) cache.get(objClinicalNoteObj);
      if (cacheobjClinicalNote != null) {
        realmObjectCopy.realmSet$objClinicalNote(cacheobjClinicalNote);
      } else {
        realmObjectCopy.realmSet$objClinicalNote(ClinicalNoteRealmProxy.copyOrUpdate(realm, (ClinicalNote) objClinicalNoteObj, update, cache));
      }
    } else {
      // A null link in the source leaves the new row without a ClinicalNote link.
      realmObjectCopy.realmSet$objClinicalNote(null);
    }

    realmObjectCopy.realmSet$other_notes(realmObjectSource.realmGet$other_notes());
    realmObjectCopy.realmSet$patient_id(realmObjectSource.realmGet$patient_id());

    Patient patientsRealmObj = realmObjectSource.realmGet$patientsRealm();
    if (patientsRealmObj != null) {
      Patient cachepatientsRealm = (Patient) cache.get(patientsRealmObj);
      if (cachepatientsRealm != null) {
        realmObjectCopy.realmSet$patientsRealm(cachepatientsRealm);
      } else {
        realmObjectCopy.realmSet$patientsRealm(PatientRealmProxy.copyOrUpdate(realm, (Patient) patientsRealmObj, update, cache));
      }
    } else {
      // Same as for objClinicalNote: a null Patient in the source leaves the link empty.
      realmObjectCopy.realmSet$patientsRealm(null);
    }

    realmObjectCopy.realmSet$payment_status(realmObjectSource.realmGet$payment_status());
    realmObjectCopy.realmSet$visit_fee(realmObjectSource.realmGet$visit_fee());
    return realmObject;
  }

  /**
   * Writes one object straight into native table storage and returns its row index, without
   * creating any proxy. An object already managed by this realm returns its own row index and
   * nothing is written. Otherwise a row with an existing key makes it throw; a new key gets a new
   * row, where only non-null fields are set and links are inserted recursively through the cache.
   */
  public static long insert(Realm realm, AppointmentsRealm object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(AppointmentsRealm.class);
    // The native table pointer is fetched once and used for every field write below.
    long tableNativePtr = table.getNativePtr();
    AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
    long pkColumnIndex = columnInfo.appointment_idIndex;
    String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
    long rowIndex = Table.NO_MATCH;
    // A null key looks for a row whose key is null, so at most one null-key row can ever be
    // inserted.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // throwDuplicatePrimaryKeyException throws, so insert never overwrites an existing row;
      // insertOrUpdate is the variant that reuses rows.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before linked objects are inserted, so a link that leads back to this object reuses
    // this row index.
    cache.put(object, rowIndex);
    // Null values are skipped rather than written, leaving the new row's cells unset; the final
    // false marks each write as not being a default value.
    Boolean isSyncValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
    if (isSyncValue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncIndex, rowIndex, isSyncValue, false);
    }
    java.util.Date appointment_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
    if (appointment_dateValue != null) {
      // Dates are written as milliseconds since the epoch from getTime.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, appointment_dateValue.getTime(), false);
    }
    String appointment_reasonValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
    if (appointment_reasonValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, appointment_reasonValue, false);
    }
    String appointment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
    if (appointment_statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, appointment_statusValue, false);
    }
    String appointment_timeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
    if (appointment_timeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, appointment_timeValue, false);
    }

    RealmList<Medication> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
    if (arrMedicationList != null) {
      // Links are added in list order to the new row's list; a null list writes no links.
      OsList arrMedicationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
      for (Medication arrMedicationItem : arrMedicationList) {
        // A Medication already inserted in this run, or already managed here, has its row index
        // reused; otherwise it is inserted now and its new index linked.
        Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
        if (cacheItemIndexarrMedication == null) {
          cacheItemIndexarrMedication = MedicationRealmProxy.insert(realm, arrMedicationItem, cache);
        }
        arrMedicationOsList.addRow(cacheItemIndexarrMedication);
      }
    }

    String clinic_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
    if (clinic_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, clinic_idValue, false);
    }
    String clinical_note_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
    if (clinical_note_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, clinical_note_idValue, false);
    }
    java.util.Date created_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
    if (created_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, created_dateValue.getTime(), false);
    }
    String due_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
    if (due_dateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, due_dateValue, false);
    }
    String is_deleteValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
    if (is_deleteValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, is_deleteValue, false);
    }
    String is_testdataValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
    if (is_testdataValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, is_testdataValue, false);
    }
    java.util.Date last_visit_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
    if (last_visit_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, last_visit_dateValue.getTime(), false);
    }
    String medi_adviceValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
    if (medi_adviceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, medi_adviceValue, false);
    }
    String medi_duration_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
    if (medi_duration_dateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, medi_duration_dateValue, false);
    }
    String medi_duration_daysValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
    if (medi_duration_daysValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, medi_duration_daysValue, false);
    }
    java.util.Date modified_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
    if (modified_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, modified_dateValue.getTime(), false);
    }
    String next_visit_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
    if (next_visit_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, next_visit_idValue, false);
    }

    ClinicalNote objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
    if (objClinicalNoteObj != null) {
      // Cached row index of the linked note, or a new insert, as for the list items above.
      Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
      if (cacheobjClinicalNote == null) {
        cacheobjClinicalNote = ClinicalNoteRealmProxy.insert(realm, objClinicalNoteObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
    }
    String other_notesValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
    if (other_notesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, other_notesValue, false);
    }
    String patient_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
    if (patient_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, patient_idValue, false);
    }

    // The Patient link is resolved the same way, through the cache or a recursive insert.
    Patient patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
    if (patientsRealmObj != null) {
      Long cachepatientsRealm = cache.get(patientsRealmObj);
      if (cachepatientsRealm == null) {
        cachepatientsRealm = PatientRealmProxy.insert(realm, patientsRealmObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
    }
    String payment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
    if (payment_statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, payment_statusValue, false);
    }
    String visit_feeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
    if (visit_feeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, visit_feeValue, false);
    }
    // The returned index is also what the cache now holds for this object, which the recursive
    // calls rely on.
    return rowIndex;
  }

  /**
   * Inserts many objects with the rules of the single insert, fetching the table, pointer and
   * column info once for the whole batch. Objects already in the cache, whether inserted earlier
   * in the batch or as a link of another object, are skipped. Every element must be an
   * AppointmentsRealm or the cast throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(AppointmentsRealm.class);
    long tableNativePtr = table.getNativePtr();
    AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
    long pkColumnIndex = columnInfo.appointment_idIndex;
    AppointmentsRealm object = null;
    while (objects.hasNext()) {
      object = (AppointmentsRealm) objects.next();
      // containsKey is used, not a null value test, so an object cached as a link of an earlier
      // element is not inserted again.
      if(!cache.containsKey(object)) {
        // An object already managed by this realm is only recorded in the cache under its own row
        // index; nothing is written for it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
              continue;
        }
        String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // A duplicate key stops the whole batch with an exception; rows already written for
          // earlier objects are not undone here.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields and links are written, as in the single insert, so links back
        // to this object reuse this row.
        cache.put(object, rowIndex);
        Boolean isSyncValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
        if (isSyncValue != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncIndex, rowIndex, isSyncValue, false);
        }
        java.util.Date appointment_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
        if (appointment_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, appointment_dateValue.getTime(), false);
        }
        String appointment_reasonValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
        if (appointment_reasonValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, appointment_reasonValue, false);
        }
        String appointment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
        if (appointment_statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, appointment_statusValue, false);
        }
        String appointment_timeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
        if (appointment_timeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, appointment_timeValue, false);
        }

        RealmList<Medication> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
        if (arrMedicationList != null) {
          OsList arrMedicationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
          for (Medication arrMedicationItem : arrMedicationList) {
            Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
            if (cacheItemIndexarrMedication == null) {
              cacheItemIndexarrMedication = MedicationRealmProxy.insert(realm, arrMedicationItem, cache);
            }
            arrMedicationOsList.addRow(cacheItemIndexarrMedication);
          }
        }

        String clinic_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (clinic_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, clinic_idValue, false);
        }
        String clinical_note_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        if (clinical_note_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, clinical_note_idValue, false);
        }
        java.util.Date created_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
        if (created_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, created_dateValue.getTime(), false);
        }
        String due_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
        if (due_dateValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, due_dateValue, false);
        }
        String is_deleteValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
        if (is_deleteValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, is_deleteValue, false);
        }
        String is_testdataValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (is_testdataValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, is_testdataValue, false);
        }
        java.util.Date last_visit_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
        if (last_visit_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, last_visit_dateValue.getTime(), false);
        }
        String medi_adviceValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
        if (medi_adviceValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, medi_adviceValue, false);
        }
        String medi_duration_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
        if (medi_duration_dateValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, medi_duration_dateValue, false);
        }
        String medi_duration_daysValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
        if (medi_duration_daysValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, medi_duration_daysValue, false);
        }
        java.util.Date modified_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
        if (modified_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, modified_dateValue.getTime(), false);
        }
        String next_visit_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
        if (next_visit_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, next_visit_idValue, false);
        }

        ClinicalNote objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
          Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
          if (cacheobjClinicalNote == null) {
            cacheobjClinicalNote = ClinicalNoteRealmProxy.insert(realm, objClinicalNoteObj, cache);
          }
          // The ClinicalNote link is written through the table object rather than the native
          // pointer, with the same row and index values.
          table.setLink(columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
        }
        String other_notesValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
        if (other_notesValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, other_notesValue, false);
        }
        String patient_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
        if (patient_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, patient_idValue, false);
        }

        Patient patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
          Long cachepatientsRealm = cache.get(patientsRealmObj);
          if (cachepatientsRealm == null) {
            cachepatientsRealm = PatientRealmProxy.insert(realm, patientsRealmObj, cache);
          }
          table.setLink(columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
        }
        String payment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
        if (payment_statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, payment_statusValue, false);
        }
        String visit_feeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
        if (visit_feeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, visit_feeValue, false);
        }
      }
    }
  }

  /**
   * Like insert, but an existing row with the same key is reused instead of causing an error, and
   * every field is written: nulls are stored as null and empty links are cleared. A row holding
   * clinic_id "A" inserted again with a null clinic_id ends up null here, while insert would have
   * refused the duplicate key.
   */
  public static long insertOrUpdate(Realm realm, AppointmentsRealm object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(AppointmentsRealm.class);
    long tableNativePtr = table.getNativePtr();
    AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
    long pkColumnIndex = columnInfo.appointment_idIndex;
    String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a missing key creates a row; a found row is overwritten in place, keeping its row
    // index.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before links are written, so cycles back to this object resolve to this row.
    cache.put(object, rowIndex);
    Boolean isSyncValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
    if (isSyncValue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncIndex, rowIndex, isSyncValue, false);
    } else {
      // Writing null explicitly clears any value left from an earlier write of the same key,
      // rather than keeping it.
      Table.nativeSetNull(tableNativePtr, columnInfo.isSyncIndex, rowIndex, false);
    }
    java.util.Date appointment_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
    if (appointment_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, appointment_dateValue.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, false);
    }
    String appointment_reasonValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
    if (appointment_reasonValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, appointment_reasonValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, false);
    }
    String appointment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
    if (appointment_statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, appointment_statusValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, false);
    }
    String appointment_timeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
    if (appointment_timeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, appointment_timeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, false);
    }
    // The list is opened on the row whether or not it is new, since an existing row may already
    // hold links.
    OsList arrMedicationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
    RealmList<Medication> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
    // With equal sizes each slot is overwritten with setRow; otherwise the list is emptied and
    // refilled, and a null source list leaves it empty. Stored links of 3 against a 3-item list
    // give three setRow calls; a 1-item list gives removeAll and one addRow.
    if (arrMedicationList != null && arrMedicationList.size() == arrMedicationOsList.size()) {
      // For lists of equal lengths we're able to just update the list.
      int objects = arrMedicationList.size();
      for (int i = 0; i < objects; i++) {
        Medication arrMedicationItem = arrMedicationList.get(i);
        Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
        if (cacheItemIndexarrMedication == null) {
          cacheItemIndexarrMedication = MedicationRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
        }
        // Items go through insertOrUpdate, so a Medication whose key already exists is updated in
        // place and its existing row index is linked.
        arrMedicationOsList.setRow(i, cacheItemIndexarrMedication);
      }
    } else {
      // Runs for a null list too, so null empties the stored links instead of keeping old ones.
      arrMedicationOsList.removeAll();
      if (arrMedicationList != null) {
        for (Medication arrMedicationItem : arrMedicationList) {
          Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
          if (cacheItemIndexarrMedication == null) {
            cacheItemIndexarrMedication = MedicationRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
          }
          arrMedicationOsList.addRow(cacheItemIndexarrMedication);
        }
      }
    }

    String clinic_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
    if (clinic_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, clinic_idValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
    }
    String clinical_note_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
    if (clinical_note_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, clinical_note_idValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, false);
    }
    java.util.Date created_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
    if (created_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, created_dateValue.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
    }
    String due_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
    if (due_dateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, due_dateValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
    }
    String is_deleteValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
    if (is_deleteValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, is_deleteValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
    }
    String is_testdataValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
    if (is_testdataValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, is_testdataValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
    }
    java.util.Date last_visit_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
    if (last_visit_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, last_visit_dateValue.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, false);
    }
    String medi_adviceValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
    if (medi_adviceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, medi_adviceValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, false);
    }
    String medi_duration_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
    if (medi_duration_dateValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, medi_duration_dateValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, false);
    }
    String medi_duration_daysValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
    if (medi_duration_daysValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, medi_duration_daysValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, false);
    }
    java.util.Date modified_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
    if (modified_dateValue != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, modified_dateValue.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
    }
    String next_visit_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
    if (next_visit_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, next_visit_idValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, false);
    }

    ClinicalNote objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
    if (objClinicalNoteObj != null) {
      Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
      if (cacheobjClinicalNote == null) {
        cacheobjClinicalNote = ClinicalNoteRealmProxy.insertOrUpdate(realm, objClinicalNoteObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
    } else {
      // No ClinicalNote in the object clears the link, so a stale link from an earlier write does
      // not survive.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex);
    }
    String other_notesValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
    if (other_notesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, other_notesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.other_notesIndex, rowIndex, false);
    }
    String patient_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
    if (patient_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, patient_idValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
    }

    Patient patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
    if (patientsRealmObj != null) {
      Long cachepatientsRealm = cache.get(patientsRealmObj);
      if (cachepatientsRealm == null) {
        cachepatientsRealm = PatientRealmProxy.insertOrUpdate(realm, patientsRealmObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
    } else {
      // Same for the Patient link: a null value removes any link stored earlier.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex);
    }
    String payment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
    if (payment_statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, payment_statusValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, false);
    }
    String visit_feeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
    if (visit_feeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, visit_feeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, false);
    }
    // The row index returned is the reused or newly created row, the same value now held in the
    // cache.
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: the table, pointer and column info are fetched once, objects
   * already in the cache are skipped, and each remaining object is written with the single-object
   * rules, so existing keys overwrite their rows instead of stopping the batch.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(AppointmentsRealm.class);
    long tableNativePtr = table.getNativePtr();
    AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentsRealm.class);
    long pkColumnIndex = columnInfo.appointment_idIndex;
    AppointmentsRealm object = null;
    while (objects.hasNext()) {
      object = (AppointmentsRealm) objects.next();
      // containsKey skips objects already handled in this batch, including those reached earlier
      // as links of other objects.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
              continue;
        }
        String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found key reuses its row; only a missing key adds a row, so repeating the same key
        // within the batch writes to one row, with the later object's values winning.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before links and fields are written, for the same cycle handling as the
        // single-object form.
        cache.put(object, rowIndex);
        Boolean isSyncValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
        if (isSyncValue != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncIndex, rowIndex, isSyncValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.isSyncIndex, rowIndex, false);
        }
        java.util.Date appointment_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
        if (appointment_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, appointment_dateValue.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, false);
        }
        String appointment_reasonValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
        if (appointment_reasonValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, appointment_reasonValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, false);
        }
        String appointment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
        if (appointment_statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, appointment_statusValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, false);
        }
        String appointment_timeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
        if (appointment_timeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, appointment_timeValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, false);
        }
        // The list is opened on the reused or new row and updated with the same equal-size and
        // clear-and-refill rules as in the single-object insertOrUpdate.
        OsList arrMedicationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
        RealmList<Medication> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
        if (arrMedicationList != null && arrMedicationList.size() == arrMedicationOsList.size()) {
          // For lists of equal lengths we're able to just update the list.
          int size = arrMedicationList.size();
          for (int i = 0; i < size; i++) {
            Medication arrMedicationItem = arrMedicationList.get(i);
            Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
            if (cacheItemIndexarrMedication == null) {
              cacheItemIndexarrMedication = MedicationRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
            }
            arrMedicationOsList.setRow(i, cacheItemIndexarrMedication);
          }
        } else {
          arrMedicationOsList.removeAll();
          if (arrMedicationList != null) {
            for (Medication arrMedicationItem : arrMedicationList) {
              Long cacheItemIndexarrMedication = cache.get(arrMedicationItem);
              if (cacheItemIndexarrMedication == null) {
                cacheItemIndexarrMedication = MedicationRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
              }
              arrMedicationOsList.addRow(cacheItemIndexarrMedication);
            }
          }
        }

        String clinic_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (clinic_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, clinic_idValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String clinical_note_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        if (clinical_note_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, clinical_note_idValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, false);
        }
        java.util.Date created_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
        if (created_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, created_dateValue.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        String due_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
        if (due_dateValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, due_dateValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
        }
        String is_deleteValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
        if (is_deleteValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, is_deleteValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        String is_testdataValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (is_testdataValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, is_testdataValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
        }
        java.util.Date last_visit_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
        if (last_visit_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, last_visit_dateValue.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, false);
        }
        String medi_adviceValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
        if (medi_adviceValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, medi_adviceValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, false);
        }
        String medi_duration_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
        if (medi_duration_dateValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, medi_duration_dateValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, false);
        }
        String medi_duration_daysValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
        if (medi_duration_daysValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, medi_duration_daysValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, false);
        }
        java.util.Date modified_dateValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
        if (modified_dateValue != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, modified_dateValue.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        String next_visit_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
        if (next_visit_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, next_visit_idValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, false);
        }

        ClinicalNote objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
          Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
          if (cacheobjClinicalNote == null) {
            cacheobjClinicalNote = ClinicalNoteRealmProxy.insertOrUpdate(realm, objClinicalNoteObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
        } else {
          // Clearing the link when the object has none keeps a link from an earlier write from
          // surviving.
          Table.nativeNullifyLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex);
        }
        String other_notesValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
        if (other_notesValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, other_notesValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.other_notesIndex, rowIndex, false);
        }
        String patient_idValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
        if (patient_idValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, patient_idValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
        }

        Patient patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
          Long cachepatientsRealm = cache.get(patientsRealmObj);
          if (cachepatientsRealm == null) {
            cachepatientsRealm = PatientRealmProxy.insertOrUpdate(realm, patientsRealmObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex);
        }
        String payment_statusValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
        if (payment_statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, payment_statusValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, false);
        }
        String visit_feeValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
        if (visit_feeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, visit_feeValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, false);
        }
      }
    }
  }
}
