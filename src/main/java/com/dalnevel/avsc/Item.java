/*
 * Describes one product line as a flat record: identifiers, title, price with currency, quantity,
 * catalogue codes, brand data, tags, colour and size. A nested Builder collects the values with
 * chained setters, and build copies them into a new record. Unlike the event records, no setter
 * here checks for null and there are no session or timestamp fields, so every field is optional.
 * Records of this type are nested inside order and item-deletion events.
 */
package com.dalnevel.avsc;

import android.support.annotation.Keep;

import com.dalnevel.json.JSONObject;

import java.util.List;

@Keep
@SuppressWarnings("all")
public class Item {

	public String __item_id;
	public String __product_title;
	/**
	 * Price is a Float and quantity an Integer, both boxed, and either may be null. Nothing here
	 * multiplies them, so a caller computing a line total must handle null.
	 */
	public Float __price;
	/**
	 * Each item carries its own currency code, separate from the order-level __currency_code;
	 * nothing checks that they agree.
	 */
	public String __currency_code;
	public Integer __quantity;
	/**
	 * The three catalogue codes are independent strings. None is required and none is checked for
	 * format.
	 */
	public String __upc;
	public String __sku;
	public String __isbn;
	public String __brand;
	public String __manufacturer;
	public String __category;
	/**
	 * Tags are kept in the list object given to the builder, not a copy.
	 */
	public List<String> __tags;
	public String __color;
	public String __size;

	public static Builder newBuilder() {
		return new Builder();
	}

	public String get__item_id() {
		return __item_id;
	}

	public String get__product_title() {
		return __product_title;
	}

	public Float get__price() {
		return __price;
	}

	public String get__currency_code() {
		return __currency_code;
	}

	public Integer get__quantity() {
		return __quantity;
	}

	public String get__upc() {
		return __upc;
	}

	public String get__sku() {
		return __sku;
	}

	public String get__isbn() {
		return __isbn;
	}

	public String get__brand() {
		return __brand;
	}

	public String get__manufacturer() {
		return __manufacturer;
	}

	public String get__category() {
		return __category;
	}

	public List<String> get__tags() {
		return __tags;
	}

	public String get__color() {
		return __color;
	}

	public String get__size() {
		return __size;
	}

	/**
	 * Setters accept any value, including null, and return this for chaining. A later call for the
	 * same field replaces the earlier value.
	 */
	public static class Builder {
		private String __item_id;
		private String __product_title;
		private Float __price;
		private String __currency_code;
		private Integer __quantity;
		private String __upc;
		private String __sku;
		private String __isbn;
		private String __brand;
		private String __manufacturer;
		private String __category;
		private List<String> __tags;
		private String __color;
		private String __size;

		public String getItemId() {
			return __item_id;
		}

		public Builder setItemId(String value) {
			__item_id = value;
			return this;
		}

		public String getProductTitle() {
			return __product_title;
		}

		public Builder setProductTitle(String value) {
			__product_title = value;
			return this;
		}

		public Float getPrice() {
			return __price;
		}

		public Builder setPrice(Float value) {
			__price = value;
			return this;
		}

		public String getCurrencyCode() {
			return __currency_code;
		}

		public Builder setCurrencyCode(String value) {
			__currency_code = value;
			return this;
		}

		public Integer getQuantity() {
			return __quantity;
		}

		/**
		 * No range check, so zero or negative quantities are stored as given.
		 */
		public Builder setQuantity(Integer value) {
			__quantity = value;
			return this;
		}

		public String getUpc() {
			return __upc;
		}

		public Builder setUpc(String value) {
			__upc = value;
			return this;
		}

		public String getSku() {
			return __sku;
		}

		public Builder setSku(String value) {
			__sku = value;
			return this;
		}

		public String getIsbn() {
			return __isbn;
		}

		public Builder setIsbn(String value) {
			__isbn = value;
			return this;
		}

		public String getBrand() {
			return __brand;
		}

		public Builder setBrand(String value) {
			__brand = value;
			return this;
		}

		public String getManufacturer() {
			return __manufacturer;
		}

		public Builder setManufacturer(String value) {
			__manufacturer = value;
			return this;
		}

		public String getCategory() {
			return __category;
		}

		public Builder setCategory(String value) {
			__category = value;
			return this;
		}

		public List<String> getTags() {
			return __tags;
		}

		public Builder setTags(List<String> value) {
			__tags = value;
			return this;
		}

		public String getColor() {
			return __color;
		}

		public Builder setColor(String value) {
			__color = value;
			return this;
		}

		public String getSize() {
			return __size;
		}

		public Builder setSize(String value) {
			__size = value;
			return this;
		}

		/**
		 * Plain field-by-field copy, so a builder with nothing set produces a record whose fields
		 * are all null.
		 */
		public Item build() {
			Item record = new Item();
			record.__item_id = this.__item_id;
			record.__product_title = this.__product_title;
			record.__price = this.__price;
			record.__currency_code = this.__currency_code;
			record.__quantity = this.__quantity;
			record.__upc = this.__upc;
			record.__sku = this.__sku;
			record.__isbn = this.__isbn;
			record.__brand = this.__brand;
			record.__manufacturer = this.__manufacturer;
			record.__category = this.__category;
			record.__tags = this.__tags;
			record.__color = this.__color;
			record.__size = this.__size;
			return record;
		}
	}

	/**
	 * The string form is produced by the JSONObject constructor applied to this record.
	 */
	@Override
	public String toString() {
		JSONObject obj = new JSONObject(this);
		return obj.toString();
	}
}
