/*
 * Records an account creation: identifiers, contact details, a referrer, a list of PaymentMethod
 * entries, a billing Address, sign-on and confirmation flags, a field map, a timestamp and a
 * personal id. A Builder from newBuilder collects values through chained setters, and build
 * transfers them into a fresh CreateAccount. Only the type, api key, user id and session id
 * setters check for null, and build checks nothing. The PaymentMethod list and the Address are
 * held by reference, so the record and its builder share them. toString hands the record to
 * JSONObject for its text.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class CreateAccount {
  public String __type;
  public String __api_key;
  public String __user_id;
  public String __session_id;
  public String __user_email;
  public String __name;
  public String __phone;
  public String __referrer_user_id;
  /**
   * Stored by reference. A null list and an empty list are both possible and stay distinct,
   * because no setter replaces null with an empty list.
   */
  public java.util.List<PaymentMethod> __payment_methods;
  public Address __billing_address;
  public String __social_sign_on_type;
  public String __work_phone;
  public String __location;
  /**
   * Boxed Booleans give three states: true, false, and null when the matching builder setter was
   * never called.
   */
  public Boolean __mail_confirmed;
  public Boolean __phone_confirmed;
  public java.util.Map<String, String> __fields;
  /**
   * Boxed, so it is null unless setTimestamp$1 was called; this class sets no unit for it.
   */
  public Long __timestamp;
  public String __personal_id;
  public static Builder newBuilder() {
    return new Builder();
  }

  public String get__type() {
    return this.__type;
  }

  public String get__api_key() {
    return this.__api_key;
  }

  public String get__user_id() {
    return this.__user_id;
  }

  public String get__session_id() {
    return this.__session_id;
  }

  public String get__user_email() {
    return this.__user_email;
  }

  public String get__name() {
    return this.__name;
  }

  public String get__phone() {
    return this.__phone;
  }

  public String get__referrer_user_id() {
    return this.__referrer_user_id;
  }

  public java.util.List<PaymentMethod> get__payment_methods() {
    return this.__payment_methods;
  }

  public Address get__billing_address() {
    return this.__billing_address;
  }

  public String get__social_sign_on_type() {
    return this.__social_sign_on_type;
  }

  public String get__work_phone() {
    return this.__work_phone;
  }

  public String get__location() {
    return this.__location;
  }

  public Boolean get__mail_confirmed() {
    return this.__mail_confirmed;
  }

  public Boolean get__phone_confirmed() {
    return this.__phone_confirmed;
  }

  public java.util.Map<String, String> get__fields() {
    return this.__fields;
  }

  public Long get__timestamp() {
    return this.__timestamp;
  }

  public String get__personal_id() {
    return this.__personal_id;
  }

  /**
   * The Builder keeps its own private copy of each field until build. It can be reused, and every
   * build reads whatever values are set at that moment.
   */
  public static class Builder {
    private String __type;
    private String __api_key;
    private String __user_id;
    private String __session_id;
    private String __user_email;
    private String __name;
    private String __phone;
    private String __referrer_user_id;
    private java.util.List<PaymentMethod> __payment_methods;
    private Address __billing_address;
    private String __social_sign_on_type;
    private String __work_phone;
    private String __location;
    private Boolean __mail_confirmed;
    private Boolean __phone_confirmed;
    private java.util.Map<String, String> __fields;
    private Long __timestamp;
    private String __personal_id;
    private String cardNo;

    public String getType$1() {
      return __type;
    }

    public Builder setType$1(String type) {
      // The check precedes the assignment, so if checkNotNull throws on null, the earlier type is
      // left unchanged.
      Preconditions.checkNotNull(type, "type cannot be null");
      this.__type = type;
      return this;
    }

    public String getApiKey$1() {
      return __api_key;
    }

    public Builder setApiKey$1(String api_key) {
      Preconditions.checkNotNull(api_key, "api_key cannot be null");
      this.__api_key = api_key;
      return this;
    }

    public String getUserId$1() {
      return __user_id;
    }

    public Builder setUserId$1(String user_id) {
      // Like the other three checked setters, this check applies only when the setter is called; a
      // builder that never calls it still builds, with user id null.
      Preconditions.checkNotNull(user_id, "user_id cannot be null");
      this.__user_id = user_id;
      return this;
    }

    public String getSessionId$1() {
      return __session_id;
    }

    public Builder setSessionId$1(String session_id) {
      Preconditions.checkNotNull(session_id, "session_id cannot be null");
      this.__session_id = session_id;
      return this;
    }

    public String getUserEmail$1() {
      return __user_email;
    }

    public Builder setUserEmail$1(String user_email) {
      this.__user_email = user_email;
      return this;
    }

    public String getName$1() {
      return __name;
    }

    public Builder setName$1(String name) {
      this.__name = name;
      return this;
    }

    public String getPhone$1() {
      return __phone;
    }

    public Builder setPhone$1(String phone) {
      this.__phone = phone;
      return this;
    }

    public String getReferrerUserId$1() {
      return __referrer_user_id;
    }

    public Builder setReferrerUserId$1(String referrer_user_id) {
      this.__referrer_user_id = referrer_user_id;
      return this;
    }

    public java.util.List<PaymentMethod> getPaymentMethods$1() {
      return __payment_methods;
    }

    /**
     * The caller's list is kept, not copied: adding a PaymentMethod to it after this call changes
     * what build passes on, and what earlier built records hold.
     */
    public Builder setPaymentMethods$1(java.util.List<PaymentMethod> payment_methods) {
      this.__payment_methods = payment_methods;
      return this;
    }

    public Address getBillingAddress$1() {
      return __billing_address;
    }

    /**
     * Takes an Address built elsewhere, so the same Address instance may be shared by several
     * CreateAccount records.
     */
    public Builder setBillingAddress$1(Address billing_address) {
      this.__billing_address = billing_address;
      return this;
    }

    public String getSocialSignOnType$1() {
      return __social_sign_on_type;
    }

    public Builder setSocialSignOnType$1(String social_sign_on_type) {
      this.__social_sign_on_type = social_sign_on_type;
      return this;
    }

    public String getWorkPhone$1() {
      return __work_phone;
    }

    public Builder setWorkPhone$1(String work_phone) {
      this.__work_phone = work_phone;
      return this;
    }

    public String getLocation$1() {
      return __location;
    }

    public Builder setLocation$1(String location) {
      this.__location = location;
      return this;
    }

    public Boolean getMailConfirmed$1() {
      return __mail_confirmed;
    }

    /**
     * Accepts null, which resets the flag to the unset state rather than to false.
     */
    public Builder setMailConfirmed$1(Boolean mail_confirmed) {
      this.__mail_confirmed = mail_confirmed;
      return this;
    }

    public Boolean getPhoneConfirmed$1() {
      return __phone_confirmed;
    }

    public Builder setPhoneConfirmed$1(Boolean phone_confirmed) {
      this.__phone_confirmed = phone_confirmed;
      return this;
    }

    public java.util.Map<String, String> getFields$1() {
      return __fields;
    }

    public Builder setFields$1(java.util.Map<String, String> fields) {
      this.__fields = fields;
      return this;
    }

    public Long getTimestamp$1() {
      return __timestamp;
    }

    public Builder setTimestamp$1(Long timestamp) {
      this.__timestamp = timestamp;
      return this;
    }

    public String getPersonalId$1() {
      return __personal_id;
    }

    public Builder setPersonalId$1(String personal_id) {
      this.__personal_id = personal_id;
      return this;
    }

    /**
     * Each field is copied in turn. A field added to CreateAccount but left out here stays null in
     * every built record.
     */
    public CreateAccount build() {
      CreateAccount record = new CreateAccount();
      record.__type = this.__type;
      record.__api_key = this.__api_key;
      record.__user_id = this.__user_id;
      record.__session_id = this.__session_id;
      record.__user_email = this.__user_email;
      record.__name = this.__name;
      record.__phone = this.__phone;
      record.__referrer_user_id = this.__referrer_user_id;
      record.__payment_methods = this.__payment_methods;
      record.__billing_address = this.__billing_address;
      record.__social_sign_on_type = this.__social_sign_on_type;
      record.__work_phone = this.__work_phone;
      record.__location = this.__location;
      record.__mail_confirmed = this.__mail_confirmed;
      record.__phone_confirmed = this.__phone_confirmed;
      record.__fields = this.__fields;
      record.__timestamp = this.__timestamp;
      record.__personal_id = this.__personal_id;
      record.__card_bin = this.cardNo;
      return record;
    }
  }

  @Override
  public String toString() {
    // The text depends on how JSONObject treats the nested Address, the PaymentMethod objects and
    // the list; this method adds no formatting of its own.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }

  public String __card_bin;
}
