/*
 * Holds the names of the products table and its columns, which ProductHelper uses to build the
 * schema; each row keeps a product as one JSON text value.
 */
package com.melbebex.www.tobaccopricelabel.data;

import android.provider.BaseColumns;

/**
 * 数据库合同类
 */

public class ProductContract {
    public static abstract class ProductInfoEntry implements BaseColumns {
        // 表名称
        public static final String TABLE_NAME = "products";
        // 表列名
        public static final String _ID = BaseColumns._ID;
        public static final String ITEM_PRODUCT_JSON = "product_json";
    }
}
