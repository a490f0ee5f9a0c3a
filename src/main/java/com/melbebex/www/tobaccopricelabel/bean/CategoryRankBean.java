/*
 * Pairs a category name with an int count through plain accessors; an unset name reads null and an
 * unset count reads 0.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 品类热度：品类与打印次数
 */
public class CategoryRankBean {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
