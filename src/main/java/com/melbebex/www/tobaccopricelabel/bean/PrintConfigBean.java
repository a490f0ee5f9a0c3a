/*
 * Holds seven print settings, all as strings, in a BaseModel that can also travel as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the strings in one fixed order. The
 * inherited id only feeds isCorrect.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import zuo.biao.library.base.BaseModel;

/**
 * 说明：打印配置表
 */
public class PrintConfigBean extends BaseModel implements Parcelable {
    /**
     * Lets Android rebuild the bean from a Parcel through the protected constructor, and allocate
     * arrays of it.
     */
    public static final Creator<PrintConfigBean> CREATOR = new Creator<PrintConfigBean>() {
        @Override
        public PrintConfigBean createFromParcel(Parcel in) {
            return new PrintConfigBean(in);
        }

        @Override
        public PrintConfigBean[] newArray(int size) {
            return new PrintConfigBean[size];
        }
    };
    /**
     * Counts and flags are kept as strings, so no numeric range or format is enforced here.
     */
    private String is_print_count;
    private String print_count;
    private String is_field;
    private String price_clerk;
    private String periods_num;

    public PrintConfigBean(String is_print_count, String print_count, String is_field, String price_clerk, String periods_num, String unit, String goods_date) {
        this.is_print_count = is_print_count;
        this.print_count = print_count;
        this.is_field = is_field;
        this.price_clerk = price_clerk;
        this.periods_num = periods_num;
        this.unit = unit;
        this.goods_date = goods_date;
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Because every entry
     * is a string, reordering only one side silently moves values between fields instead of
     * failing.
     */
    protected PrintConfigBean(Parcel in) {
        is_print_count = in.readString();
        print_count = in.readString();
        is_field = in.readString();
        price_clerk = in.readString();
        periods_num = in.readString();
        unit = in.readString();
        goods_date = in.readString();
    }

    /**
     * Declared after the constructors, but still sixth and seventh in the Parcel order.
     */
    private String unit;
    private String goods_date;
    public String getIs_print_count() {
        return is_print_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_print_count);
        dest.writeString(print_count);
        dest.writeString(is_field);
        dest.writeString(price_clerk);
        dest.writeString(periods_num);
        dest.writeString(unit);
        dest.writeString(goods_date);
    }

    public void setIs_print_count(String is_print_count) {
        this.is_print_count = is_print_count;
    }

    public String getPrint_count() {
        return print_count;
    }

    public void setPrint_count(String print_count) {
        this.print_count = print_count;
    }

    public String getIs_field() {
        return is_field;
    }

    public void setIs_field(String is_field) {
        this.is_field = is_field;
    }

    public String getPrice_clerk() {
        return price_clerk;
    }

    public void setPrice_clerk(String price_clerk) {
        this.price_clerk = price_clerk;
    }

    public String getPeriods_num() {
        //期数
        return periods_num;
    }

    public void setPeriods_num(String periods_num) {
        this.periods_num = periods_num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    protected boolean isCorrect() {
        return id > 0;
    }

    /**
     * Leaves all seven settings null.
     */
    public PrintConfigBean() {

    }

    public String getGoods_date() {
        return goods_date;
    }

    public void setGoods_date(String goods_date) {
        this.goods_date = goods_date;
    }
}
