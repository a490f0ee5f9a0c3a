/*
 * Turns one product into display strings for list rows and search. Getters replace an empty or
 * null field with an empty string, or with 0 for price. buildDataStr joins the raw fields into one
 * comma-separated string that searchContent scans. dataStr is not refreshed by the setters, so
 * buildDataStr must run after the last change and before any searchContent call.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import android.text.TextUtils;

public class ProductOther {
    private String brand;//品牌
    private String price;//现价
    private String specs;//规格
    private String address;//产品地址
    private String level;//吸味/焦油
    private String code;//条形码
    private String unit;

    private String dataStr;

    public String getBrand() {
        return TextUtils.isEmpty(brand)?"":brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price)?"0":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecs() {
        return TextUtils.isEmpty(specs)?"":specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address)?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return TextUtils.isEmpty(level)?"":level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCode() {
        return TextUtils.isEmpty(code)?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnit() {
        return TextUtils.isEmpty(unit)?"":unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDataStr() {
        return TextUtils.isEmpty(dataStr)?"":dataStr;
    }

    /**
     * Appends the raw fields rather than the getters, so an unset field is written as the text
     * null. For example, brand A with everything else unset gives A,null,null,null,null,null,null.
     */
    public void buildDataStr(){
        this.dataStr = new StringBuffer().append(brand)
                .append(",")
                .append(price)
                .append(",")
                .append(specs)
                .append(",")
                .append(address)
                .append(",")
                .append(level)
                .append(",")
                .append(code)
                .append(",")
                .append(unit)
                .toString();
    }

    /**
     * Exact, case-sensitive match on the raw code. It throws NullPointerException if code was
     * never set.
     */
    public boolean searchCode(String code){
        return this.code.equals(code);
    }

    /**
     * Substring match, so the content can hit inside any single field or span the comma between
     * two fields. It throws NullPointerException if buildDataStr has not run.
     */
    public boolean searchContent(String content){
        return dataStr.contains(content);
    }
}
