/*
 * Holds a single brand string; BrandRankBean extends it to pair the brand with a count.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 品牌
 */
public class BrandBean {
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
