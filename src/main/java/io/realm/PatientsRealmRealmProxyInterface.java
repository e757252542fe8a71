/*
 * Declares the accessors for a stored patient record: one realmGet$ and one realmSet$ method per
 * field, covering identifiers, contact and family details, physical data, timestamps and a sync
 * flag. The model class and the proxy Realm generates for it implement this interface. On a
 * managed object, the proxy's versions read and write the matching database column. A getter and
 * setter that share a suffix address the same field and use the same type.
 */
package io.realm;

import java.util.Date;

public interface PatientsRealmRealmProxyInterface {
    public String realmGet$patient_id();
    public String realmGet$clinic_id();
    public String realmGet$first_name();
    public String realmGet$last_name();
    public String realmGet$DOB();
    public String realmGet$birthdate();
    /**
     * age is a boxed Integer, so an unset value comes back as null, and unboxing it straight into
     * an int throws NullPointerException.
     */
    public Integer realmGet$age();
    public String realmGet$phone();
    public String realmGet$alt_phone();
    public String realmGet$occupation();
    public String realmGet$occupa();
    public String realmGet$company();
    public String realmGet$compnay_name();
    public String realmGet$address();
    public String realmGet$email();
    public String realmGet$father_name();
    public String realmGet$mother_name();
    public String realmGet$other();
    public String realmGet$other_note();
    public String realmGet$gender();
    public String realmGet$blood_type();
    public String realmGet$height();
    public String realmGet$weight();
    public String realmGet$is_delete();
    /**
     * Only the two timestamps are Date; DOB and birthdate above are plain strings whose format
     * this type does not check.
     */
    public Date realmGet$created_date();
    public Date realmGet$modified_date();
    public String realmGet$patient_profile();
    /**
     * IsSync is a Boolean, so it can be true, false or null.
     */
    public Boolean realmGet$IsSync();
    public void realmSet$patient_id(String value);
    public void realmSet$clinic_id(String value);
    public void realmSet$first_name(String value);
    public void realmSet$last_name(String value);
    public void realmSet$DOB(String value);
    public void realmSet$birthdate(String value);
    public void realmSet$age(Integer value);
    public void realmSet$phone(String value);
    public void realmSet$alt_phone(String value);
    public void realmSet$occupation(String value);
    public void realmSet$occupa(String value);
    public void realmSet$company(String value);
    public void realmSet$compnay_name(String value);
    public void realmSet$address(String value);
    public void realmSet$email(String value);
    public void realmSet$father_name(String value);
    public void realmSet$mother_name(String value);
    public void realmSet$other(String value);
    public void realmSet$other_note(String value);
    public void realmSet$gender(String value);
    public void realmSet$blood_type(String value);
    public void realmSet$height(String value);
    public void realmSet$weight(String value);
    public void realmSet$is_delete(String value);
    public void realmSet$created_date(Date value);
    public void realmSet$modified_date(Date value);
    public void realmSet$patient_profile(String value);
    public void realmSet$IsSync(Boolean value);
}
