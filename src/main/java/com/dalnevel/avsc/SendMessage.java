/*
 * Holds one send-message event as a set of fields: the type, api key, user id and session id
 * strings that the other records in this package also carry, plus recipient, subject, content, a
 * string map and a timestamp. Values flow from newBuilder through chained Builder setters into
 * build, which copies them into a new SendMessage, and toString renders the result through
 * JSONObject. The setters for the four leading strings pass their value to
 * Preconditions.checkNotNull before storing it, while the rest accept anything, null included.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class SendMessage {
    public String __type;
    public String get__type() {
        return __type;
    }
    public String __api_key;
    public String get__api_key() {
        return __api_key;
    }
    public String __user_id;
    public String get__user_id() {
        return __user_id;
    }
    public String __session_id;
    public String get__session_id() {
        return __session_id;
    }
    public String __receipient_user_id;
    public String get__receipient_user_id() {
        return __receipient_user_id;
    }
    public String __subject;
    public String get__subject() {
        return __subject;
    }
    public String __content;
    public String get__content() {
        return __content;
    }
    /**
     * __fields is a string-to-string map held by reference, so the caller, the Builder and the
     * built record all see the same map object and any later change to it.
     */
    public java.util.Map<java.lang.String,java.lang.String> __fields;
    public java.util.Map<java.lang.String,java.lang.String> get__fields() {
        return __fields;
    }
    /**
     * __timestamp is a boxed Long, so it stays null rather than zero when never set, and nothing
     * here fills in the current time.
     */
    public Long __timestamp;
    public Long get__timestamp() {
        return __timestamp;
    }
  
    public static Builder newBuilder() {
        return new Builder();
    }
    
    public static class Builder {
    
        private String __type;
        public String getType() {
            return __type;
        }
        public Builder setType(String value) {
            // Only type, api_key, user_id and session_id go through Preconditions.checkNotNull,
            // each with a message naming its field; build runs no check, so a record built without
            // calling these setters still holds null for them.
            Preconditions.checkNotNull(value, "type cannot be null");
            this.__type = value;
            return this;
        }
        private String __api_key;
        public String getApiKey() {
            return __api_key;
        }
        public Builder setApiKey(String value) {
            Preconditions.checkNotNull(value, "api_key cannot be null");
            this.__api_key = value;
            return this;
        }
        private String __user_id;
        public String getUserId() {
            return __user_id;
        }
        public Builder setUserId(String value) {
            Preconditions.checkNotNull(value, "user_id cannot be null");
            this.__user_id = value;
            return this;
        }
        private String __session_id;
        public String getSessionId() {
            return __session_id;
        }
        public Builder setSessionId(String value) {
            Preconditions.checkNotNull(value, "session_id cannot be null");
            this.__session_id = value;
            return this;
        }
        private String __receipient_user_id;
        public String getReceipientUserId() {
            return __receipient_user_id;
        }
        /**
         * From here on the setters store their value as given, null included, and return this so
         * calls chain.
         */
        public Builder setReceipientUserId(String value) {
            this.__receipient_user_id = value;
            return this;
        }
        private String __subject;
        public String getSubject() {
            return __subject;
        }
        public Builder setSubject(String value) {
            this.__subject = value;
            return this;
        }
        private String __content;
        public String getContent() {
            return __content;
        }
        public Builder setContent(String value) {
            this.__content = value;
            return this;
        }
        private java.util.Map<java.lang.String,java.lang.String> __fields;
        public java.util.Map<java.lang.String,java.lang.String> getFields() {
            return __fields;
        }
        public Builder setFields(java.util.Map<java.lang.String,java.lang.String> value) {
            this.__fields = value;
            return this;
        }
        private Long __timestamp;
        public Long getTimestamp() {
            return __timestamp;
        }
        public Builder setTimestamp(Long value) {
            this.__timestamp = value;
            return this;
        }
        
        /**
         * Copies all nine fields into a new record; calling build again after further setter calls
         * yields a second, separate record, though both still share any __fields map that was
         * passed in.
         */
        public SendMessage build() {
            SendMessage record = new SendMessage();
            
            record.__type = this.__type;
            
            record.__api_key = this.__api_key;
            
            record.__user_id = this.__user_id;
            
            record.__session_id = this.__session_id;
            
            record.__receipient_user_id = this.__receipient_user_id;
            
            record.__subject = this.__subject;
            
            record.__content = this.__content;
            
            record.__fields = this.__fields;
            
            record.__timestamp = this.__timestamp;
            
            return record;
        }
        
    }
    
    /**
     * Builds a new JSONObject from this record on each call and returns its string form.
     */
    public String toString() {
        JSONObject json = new JSONObject(this);
        return json.toString();
    }
}
