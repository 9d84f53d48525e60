package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
* Use this event type to send data about users that you collect, or otherwise characterize your
* relationship with a user.
*/
@Keep
public class UpdateAccount {
  /**
  * Event type.
  */
  public String __type;

  /**
   * Fields are public and stay writable after build(). Each getter returns the stored reference
   * itself, so a caller holding an event can change what it later serializes.
   */
  public String get__type() {
    return __type;
  }

  /**
  * Developer API key.
  */
  public String __api_key;

  public String get__api_key() {
    return __api_key;
  }

  /**
  * ID of the user.
  */
  public String __user_id;

  public String get__user_id() {
    return __user_id;
  }

  /**
  * ID of a session that was generated for user's current visit.
  */
  public String __session_id;

  public String get__session_id() {
    return __session_id;
  }

  /**
  * Whether the user changed the password.
  */
  public Boolean __changed_password;

  /**
   * The Boolean fields use the wrapper type, so null means "not set" and is distinct from false.
   */
  public Boolean get__changed_password() {
    return __changed_password;
  }

  /**
  * User's email.
  */
  public String __user_email;

  public String get__user_email() {
    return __user_email;
  }

  /**
  * User's full name.
  */
  public String __name;

  public String get__name() {
    return __name;
  }

  /**
  * User's phone.
  */
  public String __phone;

  public String get__phone() {
    return __phone;
  }

  /**
  * ID of referrer.
  */
  public String __referrer_user_id;

  public String get__referrer_user_id() {
    return __referrer_user_id;
  }

  /**
  * Contains user card information.
  */
  public List<PaymentMethod> __payment_methods;

  /**
   * This is the same list object that was given to the builder, not a copy. Changes made to that
   * list after build() show up here and in toString().
   */
  public List<PaymentMethod> get__payment_methods() {
    return __payment_methods;
  }

  /**
  * User's billing address.
  */
  public Address __billing_address;

  public Address get__billing_address() {
    return __billing_address;
  }

  /**
  * Identifies the social network that is used for sign on (facebook, google, etc.)
  */
  public String __social_sign_on_type;

  public String get__social_sign_on_type() {
    return __social_sign_on_type;
  }

  /**
  * User's work phone.
  */
  public String __work_phone;

  public String get__work_phone() {
    return __work_phone;
  }

  /**
  * City, region, suburb or neighborhood where user is located.
  */
  public String __location;

  public String get__location() {
    return __location;
  }

  /**
  * true if email address was confirmed.
  */
  public Boolean __mail_confirmed;

  public Boolean get__mail_confirmed() {
    return __mail_confirmed;
  }

  /**
  * true if phone number was confirmed.
  */
  public Boolean __phone_confirmed;

  public Boolean get__phone_confirmed() {
    return __phone_confirmed;
  }

  /**
  * Additional fields.
  */
  public Map<String, String> __fields;

  public Map<String, String> get__fields() {
    return __fields;
  }

  /**
  * POSIX timestamp.
  */
  public Long __timestamp;

  /**
   * This stays null unless setTimestamp was called. Neither the builder nor build() fills in a
   * default time.
   */
  public Long get__timestamp() {
    return __timestamp;
  }

  /**
  * ID number issued by national authorities.
  */
  public String __personal_id;

  public String get__personal_id() {
    return __personal_id;
  }

  /**
   * Each call returns a new Builder with every field null, so builders share no state.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public String toString() {
    // The whole event is passed to JSONObject at call time. The text therefore reflects the
    // current field values, including list or map contents changed after build().
    JSONObject json = new JSONObject(this);
    return json.toString();
  }

  /**
   * Only the type, API key, user id and session id setters reject null. Every other setter accepts
   * null, which clears a value set earlier.
   */
  public static class Builder {
    /**
    * Event type.
    */
    private String __type;

    public String getType() {
      return __type;
    }

    public Builder setType(String type) {
      // A null argument fails here with the given message, before the field is touched, so a
      // previously set value survives. Nothing checks that this setter was ever called, so build()
      // can still produce a null type.
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(type, "type cannot be null");
      this.__type = type;
      return this;
    }

    /**
    * Developer API key.
    */
    private String __api_key;

    public String getApiKey() {
      return __api_key;
    }

    public Builder setApiKey(String api_key) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(api_key, "api_key cannot be null");
      this.__api_key = api_key;
      return this;
    }

    /**
    * ID of the user.
    */
    private String __user_id;

    public String getUserId() {
      return __user_id;
    }

