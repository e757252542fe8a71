/*
 * Realm getter and setter pairs for a clinic invitation: the clinic's id, name, address and phone,
 * the invited member's phone and email, a user id and a status.
 */
package io.realm;

public abstract interface ClinicInvitationRealmRealmProxyInterface {
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$clinic_address();
  
  public abstract String realmGet$clinic_phone();
  
  public abstract String realmGet$invitations_id();
  
  public abstract String realmGet$user_id();
  
  public abstract String realmGet$clinic_name();
  
  /**
   * Both audit dates are strings here, not Date, so no date parsing or ordering happens at this
   * layer.
   */
  public abstract String realmGet$created_date();
  
  /**
   * is_testdata and is_delete are primitive int, so they can never be null and an unset value
   * reads as 0.
   */
  public abstract int realmGet$is_testdata();
  
  public abstract String realmGet$status();
  
  public abstract String realmGet$member_phone();
  
  public abstract String realmGet$modified_date();
  
  public abstract int realmGet$is_delete();
  
  public abstract String realmGet$email();
  
  /**
   * Each setter takes exactly the type its getter returns, including the two int flags.
   */
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$clinic_address(String value);
  
  public abstract void realmSet$clinic_phone(String value);
  
  public abstract void realmSet$invitations_id(String value);
  
  public abstract void realmSet$user_id(String value);
  
  public abstract void realmSet$clinic_name(String value);
  
  public abstract void realmSet$created_date(String value);
  
  public abstract void realmSet$is_testdata(int value);
  
  public abstract void realmSet$status(String value);
  
  public abstract void realmSet$member_phone(String value);
  
  public abstract void realmSet$modified_date(String value);
  
  public abstract void realmSet$is_delete(int value);
  
  public abstract void realmSet$email(String value);
}
