/*
 * Base activity for the main screens: it takes a barcode from a hardware scanner broadcast or from
 * the camera scan activity, checks that it is a tobacco barcode, and prints a price label with the
 * cached template and print configuration. A scanned code is looked up first in the local product
 * database, then in the server product list, and last in the tobacco catalog, which opens an entry
 * prompt instead of printing. initView reads the stored login JSON to get the city id and rule,
 * then starts the update check and the province, template and brand requests. State is shared
 * through the static print config and rule, UpGoodsActivity.mTobaccoBean, and SharedPreferences
 * entries for the template JSON and its status. The scan receiver is registered in onStart and
 * unregistered in onStop; onDestroy unregisters from EventBus and closes the printer and the
 * scanner.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.iscandemo.ScannerInerface;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.BrandBean;
import com.melbebex.www.tobaccopricelabel.bean.MessageEvent;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ScanProduct;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.bean.TobaccoBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.bean.UserInfo;
import com.melbebex.www.tobaccopricelabel.bean.VersionInfo;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.dialog.UpDateDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.PrintUitl;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.StringUtil;

/**
 * Abstract base that subclasses extend to get scanning, lookup and printing; their own lifecycle
 * overrides must call through to keep the receiver and scanner pairing intact.
 */
public abstract class BaseMainActivity extends BaseActivity {

    /**
     * Request code for the bulk request in checkPermission; onRequestPermissionsResult acts on
     * this code alone, while the AndPermission requests use 100 and 200.
     */
    protected static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * checkPermissionAllGranted returns true only when all four of these are granted; their order
     * does not matter.
     */
    protected String[] permissionStr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Static, so every subclass instance sees the same value; setPrintConfig replaces it only when
     * a non-blank config string is present, otherwise the last parsed config stays in place.
     */
    public static PrintConfigBean mPrintConfigBean;
    /**
     * Taken from the stored login user in initView and kept statically for other screens.
     */
    public static User.RuleBean mRuleBean;
    protected ProductHelper mProductHelper;
    /**
     * Scanner handle: created in initView and again in each onResume, opened in onStart and closed
     * in onDestroy.
     */
    protected ScannerInerface mControll;
    /**
     * Used by the template callback for preference and JSON calls, and set to null in onDestroy.
     */
    protected Context mContext;
    /**
     * Set to null at the start of getPrintTemplate, then filled from that response or from the
     * stored template JSON when a barcode is handled.
     */
    protected TemplateBean mTemplateBean;
    protected User user;
    protected UserInfo userInfo;
    protected ArrayList<Product> mProductList;
    protected List<BrandBean> mBrandBeans;
    protected ArrayList<TobaccoBean> mTobaccoBeanList;
    protected ScanProduct mScanProduct;
    /**
     * -1 means no known city; getPrintTemplate runs only while this is greater than zero.
     */
    protected int mCityId;
    protected long mProductId;


    /**
     * 1 takes the print config from the login User, any other value from UserInfo; onResume
     * reloads it from preferences.
     */
    protected int printConfigType = 1;
    protected PermissionListener mPermissionListener;
    protected RationaleListener mRationaleListener;
    /**
     * Last scanned barcode, from either the broadcast or the camera result; checkKeywords and both
     * server lookups read it.
     */
    protected String mResult;
    /**
     * Local product cache; it starts empty so the size check in checkKeywords sends the code to
     * the server while no local data exists.
     */
    protected ArrayList<Product> mProducts;
    /**
     * Written by the permission listener with the grant outcome.
     */
    protected int mAuthorizationStatus;
    /**
     * Number of copies printed per scan; onDefaultPrinter resets it from the print config each
     * time.
     */
    protected int periodsNum = 1;