    public Builder setUserId(String user_id) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(user_id, "user_id cannot be null");
      this.__user_id = user_id;
      return this;
    }

    /**
    * ID of a session that was generated for user's current visit.
    */
    private String __session_id;

    public String getSessionId() {
      return __session_id;
    }

    public Builder setSessionId(String session_id) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(session_id, "session_id cannot be null");
      this.__session_id = session_id;
      return this;
    }

    /**
    * Whether the user changed the password.
    */
    private Boolean __changed_password;

    public Boolean getChangedPassword() {
      return __changed_password;
    }

    /**
     * Null is accepted here and leaves the field unset, unlike the four identifier setters.
     */
    public Builder setChangedPassword(Boolean changed_password) {
      this.__changed_password = changed_password;
      return this;
    }

    /**
    * User's email.
    */
    private String __user_email;

    public String getUserEmail() {
      return __user_email;
    }

    public Builder setUserEmail(String user_email) {
      this.__user_email = user_email;
      return this;
    }

    /**
    * User's full name.
    */
    private String __name;

    public String getName() {
      return __name;
    }

    public Builder setName(String name) {
      this.__name = name;
      return this;
    }

    /**
    * User's phone.
    */
    private String __phone;

    public String getPhone() {
      return __phone;
    }

    public Builder setPhone(String phone) {
      this.__phone = phone;
      return this;
    }

    /**
    * ID of referrer.
    */
    private String __referrer_user_id;

    public String getReferrerUserId() {
      return __referrer_user_id;
    }

    public Builder setReferrerUserId(String referrer_user_id) {
      this.__referrer_user_id = referrer_user_id;
      return this;
    }

    /**
    * Contains user card information.
    */
    private List<PaymentMethod> __payment_methods;

    public List<PaymentMethod> getPaymentMethods() {
      return __payment_methods;
    }

    /**
     * The caller's list is stored by reference, and build() passes that same reference on.
     */
    public Builder setPaymentMethods(List<PaymentMethod> payment_methods) {
      this.__payment_methods = payment_methods;
      return this;
    }

    /**
    * User's billing address.
    */
    private Address __billing_address;

    public Address getBillingAddress() {
      return __billing_address;
    }

    public Builder setBillingAddress(Address billing_address) {
      this.__billing_address = billing_address;
      return this;
    }

    /**
    * Identifies the social network that is used for sign on (facebook, google, etc.)
    */
    private String __social_sign_on_type;

    public String getSocialSignOnType() {
      return __social_sign_on_type;
    }

    public Builder setSocialSignOnType(String social_sign_on_type) {
      this.__social_sign_on_type = social_sign_on_type;
      return this;
    }

    /**
    * User's work phone.
    */
    private String __work_phone;

    public String getWorkPhone() {
      return __work_phone;
    }

    public Builder setWorkPhone(String work_phone) {
      this.__work_phone = work_phone;
      return this;
    }

    /**
    * City, region, suburb or neighborhood where user is located.
    */
    private String __location;

    public String getLocation() {
      return __location;
    }

    public Builder setLocation(String location) {
      this.__location = location;
      return this;
    }

    /**
    * true if email address was confirmed.
    */
    private Boolean __mail_confirmed;

    public Boolean getMailConfirmed() {
      return __mail_confirmed;
    }

    public Builder setMailConfirmed(Boolean mail_confirmed) {
      this.__mail_confirmed = mail_confirmed;
      return this;
    }

    /**
    * true if phone number was confirmed.
    */
    private Boolean __phone_confirmed;

    public Boolean getPhoneConfirmed() {
      return __phone_confirmed;
    }

    public Builder setPhoneConfirmed(Boolean phone_confirmed) {
      this.__phone_confirmed = phone_confirmed;
      return this;
    }

    /**
    * Additional fields.
    */
    private Map<String, String> __fields;

    public Map<String, String> getFields() {
      return __fields;
    }

    /**
     * The map is stored by reference, as with the payment methods list, so later edits to it reach
     * every event built from this builder.
     */
    public Builder setFields(Map<String, String> fields) {
      this.__fields = fields;
      return this;
    }

    /**
    * POSIX timestamp.
    */
    private Long __timestamp;

    public Long getTimestamp() {
      return __timestamp;
    }

    public Builder setTimestamp(Long timestamp) {
      this.__timestamp = timestamp;
      return this;
    }

    /**
    * ID number issued by national authorities.
    */
    private String __personal_id;

    public String getPersonalId() {
      return __personal_id;
    }

    public Builder setPersonalId(String personal_id) {
      this.__personal_id = personal_id;
      return this;
    }

    /**
     * Every field is copied by reference into a new instance, with no null or completeness checks.
     * The builder is not reset, so calling build() again yields another event that shares the same
     * lists, map and address objects. A setter called after build() does not affect events already
     * built. A field added to the class needs a line here, or it will always be null in built
     * events.
     */
    public UpdateAccount build() {
      UpdateAccount value = new UpdateAccount();
      value.__type = __type;
      value.__api_key = __api_key;
      value.__user_id = __user_id;
      value.__session_id = __session_id;
      value.__changed_password = __changed_password;
      value.__user_email = __user_email;
      value.__name = __name;
      value.__phone = __phone;
      value.__referrer_user_id = __referrer_user_id;
      value.__payment_methods = __payment_methods;
      value.__billing_address = __billing_address;
      value.__social_sign_on_type = __social_sign_on_type;
      value.__work_phone = __work_phone;
      value.__location = __location;
      value.__mail_confirmed = __mail_confirmed;
      value.__phone_confirmed = __phone_confirmed;
      value.__fields = __fields;
      value.__timestamp = __timestamp;
      value.__personal_id = __personal_id;
      return value;
    }
  }
}
