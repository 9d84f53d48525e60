/*
 * Holds a flat set of optional string attributes that describe how a payment was made and how it
 * was checked, each null until set. A caller gets an empty Builder from newBuilder, chains setters
 * that each store one value and return the same Builder, then calls build, which copies every held
 * value into a new PaymentMethod. The record's fields stay public, so they can still be changed
 * after build, and toString renders the whole record through JSONObject. No setter checks its
 * value, so one PaymentMethod may carry any mix of card, paypal_ and stripe_ fields, or none at
 * all.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.json.JSONObject;

/**
 * The Android Keep annotation keeps this class and its members from being stripped or renamed by
 * code shrinking, so the field and getter names stay exactly as written at runtime.
 */
@Keep
public class PaymentMethod {
    /**
     * Each record field is public and also exposed through a get__ getter that returns it
     * unchanged; the getters keep the fields' double-underscore names, unlike the Builder's
     * camel-case accessors.
     */
    public String __payment_type;
    public String get__payment_type() {
        return __payment_type;
    }
    /**
     * __payment_gateway is a plain string, and nothing here derives it from, or checks it against,
     * which prefixed fields are filled.
     */
    public String __payment_gateway;
    public String get__payment_gateway() {
        return __payment_gateway;
    }
    /**
     * __card_bin and __card_last4 are stored exactly as given; nothing here masks, trims or checks
     * their length or digits.
     */
    public String __card_bin;
    public String get__card_bin() {
        return __card_bin;
    }
    public String __card_last4;
    public String get__card_last4() {
        return __card_last4;
    }
    /**
     * Result and status codes are kept as raw strings with no enforced set of values, so any code,
     * an empty string or null passes straight through to the record.
     */
    public String __avs_result_code;
    public String get__avs_result_code() {
        return __avs_result_code;
    }
    public String __cvv_result_code;
    public String get__cvv_result_code() {
        return __cvv_result_code;
    }
    public String __verification_status;
    public String get__verification_status() {
        return __verification_status;
    }
    /**
     * __routing_number sits beside the card fields, and nothing stops a record from holding both
     * kinds at once.
     */
    public String __routing_number;
    public String get__routing_number() {
        return __routing_number;
    }
    public String __decline_reason_code;
    public String get__decline_reason_code() {
        return __decline_reason_code;
    }
    /**
     * The paypal_ fields from here down to __paypal_payment_status form one group and the stripe_
     * fields below form another; the class does not tie either group to __payment_gateway, so both
     * can be filled on the same record.
     */
    public String __paypal_payer_id;
    public String get__paypal_payer_id() {
        return __paypal_payer_id;
    }
    public String __paypal_payer_email;
    public String get__paypal_payer_email() {
        return __paypal_payer_email;
    }
    public String __paypal_payer_status;
    public String get__paypal_payer_status() {
        return __paypal_payer_status;
    }
    public String __paypal_address_status;
    public String get__paypal_address_status() {
        return __paypal_address_status;
    }
    public String __paypal_protection_eligibility;
    public String get__paypal_protection_eligibility() {
        return __paypal_protection_eligibility;
    }
    public String __paypal_payment_status;
    public String get__paypal_payment_status() {
        return __paypal_payment_status;
    }
    public String __stripe_cvc_check;
    public String get__stripe_cvc_check() {
        return __stripe_cvc_check;
    }
    public String __stripe_address_line1_check;
    public String get__stripe_address_line1_check() {
        return __stripe_address_line1_check;
    }
    public String __stripe_address_line2_check;
    public String get__stripe_address_line2_check() {
        return __stripe_address_line2_check;
    }
    public String __stripe_address_zip_check;
    public String get__stripe_address_zip_check() {
        return __stripe_address_zip_check;
    }
    public String __stripe_funding;
    public String get__stripe_funding() {
        return __stripe_funding;
    }
    public String __stripe_brand;
    public String get__stripe_brand() {
        return __stripe_brand;
    }
  
    /**
     * Each call returns a new Builder with every field null, so two callers never share builder
     * state through this method.
     */
    public static Builder newBuilder() {
        return new Builder();
    }
    
    /**
     * Mutable staging object that mirrors the record's twenty-one fields one for one; one Builder
     * may call build several times, each call producing a separate PaymentMethod from the values
     * held at that moment, and later setter calls do not touch records already built.
     */
    public static class Builder {
    
