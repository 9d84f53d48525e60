/*
 * Holds one order-update event as nullable public fields, filled in through the nested Builder and
 * rendered as JSON by toString. A caller gets a Builder from newBuilder, chains setters that store
 * each value in a private field of the same name, and calls build, which copies every stored
 * reference onto a new UpdateOrder. The builder and the built event share no state after build,
 * except the lists, maps and Address objects, whose references both keep. Only the type, API key,
 * user ID and session ID setters run a null check, and build itself validates nothing.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Keep stops Android code shrinking from removing or renaming this class and its members, so the
 * field and getter names stay as written.
 */
@Keep
public class UpdateOrder {
  /**
   * Every field is public and mutable, so code holding an UpdateOrder can change it directly after
   * build; each get__ accessor returns the same reference the field holds.
   */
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

  /**
   * Unlike the first four fields, the order ID has no null check in its setter, so an event can be
   * built without one.
   */
  public String __order_id;

  public String get__order_id() {
    return __order_id;
  }

  public String __user_email;

  public String get__user_email() {
    return __user_email;
  }

  /**
  * Total amount of the order.
  */
  public Float __amount;

  /**
   * Boxed Float, so an event whose amount was never set returns null here rather than 0.
   */
  public Float get__amount() {
    return __amount;
  }

  public String __currency_code;

  public String get__currency_code() {
    return __currency_code;
  }

  public Address __billing_address;

  public Address get__billing_address() {
    return __billing_address;
  }

  /**
   * Holds whatever list was passed to the builder; it is not copied, so later changes to that list
   * show up here.
   */
  public List<PaymentMethod> __payment_methods;

  public List<PaymentMethod> get__payment_methods() {
    return __payment_methods;
  }

  public Address __shipping_address;

  public Address get__shipping_address() {
    return __shipping_address;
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
  * Flag for expedited shipping.
  */
  public Boolean __expedited_shipping;

  public Boolean get__expedited_shipping() {
    return __expedited_shipping;
  }

  /**
  * Items associated with order.
  */
  public List<Item> __items;

  /**
   * Same sharing as the payment methods: the list given to setItems is the one returned here.
   */
  public List<Item> get__items() {
    return __items;
  }

  public String __seller_user_id;

  public String get__seller_user_id() {
    return __seller_user_id;
  }

  /**
  * Name of shipping method, e.g. 2-hours delivery.
  */
  public String __shipping_method;

  public String get__shipping_method() {
    return __shipping_method;
  }

  /**
  * Name of promotion that was active during order.
  */
  public String __promotion_name;

  public String get__promotion_name() {
    return __promotion_name;
  }

  /**
  * Additional fields for order.
  */
  public Map<String, String> __fields;

  /**
   * Arbitrary string key/value pairs carried alongside the named fields; null unless setFields was
   * called.
   */
  public Map<String, String> get__fields() {
    return __fields;
  }

  /**
  * POSIX timestamp.
  */
  public Long __timestamp;

  public Long get__timestamp() {
    return __timestamp;
  }

  /**
   * Each call returns a fresh Builder with all fields null.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds the JSON text from this object at call time, so it reflects any changes made to the
   * public fields after build.
   */
  @Override
  public String toString() {
    // All conversion of the fields is left to JSONObject; nothing here selects, orders or formats
    // them.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }

  /**
   * Collects values in private fields that mirror UpdateOrder's; every setter returns this so
   * calls can be chained, and the builder can be reused to build more events.
   */
  public static class Builder {
    private String __type;

    public String getType() {
      return __type;
    }

    /**
     * setType, setApiKey, setUserId and setSessionId are the only setters that pass their argument
     * through Preconditions.checkNotNull; fields that are never set still stay null, because build
     * does not check them.
     */
    public Builder setType(String type) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(type, "type cannot be null");
      this.__type = type;
      return this;
    }

    private String __api_key;

    public String getApiKey() {
      return __api_key;
    }

    public Builder setApiKey(String api_key) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(api_key, "api_key cannot be null");
      this.__api_key = api_key;
      return this;
    }

    private String __user_id;

    public String getUserId() {
      return __user_id;
    }

    public Builder setUserId(String user_id) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(user_id, "user_id cannot be null");
      this.__user_id = user_id;
      return this;
    }

    private String __session_id;

    public String getSessionId() {
      return __session_id;
    }

    public Builder setSessionId(String session_id) {
      com.dalnevel.android.tracking.common.Preconditions.checkNotNull(session_id, "session_id cannot be null");
      this.__session_id = session_id;
      return this;
    }

    private String __order_id;

    public String getOrderId() {
      return __order_id;
    }

    /**
     * Accepts null, which simply clears any order ID stored earlier.
     */
    public Builder setOrderId(String order_id) {
      this.__order_id = order_id;
      return this;
    }

    private String __user_email;

    public String getUserEmail() {
      return __user_email;
    }

