/*
 * Prints one price label through PrintUtils and reports success to a listener the caller supplies.
 * Both start methods store the listener in a shared static field and then print, for products of
 * type Product or ProductOther. Only a Product print that returns RESULT_SUCCESS also reports the
 * print count to the server, using the product id kept in a second static field. A print with any
 * other result calls no listener.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.util.Log;

import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import zuo.biao.library.interfaces.OnHttpResponseListener;

public class PrintUitl {

    public interface PrintUitlListener {
        void complete();
    }

    /**
     * Shared by both print paths; each start call overwrites it before printing.
     */
    private static PrintUitlListener mCompleteListener;
    private static long mProductId;

    public static void startPrintUitl(TemplateBean template, Product product, PrintUitlListener listener) {
        mCompleteListener = listener;
        printLabel(template, product);
    }

    public static void startPrintUnTobacco(TemplateBean template, ProductOther product, PrintUitlListener listener) {
        mCompleteListener = listener;
        printUnTobacco(template, product);
    }

    /**
     * 打印烟酒标签
     */
    private static void printLabel(TemplateBean template, Product product) {
        String result = PrintUtils.printTobacco(template, product, 1);
        if (PrintUtils.RESULT_SUCCESS.equals(result)) {
            // Stored before the upload because upLoadPrintQuantity reads the id from this field
            // rather than taking it as a parameter.
            mProductId = product.getId();
            upLoadPrintQuantity();

            // Runs once upLoadPrintQuantity returns. It does not depend on the upload's reply,
            // because the reply callback never touches the listener.
            if (mCompleteListener != null)
                mCompleteListener.complete();
        }
    }

    /**
     * 打印非烟酒标签
     */
    private static void printUnTobacco(TemplateBean template, ProductOther product) {
        String result = PrintUtils.printUnTobacco(template, product, 1);
        if (PrintUtils.RESULT_SUCCESS.equals(result)) {
            if (mCompleteListener != null)
                mCompleteListener.complete();
        }
    }

    // 打印成功后上传打印数量
    private static void upLoadPrintQuantity() {

        HttpRequestUtil.upLoadPrintQuantity(String.valueOf(mProductId), 4, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // A null reply ends handling silently, and a parse exception is only logged.
                if (resultJson == null) {
                    return;
                }
                Object object;
                try {
                    object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, MyApplication.getInstance());
                    if (object == null) {
                        return;
                    }
                } catch (Exception e2) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e2.getMessage());
                }

            }
        });


    }

}
