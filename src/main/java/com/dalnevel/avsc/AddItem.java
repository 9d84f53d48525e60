/*
 * Holds a record built around an Item reference, plus identifier strings, a string-to-string field
 * map and a timestamp, assembled through the nested Builder. newBuilder gives an empty Builder
 * whose setters chain by returning it, and build copies every builder field into a new AddItem.
 * Only the type, api key, user id and session id setters run a null check. build enforces none, so
 * any field that was never set stays null. toString serializes the record through JSONObject.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class AddItem {
  /**
   * Private, unlike the other fields, so outside code reads it only through get__type; build can
   * still assign it because Builder is nested inside AddItem.
   */
  private String __type;
  public String __api_key;
  public String __user_id;
  public String __session_id;
  public Item __item;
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

  public Item get__item() {
    return this.__item;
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
    private Item __item;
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

    public Item getItem$1() {
      return __item;
    }

    /**
     * No null check here, so an AddItem can carry a null item; the Item reference is stored as
     * given, not copied.
     */
    public Builder setItem$1(Item item) {
      this.__item = item;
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
     * Fields are copied one by one. A field added to AddItem needs a matching builder field, a
     * setter and a line here, or it stays null in every built record.
     */
    public AddItem build() {
      AddItem record = new AddItem();
      record.__type = this.__type;
      record.__api_key = this.__api_key;
      record.__user_id = this.__user_id;
      record.__session_id = this.__session_id;
      record.__item = this.__item;
      record.__fields = this.__fields;
      record.__timestamp = this.__timestamp;
      return record;
    }
  }

  @Override
  public String toString() {
    // The output text follows however JSONObject treats the nested Item and the map; this method
    // adds no formatting of its own.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }
}
