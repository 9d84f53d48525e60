/*
 * Holds one transaction event: the type, api key, user id and session id strings shared with the
 * other records here, plus amount, currency, order and transaction ids, nested billing and
 * shipping Address objects, a PaymentMethod, a list of Item objects, several counterpart and
 * receiver strings, a string map and a timestamp. A caller takes a Builder from newBuilder, fills
 * it, and calls build, which copies all twenty-four Builder fields into a new Transaction by
 * reference. Two of those Builder fields, referrer and phone, break the usual pattern: their
 * setters return void instead of the Builder, and referrer fills a record field with a different
 * name, __referrer_user_id. toString renders the record, nested objects included, through
 * JSONObject.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.android.tracking.common.Preconditions;
import com.dalnevel.json.JSONObject;

@Keep
public class Transaction {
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
    public String __user_email;
    public String get__user_email() {
        return __user_email;
    }
    public String __transaction_type;
    public String get__transaction_type() {
        return __transaction_type;
    }
    public String __transaction_status;
    public String get__transaction_status() {
        return __transaction_status;
    }
    /**
     * __amount is a boxed Float: it stays null when unset, and it uses float precision, so a value
     * such as 19.99 is held as the nearest float rather than exactly.
     */
    public Float __amount;
    public Float get__amount() {
        return __amount;
    }
    /**
     * __currency_code is stored as given, with no format check and no link to __amount.
     */
    public String __currency_code;
    public String get__currency_code() {
        return __currency_code;
    }
    public String __order_id;
    public String get__order_id() {
        return __order_id;
    }
    public String __transaction_id;
    public String get__transaction_id() {
        return __transaction_id;
    }
    /**
     * __billing_address, __payment_method and __shipping_address hold nested objects by reference;
     * build does not copy them, so changing a PaymentMethod after build also changes what this
     * record reports.
     */
    public Address __billing_address;
    public Address get__billing_address() {
        return __billing_address;
    }
    public PaymentMethod __payment_method;
    public PaymentMethod get__payment_method() {
        return __payment_method;
    }
    public Address __shipping_address;
    public Address get__shipping_address() {
        return __shipping_address;
    }
    public String __seller_user_id;
    public String get__seller_user_id() {
        return __seller_user_id;
    }
    public String __transfer_recipient_user_id;
    public String get__transfer_recipient_user_id() {
        return __transfer_recipient_user_id;
    }
    public String __receiver_name;
    public String get__receiver_name() {
        return __receiver_name;
    }
    public String __receiver_phone;
    public String get__receiver_phone() {
        return __receiver_phone;
    }
    /**
     * __items is held by reference and may be null or empty; nothing here checks its length or its
     * elements.
     */
    public java.util.List<com.dalnevel.avsc.Item> __items;
    public java.util.List<com.dalnevel.avsc.Item> get__items() {
        return __items;
    }
    public String __promotion_name;
    public String get__promotion_name() {
        return __promotion_name;
    }
    public java.util.Map<java.lang.String,java.lang.String> __fields;
    public java.util.Map<java.lang.String,java.lang.String> get__fields() {
        return __fields;
    }
    public Long __timestamp;
    public Long get__timestamp() {
        return __timestamp;
    }
    /**
     * __referrer_user_id and __phone are filled from Builder fields named referrer and phone
     * rather than following the double-underscore pattern used elsewhere, so their Builder
     * accessors are getReferrer/setReferrer and getPhone/setPhone.
     */
    public String __referrer_user_id;

    public String get__referrer_user_id() {
        return __referrer_user_id;
    }
    /**
     * __phone is separate from __receiver_phone, and each is filled from its own Builder field.
     */
    public String __phone;
    public String get__phone() {
        return __phone;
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
            // Only type, api_key, user_id and session_id pass their value to
            // Preconditions.checkNotNull before storing it, each with a message naming its field;
            // build does not check them again, so any left unset stays null.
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
        private String __user_email;
        public String getUserEmail() {
            return __user_email;
        }
        /**
         * From user_email onward the setters store their value unchecked, null included, and
         * return this for chaining.
         */
        public Builder setUserEmail(String value) {
            this.__user_email = value;
            return this;
        }
        private String __transaction_type;
        public String getTransactionType() {
            return __transaction_type;
        }
        public Builder setTransactionType(String value) {
            this.__transaction_type = value;
            return this;
        }
        private String __transaction_status;
        public String getTransactionStatus() {
            return __transaction_status;
        }
        public Builder setTransactionStatus(String value) {
            this.__transaction_status = value;
            return this;
        }
        private Float __amount;
        public Float getAmount() {
            return __amount;
        }
        public Builder setAmount(Float value) {
            this.__amount = value;
            return this;
        }
        private String __currency_code;
        public String getCurrencyCode() {
            return __currency_code;
        }
        public Builder setCurrencyCode(String value) {
            this.__currency_code = value;
            return this;
        }
        /**
         * Resets the currency code to null and returns this, with the same effect as
         * setCurrencyCode(null); it is the only clear method among the builders in these files.
         */
        public Builder clearCurrencyCode() {
            this.__currency_code = null;
            return this;
        }
        private String __order_id;
        public String getOrderId() {
            return __order_id;
        }
        public Builder setOrderId(String value) {
            this.__order_id = value;
            return this;
        }
        private String __transaction_id;
        public String getTransactionId() {
            return __transaction_id;
        }
        public Builder setTransactionId(String value) {
            this.__transaction_id = value;
            return this;
        }
        private Address __billing_address;
        public Address getBillingAddress() {
            return __billing_address;
        }
        public Builder setBillingAddress(Address value) {
            this.__billing_address = value;
            return this;
        }
        private PaymentMethod __payment_method;
        public PaymentMethod getPaymentMethod() {
            return __payment_method;
        }
        public Builder setPaymentMethod(PaymentMethod value) {
            this.__payment_method = value;
            return this;
        }
        private Address __shipping_address;
        public Address getShippingAddress() {
            return __shipping_address;
        }
        public Builder setShippingAddress(Address value) {
            this.__shipping_address = value;
            return this;
        }
        private String __seller_user_id;
        public String getSellerUserId() {
            return __seller_user_id;
        }
        public Builder setSellerUserId(String value) {
            this.__seller_user_id = value;
            return this;
        }
        private String __transfer_recipient_user_id;
        public String getTransferRecipientUserId() {
            return __transfer_recipient_user_id;
        }
        public Builder setTransferRecipientUserId(String value) {
            this.__transfer_recipient_user_id = value;
            return this;
        }
        private String __receiver_name;
        public String getReceiverName() {
            return __receiver_name;
        }
        public Builder setReceiverName(String value) {
            this.__receiver_name = value;
            return this;
        }
        private String __receiver_phone;
        public String getReceiverPhone() {
            return __receiver_phone;
        }
        public Builder setReceiverPhone(String value) {
            this.__receiver_phone = value;
            return this;
        }
        private java.util.List<com.dalnevel.avsc.Item> __items;
        public java.util.List<com.dalnevel.avsc.Item> getItems() {
            return __items;
        }
        /**
         * The list is stored, not copied, so adding Items to it after setItems or after build
         * changes the built record's __items too.
         */
        public Builder setItems(java.util.List<com.dalnevel.avsc.Item> value) {
            this.__items = value;
            return this;
        }
        private String __promotion_name;
        public String getPromotionName() {
            return __promotion_name;
        }
        public Builder setPromotionName(String value) {
            this.__promotion_name = value;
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
         * The referrer field is what build copies into __referrer_user_id; there is no
         * setReferrerUserId method.
         */
        private String referrer;

        public String getReferrer() {
            return referrer;
        }

        /**
         * Unlike the other setters this one returns void, so it cannot sit inside a chain; call it
         * as a separate statement on the Builder before build, as in b.setReferrer(r); followed by
         * b.build().
         */
        public void setReferrer(String referrer) {
            this.referrer = referrer;
        }
        private String phone;

        public String getPhone() {
            return phone;
        }

        /**
         * Also returns void, so it cannot be chained; the value ends up in the record's __phone,
         * not in __receiver_phone.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }
        
        /**
         * Copies all twenty-four Builder fields into a new Transaction by direct assignment; the
         * nested Address, PaymentMethod, list and map objects are shared with the Builder and the
         * caller, not duplicated.
         */
        public Transaction build() {
            Transaction record = new Transaction();
            
            record.__type = this.__type;
            
            record.__api_key = this.__api_key;
            
            record.__user_id = this.__user_id;
            
            record.__session_id = this.__session_id;
            
            record.__user_email = this.__user_email;
            
            record.__transaction_type = this.__transaction_type;
            
            record.__transaction_status = this.__transaction_status;
            
            record.__amount = this.__amount;
            
            record.__currency_code = this.__currency_code;
            
            record.__order_id = this.__order_id;
            
            record.__transaction_id = this.__transaction_id;
            
            record.__billing_address = this.__billing_address;
            
            record.__payment_method = this.__payment_method;
            
            record.__shipping_address = this.__shipping_address;
            
            record.__seller_user_id = this.__seller_user_id;
            
            record.__transfer_recipient_user_id = this.__transfer_recipient_user_id;
            
            record.__receiver_name = this.__receiver_name;
            
            record.__receiver_phone = this.__receiver_phone;
            
            record.__items = this.__items;
            
            record.__promotion_name = this.__promotion_name;
            
            record.__fields = this.__fields;
            
            record.__timestamp = this.__timestamp;

            // The last two assignments read the Builder's referrer and phone fields, so a value
            // given through setReferrer reaches the record as __referrer_user_id.
            record.__referrer_user_id = this.referrer;
            
            record.__phone = this.phone;
            
            return record;
        }
        
    }
    
    /**
     * Builds a new JSONObject from this record on each call and returns its string form, so how
     * the nested Address, PaymentMethod and Item objects appear depends on how JSONObject reads
     * them.
     */
    public String toString() {
        JSONObject json = new JSONObject(this);
        return json.toString();
    }
}
