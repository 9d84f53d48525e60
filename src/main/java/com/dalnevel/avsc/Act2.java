/*
 * Holds one event record made of identifier strings, a tact string, a privileged flag, a
 * string-to-string field map and a timestamp. Callers get an empty Builder from newBuilder, call
 * its chained setters in any order, then call build, which copies each builder field into a fresh
 * Act2. Only the type, api key, user id and session id setters check for null. The other setters
 * accept null, and build checks nothing, so a record can come out with any field unset. toString
 * renders the finished record through JSONObject.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class Act2 {
  public String __type;
  public String __api_key;
  public String __user_id;
  public String __session_id;
  public String __tact;
  /**
   * Boxed, so null means the flag was never set; unboxing a null from get__privileged into a plain
   * boolean throws NullPointerException.
   */
  public Boolean __privileged;
  public java.util.Map<String, String> __fields;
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

  public String get__tact() {
    return this.__tact;
  }

  public Boolean get__privileged() {
    return this.__privileged;
  }

  public java.util.Map<String, String> get__fields() {
    return this.__fields;
  }

  public Long get__timestamp() {
    return this.__timestamp;
  }

  public static class Builder {
    private String __type;
    private String __api_key;
    private String __user_id;
    private String __session_id;
    private String __tact;
    private Boolean __privileged;
    private java.util.Map<String, String> __fields;
    private Long __timestamp;

    public String getType$1() {
      return __type;
    }

    public Builder setType$1(String type) {
      // The check runs before the assignment, so if it throws, the builder keeps whatever type it
      // held before.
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

    public String getTact$1() {
      return __tact;
    }

    public Builder setTact$1(String tact) {
      this.__tact = tact;
      return this;
    }

    public Boolean getPrivileged$1() {
      return __privileged;
    }

    public Builder setPrivileged$1(Boolean privileged) {
      this.__privileged = privileged;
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
     * References are copied, not contents: the built record shares the same fields map as the
     * builder, so later puts into that map show up in every Act2 built from it. The builder stays
     * usable afterwards, and each call returns a new instance.
     */
    public Act2 build() {
      Act2 record = new Act2();
      record.__type = this.__type;
      record.__api_key = this.__api_key;
      record.__user_id = this.__user_id;
      record.__session_id = this.__session_id;
      record.__tact = this.__tact;
      record.__privileged = this.__privileged;
      record.__fields = this.__fields;
      record.__timestamp = this.__timestamp;
      return record;
    }
  }

  @Override
  public String toString() {
    // A new JSONObject is made on every call, so the text reflects the field values at that
    // moment.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }
}
