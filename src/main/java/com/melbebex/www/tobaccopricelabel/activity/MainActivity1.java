/*
 * Runs the app's home screen, which turns a scanned barcode into a printed price label. At
 * creation it binds views, checks permissions, and may check for an app update. It loads the saved
 * user and print config, and fetches province info, the city's print template and the brand list,
 * caching results in SharedPreferences. A barcode arrives either from ScanActivity's result or
 * from the scanner broadcast; both store it in mResult and call checkKeywords. checkKeywords
 * searches the local database, then the server's product list, then its tobacco list, and prints
 * through onDefaultPrinter. onStart registers the broadcast receiver and onStop unregisters it, so
 * those calls must stay paired.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class MainActivity1 extends BaseActivity {

    /**
     * 扫码打印
     */
    @InjectView(R.id.scan_print_btn)
    LinearLayout mScanPrintBtn;
    /**
     * 商品列表
     */
    @InjectView(R.id.product_list_btn)
    LinearLayout mProductListBtn;
    /**
     * 系统设置
     */
    @InjectView(R.id.system_setting_btn)
    LinearLayout mSystemSettingBtn;
    /**
     * 说明书
     */
    @InjectView(R.id.instruction_btn)
    LinearLayout mInstructionBtn;
    /**
     * 上传商品
     */
    @InjectView(R.id.upload_btn)
    LinearLayout mUploadBtn;
    /**
     * 公司名称
     */
    @InjectView(R.id.company_name_tv)
    TextView mCompanyNameTv;
    /**
     * 返回
     */
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    /**
     * 标题
     */
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.connect)
    ImageButton connect;

    /**
     * Request code for the bulk ActivityCompat request made by checkPermission;
     * onRequestPermissionsResult only acts on this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final String TAG = "MainActivity";
    /**
     * All four permissions must be held at startup for the update check to run in initView.
     */
    public String[] permissionStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    private ProductHelper mProductHelper;
    private Context mContext;
    /**
     * mResult is the only place the current barcode lives: checkKeywords, getProductInfo and
     * getTobaccoInfo all read it. A new scan overwrites it, even while a request for the previous
     * one is pending.
     */
    private String mResult;//返回扫码结果
    private int mCityId;
    ArrayList<Product> mProducts;
    /**
     * Static list filled from the server's product-list response in getProductInfo; only its first
     * element is printed.
     */
    public static ArrayList<Product> mProductList;
    private TemplateBean mTemplateBean;
    ScanProduct mScanProduct;
    /**
     * periodsNum is the number of print jobs onDefaultPrinter sends. It is recomputed only when a
     * print config exists, so otherwise it keeps its last value.
     */
    private int periodsNum = 1;//默认打印1份
    private ScannerInerface mControll;
    private ArrayList<TobaccoBean> mTobaccoBeanList;
    /**
     * Static print settings, rebuilt by setPrintConfig from whichever source printConfigType
     * selects; onDefaultPrinter reads them to set the copy count and field overrides.
     */
    public static PrintConfigBean mPrintConfigBean;
    /**
     * printConfigType 1 takes the print config from user, and any other value takes it from
     * userInfo. onResume replaces it with the value stored under "printConfigType".
     */
    private int printConfigType = 1;
    private User user;
    List<BrandBean> mBrandBeans;

    private int mAuthorizationStatus;

    private PermissionListener mPermissionListener;

    private RationaleListener mRationaleListener;
    private UserInfo userInfo;
    long mProductId;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1001;
    /**
     * Static rule from the saved user; the upload button opens UpGoodsActivity only when its
     * is_create is 1.
     */
    public static User.RuleBean mRuleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Views must be injected before initView, which touches toolbarLeftImgBtn, toolbarTitle
        // and mCompanyNameTv.
        ButterKnife.inject(this);

        initView();
        initData();
        initEvent();
        // mContext is assigned after initView. It is used by getPrintTemplate's response handler,
        // which initView may already have sent off.
        mContext = this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The intent targets MainActivity, not this class.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void initView() {
        mControll = new ScannerInerface(this);
        mControll.setOutputMode(1);

        toolbarLeftImgBtn.setVisibility(View.GONE);
        toolbarTitle.setText("首页");

        mProductHelper = new ProductHelper(getActivity());
        mProducts = new ArrayList<>();
        mScanProduct = new ScanProduct();
        // One listener serves both runtime requests; requestCode tells them apart, and only codes
        // 200 and 100 start a screen.
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // 权限申请成功回调。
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
                // 权限申请失败回调。
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
                // Only the camera request (200) shows a toast on denial; a denied location request
                // (100) ends without any message.
                if (requestCode == 200) {
                    showShortToast("请获取相机权限");
                }
            }
        };
        // Shared by both requests, so the location request also shows the camera-rights message.
        // Agreeing lets AndPermission continue the request, and refusing cancels it.
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                // 这里使用一个Dialog询问用户是否继续授权。
                AlertDialog.newBuilder(context)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.need_to_obtain_camera_rights_before_scanning_and_printing)
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果用户继续：
                                rationale.resume();
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果用户中断：
                                rationale.cancel();
                            }
                        })
                        .show();
            }
        };
        // The update check runs only if all four permissions are already held. Otherwise
        // checkPermission asks for them, and nothing in onRequestPermissionsResult starts the
        // check afterwards.
        if (checkPermissionAllGranted(permissionStr)) {
            checkedUpdate();
        } else {
            //请求权限
            checkPermission();
        }
        // Province data is fetched only when nothing is cached yet; once getProvinceInfo writes
        // it, later launches skip the request.
        String provinceCityInfoShare = SharedPreferencesUtils.readProvinceCityInfoShare(context);
        if (StringUtil.isEmpty(provinceCityInfoShare, true)) {
            getProvinceInfo();
        }

        // -1 means no city is known. It stays -1 when no user is saved or the saved JSON does not
        // parse, and then no template is fetched here or in onResume.
        mCityId = -1 ;
        String readUserShare = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(readUserShare, true)) {
            user = (User) HttpRequestUtil.httpJsonToModel(readUserShare, User.class, context);
            if (user != null) {
                mCompanyNameTv.setText("中国烟草价签打印云管理系统");
                mCityId = user.getCity_id();
                mRuleBean = user.getRule();
                // setPrintConfig reads user when printConfigType is 1, its value at this point, so
                // user must be set first.
                setPrintConfig();
            }
        }
        if (mCityId > 0) {
            getPrintTemplate();
        }

        //获取云端品牌并保存
        mBrandBeans = new ArrayList<>();
        // The response is written to preferences as raw JSON; mBrandBeans, created just above, is
        // not filled by this call.
        getProductBrandList();
    }

    @Override
    public void initData() {

    }

    /**
     * Picks the print-config JSON from user when printConfigType is 1, otherwise from userInfo's
     * data, and parses it into mPrintConfigBean. A null or empty config string leaves the previous
     * mPrintConfigBean in place. Any value other than 1 relies on userInfo, which onResume parses
     * right before it sets printConfigType.
     */
    private void setPrintConfig() {
        if (printConfigType == 1) {
            if (user.getPrint_config() != null) {
                if (!user.getPrint_config().equals("")) {
                    mPrintConfigBean = (PrintConfigBean) HttpRequestUtil.httpJsonToModel(user.getPrint_config(), PrintConfigBean.class, context);
                }
            }
        } else {
            if (userInfo.getData().getPrint_config() != null) {
                if (!userInfo.getData().getPrint_config().equals("")) {
                    mPrintConfigBean = (PrintConfigBean) HttpRequestUtil.httpJsonToModel(userInfo.getData().getPrint_config(), PrintConfigBean.class, context);
                }
            }
        }
    }

    @Override
    public void initEvent() {
        //注册事件订阅者
        EventBus.getDefault().register(this);
        mScanPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs a connected printer. Without one, PromptDialog opens with
                // prompt_type 1 and no camera request is made.
                if (PrintUtils.isPrinterConnected()) {
                    AndPermission.with(getActivity())
                            .requestCode(200)
                            .permission(Manifest.permission.CAMERA)
                            .rationale(mRationaleListener)
                            .callback(mPermissionListener)
                            .start();
                } else {
                    PromptDialog promptDialog = new PromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("prompt_type", 1);
                    promptDialog.setArguments(bundle);
                    promptDialog.show(getSupportFragmentManager(), "prompt");
                }
            }
        });
        mProductListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品列表
                ProductListActivity.actionStart(context);
            }
        });
        mSystemSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到系统设置
                startActivity(SettingActivity.createIntent(context));
            }
        });

        mInstructionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandHeatAnalysisActivity.actionStart(getActivity());
            }
        });
        mUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到上传商品界面
                //时判断用户是否有权限
                if (mRuleBean != null && mRuleBean.getIs_create() == 1) {
                    startActivity(UpGoodsActivity.createIntent(context));
                } else {
                    showDialog("暂无权限", "您暂无权限上传商品，请联系管理员开通");
                }
            }
        });
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener opens the Bluetooth screen on the grant of request 100.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }
        });
    }

    /**
     * Runs on every return to this screen. It refreshes the printer icon, re-reads the detailed
     * user info and config type, resets the tobacco lookup result, and refetches the template when
     * a city is known.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrintUtils.isPrinterConnected()) {
            connect.setImageResource(R.drawable.connected);
        } else {
            connect.setImageResource(R.drawable.no_connect);
        }

        String userShare = SharedPreferencesUtils.readUserParticularShare(context);
        if (StringUtil.isNotEmpty(userShare, true)) {
            userInfo = (UserInfo) HttpRequestUtil.httpJsonToModel(userShare, UserInfo.class, context);
            printConfigType = SharedPreferencesUtils.readInt(context, "printConfigType");
            setPrintConfig();
        }

        // getTobaccoInfo stores its last match in this static field; clearing it here keeps a
        // previous lookup from carrying over to the next scan.
        UpGoodsActivity.mTobaccoBean = null;
        mControll = new ScannerInerface(this);
        if (mCityId > 0) {
            getPrintTemplate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK result is treated as a scan; request 0, started by the permission
        // listener, is the only one started here.
        if (resultCode == RESULT_OK) {//扫码成功
            Bundle bundle = data.getExtras();
            mResult = bundle.getString("RESULT_QRCODE_STRING");//扫码返回的字符串

            checkKeywords();
        }
    }

    /**
     * Accepts only a barcode of length Constant.BARCODE_LENGTH that matches
     * Constant.NUMBER_PATTERN; anything else shows the "not a tobacco barcode" dialog. A valid
     * code is looked up in the local database first. If it is not found there, getProductInfo asks
     * the server. A local hit is printed with the cached template, which must exist and have at
     * least one element.
     */
    private void checkKeywords() {

        if (mResult.length() == Constant.BARCODE_LENGTH && Constant.NUMBER_PATTERN.matcher(mResult).matches()) {
            /**
             * 先查询在数据库中是否有此商品
             * 若没有再联网获取
             */
            if (ToolUtils.isDataExist(mProductHelper)) {
                // The list is reloaded only when the database has data; otherwise mProducts keeps
                // its earlier contents, empty from initView at first.
                mProducts = ToolUtils.displayDatabaseInfo(mProductHelper, getActivity());
            }
            if (mProducts.size() == 0) {
                getProductInfo();
            } else {
                Product product = ToolUtils.inquireProduct(mResult, mProducts, context);
                if (product == null) {
                    getProductInfo();
                } else {
                    String readTemplateShare = SharedPreferencesUtils.readTemplateShare(context);
                    if (StringUtil.isNotEmpty(readTemplateShare, true)) {
                        // A cached template replaces mTemplateBean. With no cache, mTemplateBean
                        // keeps what the last getPrintTemplate response set, which is null after a
                        // failed fetch.
                        mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(readTemplateShare, TemplateBean.class, context);
                    }
                    /**
                     * 判断是否有模板
                     */
                    if (mTemplateBean != null) {
                        if (mTemplateBean.getElement().size() == 0) {
                            showShortToast("该模版有误,请联系管理员检查后再试");
                        } else {
                            onDefaultPrinter(product);
                        }
                    } else {
                        // Status 1 is written by getPrintTemplate when the server reports the
                        // template disabled; 0 and 2 both lead to the "no template" dialog.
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

    private void getProductInfo() {
        // Queries the product list by the scanned barcode alone; all other filters are passed
        // empty.
        HttpRequestUtil.productList("1", mResult, "", "", "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {//ON_FAILURE)
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                // Any "[]" in the response counts as no product, and the lookup moves on to the
                // tobacco list.
                if (resultJson.contains("[]")) {
                    getTobaccoInfo();
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        return;
                    }

                    mProductList = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(resultJson, Product.class, context);
                    if (mProductList.size() >= 1) {
                        // Status 1 or -2 allows printing, and any other status shows the "product
                        // disabled" dialog. For example, a first item with status -2 prints, and
                        // one with status 0 does not.
                        if (mProductList.get(0).getStatus() == 1 || mProductList.get(0).getStatus() == -2) {
                            String readTemplateShare = SharedPreferencesUtils.readTemplateShare(context);
                            if (StringUtil.isNotEmpty(readTemplateShare, true)) {
                                mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(readTemplateShare, TemplateBean.class, context);
                            }
                            /**
                             * 判断是否有模板
                             */
                            if (mTemplateBean != null) {
                                if (mTemplateBean.getElement().size() == 0) {
                                    showShortToast("该模版有误,请联系管理员检查后再试");
                                } else {
                                    // The connection is checked again here, because the printer
                                    // may have dropped since the scan button was pressed.
                                    if (PrintUtils.isPrinterConnected()) {
                                        onDefaultPrinter(mProductList.get(0));
                                    } else {
                                        PromptDialog promptDialog = new PromptDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("prompt_type", 1);
                                        promptDialog.setArguments(bundle);
                                        promptDialog.show(getSupportFragmentManager(), "prompt");
                                    }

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
                    showShortToast(getString(R.string.network_err));
                }
            }
        });
    }

    private void getTobaccoInfo() {
        // Looks up the barcode in the tobacco list, the last fallback after the local database and
        // the product list. Both "no match" and a printable match open PromptDialog with
        // prompt_type 4 and the barcode.
        HttpRequestUtil.tobaccoList(mResult, "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int i, String resultJson, Exception e) {
                if (resultJson == null) {//ON_FAILURE)
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                if (resultJson.contains("[]")) {
                    PromptDialog promptDialog = new PromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("prompt_type", 4);
                    bundle.putString("barCode", mResult);
                    promptDialog.setArguments(bundle);
                    promptDialog.show(getSupportFragmentManager(), "prompt");
                } else {
                    try {
                        Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                        if (object == null) {
                            return;
                        }

                        mTobaccoBeanList = (ArrayList<TobaccoBean>) HttpRequestUtil.httpJsonToModel(resultJson, TobaccoBean.class, context);

                        if (mTobaccoBeanList.size() >= 1) {
                            // Only the first match is kept, in UpGoodsActivity's static field;
                            // onResume clears it again.
                            UpGoodsActivity.mTobaccoBean = mTobaccoBeanList.get(0);
                        }
                        if (UpGoodsActivity.mTobaccoBean.getStatus() == 1 || UpGoodsActivity.mTobaccoBean.getStatus() == -2) {
                            PromptDialog promptDialog = new PromptDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("prompt_type", 4);
                            bundle.putString("barCode", mResult);
                            promptDialog.setArguments(bundle);
                            promptDialog.show(getSupportFragmentManager(), "prompt");
                        } else {
                            showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                        }
                    } catch (Exception e1) {
                        // Parse or status errors here are only logged; unlike getProductInfo, no
                        // toast is shown.
                        Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Undoes what onCreate and initEvent set up: the EventBus registration, the printer connection
     * and the scanner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件订阅者
        EventBus.getDefault().unregister(this);
        PrintUtils.close();
        mContext = null;
        mControll.close();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart, so each start/stop cycle registers and
        // unregisters the receiver exactly once.
        unregisterReceiver(mScanReceiver);
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMoonEvent(MessageEvent event) {
        if (event.getTag().equals(getString(R.string.exit))) {

            SharedPreferencesUtils.clearShare(MyApplication.getInstance());
            SharedPreferencesUtils.clearUserShare(MyApplication.getInstance());
            SharedPreferencesUtils.clearTemplateShare(MyApplication.getInstance());
            ToolUtils.deleteDataBase(mProductHelper);
            finish();
        }
    }

    /**
     * 打印默认机型
     * Product product 实体类
     */
    public void onDefaultPrinter(Product product) {
        // Re-reads the config so a change picked up in onResume applies to this print.
        setPrintConfig();

        if (mPrintConfigBean != null) {
            //含有打印张数才设置
            if (mPrintConfigBean.getIs_print_count().contains("1")) {
                // print_count must be a decimal string; for example "3" prints 3 copies. A null or
                // blank one prints one copy.
                periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 : Integer.parseInt(mPrintConfigBean.getPrint_count());
            } else {
                periodsNum = 1;
            }
            if (mPrintConfigBean.getIs_field().contains("1")) {
                if (mPrintConfigBean.getPrice_clerk() != null) {
                    if (!"".equals(mPrintConfigBean.getPrice_clerk().trim())) {
                        product.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                    }
                }
                if (mPrintConfigBean.getGoods_date() != null) {
                    if (!"".equals(mPrintConfigBean.getGoods_date().trim())) {
                        // goods_date and unit must be decimal strings; a non-numeric value throws
                        // NumberFormatException out of this method.
                        product.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                    }
                }
                if (mPrintConfigBean.getUnit() != null) {
                    if (!"".equals(mPrintConfigBean.getUnit().trim())) {
                        product.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                    }
                }
            }

        }
        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName(), mTemplateBean)) {
            for (int i = 0; i < periodsNum; i++) {
                // Each job's complete callback shows the progress dialog; only the delayed
                // runnable below dismisses it.
                PrintUitl.startPrintUitl(mTemplateBean, product, new PrintUitl.PrintUitlListener() {
                    @Override
                    public void complete() {
                        showProgressDialog("打印中...");
                    }
                });
            }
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

    //接受扫码内容广播接收器
    BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            mResult = intent.getStringExtra("value");
            checkKeywords();
        }
    };

    //开启广播接收器
    @Override
    protected void onStart() {
        super.onStart();
        // Opens the scanner and registers for its result broadcast each time the screen becomes
        // visible; onStop removes the receiver.
        mControll.open();
        registerReceiver(mScanReceiver, new IntentFilter("android.intent.action.SCANRESULT"));
    }

    /**
     * 检查安装包是否需要更新
     */
    private void checkedUpdate() {
        // Asks the server for version records and compares only the first record's id with 240. An
        // id of 241 or more opens UpDateDialog with the download url, name, id and release notes;
        // 240 or less does nothing. A failed request returns silently.
        HttpRequestUtil.versionList(1, new OnHttpResponseListener() {
            //要在OnHttpResponseListener中处理返回结果
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {//ON_FAILURE)
                    return;
                }
                Log.d(TAG, "下载 " + resultJson);
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        return;
                    }

                    ArrayList<VersionInfo> versionInfoList = (ArrayList<VersionInfo>) HttpRequestUtil.httpJsonToModel(resultJson, VersionInfo.class, context);
                    VersionInfo versionInfo = versionInfoList.get(0);
                    dismissProgressDialog();
                    if (240 < versionInfo.getId()) {
                        UpDateDialog upDateDialog = new UpDateDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("download", versionInfo.getUrl());
                        bundle.putString("serverVersionName", versionInfo.getName());
                        bundle.putString("version", versionInfo.getId() + "");
                        bundle.putString("releaseDescription", versionInfo.getRelease_description());
                        upDateDialog.setArguments(bundle);
                        upDateDialog.show(getSupportFragmentManager(), "版本更新");
                    }

                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    CommonUtil.dismissProgressDialog(context);
                }
            }
        });
    }

    /**
     * 显示提示对话框
     * @param title
     * @param msg
     */
    private void showDialog(String title, String msg) {
        final PaperDialog paperDialog = new PaperDialog(context);
        paperDialog.setTitle(title);
        paperDialog.setMessage(msg);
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
     * Requests all four permissions in one call; the answer comes to onRequestPermissionsResult
     * with MY_PERMISSION_REQUEST_CODE.
     */
    public void checkPermission() {
        if (checkPermissionAllGranted(permissionStr)) {
            return;
        }
        // 申请授权。
        ActivityCompat.requestPermissions(this, permissionStr, MY_PERMISSION_REQUEST_CODE);
    }

    /**
     * 检查是否拥有指定的所有权限
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted. An empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                // An empty grantResults, as when the request is interrupted, leaves isAllGranted
                // true, so no toast appears.
                boolean isAllGranted = true;

                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (!isAllGranted) {
                    // 提示用户去应用权限管理中手动打开权限
                    showShortToast( "需要授权！请在设置中手动赋予权限" );
                }
                break;
            }
        }
    }


    private void getProvinceInfo() {
        // Caches the raw province JSON for later launches. When the model does not parse, the
        // response without its first three characters is shown as a toast; a shorter response
        // throws inside the try and is only logged.
        HttpRequestUtil.provinceInfo(2, new OnHttpResponseListener() {
            //要在OnHttpResponseListener中处理返回结果
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {//ON_FAILURE)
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
     * 获取模板
     */
    private void getPrintTemplate() {

        // Cleared first, so while the request runs and after a failed fetch, no stale template is
        // used.
        mTemplateBean = null;
        HttpRequestUtil.getTemplate(String.valueOf(mCityId), 3, new OnHttpResponseListener() {
            //要在OnHttpResponseListener中处理返回结果
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                // Exact server texts map to template status: 1 for disabled and 0 for missing, and
                // both also clear the cached template. Any other response, including a failed
                // request, records 2.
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
                    if (object == null) {
                        SharedPreferencesUtils.clearTemplateShare(mContext);
                        return;
                    }

                    JSONObject parseObject = JSONObject.parseObject(resultJson);
                    String data = "";
                    // Only code 1 stores the data field. Any other code writes an empty string,
                    // which checkKeywords and getProductInfo treat as no cached template.
                    if (Integer.parseInt(parseObject.getString("code")) == 1) {
                        data = parseObject.getString("data");
                    } else {
                        data = "";
                    }
                    mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(resultJson, TemplateBean.class, mContext);
                    SharedPreferencesUtils.writeTemplateShare(mContext, data);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    CommonUtil.dismissProgressDialog(context);
                }
            }
        });
    }

    private void getProductBrandList() {
        // Saves the brand-list response to preferences as raw JSON; a response that does not parse
        // is reported as an expired login.
        HttpRequestUtil.productBrand(5, new OnHttpResponseListener() {
            //要在OnHttpResponseListener中处理返回结果
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {//ON_FAILURE)
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(getString(R.string.account_expired_log_back_in));
                        return;
                    }
                    Log.d(TAG, "onHttpResponse:品牌 " + resultJson);
                    SharedPreferencesUtils.writeBrand(context, resultJson);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }
}
