/*
 * Reads and writes app settings in Android SharedPreferences: printer details, user and login
 * data, template data, print text and other cached strings and numbers. Each write opens a named
 * file in private mode, puts one or more values and calls apply(). Each read returns a fixed
 * default when nothing is stored. Clear methods wipe a whole file, so every key kept in that file
 * is removed at once.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbebex.www.tobaccopricelabel.bean.BlueDevice;

/**
 * Each group of settings lives in its own private preferences file. apply() updates memory at
 * once and writes to disk in the background, so a read right after a write sees the new value.
 */
public class SharedPreferencesUtils {

    /**
     * Used both as the file name and as the key of the user info string; the phone number lives in
     * the same file under its own key.
     */
    private static final String SHARE_PRE_NAME_USER = "userInfo";
    private static final String SHARE_LABEL_USER_PHONE = "phone";
    /**
     * The file name and the key of the template status int are both this value.
     */
    private static final String SHARE_TEMPLATE_STATUS_USER = "templateStatus";

    /**
     * 写入打印机信息
     */
    public static void writeShare(BlueDevice mPrinterDevice, Context context) {
        // Printer name, address and state are stored together in the printInfo file. A null device
        // throws NullPointerException at getName before anything is written.
        SharedPreferences mSP = context.getSharedPreferences("printInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString("printerName", mPrinterDevice.getName());
        editor.putString("printerAddress", mPrinterDevice.getAddress());
        editor.putInt("printerState", mPrinterDevice.getState());
        editor.apply();

    }

    /**
     * 保存用户信息在本地
     */
    public static void writeUserShare(String userInfo, Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_PRE_NAME_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(SHARE_PRE_NAME_USER, userInfo);
        editor.apply();
    }

    /**
     * 保存用户token信息在本地
     */
    public static void writeSassToken(String token, Context context) {
        // The token is kept under the key Authorization in a file of its own, which clearShare and
        // clearUserShare leave untouched.
        SharedPreferences mSP = context.getSharedPreferences("saas",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString("Authorization", token);
        editor.apply();
    }

    public static void writePhone(String phone, Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_PRE_NAME_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // Shares the userInfo file with writeUserShare, so clearUserShare also removes the phone.
        editor.putString(SHARE_LABEL_USER_PHONE, phone);
        editor.apply();
    }

    public static String readPhone(Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_PRE_NAME_USER,
                Context.MODE_PRIVATE);
        // Returns an empty string when no phone has been saved.
        return mSP.getString(SHARE_LABEL_USER_PHONE, "");
    }

    /**
     * 获取用户信息
     */
    public static String readUserShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_PRE_NAME_USER,
                Context.MODE_PRIVATE);
        // Returns an empty string when no user info has been saved, for example after
        // clearUserShare.
        return mSP.getString(SHARE_PRE_NAME_USER, "");
    }

    /**
     * 用户资料
     */
    public static void writeUserParticularShare(String userParticularInfo, Context context) {
        SharedPreferences mSP = context.getSharedPreferences("userParticularInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // Kept in its own userParticularInfo file, so clearUserShare does not remove it.
        editor.putString("userParticularInfo", userParticularInfo);
        editor.apply();
    }

    /**
     * 获取用户资料
     */
    public static String readUserParticularShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("userParticularInfo",
                Context.MODE_PRIVATE);
        return mSP.getString("userParticularInfo", "");
    }

    /**
     * 写入省市区信息
     */
    public static void writeProvinceCityInfoShare(String provinceCityInfo, Context context) {
        SharedPreferences mSP = context.getSharedPreferences("provinceCityInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // Stored as one string; the caller does any encoding or parsing.
        editor.putString("provinceCityInfo", provinceCityInfo);
        editor.apply();
    }

    /**
     * 获取省市区资料
     */
    public static String readProvinceCityInfoShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("provinceCityInfo",
                Context.MODE_PRIVATE);
        return mSP.getString("provinceCityInfo", "");
    }

    /**
     * 读取打印机信息
     *
     * @return mPrinterDevice
     */
    public static BlueDevice readShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("printInfo",
                Context.MODE_PRIVATE);
        // A new BlueDevice is built on every call. With nothing stored it has an empty name and
        // address and state 0.
        BlueDevice mPrinterDevice = new BlueDevice();
        mPrinterDevice.setName(mSP.getString("printerName", ""));
        mPrinterDevice.setAddress(mSP.getString("printerAddress", ""));
        mPrinterDevice.setState(mSP.getInt("printerState", 0));
        return mPrinterDevice;

    }

    /**
     * 清空打印机信息
     */
    public static void clearShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("printInfo",
                Context.MODE_PRIVATE);
        // Removes name, address and state together; readShare then returns the defaults.
        mSP.edit().clear().apply();
    }

    /**
     * 清空用户信息
     */
    public static void clearUserShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_PRE_NAME_USER,
                Context.MODE_PRIVATE);
        // Clears the whole userInfo file, both the user info string and the phone.
        mSP.edit().clear().apply();
    }

    /**
     * 保存模板信息
     */
    public static void writeTemplateShare(Context context, String templateJsonStr) {
        SharedPreferences mSP = context.getSharedPreferences("TemplateInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // Overwrites the previous template JSON, so only one template string is kept.
        editor.putString("TemplateInfo", templateJsonStr);
        editor.apply();
    }

    /**
     * 读取模板信息
     */
    public static String readTemplateShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("TemplateInfo",
                Context.MODE_PRIVATE);
        // An empty string means no template JSON is stored. Nothing here checks that the string is
        // valid JSON.
        return mSP.getString("TemplateInfo", "");
    }

    /**
     * 清空模板信息
     */
    public static void clearTemplateShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("TemplateInfo",
                Context.MODE_PRIVATE);
        // After this, readTemplateShare returns an empty string.
        mSP.edit().clear().apply();
    }

    /**
     * 保存打印文字内容
     */
    public static void writeKeywordsShare(Context context, String TemplateJson) {
        SharedPreferences mSP = context.getSharedPreferences("Keywords",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // The parameter named TemplateJson holds the print text content saved under Keywords.
        editor.putString("Keywords", TemplateJson);
        editor.apply();
    }

    /**
     * 读取打印文字内容
     */
    public static String readKeywordsShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("Keywords",
                Context.MODE_PRIVATE);
        return mSP.getString("Keywords", "");
    }

    /**
     * 写Int数据
     */
    public static void writeInt(Context context, String keywords, int num) {
        // The keywords argument is both the file name and the key, so each int gets a file of its
        // own. For example, writeInt(ctx, "n", 3) stores 3 under key n in a file named n.
        SharedPreferences mSP = context.getSharedPreferences(keywords,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(keywords, num);
        editor.apply();
    }

    public static int readInt(Context context, String keywords) {
        SharedPreferences mSP = context.getSharedPreferences(keywords,
                Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when the value has never been written.
        return mSP.getInt(keywords, 1);
    }

    /**
     * 写字符串数据
     */
    public static void writeString(Context context, String keywords, String num) {
        // Uses the same file-per-key layout as writeInt; the argument called num holds the string
        // value.
        SharedPreferences mSP = context.getSharedPreferences(keywords,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(keywords, num);
        editor.apply();
    }

    public static String readString(Context context, String keywords) {
        SharedPreferences mSP = context.getSharedPreferences(keywords,
                Context.MODE_PRIVATE);
        // Returns an empty string when nothing is written. writeInt and writeString with the same
        // keywords share one file and key, and reading a value with the other type throws
        // ClassCastException.
        return mSP.getString(keywords, "");
    }

    /**
     * 清空打印文字内容
     */
    public static void clearKeywordsShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("Keywords",
                Context.MODE_PRIVATE);
        // Removes the saved print text; readKeywordsShare then returns an empty string.
        mSP.edit().clear().apply();
    }


    /***
     * 写入修改后时间
     */
    public static void writeUpdateTimeShare(Context context, long t) {
        SharedPreferences mSP = context.getSharedPreferences("ChangeTime",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putLong("ChangeTime", t);
        editor.apply();
    }

    /**
     * 读取修改后时间
     */
    public static long readUpdateTimeShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("ChangeTime",
                Context.MODE_PRIVATE);
        // Returns 0 when no time has been stored or after clearUpdateTimeShare.
        return mSP.getLong("ChangeTime", 0);
    }

    /**
     * 清空修改后时间
     */
    public static void clearUpdateTimeShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("ChangeTime",
                Context.MODE_PRIVATE);
        mSP.edit().clear().apply();
    }

    /**
     * 记录是否为首登
     */
    public static void writeIsFirstLoginShare(Context context, boolean isFirst, String username) {
        SharedPreferences mSP = context.getSharedPreferences("isFirstLogin",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        // The flag and the username are written in one apply, so they are replaced together.
        editor.putBoolean("isFirstLogin", isFirst);
        editor.putString("username", username);
        editor.apply();

    }

    /**
     * 读取首登标志
     */
    public static boolean readIsFirstLoginShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("isFirstLogin",
                Context.MODE_PRIVATE);
        // Returns false when unset, so a missing record reads as not first login.
        return mSP.getBoolean("isFirstLogin", false);
    }

    /**
     * 读取首登用户名
     */
    public static String readIsFirstLoginUserNameShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("isFirstLogin",
                Context.MODE_PRIVATE);
        return mSP.getString("username", "");
    }

    /**
     * 清空首登标志
     */
    public static void clearIsFirstLoginShare(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("isFirstLogin",
                Context.MODE_PRIVATE);
        // Removes both the flag and the username.
        mSP.edit().clear().apply();
    }


    /**
     * 记录模板状态
     */
    public static void writeTemplateStatus(Context context, int keywords) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_TEMPLATE_STATUS_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(SHARE_TEMPLATE_STATUS_USER, keywords);
        // The parameter named keywords holds the status value itself.
        editor.apply();
    }

    /**
     * 获取模板状态
     */
    public static int readIsTemplateStatus(Context context) {
        SharedPreferences mSP = context.getSharedPreferences(SHARE_TEMPLATE_STATUS_USER,
                Context.MODE_PRIVATE);
        // Returns 0 when no status has been written.
        return mSP.getInt(SHARE_TEMPLATE_STATUS_USER, 0);
    }

    /**
     * 保存品牌列表JSON
     */
    public static void writeBrand(Context context, String jsonBrand) {
        SharedPreferences mSP = context.getSharedPreferences("brandJson",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString("brandJson", jsonBrand);
        editor.apply();
    }

    public static String readBrand(Context context) {
        SharedPreferences mSP = context.getSharedPreferences("brandJson",
                Context.MODE_PRIVATE);
        // Returns an empty string when no brand list has been saved.
        return mSP.getString("brandJson", "");
    }
}