        /**
         * Builder fields are private, so before build they change only through the setters below.
         */
        private String __payment_type;
        public String getPaymentType() {
            return __payment_type;
        }
        /**
         * Each setter stores its value without any check, null included, and returns this so calls
         * chain, as in newBuilder().setPaymentType(a).setCardLast4(b).build(); calling the same
         * setter again replaces the earlier value.
         */
        public Builder setPaymentType(String value) {
            this.__payment_type = value;
            return this;
        }
        private String __payment_gateway;
        public String getPaymentGateway() {
            return __payment_gateway;
        }
        public Builder setPaymentGateway(String value) {
            this.__payment_gateway = value;
            return this;
        }
        private String __card_bin;
        public String getCardBin() {
            return __card_bin;
        }
        public Builder setCardBin(String value) {
            this.__card_bin = value;
            return this;
        }
        private String __card_last4;
        public String getCardLast4() {
            return __card_last4;
        }
        public Builder setCardLast4(String value) {
            this.__card_last4 = value;
            return this;
        }
        private String __avs_result_code;
        public String getAvsResultCode() {
            return __avs_result_code;
        }
        public Builder setAvsResultCode(String value) {
            this.__avs_result_code = value;
            return this;
        }
        private String __cvv_result_code;
        public String getCvvResultCode() {
            return __cvv_result_code;
        }
        public Builder setCvvResultCode(String value) {
            this.__cvv_result_code = value;
            return this;
        }
        private String __verification_status;
        public String getVerificationStatus() {
            return __verification_status;
        }
        public Builder setVerificationStatus(String value) {
            this.__verification_status = value;
            return this;
        }
        private String __routing_number;
        public String getRoutingNumber() {
            return __routing_number;
        }
        public Builder setRoutingNumber(String value) {
            this.__routing_number = value;
            return this;
        }
        private String __decline_reason_code;
        public String getDeclineReasonCode() {
            return __decline_reason_code;
        }
        public Builder setDeclineReasonCode(String value) {
            this.__decline_reason_code = value;
            return this;
        }
        private String __paypal_payer_id;
        public String getPaypalPayerId() {
            return __paypal_payer_id;
        }
        public Builder setPaypalPayerId(String value) {
            this.__paypal_payer_id = value;
            return this;
        }
        private String __paypal_payer_email;
        public String getPaypalPayerEmail() {
            return __paypal_payer_email;
        }
        public Builder setPaypalPayerEmail(String value) {
            this.__paypal_payer_email = value;
            return this;
        }
        private String __paypal_payer_status;
        public String getPaypalPayerStatus() {
            return __paypal_payer_status;
        }
        public Builder setPaypalPayerStatus(String value) {
            this.__paypal_payer_status = value;
            return this;
        }
        private String __paypal_address_status;
        public String getPaypalAddressStatus() {
            return __paypal_address_status;
        }
        public Builder setPaypalAddressStatus(String value) {
            this.__paypal_address_status = value;
            return this;
        }
        private String __paypal_protection_eligibility;
        public String getPaypalProtectionEligibility() {
            return __paypal_protection_eligibility;
        }
        public Builder setPaypalProtectionEligibility(String value) {
            this.__paypal_protection_eligibility = value;
            return this;
        }
        private String __paypal_payment_status;
        public String getPaypalPaymentStatus() {
            return __paypal_payment_status;
        }
        public Builder setPaypalPaymentStatus(String value) {
            this.__paypal_payment_status = value;
            return this;
        }
        private String __stripe_cvc_check;
        public String getStripeCvcCheck() {
            return __stripe_cvc_check;
        }
        public Builder setStripeCvcCheck(String value) {
            this.__stripe_cvc_check = value;
            return this;
        }
        private String __stripe_address_line1_check;
        public String getStripeAddressLine1Check() {
            return __stripe_address_line1_check;
        }
        public Builder setStripeAddressLine1Check(String value) {
            this.__stripe_address_line1_check = value;
            return this;
        }
        private String __stripe_address_line2_check;
        public String getStripeAddressLine2Check() {
            return __stripe_address_line2_check;
        }
        public Builder setStripeAddressLine2Check(String value) {
            this.__stripe_address_line2_check = value;
            return this;
        }
        private String __stripe_address_zip_check;
        public String getStripeAddressZipCheck() {
            return __stripe_address_zip_check;
        }
        public Builder setStripeAddressZipCheck(String value) {
            this.__stripe_address_zip_check = value;
            return this;
        }
        private String __stripe_funding;
        public String getStripeFunding() {
            return __stripe_funding;
        }
        public Builder setStripeFunding(String value) {
            this.__stripe_funding = value;
            return this;
        }
        private String __stripe_brand;
        public String getStripeBrand() {
            return __stripe_brand;
        }
        public Builder setStripeBrand(String value) {
            this.__stripe_brand = value;
            return this;
        }
        
        /**
         * Creates the record through its no-argument constructor and copies all twenty-one fields
         * by direct assignment; any field whose setter was never called stays null in the record.
         */
        public PaymentMethod build() {
            PaymentMethod record = new PaymentMethod();
            
            // Adding a field means declaring it in both classes, giving it a getter and a setter,
            // and adding a line in this method; a field left out of this list is silently dropped
            // at build time.
            record.__payment_type = this.__payment_type;
            
            record.__payment_gateway = this.__payment_gateway;
            
            record.__card_bin = this.__card_bin;
            
            record.__card_last4 = this.__card_last4;
            
            record.__avs_result_code = this.__avs_result_code;
            
            record.__cvv_result_code = this.__cvv_result_code;
            
            record.__verification_status = this.__verification_status;
            
            record.__routing_number = this.__routing_number;
            
            record.__decline_reason_code = this.__decline_reason_code;
            
            record.__paypal_payer_id = this.__paypal_payer_id;
            
            record.__paypal_payer_email = this.__paypal_payer_email;
            
            record.__paypal_payer_status = this.__paypal_payer_status;
            
            record.__paypal_address_status = this.__paypal_address_status;
            
            record.__paypal_protection_eligibility = this.__paypal_protection_eligibility;
            
            record.__paypal_payment_status = this.__paypal_payment_status;
            
            record.__stripe_cvc_check = this.__stripe_cvc_check;
            
            record.__stripe_address_line1_check = this.__stripe_address_line1_check;
            
            record.__stripe_address_line2_check = this.__stripe_address_line2_check;
            
            record.__stripe_address_zip_check = this.__stripe_address_zip_check;
            
            record.__stripe_funding = this.__stripe_funding;
            
            record.__stripe_brand = this.__stripe_brand;
            
            // The returned record shares only String references with the Builder, and since
            // Strings are immutable, later setter calls cannot change it.
            return record;
        }
        
    }
    
    /**
     * Builds a new JSONObject from this record on every call and returns its string form, so the
     * text depends on how JSONObject reads this object, and nothing is cached between calls.
     */
    public String toString() {
        JSONObject json = new JSONObject(this);
        return json.toString();
    }
}
