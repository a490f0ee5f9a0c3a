/*
 * Adds an int count to the inherited brand; the count reads 0 until setCount is called.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 品牌热度：品牌与打印次数
 */
public class BrandRankBean extends BrandBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
