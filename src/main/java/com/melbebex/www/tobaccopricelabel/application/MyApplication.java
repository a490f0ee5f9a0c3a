/*
 * Process-wide Application that keeps a static reference to itself and holds one shared Product in
 * a static field. In onCreate it starts Bugly crash reporting, then the Tencent X5 web core, then
 * the printer helper, in that order.
 */
package com.melbebex.www.tobaccopricelabel.application;

import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

import zuo.biao.library.base.BaseApplication;

public class MyApplication extends BaseApplication {
    public MyApplication() {

    }

    /**
     * Null until onCreate runs, so getInstance returns null if it is called earlier.
     */
    private static MyApplication context;

    /**
     * Static, so it lasts as long as the process and is shared by every caller of getProduct and
     * setProduct.
     */
    public static Product sProduct;

    public static Product getProduct() {
        return sProduct;
    }

    public static void setProduct(Product product) {
        MyApplication.sProduct = product;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        //初始化Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Both callbacks are empty, so the outcome of X5 initialization is not acted on here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean success) {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        //初始化打印机
        PrintUtils.init(this);
    }

    public static MyApplication getInstance() {
        return context;
    }


    private void createUserInfoFile() {
        // mkdir creates only the last level of the path and does nothing when the directory
        // already exists.
        File mFile = new File(getDiskCacheDir());
        if (!mFile.exists()) {
            mFile.mkdir();
        }
    }

    private String getDiskCacheDir() {
        return getCacheDir().getPath();
    }

    /**
     * 初始化字体库
     */
    private void initFonts() {
    }

}
