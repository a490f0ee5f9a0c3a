/*
 * Opens or creates the local SQLite file that holds the products table, building the table from
 * the ProductContract names the first time the database is opened.
 */
package com.melbebex.www.tobaccopricelabel.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProductHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the stored version: raising it makes onUpgrade run on
     * existing files, while onCreate runs only when no database file exists yet.
     */
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "product.info";

    public ProductHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 创建表
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT keeps ids from being reused after rows are deleted, and NOT NULL makes an
        // insert with no JSON value fail.
        String SQL_CREATE_ProductData_TABLE = "CREATE TABLE " +
                ProductContract.ProductInfoEntry.TABLE_NAME + " (" +
                ProductContract.ProductInfoEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                ProductContract.ProductInfoEntry.ITEM_PRODUCT_JSON + " TEXT NOT NULL " +
                ")";
        sqLiteDatabase.execSQL(SQL_CREATE_ProductData_TABLE);
    }

    // 更新表
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
