/*
 * Builds request parameter lists and hands them to the shared HttpManager singleton, with one
 * static method per server endpoint, plus a helper that turns a response string into a model, a
 * list of models, or the raw text. Each request method fills a fresh list through
 * addExistParameter, which drops any pair whose key or value is blank. It then calls get, post,
 * getDate or saasPost with the endpoint, the caller's requestType and its listener. Results arrive
 * only through the listener, and the class keeps no state beyond its log tag. The SaaS calls at
 * the end use typed result listeners and Gson TypeToken types, and loginSaas stores the returned
 * token in preferences itself.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelDataBean;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelListBean;
import com.melbebex.www.tobaccopricelabel.bean.SaasLoginBean;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseBean;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.interfaces.OnHttpResultListener;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

public class HttpRequestUtil {

    private static final String TAG = "HttpRequestUtil";

    /**
     * Returns null when the text starts with 提示:, a List<T> when it is wrapped in square brackets,
     * a T when it is wrapped in braces, and the string itself otherwise, so callers must check the
     * runtime type of the result. For example, "[{...},{...}]" yields a two-element list, "[]" an
     * empty list, and "ok" comes back unchanged. The string must be non-null, because startsWith
     * is called on it first.
     */
    public static <T> Object httpJsonToModel(String string, Class<T> tClass, Context context) {
        // Any response beginning with this prefix is treated as carrying no model.
        if (string.startsWith("提示:")) {
            return null;
        }
        // Both ends must match, so text such as "[abc" falls through to the final return as plain
        // text.
        if (string.startsWith("[") && string.endsWith("]")) {
            ArrayList<T> list = new ArrayList<>();
            // Each element is cast to JSONObject, so an array of plain values such as [1,2] throws
            // ClassCastException instead of returning a list.
            JSONArray array = JSONArray.parseArray(string);
            if (array != null && !array.isEmpty()) {
                for (Object json : array) {
                    list.add(JSONObject.toJavaObject((JSONObject) json, tClass));
                }
                return list;
            }
            // An empty array yields the empty list, not null.
            return list;
        }

        if (string.startsWith("{") && string.endsWith("}")) {
            // Parsing of object text goes through the zuo.biao JSON wrapper rather than calling
            // fastjson directly.
            return JSON.parseObject(string, tClass);
        }
        return string;
    }

    /**
     * Appends the key and value as a Parameter only when both pass StringUtil.isNotEmpty with its
     * second argument true; otherwise the call does nothing, so every request method below leaves
     * out blank fields instead of sending them empty. Values may be any object, which is how
     * integers such as 2 are added. A null list is replaced only inside this method, so callers
     * must pass their own list to see the result.
     */
    private static void addExistParameter(List<Parameter> list, String key, Object value) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (StringUtil.isNotEmpty(key, true) && StringUtil.isNotEmpty(value, true)) {
            list.add(new Parameter(key, value));
        }
    }

    /**
     * 登录
     */
    public static void appLogin(String phone, String pwd, int requestType, OnHttpResponseListener listener) {
        // source is fixed to the string "2", and a blank phone or password is left out of the
        // request rather than sent empty.
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "phone", phone);
        addExistParameter(list, "password", pwd);
        addExistParameter(list, "source", "2");
        HttpManager.getInstance()
                .post(list, "https://api.pricetag.example/member/login", requestType, listener);
    }

    /**
     * 获取验证码
     */
    public static void getVerified(String phone, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // The phone number goes out under the key tel, not phone as in appLogin.
        addExistParameter(list, "tel", phone);
        HttpManager.getInstance()
                .post(list, "http://api.pricetag.example/system/sendSMS", requestType, listener);
    }

    /**
     * 校验验证码
     */
    public static void checkVerified(String phone, String verified, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Uses the same tel key as getVerified, paired with the code the user entered.
        addExistParameter(list, "tel", phone);
        addExistParameter(list, "code", verified);
        HttpManager.getInstance()
                .post(list, "http://api.pricetag.example/system/check_sms", requestType, listener);
    }

    /**
     * 修改/设置密码
     */
    public static void changePassword(String type, String oldPw, String newPw, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "type", type);
        // A blank oldPw leaves old_pwd out entirely, so the request then carries only type and
        // new_pwd.
        if (StringUtil.isNotEmpty(oldPw, true)) {
            addExistParameter(list, "old_pwd", oldPw);
        }

        addExistParameter(list, "new_pwd", newPw);
        HttpManager.getInstance().post(list, "https://api.pricetag.example/member/upd_pwd", requestType, listener);
    }


    /**
     * 获取模板数据
     */
    public static void getTemplate(String cityId, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // A blank cityId leaves this request with no parameters at all.
        addExistParameter(list, "city_id", cityId);
        HttpManager.getInstance().get(list, "http://api.pricetag.example/template/get_one", requestType, listener);
    }


    /**
     * 打印后上传数量
     */
    public static void upLoadPrintQuantity(String ids, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // ids is sent as one string value; this method neither splits nor validates it.
        addExistParameter(list, "ids", ids);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/goods_print", requestType, listener);
    }


    /**
     * 获取当前商品信息
     */
    public static void productInfo(String modify, String barCode, String cityId, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "id", modify);
        addExistParameter(list, "bar_code", barCode);
        addExistParameter(list, "city_id", cityId);
        // Uses getDate rather than get, and each of the three lookup keys is optional, so a call
        // with only a barcode sends just bar_code.
        HttpManager.getInstance().getDate(list, "http://api.pricetag.example/goods/get_one", requestType, listener);
    }

    public static void productList(String page, String keywords, String brand, String name, String price, String priceClerk, String origin, String status, String startTime, String endTime, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // page and the fixed limit Constant.PAGE_SIZE_MAX come first, then whichever filters are
        // non-blank; for example, page "1" with only brand "X" sends page, limit and brand.
        addExistParameter(list, "page", page);
        addExistParameter(list, "limit", Constant.PAGE_SIZE_MAX);
        if (StringUtil.isNotEmpty(keywords, true)) {
            // A barcode-length all-digit keyword and any other keyword are both sent under the
            // same keywords key, so the pattern test does not change the request.
            if (keywords.length() == Constant.BARCODE_LENGTH && Constant.NUMBER_PATTERN.matcher(keywords).matches()) {
                addExistParameter(list, "keywords", keywords);
            } else {
                addExistParameter(list, "keywords", keywords);
            }
        }
        if (StringUtil.isNotEmpty(brand, true)) {
            addExistParameter(list, "brand", brand);
        }
        if (StringUtil.isNotEmpty(name, true)) {
            addExistParameter(list, "name", name);
        }
        if (StringUtil.isNotEmpty(price, true)) {
            addExistParameter(list, "price", price);
        }
        if (StringUtil.isNotEmpty(priceClerk, true)) {
            addExistParameter(list, "price_clerk", priceClerk);
        }
        if (StringUtil.isNotEmpty(origin, true)) {
            addExistParameter(list, "origin", origin);
        }
        if (StringUtil.isNotEmpty(status, true)) {
            addExistParameter(list, "status", status);
        }
        if (StringUtil.isNotEmpty(startTime, true)) {
            addExistParameter(list, "start_time", startTime);
        }
        if (StringUtil.isNotEmpty(endTime, true)) {
            addExistParameter(list, "end_time", endTime);
        }
        HttpManager.getInstance().get(list, "http://api.pricetag.example/goods/get_list", requestType, listener);
    }

    public static void cacheList(String page, String changeTime, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Pages through the change list with the same PAGE_SIZE_MAX limit as productList; a blank
        // changeTime drops the change_time filter.
        addExistParameter(list, "page", page);
        addExistParameter(list, "limit", Constant.PAGE_SIZE_MAX);
        addExistParameter(list, "change_time", changeTime);
        HttpManager.getInstance().get(list, "http://api.pricetag.example/change/get_list", requestType, listener);
    }

    public static void productBrand(int requestType, OnHttpResponseListener listener) {
        // Sends an empty parameter list, whereas versionList and the feedback, announcement and
        // banner calls below pass null.
        List<Parameter> list = new ArrayList<>();
        HttpManager.getInstance().get(list, "http://api.pricetag.example/goods/get_brand", requestType, listener);
    }

    /**
     * 汇总品牌柱状图
     */
    public static void brandHot(String cityId, String startTime, String endTime, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Every filter here is optional, so with all three blank the request carries no
        // parameters.
        if (StringUtil.isNotEmpty(cityId, true)) {
            addExistParameter(list, "city_id", cityId);
        }
        if (StringUtil.isNotEmpty(startTime, true)) {
            addExistParameter(list, "start_time", startTime);
        }

        if (StringUtil.isNotEmpty(endTime, true)) {
            addExistParameter(list, "end_time", endTime);
        }
        HttpManager.getInstance().get(list, "http://api.pricetag.example/report/brand_ranking", requestType, listener);
    }

    /**
     * 具体品牌名称柱状图
     */
    public static void categoryHot(String brand, String origin, String startTime, String endTime, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // brand has no outer check, but addExistParameter still drops it when blank.
        addExistParameter(list, "brand", brand);
        if (StringUtil.isNotEmpty(origin, true)) {
            addExistParameter(list, "origin", origin);
        }
        if (StringUtil.isNotEmpty(startTime, true)) {
            addExistParameter(list, "start_time", startTime);
        }

        if (StringUtil.isNotEmpty(endTime, true)) {
            addExistParameter(list, "end_time", endTime);
        }
        HttpManager.getInstance().get(list, "http://api.pricetag.example/report/name_ranking", requestType, listener);
    }

    /**
     * 获取省市区
     */
    public static void provinceInfo(int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        HttpManager.getInstance().get(list, "http://api.pricetag.example/system/get_district", requestType, listener);
    }

    /**
     * 版本更新接口
     */
    public static void versionInfo(int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Uses getDate with no parameters, like the other parameterless resource lookups except
        // that those use get.
        HttpManager.getInstance().getDate(list, "http://api.pricetag.example/system/resource", requestType, listener);
    }

    /**
     * 删除数据
     */
    public static void deleteProductItem(String ids, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Has the same shape as enableProductItem; only the endpoint differs.
        addExistParameter(list, "ids", ids);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/delete", requestType, listener);
    }

    public static void enableProductItem(String ids, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "ids", ids);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/adopt", requestType, listener);
    }


    /**
     * 修改标签
     */
    public static void modifyProductItem(String token, String id, String productName, String norm, String unit, String productPlace, String retailPrice, String priceOwner, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Unlike the other request methods, this one puts a token among its form parameters.
        addExistParameter(list, "token", token);
        addExistParameter(list, "id", id);
        addExistParameter(list, "product_name", productName);
        addExistParameter(list, "norm", norm);
        addExistParameter(list, "unit", unit);
        addExistParameter(list, "product_place", productPlace);
        addExistParameter(list, "retail_price", retailPrice);
        addExistParameter(list, "price_owner", priceOwner);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/labels/info", requestType, listener);
    }

    public static void upLoadProductItem(String barCode, String brand, String name, String goodsName,
                                         String origin, String unit, String price, String priceClerk,
                                         String periodsNum, String goodsDate, String goodsType,
                                         String tar, String nicotine, String carbonMon, String smokeLen,
                                         String standard, String field1, String field2, String field3,
                                         int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // The value is the integer 2 under the key sourec, while appLogin sends the string "2"
        // under source.
        addExistParameter(list, "sourec", 2);
        addExistParameter(list, "bar_code", barCode);
        addExistParameter(list, "brand", brand);
        addExistParameter(list, "name", name);
        addExistParameter(list, "goods_name", goodsName);
        addExistParameter(list, "origin", origin);
        addExistParameter(list, "unit", unit);
        addExistParameter(list, "price", price);
        addExistParameter(list, "price_clerk", priceClerk);
        // These outer checks repeat the test addExistParameter makes, so blank optional fields and
        // blank core fields above are dropped alike.
        if (StringUtil.isNotEmpty(periodsNum, true)) {
            addExistParameter(list, "periods_num", periodsNum);
        }
        if (StringUtil.isNotEmpty(goodsDate, true)) {
            addExistParameter(list, "goods_date", goodsDate);
        }
        if (StringUtil.isNotEmpty(goodsType, true)) {
            addExistParameter(list, "goods_type", goodsType);
        }
        if (StringUtil.isNotEmpty(standard, true)) {
            addExistParameter(list, "standard", standard);
        }
        if (StringUtil.isNotEmpty(tar, true)) {
            addExistParameter(list, "tar", tar);
        }
        if (StringUtil.isNotEmpty(nicotine, true)) {
            addExistParameter(list, "nicotine", nicotine);
        }
        if (StringUtil.isNotEmpty(carbonMon, true)) {
            addExistParameter(list, "carbon_mon", carbonMon);
        }
        if (StringUtil.isNotEmpty(smokeLen, true)) {
            addExistParameter(list, "smoke_len", smokeLen);
        }
        if (StringUtil.isNotEmpty(field1, true)) {
            addExistParameter(list, "field1", field1);
        }
        if (StringUtil.isNotEmpty(field2, true)) {
            addExistParameter(list, "field2", field2);
        }
        if (StringUtil.isNotEmpty(field3, true)) {
            addExistParameter(list, "field3", field3);
        }
        // Logs how many parameters survived the blank filter, for example 9 when only sourec and
        // the eight core fields above are non-blank.
        Log.d(TAG, "upLoadProductItem: " + list.size());
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/add", requestType, listener);
    }

    public static void checkUpdate(int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Both values are integers, and platform 2 with type 1 is fixed for every call.
        addExistParameter(list, "platform", 2);
        addExistParameter(list, "type", 1);
        HttpManager.getInstance().get(list, "http://api.pricetag.example/index/resource", requestType, listener);
    }

    /**
     * 新增暂存打印数量
     */
    public static void addStayPrintQuantity(String barCode, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Pairs with delStayPrintQuantity, which sends the same bar_code key to a different
        // endpoint.
        addExistParameter(list, "bar_code", barCode);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/waitPrint/add", requestType, listener);
    }

    public static void stayPrintProductList(String page, String keywords, String brand, String name, String price, String priceClerk, String origin, String status, String startTime, String endTime, int requestType, OnHttpResponseListener listener) {
        // Builds exactly the parameters productList builds and differs only in the endpoint it
        // queries.
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "page", page);
        addExistParameter(list, "limit", Constant.PAGE_SIZE_MAX);
        if (StringUtil.isNotEmpty(keywords, true)) {
            if (keywords.length() == Constant.BARCODE_LENGTH && Constant.NUMBER_PATTERN.matcher(keywords).matches()) {
                addExistParameter(list, "keywords", keywords);
            } else {
                addExistParameter(list, "keywords", keywords);
            }
        }
        if (StringUtil.isNotEmpty(brand, true)) {
            addExistParameter(list, "brand", brand);
        }
        if (StringUtil.isNotEmpty(name, true)) {
            addExistParameter(list, "name", name);
        }
        if (StringUtil.isNotEmpty(price, true)) {
            addExistParameter(list, "price", price);
        }
        if (StringUtil.isNotEmpty(priceClerk, true)) {
            addExistParameter(list, "price_clerk", priceClerk);
        }
        if (StringUtil.isNotEmpty(origin, true)) {
            addExistParameter(list, "origin", origin);
        }
        if (StringUtil.isNotEmpty(status, true)) {
            addExistParameter(list, "status", status);
        }
        if (StringUtil.isNotEmpty(startTime, true)) {
            addExistParameter(list, "start_time", startTime);
        }
        if (StringUtil.isNotEmpty(endTime, true)) {
            addExistParameter(list, "end_time", endTime);
        }
        HttpManager.getInstance().get(list, "http://api.pricetag.example/waitPrint/get_list", requestType, listener);
    }

    /**
     * 删除暂存打印数量
     */
    public static void delStayPrintQuantity(String barCode, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "bar_code", barCode);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/waitPrint/del", requestType, listener);
    }

    public static void upPrintConfiguration(String printCount, String priceClerk, String isPrintCount, String isField, String goodsDate, String unit, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Each setting is sent only when non-blank, so a blank argument leaves that setting out of
        // the update.
        addExistParameter(list, "print_count", printCount);
        addExistParameter(list, "price_clerk", priceClerk);
        addExistParameter(list, "is_print_count", isPrintCount);
        addExistParameter(list, "is_field", isField);
        addExistParameter(list, "goods_date", goodsDate);
        addExistParameter(list, "unit", unit);

        Log.d(TAG, "upLoadProductItem: " + list.size());
        HttpManager.getInstance().post(list, "http://api.pricetag.example/member/upd_print_conf", requestType, listener);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(String mid, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "mid", mid);
        HttpManager.getInstance().get(list, "http://api.pricetag.example/member/get_one", requestType, listener);
    }

    public static void upEditProductInfo(String modify, String unit, String price, String periodsNum, String goodsDate, String priceClerk, String barCode, String goodsName, String field1, String field2, String field3, String brand, String name, String tar, String nicotine, String carbonMon, String goodsType, String standard, String origin, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Mixes two rules. Most fields pass through addExistParameter and are dropped when blank,
        // while periods_num, price_clerk, field1 to field3 and standard are added directly, so
        // those keys are always present even with an empty or null value.
        addExistParameter(list, "id", modify);
        addExistParameter(list, "unit", unit);
        addExistParameter(list, "price", price);
        addExistParameter(list, "bar_code", barCode);
        addExistParameter(list, "brand", brand);
        addExistParameter(list, "name", name);
        list.add(new Parameter("periods_num", periodsNum));
        if (StringUtil.isNotEmpty(goodsDate, true)) {
            addExistParameter(list, "goods_date", goodsDate);
        }
        list.add(new Parameter("price_clerk", priceClerk));
        if (StringUtil.isNotEmpty(goodsName, true)) {
            addExistParameter(list, "goods_name", goodsName);
        }
        list.add(new Parameter("field1", field1));
        list.add(new Parameter("field2", field2));
        list.add(new Parameter("field3", field3));
        if (StringUtil.isNotEmpty(tar, true)) {
            addExistParameter(list, "tar", tar);
        }
        if (StringUtil.isNotEmpty(nicotine, true)) {
            addExistParameter(list, "nicotine", nicotine);
        }
        if (StringUtil.isNotEmpty(carbonMon, true)) {
            addExistParameter(list, "carbon_mon", carbonMon);
        }
        if (StringUtil.isNotEmpty(goodsType, true)) {
            addExistParameter(list, "goods_type", goodsType);
        }
        list.add(new Parameter("standard", standard));
        if (StringUtil.isNotEmpty(origin, true)) {
            addExistParameter(list, "origin", origin);
        }
        // If id, unit, price, bar_code, brand and name are non-blank and every other value is
        // blank, this logs 12: those six plus the six keys added directly.
        Log.d(TAG, "upLoadProductItem: " + list.size());
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/update", requestType, listener);
    }

    public static void versionList(int requestType, OnHttpResponseListener listener) {
        // Passes null instead of a parameter list, leaving HttpManager to send the request without
        // parameters.
        HttpManager.getInstance().get(null, "http://api.pricetag.example/system/resource/get_list", requestType, listener);
    }

    public static void tobaccoList(String keywords, String brand, String origin, String status,
                                   String startTime, String endTime,
                                   String goodsType, int requestType, OnHttpResponseListener listener) {
        // No page or limit is added here, unlike productList; only non-blank filters are sent.
        List<Parameter> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(brand, true)) {
            addExistParameter(list, "brand", brand);
        }
        if (StringUtil.isNotEmpty(goodsType, true)) {
            addExistParameter(list, "goods_type", goodsType);
        }
        if (StringUtil.isNotEmpty(origin, true)) {
            addExistParameter(list, "origin", origin);
        }
        if (StringUtil.isNotEmpty(startTime, true)) {
            addExistParameter(list, "start_time", startTime);
        }
        if (StringUtil.isNotEmpty(endTime, true)) {
            addExistParameter(list, "end_time", endTime);
        }
        if (StringUtil.isNotEmpty(status, true)) {
            addExistParameter(list, "status", status);
        }
        if (StringUtil.isNotEmpty(keywords, true)) {
            addExistParameter(list, "keywords", keywords);
        }
        HttpManager.getInstance().get(list, "http://api.pricetag.example/goods/get_lib", requestType, listener);
    }

    public static void upLib(String barCode, String brand, String name,
                             String origin, String goodsType, String tar,
                             String nicotine, String carbonMon, String smokeLen,
                             int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // bar_code, brand, name and origin have no outer checks but are still dropped when blank.
        addExistParameter(list, "bar_code", barCode);
        addExistParameter(list, "brand", brand);
        addExistParameter(list, "name", name);
        addExistParameter(list, "origin", origin);
        if (StringUtil.isNotEmpty(goodsType, true)) {
            addExistParameter(list, "goods_type", goodsType);
        }
        if (StringUtil.isNotEmpty(tar, true)) {
            addExistParameter(list, "tar", tar);
        }
        if (StringUtil.isNotEmpty(nicotine, true)) {
            addExistParameter(list, "nicotine", nicotine);
        }
        if (StringUtil.isNotEmpty(carbonMon, true)) {
            addExistParameter(list, "carbon_mon", carbonMon);
        }
        if (StringUtil.isNotEmpty(smokeLen, true)) {
            addExistParameter(list, "smoke_len", smokeLen);
        }
        Log.d(TAG, "upLoadProductItem: " + list.size());
        HttpManager.getInstance().post(list, "http://api.pricetag.example/goods/createLib", requestType, listener);
    }

    public static void libInfo(String barCode, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "bar_code", barCode);
        // type and source are both fixed at the integer 2 for every lookup.
        addExistParameter(list, "type", 2);
        addExistParameter(list, "source", 2);
        HttpManager.getInstance().getDate(list, "http://api.pricetag.example/goods/lib_info", requestType, listener);
    }

    /**
     * 获取反馈列表
     */
    public static void getFeedbackList(int requestType, OnHttpResponseListener listener) {
        // Passes null as the parameter list, like versionList.
        HttpManager.getInstance().get(null, "http://api.pricetag.example/app/feedback/getMyList", requestType, listener);
    }

    /**
     * 提交反馈意见
     */
    public static void saveFeedback(String feedbackContent, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();
        // A blank feedbackContent still triggers the post, now with an empty parameter list.
        addExistParameter(list, "feedback_content", feedbackContent);
        HttpManager.getInstance().post(list, "http://api.pricetag.example/app/feedback/save", requestType, listener);
    }

    /***
     * 获取单条调价公告
     */
    public static void getOne(int requestType, OnHttpResponseListener listener) {
        HttpManager.getInstance().get(null, "http://api.pricetag.example/app/goodspriceannounce/getOne", requestType, listener);
    }

    /***
     * Banner列表
     */
    public static void getBannerList(int requestType, OnHttpResponseListener listener) {
        HttpManager.getInstance().get(null, "http://api.pricetag.example/app/banner/getList", requestType, listener);
    }

    /***
     * 文章列表
     */
    public static void getArticleList(int catId, int page, int requestType, OnHttpResponseListener listener) {
        List<Parameter> list = new ArrayList<>();

        // catId and page are ints boxed into Parameter values, and the limit is
        // Constant.PAGE_SIZE, not the PAGE_SIZE_MAX used by the product lists.
        addExistParameter(list, "cat_id", catId);
        addExistParameter(list, "page", page);
        addExistParameter(list, "limit", Constant.PAGE_SIZE);

        HttpManager.getInstance().get(list, "http://api.pricetag.example/app/article/getList", requestType, listener);
    }

    /*************************saas登录绑定**********************************/


    /**
     * saas登录绑定
     */
    public static void loginSaas(String phone, int requestType, Context context) {
        // Takes no listener and builds its own result handler, so the caller learns the outcome
        // only through the stored token or a Toast.
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "phone", phone);
        // type, code, country_code, system_type and app_id are fixed for every call; only phone
        // varies.
        addExistParameter(list, "type", "3");
        addExistParameter(list, "code", "CODE_PLACEHOLDER");
        addExistParameter(list, "country_code", "86");
        addExistParameter(list, "system_type", "2");
        addExistParameter(list, "app_id", "APP_ID_PLACEHOLDER");

        // saasPost takes a result listener and a Gson Type; the anonymous TypeToken subclass keeps
        // the generic BaseBean<SaasLoginBean> type at runtime so the body can be parsed into it.
        HttpManager.getInstance().saasPost(list, "http://www.labelcloud.example/login", requestType, new OnHttpResultListener<SaasLoginBean>() {
            @Override
            public void onSuccess(int requestCode, SaasLoginBean result) {
                // Stores the token from the parsed bean through SharedPreferencesUtils, using the
                // context passed in.
                SharedPreferencesUtils.writeSassToken(result.getToken(), context);
            }

            @Override
            public void onError(String error, Exception exception) {
                // Errors surface only as a short Toast in the given context, and nothing else is
                // notified.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        }, new TypeToken<BaseBean<SaasLoginBean>>() {
        }.getType());
    }

    /**
     * 获取saas的Excel列表
     */
    public static void getExcelList(int requestType, OnHttpResultListener listener) {
        List<Parameter> list = new ArrayList<>();
        // Requests a single page of at most 1000 entries, so entries past that are never fetched.
        addExistParameter(list, "page", "1");
        addExistParameter(list, "limit", "1000");
        HttpManager.getInstance().saasPost(list, "http://www.labelcloud.example/file/my", requestType, listener, new TypeToken<BaseBean<SaasExcelListBean>>() {
        }.getType());
    }

    /**
     * 获取saas的表格数据
     */

    public static void getExcelData(int id, int requestType, OnHttpResultListener listener) {
        List<Parameter> list = new ArrayList<>();
        addExistParameter(list, "id", id);
        // The TypeToken targets a BaseBean wrapping a List of SaasExcelDataBean, so parsing
        // produces a list of rows rather than a single bean.
        HttpManager.getInstance().saasPost(list, "http://www.labelcloud.example/file/data", requestType, listener, new TypeToken<BaseBean<List<SaasExcelDataBean>>>() {
        }.getType());
    }


}