    @Override
    public void initView() {
        mControll = new ScannerInerface(this);
        mControll.setOutputMode(1);
        mProductHelper = new ProductHelper(getActivity());
        mProducts = new ArrayList<>();
        mScanProduct = new ScanProduct();
        // Shared callback for the AndPermission requests started in startScan and elsewhere.
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                // The grant arrives here, at once when it is held, else after the prompt: 200 is
                // the camera for a scan, 100 the location for the Bluetooth page.
                switch (requestCode) {
                    case 200:
                        startActivityForResult(ScanActivity.createIntent(context), 0);
                        break;
                    case 100:
                        startActivity(BluetoothActivity.createIntent(context));
                        break;
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // Only a camera denial gives a toast; any other denied request just records the
                // failed status.
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
                if (requestCode == 200) {
                    showShortToast("请获取相机权限");
                }
            }
        };
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                // Shown when the system asks for a rationale: agreeing resumes the pending
                // request, refusing cancels it.
                AlertDialog.newBuilder(context)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.need_to_obtain_camera_rights_before_scanning_and_printing)
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果用户继续：
                                rationale.resume();
                            }
                        }).setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果用户中断：
                        rationale.cancel();
                    }
                }).show();
            }
        };
        // With all four permissions held the update check runs at once; otherwise they are
        // requested, and the update check is not started from the grant result here.
        if (checkPermissionAllGranted(permissionStr)) {
            checkedUpdate();
        } else {
            checkPermission();
        }
        // Province and city data is fetched only when the cached string is empty or blank, so one
        // successful request serves later launches.
        if (StringUtil.isEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            getProvinceInfo();
        }
        // Reset before parsing so that a missing or unparseable login leaves the city unknown and
        // skips the template fetch.
        mCityId = -1;
        String loginInfoJsonString = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(loginInfoJsonString, true)) {
            user = (User) HttpRequestUtil.httpJsonToModel(loginInfoJsonString, User.class, context);
            // A null model keeps the city at -1 and leaves the rule and print config untouched.
            if (user != null) {
                mCityId = user.getCity_id();
                mRuleBean = user.getRule();
                // printConfigType still holds its default of 1 here, so the config comes from the
                // User just parsed.
                setPrintConfig();
            }
        }
        if (mCityId > 0) {
            getPrintTemplate();
        }
        mBrandBeans = new ArrayList<>();
        // The brand response is cached raw in preferences; mBrandBeans itself stays empty in this
        // class.
        getProductBrandList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the detailed user JSON; printConfigType is loaded before setPrintConfig so the
        // right source is chosen, and setPrintConfig runs only when that JSON exists.
        String loginInfoJsonString = SharedPreferencesUtils.readUserParticularShare(context);
        if (StringUtil.isNotEmpty(loginInfoJsonString, true)) {
            userInfo = (UserInfo) HttpRequestUtil.httpJsonToModel(loginInfoJsonString, UserInfo.class, context);
            printConfigType = SharedPreferencesUtils.readInt(context, "printConfigType");
            setPrintConfig();
        }
        // Clears the tobacco entry left by an earlier catalog lookup so the next screen cannot
        // pick up a stale one.
        UpGoodsActivity.mTobaccoBean=null;
        // A fresh scanner instance each resume; onDestroy closes whichever instance is current.
        mControll = new ScannerInerface(this);
        // Refetches the template on every resume when the city is known, so changes on the server
        // reach the next print.
        if (mCityId > 0) {
            getPrintTemplate();
        }
    }

    /**
     * Receive the barcode returned by the scan activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; the code then takes the same path as a hardware
        // scan.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The camera scan activity returns the code under this key.
            mResult = bundle.getString("RESULT_QRCODE_STRING");
            checkKeywords();
        }
    }

    /**
     * 开始扫描商品条码
     */
    protected void startScan() {
        // A scan needs a connected printer; without one a prompt dialog of type 1 is shown
        // instead. The camera request uses code 200, whose grant opens ScanActivity for a result
        // read in onActivityResult.
        if (PrintUtils.isPrinterConnected()) {
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission(Manifest.permission.CAMERA)
                    .rationale(mRationaleListener)
                    .callback(mPermissionListener)
                    .start();
        } else {
            PromptDialog dialog = new PromptDialog();
            Bundle b = new Bundle();
            b.putInt("prompt_type", 1);
            dialog.setArguments(b);
            dialog.show(getSupportFragmentManager(), "prompt");
        }
    }

    /**
     * destroy activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: leave EventBus, close the printer, drop the context, then close the
        // current scanner.
        EventBus.getDefault().unregister(this);
        PrintUtils.close();
        mContext = null;
        mControll.close();
    }

    /**
     * POSTING mode runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMoonEvent(MessageEvent messageEvent) {
        // The exit event wipes the stored account, user and template data and the product database
        // before finishing, so the next start has no login.
        if (messageEvent.getTag().equals(getString(R.string.exit))) {
            SharedPreferencesUtils.clearShare(MyApplication.getInstance());//清除账户信息
            SharedPreferencesUtils.clearUserShare(MyApplication.getInstance());//清除用户信息
            SharedPreferencesUtils.clearTemplateShare(MyApplication.getInstance());//清除模板信息
            ToolUtils.deleteDataBase(mProductHelper);//清除商品数据库
            finish();
        }
    }

    /**
     * Stop receiving scan broadcasts when the activity stops
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so broadcasts are received only between onStart
        // and onStop.
        unregisterReceiver(mScanReceiver);
    }

    /**
     * Open the scanner and receive scan broadcasts when the activity starts
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The scanner is opened before the receiver is registered, so results can be delivered as
        // soon as it is listening.
        mControll.open();
        // The hardware scanner sends results under this action with the code in the "value" extra.
        IntentFilter filter = new IntentFilter("android.intent.action.SCANRESULT");
        registerReceiver(mScanReceiver, filter);
    }

    /**
     * Scan Broadcast Receiver
     */
    BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast code goes through the same validation and lookup as a camera scan.
            mResult = intent.getStringExtra("value");
            checkKeywords();
        }

    };

    /**
     * Load the print configuration of the user or the user info, depending on printConfigType
     */
    protected void setPrintConfig() {
        // Needs user non-null when the type is 1 and userInfo non-null otherwise; a null or empty
        // config string leaves the previous static config unchanged.
        if (printConfigType == 1) {
            if (user.getPrint_config() != null && !user.getPrint_config().equals("")) {
                mPrintConfigBean = (PrintConfigBean) HttpRequestUtil.httpJsonToModel(user.getPrint_config(), PrintConfigBean.class, context);
            }
        } else {
            if (userInfo.getData().getPrint_config() != null && !userInfo.getData().getPrint_config().equals("")) {
                mPrintConfigBean = (PrintConfigBean) HttpRequestUtil.httpJsonToModel(userInfo.getData().getPrint_config(), PrintConfigBean.class, context);
            }
        }

    }

    /**
     * Check that the keywords are tobacco barcodes
     */
    protected void checkKeywords() {
        // The code must have exactly BARCODE_LENGTH characters and match NUMBER_PATTERN; anything
        // else shows the wrong-barcode dialog. mResult must not be null here.
        if (mResult.length() == Constant.BARCODE_LENGTH && Constant.NUMBER_PATTERN.matcher(mResult).matches()) {
            // The local list is reloaded only when the database has data; otherwise the previous
            // list, empty at first, is kept.
            if (ToolUtils.isDataExist(mProductHelper)) {
                mProducts = ToolUtils.displayDatabaseInfo(mProductHelper, getActivity());
            }
            if (mProducts.size() == 0) {
                getProductInfo();
            } else {
                // A local hit prints straight away; a miss falls through to the server lookup as
                // if no local data existed.
                Product product = ToolUtils.inquireProduct(mResult, mProducts, context);
                if (product == null) {
                    getProductInfo();
                } else {
                    // The stored template replaces the in-memory one only when its JSON is
                    // non-blank; otherwise the bean set by getPrintTemplate remains.
                    String template = SharedPreferencesUtils.readTemplateShare(context);
                    if (StringUtil.isNotEmpty(template, true)) {
                        mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(template, TemplateBean.class, context);
                    }
                    if (mTemplateBean != null) {
                        // A template without elements cannot lay out a label, so printing is
                        // refused with a toast.
                        if (mTemplateBean.getElement().size() == 0) {
                            showShortToast("该模版有误,请联系管理员检查后再试");
                        } else {
                            onDefaultPrinter(product);//开始打印
                        }
                    } else {
                        // getPrintTemplate writes status 1 for a disabled template, 0 for a
                        // missing one and 2 otherwise; only 1 gives the disabled dialog, any other
                        // value the no-template dialog.
                        if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {
                            showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                        } else {
                            showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                        }
                    }

                }
            }
        } else {
            showDialog("条码不正确", "当前条码不是烟草条码，请核对");
        }
    }

    /**
     * Barcode request interface
     */
    protected void getProductInfo() {
        // Server product lookup by barcode; all other filters are passed blank. The callback
        // decides between printing, the disabled dialog and the tobacco catalog fallback.
        HttpRequestUtil.productList("1", mResult, "", "", "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // A null response is treated as a network failure.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                // Checked on the raw text before parsing: a response holding an empty array means
                // no product, so the tobacco catalog is queried next.
                if (resultJson.contains("[]")) {
                    getTobaccoInfo();
                    return;
                }
                try {
                    // Parsing to a plain Object first stops quietly when no model is produced.
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        return;
                    }
                    // Only the first product of the list is used.
                    mProductList = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(resultJson, Product.class, context);
                    if (mProductList.size() >= 1) {
                        // Status 1 or -2 may be printed; any other status, for example 0, shows
                        // the product-disabled dialog.
                        if (mProductList.get(0).getStatus() == 1 || mProductList.get(0).getStatus() == -2) {
                            String template = SharedPreferencesUtils.readTemplateShare(context);
                            if (StringUtil.isNotEmpty(template, true)) {
                                mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(template, TemplateBean.class, context);
                            }
                            if (mTemplateBean != null) {
                                if (mTemplateBean.getElement().size() == 0) {
                                    showShortToast("该模版有误,请联系管理员检查后再试");
                                } else if (!PrintUtils.isPrinterConnected()) {
                                    PromptDialog dialog = new PromptDialog();
                                    Bundle b = new Bundle();
                                    b.putInt("prompt_type", 1);
                                    dialog.setArguments(b);
                                    dialog.show(getSupportFragmentManager(), "prompt");
                                } else {
                                    onDefaultPrinter(mProductList.get(0));//开始打印
                                }
                            } else {
                                if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {
                                    showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                                } else {
                                    showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                                }

                            }
                        } else {
                            showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                        }
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }


    /**
     * Request barcode interface
     */
    protected void getTobaccoInfo() {
        // Tobacco catalog lookup by barcode, used when the product list has no entry; both the
        // empty result and an allowed entry open the type 4 prompt carrying the barcode.
        HttpRequestUtil.tobaccoList(mResult, "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                if (resultJson.contains("[]")) {
                    PromptDialog dialog = new PromptDialog();
                    Bundle b = new Bundle();
                    b.putInt("prompt_type", 4);
                    b.putString("barCode", mResult);
                    dialog.setArguments(b);
                    dialog.show(getSupportFragmentManager(), "prompt");
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        return;
                    }
                    mTobaccoBeanList = (ArrayList<TobaccoBean>) HttpRequestUtil.httpJsonToModel(resultJson, TobaccoBean.class, context);
                    if (mTobaccoBeanList.size() >= 1) {
                        // The first catalog entry is handed to UpGoodsActivity through its static
                        // field for the prompt's next screen.
                        UpGoodsActivity.mTobaccoBean = mTobaccoBeanList.get(0);
                    }
                    // Status 1 or -2 allows the entry prompt; other statuses show the disabled
                    // dialog.
                    if (UpGoodsActivity.mTobaccoBean.getStatus() == 1 || UpGoodsActivity.mTobaccoBean.getStatus() == -2) {
                        PromptDialog dialog = new PromptDialog();
                        Bundle b = new Bundle();
                        b.putInt("prompt_type", 4);
                        b.putString("barCode", mResult);
                        dialog.setArguments(b);
                        dialog.show(getSupportFragmentManager(), "prompt");
                    } else {
                        showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    /**
     * start printing
     */
    public void onDefaultPrinter(Product product) {

        // Refreshes the static config first so the latest saved settings apply to this print.
        setPrintConfig();
        if (mPrintConfigBean != null) {
            // When the flag contains "1" the copy count comes from print_count, with 1 for blank;
            // "3" gives three print calls and a dismiss delay of 3 × DELAY_TIME. The count must
            // parse as an integer.
            if (mPrintConfigBean.getIs_print_count().contains("1")) {
                periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 : Integer.parseInt(mPrintConfigBean.getPrint_count());
            } else {
                periodsNum = 1;
            }
            // When field overriding is on, each non-blank config value replaces the product's own;
            // goods_date and unit must parse as integers.
            if (mPrintConfigBean.getIs_field().contains("1")) {

                if (mPrintConfigBean.getPrice_clerk() != null && !"".equals(mPrintConfigBean.getPrice_clerk().trim())) {
                    product.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                }
                if (mPrintConfigBean.getGoods_date() != null && !"".equals(mPrintConfigBean.getGoods_date().trim())) {
                    product.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                }
                if (mPrintConfigBean.getUnit() != null && !"".equals(mPrintConfigBean.getUnit().trim())) {
                    product.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                }
            }

        }
        // The stored printer name must support the current template; otherwise the dialog names
        // the template's printer model. mTemplateBean is read here, so it must be set.
        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName(), mTemplateBean)) {
            for (int i = 0; i < periodsNum; i++) {
                // One print job per copy; each completion shows the progress dialog.
                PrintUitl.startPrintUitl(mTemplateBean, product, new PrintUitl.PrintUitlListener() {
                    @Override
                    public void complete() {
                        showProgressDialog("打印中...");
                    }
                });
            }
            // The Handler posts on the calling thread's looper and closes the progress dialog
            // after periodsNum × DELAY_TIME milliseconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, periodsNum * Constant.DELAY_TIME);
        } else {
            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + mTemplateBean.getModel() + "打印机。");
        }
    }

    /**
     * check update version
     */
    protected void checkedUpdate() {
        // Fetches the version list and compares its first entry's id with this build's id.
        HttpRequestUtil.versionList(1, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        return;
                    }
                    ArrayList<VersionInfo> versionInfos = (ArrayList<VersionInfo>) HttpRequestUtil.httpJsonToModel(resultJson, VersionInfo.class, context);
                    // An empty list throws on get(0); the catch logs it and closes the progress
                    // dialog.
                    VersionInfo versionInfo = versionInfos.get(0);
                    dismissProgressDialog();
                    // 240 is the version id of this build
                    if (240 < versionInfo.getId()) {
                        // The dialog receives the download url, the server version name and id,
                        // and the release notes as arguments.
                        UpDateDialog dialog = new UpDateDialog();
                        Bundle b = new Bundle();
                        b.putString("download", versionInfo.getUrl());
                        b.putString("serverVersionName", versionInfo.getName());
                        b.putString("version", versionInfo.getId() + "");
                        b.putString("releaseDescription", versionInfo.getRelease_description());
                        dialog.setArguments(b);
                        dialog.show(getSupportFragmentManager(), "版本更新");
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    CommonUtil.dismissProgressDialog(context);
                }
            }
        });
    }

    /**
     * Paper-based pop-up
     */
    protected void showDialog(String title, String Message) {
        // Generic title and message dialog: the confirm button dismisses it and the cancel
        // button's listener does nothing.
        final PaperDialog paperDialog = new PaperDialog(context);
        paperDialog.setTitle(title);
        paperDialog.setMessage(Message);
        paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paperDialog.dismiss();
            }
        });
        paperDialog.setCancelOnClickListener("确认", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        paperDialog.show();
    }

    /**
     * check permission
     */
    public void checkPermission() {
        // Asks for all four permissions in one request, and only when any is missing.
        if (!checkPermissionAllGranted(permissionStr)) {
            ActivityCompat.requestPermissions(this, permissionStr, MY_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    protected boolean checkPermissionAllGranted(String[] permissions) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this class's bulk request is handled here; one denial is enough for the toast, and
        // nothing is retried.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {
                // 提示用户去设置中手动授予权限
                showShortToast("需要授权！请在设置中手动赋予权限");
            }
        }
    }

    /**
     * Fetches the province and city data and caches the raw JSON; when no model is produced a
     * toast shows the response from its fourth character onward.
     */
    protected void getProvinceInfo() {
        HttpRequestUtil.provinceInfo(2, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(resultJson.substring(3));
                        return;
                    }
                    SharedPreferencesUtils.writeProvinceCityInfoShare(resultJson, context);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }


    /**
     * Clears the in-memory template before the request, so a failed or rejected fetch leaves none;
     * the callback records the template status and stores the template JSON.
     */
    protected void getPrintTemplate() {
        mTemplateBean = null;
        HttpRequestUtil.getTemplate(String.valueOf(mCityId), 3, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The status follows the exact response text: the disabled message gives 1 and
                // clears the stored template, the missing message gives 0 and clears it, anything
                // else gives 2.
                if ("提示:该模板已禁用".equals(resultJson)) {
                    SharedPreferencesUtils.writeTemplateStatus(mContext, 1);
                    SharedPreferencesUtils.clearTemplateShare(mContext);
                } else if ("提示:该模板不存在".equals(resultJson)) {
                    SharedPreferencesUtils.writeTemplateStatus(mContext, 0);
                    SharedPreferencesUtils.clearTemplateShare(mContext);
                } else {
                    SharedPreferencesUtils.writeTemplateStatus(mContext, 2);
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, mContext);
                    // An unparseable response clears the stored template so checkKeywords does not
                    // print with an old one.
                    if (object == null) {
                        SharedPreferencesUtils.clearTemplateShare(mContext);
                        return;
                    }
                    String data = "";
                    JSONObject jsonObject = JSONObject.parseObject(resultJson);
                    // Only code 1 stores the "data" field; for a response with code 0 an empty
                    // string is stored, which the non-blank checks then skip.
                    if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                        data = jsonObject.getString("data");
                    }
                    // The bean is parsed from the whole response, while preferences keep only the
                    // data part.
                    mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(resultJson, TemplateBean.class, mContext);
                    SharedPreferencesUtils.writeTemplateShare(mContext, data);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    CommonUtil.dismissProgressDialog(context);
                }
            }
        });

    }

    /**
     * 请求商品品牌列表数据
     */
    protected void getProductBrandList() {
        // Fetches the brand list and caches the raw JSON; a response that gives no model shows the
        // account-expired toast.
        HttpRequestUtil.productBrand(5, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(getString(R.string.account_expired_log_back_in));
                        return;
                    }
                    SharedPreferencesUtils.writeBrand(context, resultJson);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });

    }

}
