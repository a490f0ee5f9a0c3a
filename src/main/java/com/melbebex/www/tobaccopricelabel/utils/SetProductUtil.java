/*
 * Fetches a product's details from the server, copies them into a Product object the caller
 * already holds, then notifies a listener. setProduct stores the ids, the target Product and the
 * listener in static fields and starts the request. The response callback reads those same fields,
 * so a second call made before the first reply arrives replaces them, and the first reply then
 * fills the newer Product. The listener fires only when the reply parses to a ScanProduct; network
 * and parse failures show a toast instead.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ScanProduct;

import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * 设置商品信息、价格
 */

public class SetProductUtil {

    private static String mId;
    private static String mBarcode;
    private static String mCityId;
    private static Listener mCompleteListener;
    /**
     * Target supplied by the caller; initProduct writes into it in place, so the caller sees the
     * new values through its own reference.
     */
    private static Product mProduct;
    private static ScanProduct mScanProduct;

    public static void setProduct(Context context, String id, String barCode, String cityId, Product product,
                                  Listener listener) {
        mId = id;
        mBarcode = barCode;
        mCityId = cityId;
        mProduct = product;
        mCompleteListener = listener;
        getProductInfo(context);
    }

    public interface Listener {
        void complete();
    }

    /**
     * 获取商品信息
     */
    private static void getProductInfo(Context context) {
        HttpRequestUtil.productInfo(mId, mBarcode, mCityId, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // No reply body is treated as a network error.
                if (resultJson == null) {
                    Toast.makeText(context, context.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                Object object;
                try {
                    // First parse as a plain Object. A null result means the reply is not a usable
                    // model, and its raw text is shown to the user.
                    object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        Toast.makeText(context, resultJson, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Parsed a second time into ScanProduct. If that yields null, nothing is shown
                    // and the listener is not called.
                    mScanProduct = (ScanProduct) HttpRequestUtil.httpJsonToModel(resultJson, ScanProduct.class, context);
                    if (mScanProduct != null) {
                        initProduct(mScanProduct);

                        if (mCompleteListener != null)
                            mCompleteListener.complete();
                    }

                } catch (Exception e2) {
                    // Any exception from either parse or from initProduct lands here, so the
                    // listener is skipped and the user sees the network error text.
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e2.getMessage());
                    Toast.makeText(context, context.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 初始化打印商品对象
     */
    private static void initProduct(ScanProduct scanProduct) {
        // Copies the server model field by field. Add time is set to "0" instead of being copied,
        // and nicotine is passed as text built by string concatenation.
        mProduct.setId(scanProduct.getId());
        mProduct.setBar_code(scanProduct.getBar_code());
        mProduct.setCreate_id(scanProduct.getCreate_id());
        mProduct.setGoods_name(scanProduct.getGoods_name());
        mProduct.setProvince_id(scanProduct.getProvince_id());
        mProduct.setCity_id(scanProduct.getCity_id());
        mProduct.setArea_id(scanProduct.getArea_id());
        mProduct.setAdd_time("0");
        mProduct.setStatus(scanProduct.getStatus());
        mProduct.setDelete_time(scanProduct.getDelete_time());
        mProduct.setStandard(scanProduct.getStandard());
        mProduct.setPrice(scanProduct.getPrice());
        mProduct.setPrice_clerk(scanProduct.getPrice_clerk());
        mProduct.setOrigin_name(scanProduct.getOrigin_name());
        mProduct.setPeriods_num(scanProduct.getPeriods_num());
        mProduct.setSource(scanProduct.getSource());
        mProduct.setUnit(scanProduct.getUnit());
        mProduct.setGoods_date(scanProduct.getGoods_date());
        mProduct.setUpdate_time(scanProduct.getUpdate_time());
        mProduct.setName(scanProduct.getName());
        mProduct.setOrigin(scanProduct.getOrigin());
        mProduct.setBrand(scanProduct.getBrand());
        mProduct.setTar(scanProduct.getTar());
        mProduct.setNicotine("" + scanProduct.getNicotine());
        mProduct.setCarbon_mon(scanProduct.getCarbon_mon());
        mProduct.setSmoke_len(scanProduct.getSmoke_len());
        mProduct.setGoods_type(scanProduct.getGoods_type());
        mProduct.setField1(scanProduct.getField1());
        mProduct.setField2(scanProduct.getField2());
        mProduct.setField3(scanProduct.getField3());
        mProduct.setArea_name(scanProduct.getArea_name());
        mProduct.setCity_name(scanProduct.getCity_name());
        mProduct.setProvince_name(scanProduct.getProvince_name());
        mProduct.setItem_price(scanProduct.getItem_price());
        mProduct.setUpdate_id(scanProduct.getUpdate_id());
    }


}
