/*
 * Holds one order-creation event as a flat record of public fields, filled through a nested
 * Builder and turned into text by toString. Callers get a Builder from newBuilder, call its
 * setters in any order, then call build, which copies each builder field into a new record. Only
 * the type, api key, user id and session id setters screen their argument for null. Nothing checks
 * that any setter was called, so an unset field stays null in the built record. Addresses, payment
 * methods, items and the fields map come from other types in this package and are stored by
 * reference.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

import java.util.List;
import java.util.Map;

@Keep
@SuppressWarnings("all")
public class CreateOrder {

	/**
	 * Every field is a boxed or reference type, so each one may be null. All are public, so any
	 * holder can still change a built record.
	 */
	public String __type;
	public String __api_key;
	public String __user_id;
	public String __session_id;
	public String __order_id;
	public String __user_email;
	/**
	 * Amount is a Float and carries no currency of its own. Nothing ties it to __currency_code, so
	 * either can be set without the other.
	 */
	public Float __amount;
	public String __currency_code;
	public Address __billing_address;
	/**
	 * Lists and the map are held as given. The builder does not copy them, so later changes to the
	 * caller's list appear in this record.
	 */
	public List<PaymentMethod> __payment_methods;
	public Address __shipping_address;
	public String __receiver_name;
	public String __receiver_phone;
	public Boolean __expedited_shipping;
	public List<Item> __items;
	public String __seller_user_id;
	public String __shipping_method;
	public String __promotion_name;
	public Map<String, String> __fields;
	public Long __timestamp;

	/**
	 * Each call returns a fresh Builder whose fields all start null.
	 */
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

	public String get__order_id() {
		return __order_id;
	}

	public String get__user_email() {
		return __user_email;
	}

	public Float get__amount() {
		return __amount;
	}

	public String get__currency_code() {
		return __currency_code;
	}

	public Address get__billing_address() {
		return __billing_address;
	}

	public List<PaymentMethod> get__payment_methods() {
		return __payment_methods;
	}

	public Address get__shipping_address() {
		return __shipping_address;
	}

	public String get__receiver_name() {
		return __receiver_name;
	}

	public String get__receiver_phone() {
		return __receiver_phone;
	}

	public Boolean get__expedited_shipping() {
		return __expedited_shipping;
	}

	public List<Item> get__items() {
		return __items;
	}

	public String get__seller_user_id() {
		return __seller_user_id;
	}

	public String get__shipping_method() {
		return __shipping_method;
	}

	public String get__promotion_name() {
		return __promotion_name;
	}

	public Map<String, String> get__fields() {
		return __fields;
	}

	public Long get__timestamp() {
		return __timestamp;
	}

	/**
	 * Accumulates values for one record, and each setter returns this so calls can be chained.
	 * Because build leaves the builder's fields untouched, one builder can yield several separate
	 * records that share the same list and map references.
	 */
	public static class Builder {
		private String __type;
		private String __api_key;
		private String __user_id;
		private String __session_id;
		private String __order_id;
		private String __user_email;
		private Float __amount;
		private String __currency_code;
		private Address __billing_address;
		private List<PaymentMethod> __payment_methods;
		private Address __shipping_address;
		private String __receiver_name;
		private String __receiver_phone;
		private Boolean __expedited_shipping;
		private List<Item> __items;
		private String __seller_user_id;
		private String __shipping_method;
		private String __promotion_name;
		private Map<String, String> __fields;
		private Long __timestamp;

		public String getType() {
			return __type;
		}

		/**
		 * Passes the value to Preconditions.checkNotNull before storing it, so a null type is
		 * screened here rather than at build time. The same guard appears only in the four
		 * identity setters.
		 */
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

		public String getOrderId() {
			return __order_id;
		}

		/**
		 * From here on, setters store whatever they receive, null included, so calling one with
		 * null clears a value set earlier.
		 */
		public Builder setOrderId(String value) {
			__order_id = value;
			return this;
		}

		public String getUserEmail() {
			return __user_email;
		}

		public Builder setUserEmail(String value) {
			__user_email = value;
			return this;
		}

		public Float getAmount() {
			return __amount;
		}

		public Builder setAmount(Float value) {
			__amount = value;
			return this;
		}

		public String getCurrencyCode() {
			return __currency_code;
		}

		public Builder setCurrencyCode(String value) {
			__currency_code = value;
			return this;
		}

		public Address getBillingAddress() {
			return __billing_address;
		}

		public Builder setBillingAddress(Address value) {
			__billing_address = value;
			return this;
		}

		public List<PaymentMethod> getPaymentMethods() {
			return __payment_methods;
		}

		public Builder setPaymentMethods(List<PaymentMethod> value) {
			__payment_methods = value;
			return this;
		}

		public Address getShippingAddress() {
			return __shipping_address;
		}

		public Builder setShippingAddress(Address value) {
			__shipping_address = value;
			return this;
		}

		public String getReceiverName() {
			return __receiver_name;
		}

		public Builder setReceiverName(String value) {
			__receiver_name = value;
			return this;
		}

		public String getReceiverPhone() {
			return __receiver_phone;
		}

		public Builder setReceiverPhone(String value) {
			__receiver_phone = value;
			return this;
		}

		public Boolean getExpeditedShipping() {
			return __expedited_shipping;
		}

		public Builder setExpeditedShipping(Boolean value) {
			__expedited_shipping = value;
			return this;
		}

		public List<Item> getItems() {
			return __items;
		}

		public Builder setItems(List<Item> value) {
			__items = value;
			return this;
		}

		public String getSellerUserId() {
			return __seller_user_id;
		}

		public Builder setSellerUserId(String value) {
			__seller_user_id = value;
			return this;
		}

		public String getShippingMethod() {
			return __shipping_method;
		}

		public Builder setShippingMethod(String value) {
			__shipping_method = value;
			return this;
		}

		public String getPromotionName() {
			return __promotion_name;
		}

		public Builder setPromotionName(String value) {
			__promotion_name = value;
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

		/**
		 * The timestamp is not filled in automatically; if this setter is never called, the
		 * record's __timestamp stays null.
		 */
		public Builder setTimestamp(Long value) {
			__timestamp = value;
			return this;
		}

		/**
		 * Copies field by field with no validation, so a record from a fresh builder has every
		 * field null even though the identity setters screen null. For example,
		 * newBuilder().setType(t).build() yields a record whose api key, user id and session id
		 * are all null.
		 */
		public CreateOrder build() {
			CreateOrder record = new CreateOrder();
			record.__type = this.__type;
			record.__api_key = this.__api_key;
			record.__user_id = this.__user_id;
			record.__session_id = this.__session_id;
			record.__order_id = this.__order_id;
			record.__user_email = this.__user_email;
			record.__amount = this.__amount;
			record.__currency_code = this.__currency_code;
			record.__billing_address = this.__billing_address;
			// Reference copy: the record and the builder now share the same payment-method list
			// object.
			record.__payment_methods = this.__payment_methods;
			record.__shipping_address = this.__shipping_address;
			record.__receiver_name = this.__receiver_name;
			record.__receiver_phone = this.__receiver_phone;
			record.__expedited_shipping = this.__expedited_shipping;
			record.__items = this.__items;
			record.__seller_user_id = this.__seller_user_id;
			record.__shipping_method = this.__shipping_method;
			record.__promotion_name = this.__promotion_name;
			record.__fields = this.__fields;
			record.__timestamp = this.__timestamp;
			return record;
		}
	}

	/**
	 * The text form comes from handing this whole record to the JSONObject constructor and
	 * printing the result. What appears depends on how that JSONObject reads the object, not on
	 * anything in this class.
	 */
	@Override
	public String toString() {
		JSONObject obj = new JSONObject(this);
		return obj.toString();
	}
}
