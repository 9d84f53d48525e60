/*
 * Represents a login event: the common identity fields, a login status, a string map and an
 * optional timestamp, assembled through a nested Builder. The status enters as a
 * MaxentTracking.LoginStatus value but is stored as its toString text, so both the record and the
 * builder expose it only as a String. build copies every builder field into a new record without
 * checking that any required field was set.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.dalnevel.json.JSONObject;

import java.util.Map;

@Keep
@SuppressWarnings("all")
public class Login {

	public String __type;
	public String __api_key;
	public String __user_id;
	public String __session_id;
	/**
	 * Holds the text of a LoginStatus, not the LoginStatus value itself.
	 */
	public String __login_status;
	public Map<String, String> __fields;
	public Long __timestamp;

	public static Builder newBuilder() {
		return new Builder();
	}

	public String get__type() {
		return __type;
	}

	public String get__api_key() {
		return __api_key;
	}

	public String get__user_id() {
		return __user_id;
	}

	public String get__session_id() {
		return __session_id;
	}

	public String get__login_status() {
		return __login_status;
	}

	public Map<String, String> get__fields() {
		return __fields;
	}

	public Long get__timestamp() {
		return __timestamp;
	}

	public static class Builder {
		private String __type;
		private String __api_key;
		private String __user_id;
		private String __session_id;
		private String __login_status;
		private Map<String, String> __fields;
		private Long __timestamp;

		public String getType() {
			return __type;
		}

		public Builder setType(String value) {
			Preconditions.checkNotNull(value, "type cannot be null");
			__type = value;
			return this;
		}

		public String getApiKey() {
			return __api_key;
		}

		public Builder setApiKey(String value) {
			Preconditions.checkNotNull(value, "api_key cannot be null");
			__api_key = value;
			return this;
		}

		public String getUserId() {
			return __user_id;
		}

		public Builder setUserId(String value) {
			Preconditions.checkNotNull(value, "user_id cannot be null");
			__user_id = value;
			return this;
		}

		public String getSessionId() {
			return __session_id;
		}

		public Builder setSessionId(String value) {
			Preconditions.checkNotNull(value, "session_id cannot be null");
			__session_id = value;
			return this;
		}

		/**
		 * Returns the stored string, so its result cannot be passed back to setLoginStatus, which
		 * takes a LoginStatus.
		 */
		public String getLoginStatus() {
			return __login_status;
		}

		/**
		 * Screens null, then converts with toString, so the stored text is whatever LoginStatus's
		 * toString returns. No setter clears the status back to null.
		 */
		public Builder setLoginStatus(MaxentTracking.LoginStatus value) {
			Preconditions.checkNotNull(value, "loginStatus cannot be null");
			__login_status = value.toString();
			return this;
		}

		public Map<String, String> getFields() {
			return __fields;
		}

		public Builder setFields(Map<String, String> value) {
			__fields = value;
			return this;
		}

		public Long getTimestamp() {
			return __timestamp;
		}

		public Builder setTimestamp(Long value) {
			__timestamp = value;
			return this;
		}

		/**
		 * No check that the login status was set: a builder whose setLoginStatus was never called
		 * gives a record with a null __login_status.
		 */
		public Login build() {
			Login record = new Login();
			record.__type = this.__type;
			record.__api_key = this.__api_key;
			record.__user_id = this.__user_id;
			record.__session_id = this.__session_id;
			record.__login_status = this.__login_status;
			record.__fields = this.__fields;
			record.__timestamp = this.__timestamp;
			return record;
		}
	}

	/**
	 * The text form is obtained by constructing a JSONObject from this record.
	 */
	@Override
	public String toString() {
		JSONObject obj = new JSONObject(this);
		return obj.toString();
	}
}
