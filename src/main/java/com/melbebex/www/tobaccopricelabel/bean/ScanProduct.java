/*
 * Holds one product record as plain mutable state: ids and names for province, city and area, a
 * bar code, two double prices, brand and name, several int and String attributes, and three
 * free-text String fields. Each private field has its own getter and setter, and every setter
 * stores its argument as is, with no check or conversion. The class extends the library's
 * BaseModel and overrides getId, setId and isCorrect, so whether a record counts as correct
 * depends only on the long id being positive. Some fields are declared between accessors; none has
 * an initializer, so where they sit changes nothing.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import zuo.biao.library.base.BaseModel;

public class ScanProduct extends BaseModel{

	/**
	 * Stays 0 until setId is called, and 0 makes isCorrect report the record as not correct.
	 */
	private long id;
	private int area_id;
	private int city_id;
	private int province_id;
	private String price_clerk;
	private String bar_code;
	/**
	 * price and item_price are two separate double amounts with no rule tying one to the other. As
	 * doubles they carry binary rounding, so summing 0.1 and 0.2 gives 0.30000000000000004.
	 */
	private double price;
	private String brand;
	private String name;
	private double item_price;
	private String nicotine;
	private int origin;
	private String origin_name;
	private String standard;
	private int unit;
	/**
	 * update_time and delete_time are ints while add_time below is a String, so the three cannot
	 * be compared directly without conversion.
	 */
	private int update_time;
	private int goods_type;
	private int source;
	private String status_cn;
	private String area_name;
	private String city_name;
	private String province_name;
	private String add_time;
	private int delete_time;
	private int status;
	private String goods_name;
	private int goods_date;
	private int carbon_mon;
	private int update_id;
	private String update_name;
	private int tar;

	/**
	 * The accessors for create_id come before its declaration further down; Java resolves the
	 * field regardless of textual order.
	 */
	public int getCreate_id() {
		return create_id;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	private int create_id;
	private String periods_num;
	private int smoke_len;


	/**
	 * Returns true only for a strictly positive id, so a fresh instance (id 0) and an id set to -5
	 * both give false.
	 */
	@Override
	protected boolean isCorrect() {
		return id > 0;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getBar_code() {
		return bar_code;
	}

	public void setBar_code(String bar_code) {
		this.bar_code = bar_code;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getGoods_date() {
		return goods_date;
	}

	public void setGoods_date(int goods_date) {
		this.goods_date = goods_date;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public int getDelete_time() {
		return delete_time;
	}

	public void setDelete_time(int delete_time) {
		this.delete_time = delete_time;
	}

	public String getOrigin_name() {
		return origin_name;
	}

	public void setOrigin_name(String origin_name) {
		this.origin_name = origin_name;
	}

	public String getPrice_clerk() {
		return price_clerk;
	}

	public void setPrice_clerk(String price_clerk) {
		this.price_clerk = price_clerk;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	/**
	 * field3, like field1 and field2, is a String with no meaning attached here; it starts null,
	 * and the getter returns whatever was last set.
	 */
	public String getField3() {
		return field3;
	}

	public void setField3(String field3) {
		this.field3 = field3;
	}

	private String field3;
	private String field2;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCarbon_mon() {
		return carbon_mon;
	}

	public void setCarbon_mon(int carbon_mon) {
		this.carbon_mon = carbon_mon;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getField2() {
		return field2;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public double getItem_price() {
		return item_price;
	}

	public void setItem_price(double item_price) {
		this.item_price = item_price;
	}

	public int getTar() {
		return tar;
	}

	public void setTar(int tar) {
		this.tar = tar;
	}

	public String getPeriods_num() {
		return periods_num;
	}

	public void setPeriods_num(String periods_num) {
		this.periods_num = periods_num;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public int getSmoke_len() {
		return smoke_len;
	}

	public void setSmoke_len(int smoke_len) {
		this.smoke_len = smoke_len;
	}

	public int getUpdate_id() {
		return update_id;
	}

	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	public int getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(int update_time) {
		this.update_time = update_time;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	private String field1;

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Overrides BaseModel's accessor with the long id kept in this class, so callers typed as
	 * BaseModel read this field.
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * Stores any long without a range check; setting 0 or a negative value makes isCorrect return
	 * false afterwards.
	 */
	@Override
	public void setId(long id) {
		this.id = id;
	}



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNicotine() {
		return nicotine;
	}

	public void setNicotine(String nicotine) {
		this.nicotine = nicotine;
	}



	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}

	public String getStatus_cn() {
		return status_cn;
	}

	public void setStatus_cn(String status_cn) {
		this.status_cn = status_cn;
	}

	public String getUpdate_name() {
		return update_name;
	}

	public void setUpdate_name(String update_name) {
		this.update_name = update_name;
	}
}
