/*
 * Takes a barcode and routes it through lookups to the next screen. A barcode arrives from the
 * text field's submit button, from the camera scanner activity's result, or from a SCANRESULT
 * broadcast, and each path stores it in mBarcode and calls inquire. inquire checks the format,
 * then searches the products loaded from the local database; with no match it asks the server's
 * product list, then the tobacco list, and opens ProductInfoActivity, opens UploadActivity, or
 * shows the disabled-item dialog. The broadcast receiver and the ScannerInerface scanner follow
 * the activity lifecycle, paired start/stop and resume/pause.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.iscandemo.ScannerInerface;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ScanProduct;
import com.melbebex.www.tobaccopricelabel.bean.TobaccoBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

public class UpGoodsActivity extends BaseActivity {
    private String mBarcode;
    /**
     * Public and static, so it can be reached from other classes; getTobaccoInfo fills it and
     * onResume clears it each time this screen returns.
     */
    public static TobaccoBean mTobaccoBean;
    private User user;
    private ScanProduct mScanProduct;
    private ArrayList<ScanProduct> mScanProductList;
    private ArrayList<TobaccoBean> mTobaccoBeanList;
    private int mCityId;
    private RationaleListener mRationaleListener;
    private PermissionListener mPermissionListener;
    /**
     * Records the last camera permission outcome, PERMISSION_SUCCESS or PERMISSION_FAIL, as set by
     * mPermissionListener.
     */
    private int mAuthorizationStatus;

    private ScannerInerface mControll;

    @InjectView(R.id.et_barcode)
    ScanEditTextView etBarcode;
    @InjectView(R.id.btn_submit_print)
    Button btnSubmitPrint;
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;


    /**
     * Order matters: the layout must be set before ButterKnife.inject binds the fields, and
     * initView uses those fields, so it runs after the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgoods);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UpGoodsActivity.class);
    }

    /**
     * Puts the barcode under the key barCode, which initView reads to prefill the field; the other
     * overload opens with an empty field.
     */
    public static Intent createIntent(Context context, String barCode) {
        Intent intent = new Intent(context, UpGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barCode", barCode);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public void initView() {
        // The scanner is created once here, opened in onResume and closed in onPause.
        mControll = new ScannerInerface(this);
        mControll.setOutputMode(1);
        mToolbarTitle.setText("上传商品");
        mToolbarLeftImgBtn.setImageResource(R.drawable.home);
        mScanProduct = new ScanProduct();
        mScanProductList = new ArrayList<>();
        mProducts = new ArrayList<>();
        // Helper for the local product database that inquire searches before it asks the server.
        mProductHelper = new ProductHelper(getActivity());
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                // The camera grant arrives here, at once when it is held, else after the prompt:
                // the camera scanner opens on it.
                startActivityForResult(ScanActivity.createIntent(context), 0);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // A denial only shows a toast, and the camera scanner does not open.
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
                showShortToast("请获取相机权限");
            }
        };
        // Shows a prompt before the permission is asked again; agreeing resumes the request and
        // refusing cancels it.
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialog.newBuilder(UpGoodsActivity.this.context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 再次执行请求。
                                rationale.resume();
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消请求。
                                rationale.cancel();
                            }
                        }).show();
            }
        };

        mBarcode = "";
        // Only a non-empty barCode extra prefills the field; setting the selection to its length
        // puts the cursor after the last character.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("barCode"), true)) {
            mBarcode = getIntent().getStringExtra("barCode");
            etBarcode.setText(mBarcode);
            etBarcode.requestFocus();
            etBarcode.setSelection(mBarcode.length());
        }
    }

    @Override
    public void initData() {
        // Clears mBarcode even after initView set it from the intent; the prefilled text stays in
        // etBarcode, and the submit button reads the barcode from there.
        mBarcode = "";
        String userJson = SharedPreferencesUtils.readUserShare(context);
        // With no stored user JSON, user stays null.
        if (StringUtil.isNotEmpty(userJson, true)) {
            user = (User) HttpRequestUtil.httpJsonToModel(userJson, User.class, context);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a scan, so a cancelled scan changes nothing; requestCode is not
        // checked, so any OK result is read for RESULT_QRCODE_STRING.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            mBarcode = bundle.getString("RESULT_QRCODE_STRING");
            showProgressDialog("查询中···");
            inquire();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop so scan broadcasts reach this screen
        // only while it is started; the pair must stay matched, since unregistering a receiver
        // that is not registered throws.
        registerReceiver(mScanReceiver, new IntentFilter(
                "android.intent.action.SCANRESULT"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mScanReceiver);

    }

    /**
     * Takes the barcode from the broadcast extra value and checks it at once; unlike the other two
     * paths, no progress dialog is shown first.
     */
    BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBarcode = intent.getStringExtra("value");
            inquire();
        }
    };



    private void inquire() {
        // Stores upload type 1 in shared preferences before any lookup.
        SharedPreferencesUtils.writeInt(context, "uptype", 1);

        // The length and digit checks are repeated here because the broadcast and camera paths
        // reach inquire without the submit button's checks; a barcode that fails either check gets
        // the wrong-barcode dialog.
        if (mBarcode.length() == Constant.BARCODE_LENGTH && Constant.NUMBER_PATTERN.matcher(mBarcode).matches()) {
            // Reloads the local products only when the database has data; otherwise mProducts
            // keeps its earlier contents, at first the empty list made in initView.
            if (ToolUtils.isDataExist(mProductHelper)) {
                mProducts = ToolUtils.displayDatabaseInfo(mProductHelper, getActivity());
            }
            // An empty local list or no local match goes to the server; a local match with status
            // -1 is shown as disabled, and any other status opens ProductInfoActivity with the
            // barcode and the city id as a string.
            if (mProducts.size() == 0) {
                getProductInfo();
            } else {
                Product product = ToolUtils.inquireProduct(mBarcode, mProducts, context);
                if (product == null) {
                    getProductInfo();
                } else {
                    if (product.getStatus() != -1) {
                        // The progress dialog is not dismissed here; onPause dismisses it when the
                        // next screen covers this one.
                        startActivity(ProductInfoActivity.createIntent(context, product.getBar_code(), String.valueOf(product.getCity_id())));
                    } else {
                        showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                    }

                }
            }
        } else {
            showDialog("条码不正确", "当前条码不是烟草条码，请核对");
        }
    }


    /**
     * 得到商品信息
     */
    private void getProductInfo() {
        HttpRequestUtil.productList("1", mBarcode, "", "", "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // A null reply means the request failed, so the progress dialog is closed and a
                // network error is shown.
                if (resultJson == null) {
                    dismissProgressDialog();
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                // A reply containing [] is taken as no product on the server, so the search falls
                // through to the tobacco list; this is a substring test, so [] anywhere in the
                // reply counts.
                if (resultJson.contains("[]")) {
                    getTobaccoInfo();
                    return;
                }
                try {
                    // The first parse into Object only checks that the reply parses; a null result
                    // ends the callback with no further action.
                    Object json = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (json == null) {
                        return;
                    }
                    mScanProductList = (ArrayList<ScanProduct>) HttpRequestUtil.httpJsonToModel(resultJson, ScanProduct.class, context);

                    // Only the first product is used; with an empty list, mScanProduct keeps its
                    // earlier value, the blank one from initView or one from a previous scan.
                    if (mScanProductList.size() >= 1) {
                        mScanProduct = mScanProductList.get(0);
                    }
                    // Status -1 marks a disabled product, and every other status opens
                    // ProductInfoActivity.
                    if (mScanProduct.getStatus() == -1) {
                        showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                    } else {
                        startActivity(ProductInfoActivity.createIntent(context, mScanProduct.getBar_code(), String.valueOf(mScanProduct.getCity_id())));
                    }
                } catch (Exception e1) {
                    // Any parse or cast failure is logged and reported as a network error, with
                    // the progress dialog closed.
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    dismissProgressDialog();
                    showShortToast(getString(R.string.network_err));
                }
            }
        });
    }


    /**
     * 查询烟草信息
     */
    private void getTobaccoInfo() {
        HttpRequestUtil.tobaccoList(mBarcode, "", "", "", "", "", "", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    dismissProgressDialog();
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                // No tobacco record either: UploadActivity opens with the barcode, and
                // mTobaccoBean is not set on this path.
                if (resultJson.contains("[]")) {
                    startActivity(UploadActivity.createIntent(context, mBarcode));
                    return;
                }

                try {
                    Object json = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (json == null) {
                        return;
                    }
                    mTobaccoBeanList = (ArrayList<TobaccoBean>) HttpRequestUtil.httpJsonToModel(resultJson, TobaccoBean.class, context);
                    if (mTobaccoBeanList.size() >= 1) {
                        // The first record goes into the static mTobaccoBean before its status is
                        // checked.
                        mTobaccoBean = mTobaccoBeanList.get(0);
                    }
                    // Only status 1 or -2 opens UploadActivity, and any other status shows the
                    // disabled dialog; for example, status 0 gives the dialog and -2 goes on to
                    // upload.
                    if (mTobaccoBean.getStatus() != 1 &&
                            mTobaccoBean.getStatus() != -2) {
                        showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                    } else {
                        startActivity(UploadActivity.createIntent(context, mBarcode));
                    }
                } catch (Exception e1) {
                    // Failures here are only logged: unlike getProductInfo, no toast is shown and
                    // the progress dialog is not dismissed.
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    private ProductHelper mProductHelper;
    ArrayList<Product> mProducts;

    /**
     * Closes any progress dialog first so the message is not left behind it; the confirm button
     * dismisses the dialog, while the cancel button's handler does nothing.
     */
    private void showDialog(String title, String message) {
        dismissProgressDialog();
        PaperDialog paperDialog = new PaperDialog(context);
        paperDialog.setTitle(title);
        paperDialog.setMessage(message);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared tobacco record each time the screen returns, so a record from an
        // earlier scan does not carry over.
        mTobaccoBean = null;
        mControll.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also closes a progress dialog that a lookup left open when another screen took over.
        dismissProgressDialog();
        mControll.close();

    }

    @Override
    public void initEvent() {
        etBarcode.setScanListener(new ScanEditTextView.ScanListener() {
            @Override
            public void getScanData(View v) {
                // A grant or denial reaches mPermissionListener, which opens the camera scanner
                // on a grant.
                AndPermission.with(getActivity())
                        .requestCode(200)
                        .permission(Manifest.permission.CAMERA)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener).start();
            }

            @Override
            public void getSearchData(View v) {

            }
        });
        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmitPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length and digit failures give the same toast; inquire checks both again on its
                // own.
                mBarcode = etBarcode.getText().toString();
                if (mBarcode.length() == Constant.BARCODE_LENGTH) {
                    if (Constant.NUMBER_PATTERN.matcher(mBarcode).matches()) {
                        showProgressDialog("查询中···");
                        inquire();
                    } else {
                        showShortToast("条形码为13位数字");
                    }
                } else {
                    showShortToast("条形码为13位数字");
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
