/*
 * Holds a postal-style record of nine optional strings, filled through a chained Builder and
 * rendered as JSON by toString. Unlike the event records, this class imports no Preconditions and
 * none of its setters checks for null, so every field may be null. build copies each builder value
 * into a new Address, which other records such as CreateAccount can then hold as a nested object.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.json.JSONObject;

@Keep
public class Address {
  public String __name;
  public String __address_1;
  public String __address_2;
  public String __city;
  public String __region;
  public String __province;
  public String __country;
  public String __zipcode;
  public String __phone;
  public static Builder newBuilder() {
    return new Builder();
  }

  public String get__name() {
    return this.__name;
  }

  public String get__address_1() {
    return this.__address_1;
  }

  public String get__address_2() {
    return this.__address_2;
  }

  public String get__city() {
    return this.__city;
  }

  public String get__region() {
    return this.__region;
  }

  public String get__province() {
    return this.__province;
  }

  public String get__country() {
    return this.__country;
  }

  public String get__zipcode() {
    return this.__zipcode;
  }

  public String get__phone() {
    return this.__phone;
  }

  /**
   * Builder fields mirror the nine Address fields one to one. For example,
   * newBuilder().setCity$1(c).setZipcode$1(z).build() returns an Address with city and zipcode set
   * and the other seven fields null.
   */
  public static class Builder {
    private String __name;
    private String __address_1;
    private String __address_2;
    private String __city;
    private String __region;
    private String __province;
    private String __country;
    private String __zipcode;
    private String __phone;

    public String getName$1() {
      return __name;
    }

    public Builder setName$1(String name) {
      this.__name = name;
      return this;
    }

    public String getAddress1$1() {
      return __address_1;
    }

    public Builder setAddress1$1(String address_1) {
      this.__address_1 = address_1;
      return this;
    }

    public String getAddress2$1() {
      return __address_2;
    }

    public Builder setAddress2$1(String address_2) {
      this.__address_2 = address_2;
      return this;
    }

    public String getCity$1() {
      return __city;
    }

    public Builder setCity$1(String city) {
      this.__city = city;
      return this;
    }

    public String getRegion$1() {
      return __region;
    }

    public Builder setRegion$1(String region) {
      this.__region = region;
      return this;
    }

    public String getProvince$1() {
      return __province;
    }

    public Builder setProvince$1(String province) {
      this.__province = province;
      return this;
    }

    public String getCountry$1() {
      return __country;
    }

    public Builder setCountry$1(String country) {
      this.__country = country;
      return this;
    }

    public String getZipcode$1() {
      return __zipcode;
    }

    /**
     * The zipcode is kept as a String, so leading zeros and letters pass through unchanged.
     */
    public Builder setZipcode$1(String zipcode) {
      this.__zipcode = zipcode;
      return this;
    }

    public Builder setPhone$1(String phone) {
      this.__phone = phone;
      return this;
    }

    /**
     * Each build returns a distinct Address. Strings are immutable, so a built Address does not
     * change when the builder is modified later, unlike records that share a map or list with
     * their builder.
     */
    public Address build() {
      Address record = new Address();
      record.__name = this.__name;
      record.__address_1 = this.__address_1;
      record.__address_2 = this.__address_2;
      record.__city = this.__city;
      record.__region = this.__region;
      record.__province = this.__province;
      record.__country = this.__country;
      record.__zipcode = this.__zipcode;
      record.__phone = this.__phone;
      return record;
    }
  }

  @Override
  public String toString() {
    // The keys in the JSON text and the handling of null fields follow the JSONObject built over
    // this instance.
    JSONObject json = new JSONObject(this);
    return json.toString();
  }
}
