/*
 * Holds one review-submission event: the type, api key, user id and session id strings shared with
 * the other records here, plus the review content, title, item id, reviewing user id, submission
 * status, a string map and a timestamp. A caller takes a Builder from newBuilder, chains setters,
 * and calls build to copy every held value into a new SubmitReview, whose public fields stay open
 * to change afterwards. The four leading setters pass their value to Preconditions.checkNotNull
 * before storing it, while the rest accept any value, null included, and toString renders the
 * record through JSONObject.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

/**
 * The Keep annotation holds class and member names steady under code shrinking, so the get__
 * getters keep the names written here.
 */
@Keep
public class SubmitReview {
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
    public String __content;
    public String get__content() {
        return __content;
    }
    public String __review_title;
    public String get__review_title() {
        return __review_title;
    }
    public String __item_id;
    public String get__item_id() {
        return __item_id;
    }
    /**
     * __review_user_id is a separate field from __user_id; build fills each from its own Builder
     * field, and nothing here links the two or compares them.
     */
    public String __review_user_id;
    public String get__review_user_id() {
        return __review_user_id;
    }
    /**
     * __submission_status is a free string with no enforced set of values.
     */
    public String __submission_status;
    public String get__submission_status() {
        return __submission_status;
    }
    /**
     * The __fields map is held by reference, so later edits to the map passed to setFields show up
     * in the built record as well.
     */
    public java.util.Map<java.lang.String,java.lang.String> __fields;
    public java.util.Map<java.lang.String,java.lang.String> get__fields() {
        return __fields;
    }
    /**
     * __timestamp is a boxed Long that stays null when unset, and no default time is supplied.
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
            // type, api_key, user_id and session_id are the only setters that pass their value to
            // Preconditions.checkNotNull, each with a message naming its field; build itself does
            // not check them, so any of these left unset stays null.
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
        private String __content;
        public String getContent() {
            return __content;
        }
        /**
         * Setters from content onward store the value unchecked, null and empty strings included,
         * and return this for chaining; setting a value twice keeps the last one.
         */
        public Builder setContent(String value) {
            this.__content = value;
            return this;
        }
        private String __review_title;
        public String getReviewTitle() {
            return __review_title;
        }
        public Builder setReviewTitle(String value) {
            this.__review_title = value;
            return this;
        }
        private String __item_id;
        public String getItemId() {
            return __item_id;
        }
        public Builder setItemId(String value) {
            this.__item_id = value;
            return this;
        }
        private String __review_user_id;
        public String getReviewUserId() {
            return __review_user_id;
        }
        public Builder setReviewUserId(String value) {
            this.__review_user_id = value;
            return this;
        }
        private String __submission_status;
        public String getSubmissionStatus() {
            return __submission_status;
        }
        public Builder setSubmissionStatus(String value) {
            this.__submission_status = value;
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
         * Copies all eleven fields into a new SubmitReview by direct assignment, so the record
         * gets exactly what the Builder holds at this moment, null for anything never set.
         */
        public SubmitReview build() {
            SubmitReview record = new SubmitReview();
            
            record.__type = this.__type;
            
            record.__api_key = this.__api_key;
            
            record.__user_id = this.__user_id;
            
            record.__session_id = this.__session_id;
            
            record.__content = this.__content;
            
            record.__review_title = this.__review_title;
            
            record.__item_id = this.__item_id;
            
            record.__review_user_id = this.__review_user_id;
            
            record.__submission_status = this.__submission_status;
            
            record.__fields = this.__fields;
            
            record.__timestamp = this.__timestamp;
            
            return record;
        }
        
    }
    
    /**
     * Renders the record through a new JSONObject built from this object on each call.
     */
    public String toString() {
        JSONObject json = new JSONObject(this);
        return json.toString();
    }
}
