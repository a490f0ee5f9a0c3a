/*
 * Holds a second product record shape as private fields, each with a plain getter and setter that
 * store values with no checks. Unlike ScanProduct it extends nothing, so it has no validity rule.
 * Several same-named fields also have other types here: price, periods_num, add_time and id are
 * int, and nicotine is a double.
 */
package com.melbebex.www.tobaccopricelabel.bean;

public class test {

	private String price_clerk;
	private String bar_code;
	/**
	 * Because price is an int, a fractional amount must be cast before setPrice accepts it, and
	 * the cast truncates toward zero: 12.9 becomes 12 and -3.7 becomes -3.
	 */
	private int price;
	private String brand;
	private String name;
	private int periods_num;
	/**
	 * An int id tops out at 2147483647. Casting a larger long id from ScanProduct into it wraps
	 * around, so 2147483648L becomes -2147483648.
	 */
	private int id;
	private int area_id;
	private int city_id;
	private int province_id;
	private String standard;
	private int update_time;
	/**
	 * nicotine is numeric here, so a String value like the one ScanProduct stores must be parsed
	 * before setNicotine can take it.
	 */
	private double nicotine;
	private int goods_type;
	private int source;


	/**
	 * add_time, update_time and delete_time are all ints in this class, so they can be compared
	 * directly with each other.
	 */
	private int add_time;
	private int delete_time;
	private int status;

	private int tar;
	private int smoke_len;
	private int carbon_mon;

	private int create_id;

	/**
	 * These accessors sit above the origin_name declaration; Java resolves the field regardless of
	 * where it is written.
	 */
	public String getOrigin_name() {
		return origin_name;
	}

	public void setOrigin_name(String origin_name) {
		this.origin_name = origin_name;
	}

	private String origin_name;


	private int goods_date;
	private int origin;
	private int unit;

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



	public int getDelete_time() {
		return delete_time;
	}

	public void setDelete_time(int delete_time) {
		this.delete_time = delete_time;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}


	public String getPrice_clerk() {
		return price_clerk;
	}

	public void setPrice_clerk(String price_clerk) {
		this.price_clerk = price_clerk;
	}


	public int getAdd_time() {
		return add_time;
	}

	public void setAdd_time(int add_time) {
		this.add_time = add_time;
	}


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * getId and setId here are plain methods, not overrides, since the class has no superclass
	 * besides Object.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCarbon_mon() {
		return carbon_mon;
	}

	public void setCarbon_mon(int carbon_mon) {
		this.carbon_mon = carbon_mon;
	}




	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public int getTar() {
		return tar;
	}

	public void setTar(int tar) {
		this.tar = tar;
	}

	public int getCreate_id() {
		return create_id;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public int getPeriods_num() {
		return periods_num;
	}

	public void setPeriods_num(int periods_num) {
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



	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getNicotine() {
		return nicotine;
	}

	public void setNicotine(double nicotine) {
		this.nicotine = nicotine;
	}

	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}


}
