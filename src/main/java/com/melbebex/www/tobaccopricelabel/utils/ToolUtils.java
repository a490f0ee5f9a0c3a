/*
 * Static helpers. The core is a SQLite cache through ProductHelper, where each row stores one JSON
 * array of Product and reading joins the arrays in _ID order. The others are a linear barcode
 * lookup over the loaded list, regex checks for account, phone and password input, and small date,
 * screen, bitmap, path, text and list helpers. The cache methods open the database through the
 * helper on each call and share no other state.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.data.ProductContract.ProductInfoEntry;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工具类：本地商品缓存、输入校验及杂项
 */
public class ToolUtils {

    /**
     * 本地是否缓存了商品
     */
    public static boolean isDataExist(ProductHelper helper) {
        // Counts rows, not products, and each row is a whole JSON list, so one stored empty list
        // still makes this true.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), ProductInfoEntry.TABLE_NAME) > 0;
    }

    /**
     * 读取本地缓存的全部商品；每行是一段商品列表的 JSON
     */
    public static ArrayList<Product> displayDatabaseInfo(ProductHelper helper, Context context) {
        ArrayList<Product> products = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(ProductInfoEntry.TABLE_NAME,
                new String[]{ProductInfoEntry.ITEM_PRODUCT_JSON}, null, null, null, null, ProductInfoEntry._ID);
        try {
            while (cursor.moveToNext()) {
                List<Product> list = JSON.parseArray(cursor.getString(0), Product.class);
                // fastjson returns null for null or empty text, so such a row adds nothing.
                if (list != null) {
                    products.addAll(list);
                }
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * 把一段商品列表的 JSON 存入本地
     */
    public static void insertLabel(ProductHelper helper, String json) {
        ContentValues values = new ContentValues();
        values.put(ProductInfoEntry.ITEM_PRODUCT_JSON, json);
        // Appends a row and never replaces earlier ones, so storing the same JSON twice doubles
        // those products in displayDatabaseInfo.
        helper.getWritableDatabase().insert(ProductInfoEntry.TABLE_NAME, null, values);
    }

    /**
     * 清空本地缓存的商品
     */
    public static void deleteDataBase(ProductHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(ProductInfoEntry.TABLE_NAME, null, null);
    }

    /**
     * 按条码在列表中查找商品，找不到返回 null
     */
    public static Product inquireProduct(String barcode, ArrayList<Product> products, Context context) {
        for (Product product : products) {
            // equals is called on barcode, so a null barcode throws. When barcodes repeat, the
            // first match wins.
            if (barcode.equals(product.getBar_code())) {
                return product;
            }
        }
        return null;
    }

    /**
     * 账号为 11~20 位数字
     */
    public static boolean userAccount(String account) {
        return account.matches("\\d{11,20}");
    }

    /**
     * 11 位手机号码
     */
    public static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 8-16 位数字与字母的组合
     */
    public static boolean isContainLetterAndDigital(String password) {
        // The two lookaheads need at least one digit and one letter, and only ASCII letters and
        // digits are allowed. For example, "abc12345" passes and "abcdefgh" fails.
        return password.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{8,16}");
    }

    public static String formatTime(Date date) {
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // cannot be shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static double getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把图片缩放到给定的宽高（像素）
     */
    public static Bitmap resizeImage(Bitmap bitmap, double width, double height) {
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }

    /**
     * 文件扩展名，不含点；没有扩展名时返回空串
     */
    public static String getFileType(String path) {
        int dot = path.lastIndexOf('.');
        // Takes the text after the last dot anywhere in the path. A dot in a folder name with none
        // in the file, as in "a.b/c", gives "b/c".
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    /**
     * 去掉中英文圆括号
     */
    public static String clearBrackets(String text) {
        // Removes only the bracket characters and keeps the text inside, so "A（B）" becomes "AB".
        return text.replaceAll("[()（）]", "");
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
