/*
 * Holds a contact-and-message record: identifier strings, contact email and phone, a subject, a
 * body, a string-to-string field map and a timestamp. Values go into the nested Builder through
 * chained setters and reach a new CreateContent only when build copies them across. The type, api
 * key, user id and session id setters pass their argument to Preconditions.checkNotNull. The
 * contact, subject and content setters accept anything, including null. toString returns the
 * record rendered through JSONObject.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class CreateContent {
  public String __type;
  public String __api_key;
  public String __user_id;
  public String __session_id;
  public String __contact_email;
  public String __contact_phone;
  public String __subject;
  public String __content;
  /**
   * Extra string pairs. The map is held by reference, so the record sees later puts made through
   * the caller's map.
   */
  public java.util.Map<String, String> __fields;
  /**
   * Null unless the builder's setTimestamp$1 was called with a value.
   */
  public Long __timestamp;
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

  public String get__contact_email() {
    return this.__contact_email;
  }

  public String get__contact_phone() {
    return this.__contact_phone;
  }

  public String get__subject() {
    return this.__subject;
  }

  public String get__content() {
    return this.__content;
  }

  public java.util.Map<String, String> get__fields() {
    return this.__fields;
  }

  public Long get__timestamp() {
    return this.__timestamp;
  }

  /**
   * Every field starts out null. Setter order does not matter, and calling a setter twice keeps
   * the last value.
   */
  public static class Builder {
    private String __type;
    private String __api_key;
    private String __user_id;
    private String __session_id;
    private String __contact_email;
    private String __contact_phone;
    private String __subject;
    private String __content;
    private java.util.Map<String, String> __fields;
    private Long __timestamp;

    public String getType$1() {
      return __type;
    }

    public Builder setType$1(String type) {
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

    /**
     * The check covers only explicit calls; if this setter is skipped, build still succeeds, with
     * user id null.
     */
    public Builder setUserId$1(String user_id) {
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

    public String getContactEmail$1() {
      return __contact_email;
    }

    public Builder setContactEmail$1(String contact_email) {
      this.__contact_email = contact_email;
      return this;
    }

    public String getContactPhone$1() {
      return __contact_phone;
    }

    public Builder setContactPhone$1(String contact_phone) {
      this.__contact_phone = contact_phone;
      return this;
    }

    public String getSubject$1() {
      return __subject;
    }

    public Builder setSubject$1(String subject) {
      this.__subject = subject;
      return this;
    }

    public String getContent$1() {
      return __content;
    }

    /**
     * The content is stored unchanged, with no length or emptiness check, so an empty string and
     * null both pass.
     */
    public Builder setContent$1(String content) {
      this.__content = content;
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

    /**
     * Returns a new instance on each call. For example, two builds from one builder give two
     * distinct records that share the same fields map.
     */
    public CreateContent build() {
      CreateContent record = new CreateContent();
      record.__type = this.__type;
      record.__api_key = this.__api_key;
      record.__user_id = this.__user_id;
      record.__session_id = this.__session_id;
      record.__contact_email = this.__contact_email;
      record.__contact_phone = this.__contact_phone;
      record.__subject = this.__subject;
      record.__content = this.__content;
      record.__fields = this.__fields;
      record.__timestamp = this.__timestamp;
      return record;
    }
  }

  @Override
  public String toString() {
    // A fresh JSONObject is built on each call, so the string follows the record's current field
    // values, including changes made through the shared map.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }
}
