/*
 * Holds one product record as thirty-five fields: sixteen ints, sixteen strings, two doubles and a
 * long id. It extends BaseModel but uses its own id for getId, setId and isCorrect, and it can be
 * passed between Android components as a Parcelable. Values enter through the all-field
 * constructor, the setters or the Parcel constructor. writeToParcel must write them in exactly the
 * sequence that constructor reads them. Getters hand fields back unchanged, so strings may be
 * null.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import zuo.biao.library.base.BaseModel;

/**
 * 说明：产品table
 */
public class Product extends BaseModel implements Parcelable {


    /**
     * Android uses this to rebuild a Product from a Parcel through the protected constructor and
     * to allocate arrays of it. It must stay a public static field named CREATOR for unparcelling
     * to find it.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    /**
     * Declaration order does not matter here. Parcel position comes only from writeToParcel and
     * the Parcel constructor, where this is the first value.
     */
    private int city_id;
    /**
     * Getters and setters in this class copy values straight through, with no checks or defaults.
     */
    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    /**
     * Second value in the Parcel, though declared after its accessors.
     */
    private String bar_code;
    private int source;
    private int goods_date;
    private int origin;
    private int delete_time;
    private String origin_name;
    private String price_clerk;
    private String area_name;
    private String city_name;
    private String add_time;
    private String goods_name;
    private String field3;
    private int status;
    private int carbon_mon;
    /**
     * Declared here as a private long, so inside this class it hides the id inherited from
     * BaseModel. getId, setId and isCorrect all use this field, while BaseModel code that reads
     * its own field directly does not see it.
     */
    private long id;
    private String province_name;
    private String field2;
    /**
     * Stored as an int here, whereas ProductOther keeps unit as a string.
     */
    private int unit;
    /**
     * item_price and price are separate doubles, parcelled at different positions, 20th and 31st.
     */
    private double item_price;
    private int tar;
    private int create_id;
    private String periods_num;//期数
    private int province_id;
    private int smoke_len;
    private int update_id;
    private int update_time;
    private String standard;
    private String field1;
    private int area_id;
    private double price;
    private String brand;
    private String name;
    private String nicotine;
    private int goods_type;

    /**
     * Leaves every string null and every number zero until setters run, so isCorrect is false for
     * a fresh instance.
     */
    public Product() {
    }

    /**
     * Arguments are positional and neighbours often share a type; for example, source, goods_date,
     * origin and delete_time are all ints. The compiler cannot catch two swapped values, so each
     * argument has to be matched to the parameter list by position.
     */
    public Product(int city_id, String bar_code, int source, int goods_date, int origin, int delete_time, String origin_name, String price_clerk, String area_name, String city_name, String add_time, String goods_name, String field3, int status, int carbon_mon, long id, String province_name, String field2, int unit, double item_price, int tar, int create_id, String periods_num, int province_id, int smoke_len, int update_id, int update_time, String standard, String field1, int area_id, double price, String brand, String name, String nicotine, int goods_type) {
        this.city_id = city_id;
        this.bar_code = bar_code;
        this.source = source;
        this.goods_date = goods_date;
        this.origin = origin;
        this.delete_time = delete_time;
        this.origin_name = origin_name;
        this.price_clerk = price_clerk;
        this.area_name = area_name;
        this.city_name = city_name;
        this.add_time = add_time;
        this.goods_name = goods_name;
        this.field3 = field3;
        this.status = status;
        this.carbon_mon = carbon_mon;
        this.id = id;
        this.province_name = province_name;
        this.field2 = field2;
        this.unit = unit;
        this.item_price = item_price;
        this.tar = tar;
        this.create_id = create_id;
        this.periods_num = periods_num;
        this.province_id = province_id;
        this.smoke_len = smoke_len;
        this.update_id = update_id;
        this.update_time = update_time;
        this.standard = standard;
        this.field1 = field1;
        this.area_id = area_id;
        this.price = price;
        this.brand = brand;
        this.name = name;
        this.nicotine = nicotine;
        this.goods_type = goods_type;
    }

    /**
     * Reads values in the same order writeToParcel wrote them. A Parcel keeps no field names, so
     * the sequence is the only link. If writeToParcel swapped source and goods_date, both ints,
     * each would silently land in the other. Reading id with readInt instead of readLong would
     * consume 4 of its 8 bytes and shift every later value.
     */
    protected Product(Parcel in) {
        city_id = in.readInt();
        bar_code = in.readString();
        source = in.readInt();
        goods_date = in.readInt();
        origin = in.readInt();
        delete_time = in.readInt();
        origin_name = in.readString();
        price_clerk = in.readString();
        area_name = in.readString();
        city_name = in.readString();
        add_time = in.readString();
        goods_name = in.readString();
        field3 = in.readString();
        status = in.readInt();
        carbon_mon = in.readInt();
        id = in.readLong();
        province_name = in.readString();
        field2 = in.readString();
        unit = in.readInt();
        item_price = in.readDouble();
        tar = in.readInt();
        create_id = in.readInt();
        periods_num = in.readString();
        province_id = in.readInt();
        smoke_len = in.readInt();
        update_id = in.readInt();
        update_time = in.readInt();
        standard = in.readString();
        field1 = in.readString();
        area_id = in.readInt();
        price = in.readDouble();
        brand = in.readString();
        name = in.readString();
        nicotine = in.readString();
        goods_type = in.readInt();
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getSource() {
        return source;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(city_id);
        dest.writeString(bar_code);
        dest.writeInt(source);
        dest.writeInt(goods_date);
        dest.writeInt(origin);
        dest.writeInt(delete_time);
        dest.writeString(origin_name);
        dest.writeString(price_clerk);
        dest.writeString(area_name);
        dest.writeString(city_name);
        dest.writeString(add_time);
        dest.writeString(goods_name);
        dest.writeString(field3);
        dest.writeInt(status);
        dest.writeInt(carbon_mon);
        dest.writeLong(id);
        dest.writeString(province_name);
        dest.writeString(field2);
        dest.writeInt(unit);
        dest.writeDouble(item_price);
        dest.writeInt(tar);
        dest.writeInt(create_id);
        dest.writeString(periods_num);
        dest.writeInt(province_id);
        dest.writeInt(smoke_len);
        dest.writeInt(update_id);
        dest.writeInt(update_time);
        dest.writeString(standard);
        dest.writeString(field1);
        dest.writeInt(area_id);
        dest.writeDouble(price);
        dest.writeString(brand);
        dest.writeString(name);
        dest.writeString(nicotine);
        dest.writeInt(goods_type);
    }

    @Override
    public int describeContents() {
        return 0;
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
        //原地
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
        //区域
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCity_name() {
        //城市
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAdd_time() {
        //添加日期
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGoods_name() {
        //商品名称
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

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

    /**
     * Overrides BaseModel's accessor to return this class's own long id rather than the inherited
     * field.
     */
    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getProvince_name() {
        //省份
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

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;

    }

    public String getPeriods_num() {
        //期数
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

    public void setUpdate_time(int updata_time) {
        this.update_time = updata_time;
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

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    /**
     * Returns price, not item_price. The two are independent, and neither is derived from the
     * other here.
     */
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

    /**
     * Uses this class's id, so a product counts as correct only once setId, the full constructor
     * or unparcelling has given it a positive id. For example, id 0 from the no-arg constructor
     * gives false.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
