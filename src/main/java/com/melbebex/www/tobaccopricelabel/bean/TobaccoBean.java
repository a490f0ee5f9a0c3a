package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 烟草库商品：字段与 Product 相同
 */
public class TobaccoBean extends Product {
}