    public Builder setUserEmail(String user_email) {
      this.__user_email = user_email;
      return this;
    }

    /**
    * Total amount of the order.
    */
    private Float __amount;

    public Float getAmount() {
      return __amount;
    }

    /**
     * The amount is stored as given; there is no check on sign, range or currency here.
     */
    public Builder setAmount(Float amount) {
      this.__amount = amount;
      return this;
    }

    private String __currency_code;

    public String getCurrencyCode() {
      return __currency_code;
    }

    public Builder setCurrencyCode(String currency_code) {
      this.__currency_code = currency_code;
      return this;
    }

    private Address __billing_address;

    public Address getBillingAddress() {
      return __billing_address;
    }

    public Builder setBillingAddress(Address billing_address) {
      this.__billing_address = billing_address;
      return this;
    }

    private List<PaymentMethod> __payment_methods;

    public List<PaymentMethod> getPaymentMethods() {
      return __payment_methods;
    }

    /**
     * Stores the caller's list reference; the caller should not reuse or mutate that list if the
     * built event must stay unchanged.
     */
    public Builder setPaymentMethods(List<PaymentMethod> payment_methods) {
      this.__payment_methods = payment_methods;
      return this;
    }

    private Address __shipping_address;

    public Address getShippingAddress() {
      return __shipping_address;
    }

    public Builder setShippingAddress(Address shipping_address) {
      this.__shipping_address = shipping_address;
      return this;
    }

    private String __receiver_name;

    public String getReceiverName() {
      return __receiver_name;
    }

    public Builder setReceiverName(String receiver_name) {
      this.__receiver_name = receiver_name;
      return this;
    }

    private String __receiver_phone;

    public String getReceiverPhone() {
      return __receiver_phone;
    }

    public Builder setReceiverPhone(String receiver_phone) {
      this.__receiver_phone = receiver_phone;
      return this;
    }

    /**
    * Flag for expedited shipping.
    */
    private Boolean __expedited_shipping;

    public Boolean getExpeditedShipping() {
      return __expedited_shipping;
    }

    public Builder setExpeditedShipping(Boolean expedited_shipping) {
      this.__expedited_shipping = expedited_shipping;
      return this;
    }

    /**
    * Items associated with order.
    */
    private List<Item> __items;

    public List<Item> getItems() {
      return __items;
    }

    /**
     * Like setPaymentMethods, keeps the caller's list itself rather than a copy.
     */
    public Builder setItems(List<Item> items) {
      this.__items = items;
      return this;
    }

    private String __seller_user_id;

    public String getSellerUserId() {
      return __seller_user_id;
    }

    public Builder setSellerUserId(String seller_user_id) {
      this.__seller_user_id = seller_user_id;
      return this;
    }

    /**
    * Name of shipping method, e.g. 2-hours delivery.
    */
    private String __shipping_method;

    public String getShippingMethod() {
      return __shipping_method;
    }

    public Builder setShippingMethod(String shipping_method) {
      this.__shipping_method = shipping_method;
      return this;
    }

    /**
    * Name of promotion that was active during order.
    */
    private String __promotion_name;

    public String getPromotionName() {
      return __promotion_name;
    }

    public Builder setPromotionName(String promotion_name) {
      this.__promotion_name = promotion_name;
      return this;
    }

    /**
    * Additional fields for order.
    */
    private Map<String, String> __fields;

    public Map<String, String> getFields() {
      return __fields;
    }

    /**
     * Keeps the caller's map itself; entries added to it later also appear in every event already
     * built from this builder.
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

    /**
     * Stored as given with no unit conversion; null leaves the event without a timestamp.
     */
    public Builder setTimestamp(Long timestamp) {
      this.__timestamp = timestamp;
      return this;
    }

    /**
     * Creates a new UpdateOrder on every call and assigns each builder field in turn, so two
     * builds from one builder give separate objects that share the same list, map and Address
     * references.
     */
    public UpdateOrder build() {
      UpdateOrder value = new UpdateOrder();
      value.__type = __type;
      value.__api_key = __api_key;
      value.__user_id = __user_id;
      value.__session_id = __session_id;
      value.__order_id = __order_id;
      value.__user_email = __user_email;
      value.__amount = __amount;
      value.__currency_code = __currency_code;
      value.__billing_address = __billing_address;
      value.__payment_methods = __payment_methods;
      value.__shipping_address = __shipping_address;
      value.__receiver_name = __receiver_name;
      value.__receiver_phone = __receiver_phone;
      value.__expedited_shipping = __expedited_shipping;
      // Reference assignment only: the built event and the builder both point at the same items
      // list.
      value.__items = __items;
      value.__seller_user_id = __seller_user_id;
      value.__shipping_method = __shipping_method;
      value.__promotion_name = __promotion_name;
      value.__fields = __fields;
      value.__timestamp = __timestamp;
      // Hands back the event without checking that type, API key, user ID or session ID were ever
      // set.
      return value;
    }
  }
}
