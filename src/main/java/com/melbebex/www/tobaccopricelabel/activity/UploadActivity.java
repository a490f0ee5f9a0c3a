/*
 * Form for entering one tobacco product and uploading it. It has two modes: when
 * UpGoodsActivity.mTobaccoBean is set, the fields are filled from it and locked; otherwise the
 * user picks brand, origin and cigarette type. On submit, checkInput copies every field into
 * string members, validates them in a fixed order and calls doUploadProductInfo. The server's
 * reply then leads to a success page, a prompt dialog or a toast. All pickers share one
 * OptionsPickerView that is rebuilt on each use, with mSelectType telling its callback which list
 * and field apply. The province list is cached in shared preferences and fetched when absent.
 * Camera and location permissions go through one AndPermission listener keyed by request code.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.MessageEvent;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ProvinceCityBean;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.bean.TobaccoBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * 上传商品
 */
public class UploadActivity extends BaseActivity {
    private static final String TAG = "UploadActivity";
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;//返回
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;//标题
    @InjectView(R.id.et_barcode)
    ScanEditTextView etBarcode;//条形码
    @InjectView(R.id.et_category_name)
    EditText etCategoryName;//品类
    @InjectView(R.id.tv_product_place_select)
    TextView tvProductPlaceSelect;//产地
    @InjectView(R.id.tv_sales_unit_select)
    TextView tvSalesUnitSelect;//计价单位
    @InjectView(R.id.et_item_retail_price)
    EditText etItemRetailPrice;//建议零售价
    @InjectView(R.id.et_adjuster)
    EditText etAdjuster;//调价员
    @InjectView(R.id.et_description_name)
    EditText etDescriptionName;//品名
    @InjectView(R.id.et_periods)
    EditText etPeriods;//期数
    @InjectView(R.id.tv_production_date_select)
    TextView tvProductionDateSelect;//年份
    @InjectView(R.id.et_tar_amount)
    EditText etTarAmount;//焦油量
    @InjectView(R.id.et_smoke_nicotine)
    EditText etSmokeNicotine;//烟碱含量
    @InjectView(R.id.et_smoke_carbon_monoxide)
    EditText etSmokeCarbonMonoxide;//一氧化碳
    @InjectView(R.id.et_smoke_length)
    EditText etSmokeLength;//卷烟长度
    @InjectView(R.id.et_specs)
    EditText etSpecs;//规格
    @InjectView(R.id.et_fieldone)
    EditText etFieldone;//备用字段1
    @InjectView(R.id.et_fieldtwo)
    EditText etFieldtwo;//备用字段2
    @InjectView(R.id.et_fieldthree)
    EditText etFieldthree;//备用字段3
    @InjectView(R.id.tv_cigarette_type_select)
    TextView tvCigaretteTypeSelect;//香烟类型
    @InjectView(R.id.btn_submit_print)
    Button btnSubmitPrint;//提交/下一步
    @InjectView(R.id.tv_brand_select)
    TextView tvBrandSelect;
    //提示按钮
    @InjectView(R.id.tv_barcode_sign)
    TextView tvBarcodeSign;
    @InjectView(R.id.tv_brand_sign)
    TextView tvBrandSign;
    @InjectView(R.id.tv_category_sign)
    TextView tvCategorySign;
    @InjectView(R.id.tv_place_sign)
    TextView tvPlaceSign;
    @InjectView(R.id.tv_barcode_hint)
    TextView tvBarcodeHint;
    @InjectView(R.id.tv_brand_hint)
    TextView tvBrandHint;
    @InjectView(R.id.tv_category_hint)
    TextView tvCategoryHint;
    @InjectView(R.id.tv_cigarette_hint)
    TextView tvCigaretteHint;
    @InjectView(R.id.tv_product_hint)
    TextView tvProductHint;
    @InjectView(R.id.tv_tar_hint)
    TextView tvTarHint;
    @InjectView(R.id.tv_smoke_hint)
    TextView tvSmokeHint;
    @InjectView(R.id.tv_carbon_hint)
    TextView tvCarbonHint;//一氧化碳
    @InjectView(R.id.tv_smoke_length_hint)
    TextView tvSmokeLengthHint;

    @InjectView(R.id.connect)
    ImageButton connect;
    private InputMethodManager mInputMethodManager;
    private OptionsPickerView mOptionsPickerView;
    private TimePickerView mTimePickerView;
    /**
     * Province names in the same order as mProvinceCityBeanList. A picker index therefore names a
     * province whose id inquireProvince finds by name. The list is filled from the cache in
     * initData or from the reply in getProvinceInfo.
     */
    ArrayList<String> mProvinces;//省份
    /**
     * Province id as text. inquireProvince or the lookup in checkInput sets it from a matching
     * name, and it keeps its previous value, at first "", when no name matches. It is sent with
     * the upload and parsed as an integer for the Product.
     */
    private String mProvinceId;//省份Id
    private List<ProvinceCityBean> mProvinceCityBeanList;//省份、城市List
    ArrayList<String> mSelectSaleUnits;//计价单位
    ArrayList<String> mSelectCigaretteTypes;//香烟类型
    ArrayList<String> mYears;//年份
    /**
     * Must be set before initPickView and before the picker is shown. Both the picker title and
     * the selection callback read this field at the time they run.
     */
    private int mSelectType;//选择类型【0:年 1:省份 2:计价单位 3:香烟类型】
    private String mSelectedProvince;
    private int mAuthorizationStatus;//授权状态【1:已授权 -1:已拒绝】
    private PermissionListener mPermissionListener;
    private RationaleListener mRationaleListener;
    /**
     * The strings from here down are a snapshot of the form, taken by checkInput just before
     * upload. doUploadProductInfo and its reply handler read these members, not the views.
     */
    private String mBarcode;//条形码
    private String mCategoryName;//类别
    private String mDescriptionName;//品名
    private String mProductPlace;//产地
    private String mSalesUnit;//计价单位
    private String mRetailPrice;//建议零售价
    private String mAdjuster;//调价员
    private String mPeriods;//期数
    private String mProductionDate;//出产日期
    private String mCigaretteType;//香烟类型
    private String mCigaretteTypeSelect;//选中的香烟类型名称
    private String mTarAmount;//焦油含量
    private String mSmokeNicotine;//烟碱含量
    private String mSmokeCarbonMonoxide;//卷烟一氧化碳
    private String mSmokeLength;//卷烟长度
    private String mSpecs;//规格
    private String mFieldone;//备用字段1
    private String mFieldtwo;//备用字段2
    private String mFieldthree;//备用字段3
    @InjectView(R.id.ll_item_origin_up)
    LinearLayout llItemOriginUp;//上方：商品产地布局
    @InjectView(R.id.ll_cigarette_type_down)
    LinearLayout llCigaretteTypeDown;//下方：烟的类型
    @InjectView(R.id.ll_item_origin)
    LinearLayout llItemOrigin;//商品产地布局
    @InjectView(R.id.ll_cigarette_type)
    LinearLayout llCigaretteType;//烟的类型
    @InjectView(R.id.tv_product_place_select_up)
    TextView tvProductPlaceSelectUp;//上方：产地
    @InjectView(R.id.tv_cigarette_type_select_down)
    TextView tvCigaretteTypeSelectDown;//下方：香烟类型

    private int mId;
    private String mBrandName;//品牌
    private User mUser;
    /**
     * Read from the stored user JSON in initView. It stays 0 when no user is stored, and it is
     * passed as text to the duplicate-product prompts.
     */
    private int mCityId;//城市Id

    /**
     * Copied from the static UpGoodsActivity.mTobaccoBean in initView. Being non-null selects the
     * locked, list-fed mode.
     */
    private TobaccoBean mTobaccoBean;//列表传入数据
    private Product mProduct;
    private TemplateBean mTemplateBean;

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadActivity.class);
    }

    /**
     * The barCode extra is applied by initView only when it is not blank.
     */
    public static Intent createIntent(Context context, String barCode) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("barCode", barCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound after setContentView, initView allocates the lists
        // that initData fills, and initEvent attaches the text watchers only after initView has
        // written the list-fed values. Because of that, those writes do not trigger the watchers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        mToolbarTitle.setText("上传商品");
        mProvinces = new ArrayList<>();
        mProvinceId = "";
        mProvinceCityBeanList = new ArrayList<>();
        mSelectSaleUnits = new ArrayList<>();
        mSelectCigaretteTypes = new ArrayList<>();
        mYears = new ArrayList<>();
        //是否展示列表传入参数
        tvBarcodeHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
        etBarcode.setTextColor(getResources().getColor(R.color.common_text_color_06));
        etBarcode.setFocusable(false);
        etBarcode.setFocusableInTouchMode(false);
        // List-fed mode: values come from the bean, and the brand, category, origin, type and
        // smoke fields are locked below.
        if (UpGoodsActivity.mTobaccoBean != null) {
            mTobaccoBean = UpGoodsActivity.mTobaccoBean;


            // setText skips null or blank values. An empty bean value therefore leaves whatever
            // text or hint the layout gave that view.
            setText(etBarcode, mTobaccoBean.getBar_code());
            setText(tvBrandSelect, mTobaccoBean.getBrand());
            setText(etCategoryName, mTobaccoBean.getName());
            setText(tvProductPlaceSelect, mTobaccoBean.getOrigin_name());
            String typeName = "";
            // The goods_type codes 1 to 6 follow the same order as mSelectCigaretteTypes and the
            // codes checkInput sends back. Any other code leaves typeName as "".
            switch (mTobaccoBean.getGoods_type()) {
                case 1:
                    typeName = "烤烟型";
                    break;
                case 2:
                    typeName = "混合型";
                    break;
                case 3:
                    typeName = "香料型";
                    break;
                case 4:
                    typeName = "晒烟型";
                    break;
                case 5:
                    typeName = "雪茄型";
                    break;
                case 6:
                    typeName = "外香型";
                    break;
            }
            // Calls TextView.setText directly rather than the helper, so an unknown code sets the
            // field to "".
            tvCigaretteTypeSelect.setText(typeName);
            // A zero value becomes "" + "" = "", which setText skips, leaving the field empty. A
            // tar of 12 becomes "12".
            setText(etTarAmount, (mTobaccoBean.getTar() == 0 ? "" : mTobaccoBean.getTar()) + "");
            // The nicotine string "0.00" is treated as unset in the same way.
            setText(etSmokeNicotine, mTobaccoBean.getNicotine().equals("0.00") ? "" : mTobaccoBean.getNicotine());
            setText(etSmokeCarbonMonoxide, (mTobaccoBean.getCarbon_mon() == 0 ? "" : mTobaccoBean.getCarbon_mon()) + "");
            setText(etSmokeLength, (mTobaccoBean.getSmoke_len() == 0 ? "" : mTobaccoBean.getSmoke_len()) + "");
            // Needed because the brand and category watchers are not attached yet. The description
            // is set to the bean's brand followed directly by its name, with nothing in between.
            etDescriptionName.setText(mTobaccoBean.getBrand() + mTobaccoBean.getName());
            // Clearing both focusable flags keeps these fields from taking focus or the keyboard,
            // so they show the bean's values only.
            tvBrandSelect.setFocusable(false);
            etCategoryName.setFocusable(false);
            tvProductPlaceSelect.setFocusable(false);
            tvCigaretteTypeSelect.setFocusable(false);
            etTarAmount.setFocusable(false);
            etSmokeNicotine.setFocusable(false);
            etSmokeCarbonMonoxide.setFocusable(false);
            etSmokeLength.setFocusable(false);
            tvBrandSelect.setFocusableInTouchMode(false);
            etCategoryName.setFocusableInTouchMode(false);
            tvProductPlaceSelect.setFocusableInTouchMode(false);
            tvCigaretteTypeSelect.setFocusableInTouchMode(false);
            etTarAmount.setFocusableInTouchMode(false);
            etSmokeNicotine.setFocusableInTouchMode(false);
            etSmokeCarbonMonoxide.setFocusableInTouchMode(false);
            etSmokeLength.setFocusableInTouchMode(false);
            // With the hints cleared, a field left blank by the bean shows nothing instead of an
            // entry prompt.
            etBarcode.setHint("");
            tvBrandSelect.setHint("");
            etCategoryName.setHint("");
            tvProductPlaceSelect.setHint("");
            tvCigaretteTypeSelect.setHint("");
            etTarAmount.setHint("");
            etSmokeNicotine.setHint("");
            etSmokeCarbonMonoxide.setHint("");
            etSmokeLength.setHint("");

            // The required-field markers are blanked because these fields are not entered in this
            // mode.
            tvBarcodeSign.setText("");
            tvBrandSign.setText("");
            tvCategorySign.setText("");
            tvPlaceSign.setText("");

            // Given the same colour already applied to the barcode field and its hint.
            tvBrandSelect.setTextColor(getResources().getColor(R.color.common_text_color_06));
            etCategoryName.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvProductPlaceSelect.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvCigaretteTypeSelect.setTextColor(getResources().getColor(R.color.common_text_color_06));
            etTarAmount.setTextColor(getResources().getColor(R.color.common_text_color_06));
            etSmokeNicotine.setTextColor(getResources().getColor(R.color.common_text_color_06));
            etSmokeCarbonMonoxide.setTextColor(getResources().getColor(R.color.common_text_color_06));
            etSmokeLength.setTextColor(getResources().getColor(R.color.common_text_color_06));

            tvBrandHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvCategoryHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvCigaretteHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvProductHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvTarHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvSmokeHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvCarbonHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
            tvSmokeLengthHint.setTextColor(getResources().getColor(R.color.common_text_color_06));
        } else {
            // Manual mode shows the Up and Down rows and hides the plain ones. Only the Up and
            // Down views get click listeners, and checkInput picks its source by testing whether
            // llItemOrigin or llCigaretteType is GONE.
            llItemOriginUp.setVisibility(View.VISIBLE);
            llCigaretteTypeDown.setVisibility(View.VISIBLE);
            llItemOrigin.setVisibility(View.GONE);
            llCigaretteType.setVisibility(View.GONE);
            //选择品牌
            tvBrandSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1. The chosen brand text is applied by onMoonEvent when a
                    // brand-selected event is posted, not by onActivityResult.
                    startActivityForResult(SelectBrandActivity.createIntent(context), 1);
                }
            });
            tvProductPlaceSelectUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInput(context, tvProductPlaceSelectUp);
                    // With no cached province list, the list is fetched with showPicker true and
                    // the picker opens when the reply arrives. Otherwise the picker is built from
                    // mProvinces straight away.
                    mSelectType = 1;
                    if (StringUtil.isEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
                        showProgressDialog("加载产地信息···");
                        getProvinceInfo(true);
                    } else {
                        initPickView(mProvinces);
                        mOptionsPickerView.show();
                    }
                }
            });
            tvCigaretteTypeSelectDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInput(context, tvCigaretteTypeSelectDown);
                    // The type picker always uses the fixed list filled in initData, so it needs
                    // no fetch.
                    mSelectType = 3;
                    initPickView(mSelectCigaretteTypes);
                    mOptionsPickerView.show();
                }
            });
        }
        //权限申请结果
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                // mAuthorizationStatus keeps only the latest result of either request and does not
                // record which permission it refers to.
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
                // A denied camera request shows a toast. A denied location request fails without
                // any message.
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
                if (requestCode == 200) {
                    showShortToast("请获取相机权限");
                }
            }
        };
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                // A single rationale dialog serves both requests. rationale.resume repeats the
                // system prompt, and rationale.cancel drops the request.
                AlertDialog.newBuilder(context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.resume(); // 用户同意继续申请。
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.cancel(); // 用户拒绝申请。
                            }
                        })
                        .show();
            }
        };
        // This is a background fetch with no picker, so the province list is usually ready before
        // the origin field is tapped.
        if (StringUtil.isEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            getProvinceInfo(false);
        }
        String userStr = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(userStr, true)) {
            // The stored user JSON is parsed only to get the city id. If parsing returns null,
            // mCityId stays 0.
            User user = (User) HttpRequestUtil.httpJsonToModel(userStr, User.class, context);
            if (user != null) {
                mCityId = user.getCity_id();
            }
        }
        mBarcode = "";
        // A blank extra is ignored, leaving the barcode field empty.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("barCode"), true)) {
            mBarcode = getIntent().getStringExtra("barCode");
            etBarcode.setText(mBarcode);
            etBarcode.requestFocus();
            etBarcode.setSelection(mBarcode.length());
        }
    }

    /**
     * Does nothing for null or whitespace-only input, so the view keeps its current text and hint.
     * For example, " " leaves the view unchanged.
     */
    private void setText(TextView textView, String str) {
        if (null != str && !"".equals(str.trim())) {
            textView.setText(str);
        }
    }

    //数据初始化
    @Override
    public void initData() {
        // initView may already have set mBarcode from the intent, and this resets it to "".
        // checkInput re-reads every field from the views before upload, so these values only serve
        // as the starting state.
        mBarcode = "";
        mBrandName = "";
        mCategoryName = "";
        mDescriptionName = "";
        mProductPlace = "";
        mSalesUnit = "";
        mRetailPrice = "";
        mAdjuster = "";
        mPeriods = "";
        mProductionDate = "";
        mCigaretteType = "";
        mTarAmount = "";
        mSmokeNicotine = "";
        mSmokeCarbonMonoxide = "";
        mSmokeLength = "";
        mSpecs = "";

        if (StringUtil.isNotEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            // The cached JSON is parsed as a list of ProvinceCityBean, and each name is appended
            // to mProvinces in order.
            mProvinceCityBeanList = (ArrayList<ProvinceCityBean>) HttpRequestUtil.httpJsonToModel(SharedPreferencesUtils.readProvinceCityInfoShare(context), ProvinceCityBean.class, context);
            for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                mProvinces.add(mProvinceCityBeanList.get(i).getName());
            }
        }
        //计价单位
        mSelectSaleUnits.add("盒");
        mSelectSaleUnits.add("包");
        mSelectSaleUnits.add("条");
        //香烟类型
        mSelectCigaretteTypes.add("烤烟型");
        mSelectCigaretteTypes.add("混合型");
        mSelectCigaretteTypes.add("香料型");
        mSelectCigaretteTypes.add("晒烟型");
        mSelectCigaretteTypes.add("雪茄型");
        mSelectCigaretteTypes.add("外香型");
        //年份
        // 101 entries, from 2000 to 2100 inclusive.
        int year = 2000;
        for (int i = 0; i < 101; i++) {
            mYears.add(String.valueOf(year++));
        }
    }

    @Override
    public void initEvent() {
        //输入建议零售价
        etItemRetailPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // On Done, a non-blank price is rewritten with two decimals, e.g. "12.5" becomes
                // "12.50"; text that is not a number, such as ".", is left as typed. Returning
                // false leaves the action unconsumed, so the default IME handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtil.isNotEmpty(etItemRetailPrice.getText().toString(), true)) {
                        mRetailPrice = etItemRetailPrice.getText().toString().trim();
                        DecimalFormat df = new DecimalFormat("0.00");
                        try {
                            mRetailPrice = df.format(Double.parseDouble(mRetailPrice));
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        etItemRetailPrice.setText(mRetailPrice);
                        etItemRetailPrice.requestFocus();
                        etItemRetailPrice.setSelection(mRetailPrice.length());
                    }

                }
                return false;
            }
        });
        //返回
        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交
        btnSubmitPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
        // Each watcher remembers the latest text of its own view in brandText or categoryText.
        // Changing either one rebuilds the description as brand followed by category. For brand
        // "A" and category "B" the description becomes "AB", and any manual edit of the
        // description is replaced on the next change.
        tvBrandSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                brandText = s.toString();
                etDescriptionName.setText(brandText + categoryText);
            }
        });
        etCategoryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                categoryText = s.toString();
                etDescriptionName.setText(brandText + categoryText);
            }
        });

        //选择计价单位
        tvSalesUnitSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(context, tvSalesUnitSelect);
                // Set before initPickView so the picker title reads the unit label and the
                // callback writes to tvSalesUnitSelect.
                mSelectType = 2;
                initPickView(mSelectSaleUnits);
                mOptionsPickerView.show();
            }
        });
        //选择年份
        tvProductionDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(context, tvProductionDateSelect);
                // Type 0 also makes initPickView preselect a fixed index in the year list.
                mSelectType = 0;
                initPickView(mYears);
                mOptionsPickerView.show();
            }
        });
        //扫一扫
        etBarcode.setScanListener(new ScanEditTextView.ScanListener() {
            @Override
            public void getScanData(View view) {
                //获取相机授权
                AndPermission.with(getActivity())
                        .requestCode(200)
                        .permission(Manifest.permission.CAMERA)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }

            @Override
            public void getSearchData(View view) {

            }
        });
        //蓝牙连接
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取位置授权
                // The listener opens the Bluetooth page on the grant of request 100.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }
        });
        // Registered here and unregistered in onDestroy. Registering the same subscriber twice
        // fails in EventBus, so initEvent must run only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码返回
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("RESULT_QRCODE_STRING");
                etBarcode.setText(scanResult);
                etBarcode.requestFocus();
                etBarcode.setSelection(etBarcode.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * 上传商品信息
     */
    private void doUploadProductInfo() {
        // Uploads the snapshot from checkInput. The origin is sent as mProvinceId, not as the
        // place name.
        HttpRequestUtil.upLoadProductItem(mBarcode, mBrandName, mCategoryName, mDescriptionName,
                mProvinceId, mSalesUnit, mRetailPrice, mAdjuster, mPeriods, mProductionDate, mCigaretteType,
                mTarAmount, mSmokeNicotine, mSmokeCarbonMonoxide, mSmokeLength, mSpecs, mFieldone, mFieldtwo, mFieldthree, 0, new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String json, Exception e) {
                        Log.d(TAG, "onHttpResponse: " + json);
                        // The progress dialog is dismissed first, so it closes on every reply
                        // path. A null reply shows only the network error toast.
                        dismissProgressDialog();
                        if (json == null) {
                            showShortToast(getString(R.string.network_err));
                            return;
                        }
                        // A local Product is built from the same snapshot before the reply is
                        // parsed. Its origin name comes from the picker's last choice in
                        // mSelectedProvince, not from mProductPlace.
                        mProduct = new Product();
                        mProduct.setBar_code(mBarcode);
                        mProduct.setBrand(mBrandName);
                        mProduct.setName(mCategoryName);
                        mProduct.setGoods_name(mDescriptionName);
                        // Empty numeric fields are stored as 0 and an empty nicotine as "0".
                        // Non-empty ones are parsed as integers, except the price, which is parsed
                        // as a double; a price that is not a number, such as ".", counts as 0.
                        double price = 0;
                        try {
                            price = Double.parseDouble(mRetailPrice);
                        } catch (NumberFormatException e1) {
                        }
                        mProduct.setOrigin(StringUtil.isEmpty(mProvinceId, true) ? 0 : Integer.parseInt(mProvinceId));
                        mProduct.setOrigin_name(StringUtil.isEmpty(mSelectedProvince, true) ? "" : mSelectedProvince);
                        mProduct.setUnit(StringUtil.isEmpty(mSalesUnit, true) ? 0 : Integer.parseInt(mSalesUnit));
                        mProduct.setPrice(price);
                        // The item price is ten times the unit price. For example, 12.50 gives
                        // 125.0.
                        mProduct.setItem_price(price * 10);
                        mProduct.setPrice_clerk(mAdjuster);
                        mProduct.setPeriods_num(mPeriods);
                        mProduct.setGoods_date(StringUtil.isEmpty(mProductionDate, true) ? 0 : Integer.parseInt(mProductionDate));
                        mProduct.setGoods_type(StringUtil.isEmpty(mCigaretteType, true) ? 0 : Integer.parseInt(mCigaretteType));
                        mProduct.setTar(StringUtil.isEmpty(mTarAmount, true) ? 0 : Integer.parseInt(mTarAmount));
                        mProduct.setNicotine(StringUtil.isEmpty(mSmokeNicotine, true) ? "0" : mSmokeNicotine);
                        mProduct.setCarbon_mon(StringUtil.isEmpty(mSmokeCarbonMonoxide, true) ? 0 : Integer.parseInt(mSmokeCarbonMonoxide));
                        mProduct.setSmoke_len(StringUtil.isEmpty(mSmokeLength, true) ? 0 : Integer.parseInt(mSmokeLength));
                        mProduct.setStandard(mSpecs);
                        mProduct.setField1(mFieldone);
                        mProduct.setField2(mFieldtwo);
                        mProduct.setField3(mFieldthree);
                        try {
                            // A reply that parses to null is treated as a rejection. Any non-null
                            // parse counts as success, opens UpGoodsSucceedActivity with the
                            // barcode and finishes this screen.
                            Object taskBean = HttpRequestUtil.httpJsonToModel(json, Object.class, context);
                            if (taskBean == null) {
                                // The three duplicate-product replies each open the same prompt
                                // dialog, type 3. It receives the reply text without its prefix,
                                // the barcode and the city id as text.
                                if ("提示:商品已存在，请勿重复上传".equals(json)) {
                                    PromptDialog promptDialog = new PromptDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("prompt_type",3);
                                    bundle.putString("message", "商品已存在，请勿重复上传");
                                    bundle.putString("barCode",mBarcode);
                                    bundle.putString("cityId",String.valueOf(mCityId));
                                    promptDialog.setArguments(bundle);
                                    promptDialog.show(getSupportFragmentManager(), "prompt");
                                } else if ("提示:商品已存在，请到待录商品中收录该商品".equals(json)) {
                                    PromptDialog promptDialog = new PromptDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("prompt_type",3);
                                    bundle.putString("message", "商品已存在，请到待录商品中收录该商品");
                                    bundle.putString("barCode",mBarcode);
                                    bundle.putString("cityId",String.valueOf(mCityId));
                                    promptDialog.setArguments(bundle);
                                    promptDialog.show(getSupportFragmentManager(), "prompt");
                                } else if ("提示:商品已存在请联系管理员收录".equals(json)) {
                                    PromptDialog promptDialog = new PromptDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("prompt_type",3);
                                    bundle.putString("message", "商品已存在请联系管理员收录");
                                    bundle.putString("barCode",mBarcode);
                                    bundle.putString("cityId",String.valueOf(mCityId));
                                    promptDialog.setArguments(bundle);
                                    promptDialog.show(getSupportFragmentManager(), "prompt");
                                } else {
                                    // Drops the first three characters, which is the length of the
                                    // "提示:" prefix in the replies compared above. For example,
                                    // "提示:abc" is shown as "abc".
                                    showShortToast(json.substring(3));
                                }
                                dismissProgressDialog();
                            } else {
                                UpGoodsSucceedActivity.actionStart(context, mBarcode);
                                finish();
                            }
                        } catch (Exception e1) {
                            // Any exception while parsing or showing the result is only logged.
                            // The user sees nothing, and the screen stays open.
                            Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                        }
                    }
                });
    }

    /**
     * 提交校验
     */
    private void checkInput() {
        // The snapshot is taken from the views each time, so edits made after an earlier submit
        // are picked up.
        mBarcode = etBarcode.getText().toString();
        mBrandName = tvBrandSelect.getText().toString();
        mCategoryName = etCategoryName.getText().toString();
        mDescriptionName = etDescriptionName.getText().toString();
        // Brackets are removed from a non-blank category. A blank category becomes "" and fails
        // the category check below.
        mCategoryName = StringUtil.isNotEmpty(mCategoryName, true) ? ToolUtils.clearBrackets(mCategoryName) : "";
        // Reads the origin from the row that initView left visible.
        if (llItemOrigin.getVisibility() == View.GONE) {
            mProductPlace = tvProductPlaceSelectUp.getText().toString();
        } else {
            mProductPlace = tvProductPlaceSelect.getText().toString();
        }
        // "盒" gives "1", "包" gives "2", and any other non-blank unit gives "3". An empty unit
        // leaves mSalesUnit as it was.
        if (StringUtil.isNotEmpty(tvSalesUnitSelect.getText().toString(), true)) {
            if ("盒".equals(tvSalesUnitSelect.getText().toString())) {
                mSalesUnit = "1";
            } else if ("包".equals(tvSalesUnitSelect.getText().toString())) {
                mSalesUnit = "2";
            } else {
                mSalesUnit = "3";
            }
        }
        mRetailPrice = etItemRetailPrice.getText().toString();
        mAdjuster = etAdjuster.getText().toString();
        mPeriods = etPeriods.getText().toString();
        mProductionDate = tvProductionDateSelect.getText().toString();
        // As with the origin, the type is read from whichever row is visible.
        if (llCigaretteType.getVisibility() == View.GONE) {
            mCigaretteTypeSelect = tvCigaretteTypeSelectDown.getText().toString();
        } else {
            mCigaretteTypeSelect = tvCigaretteTypeSelect.getText().toString();
        }
        // The codes match the order used in initView. Unknown text gives "", and empty text leaves
        // mCigaretteType unchanged, so the type is optional.
        if (StringUtil.isNotEmpty(mCigaretteTypeSelect, true)) {
            if ("烤烟型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "1";
            } else if ("混合型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "2";
            } else if ("香料型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "3";
            } else if ("晒烟型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "4";
            } else if ("雪茄型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "5";
            } else if ("外香型".equals(mCigaretteTypeSelect)) {
                mCigaretteType = "6";
            } else {
                mCigaretteType = "";
            }
        }
        mTarAmount = etTarAmount.getText().toString();
        mSmokeNicotine = etSmokeNicotine.getText().toString();
        mSmokeCarbonMonoxide = etSmokeCarbonMonoxide.getText().toString();
        mSmokeLength = etSmokeLength.getText().toString();
        mSpecs = etSpecs.getText().toString();
        mFieldone = etFieldone.getText().toString();
        mFieldtwo = etFieldtwo.getText().toString();
        mFieldthree = etFieldthree.getText().toString();
        // The checks run in the order barcode, brand, category, origin, unit, description, price,
        // barcode length, then digits. Only the first failure shows a toast, and nothing is sent.
        if (StringUtil.isNotEmpty(mBarcode, true)) {
            if (StringUtil.isNotEmpty(mBrandName, true)) {
                if (StringUtil.isNotEmpty(mCategoryName, true)) {
                    if (StringUtil.isNotEmpty(mProductPlace, true)) {
                        // Scans the whole list, so the last matching name wins. With no match,
                        // mProvinceId keeps its earlier value.
                        for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                            if (mProductPlace.equals(mProvinceCityBeanList.get(i).getName())) {
                                mProvinceId = mProvinceCityBeanList.get(i).getId() + "";
                            }
                        }
                        if (StringUtil.isNotEmpty(mSalesUnit, true)) {
                            if (StringUtil.isNotEmpty(mDescriptionName, true)) {
                                if (StringUtil.isNotEmpty(mRetailPrice, true)) {
                                    // BARCODE_LENGTH and NUMBER_PATTERN come from Constant. Both
                                    // failures show the same 13-digit message.
                                    if (mBarcode.length() == Constant.BARCODE_LENGTH) {
                                        if (Constant.NUMBER_PATTERN.matcher(mBarcode).matches()) {
                                            doUploadProductInfo();
                                        } else {
                                            showShortToast("条形码为13位数");
                                        }
                                    } else {
                                        showShortToast("条形码为13位数");
                                    }
                                } else {
                                    showShortToast("建议零售价不能为空");
                                }
                            } else {
                                showShortToast("品名不能为空");
                            }
                        } else {
                            showShortToast("计价单位不能为空");
                        }
                    } else {
                        showShortToast("请选择产地");
                    }
                } else {
                    showShortToast("品类不能为空");
                }
            } else {
                showShortToast("品牌不能为空");
            }
        } else {
            showShortToast("商品条码不能为空");
        }
    }

    //查询省份id
    private void inquireProvince() {
        // Matches by exact name over the whole list. The last match wins, and with no match the id
        // stays unchanged.
        for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
            if (mSelectedProvince.equals(mProvinceCityBeanList.get(i).getName())) {
                mProvinceId = mProvinceCityBeanList.get(i).getId() + "";
            }
        }
    }

    /**
     * 多选器,
     *
     * @param showData 数据源
     */
    private void initPickView(List<String> showData) {
        // A new picker is built on every call and replaces the field. The callback runs when the
        // user confirms, and it uses mSelectType as it stands then, indexing the list that matches
        // that type.
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mSelectType == 0) {
                    tvProductionDateSelect.setText(mYears.get(options1));
                } else if (mSelectType == 1) {
                    mSelectedProvince = mProvinces.get(options1);
                    inquireProvince();
                    tvProductPlaceSelectUp.setText(mSelectedProvince);
                } else if (mSelectType == 2) {
                    tvSalesUnitSelect.setText(mSelectSaleUnits.get(options1));
                } else if (mSelectType == 3) {
                    tvCigaretteTypeSelectDown.setText(mSelectCigaretteTypes.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView textView = (TextView) v.findViewById(R.id.tv_title);
                        if (mSelectType == 0) {
                            textView.setText("选择年份");
                        } else if (mSelectType == 1) {
                            textView.setText("选择产地");
                        } else if (mSelectType == 2) {
                            textView.setText("选择计价单位");
                        } else if (mSelectType == 3) {
                            textView.setText("选择香烟类型");
                        }

                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel position to
                                // onOptionsSelect before the picker is closed. Cancel only closes
                                // it.
                                mOptionsPickerView.returnData();
                                mOptionsPickerView.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOptionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Only one level of options is used, so only options1 is meaningful in the callback.
        mOptionsPickerView.setPicker(showData);
        if (mSelectType == 0) {
            // For years, the picker preselects index 18 of mYears, eighteen years after the first
            // entry.
            mOptionsPickerView.setSelectOptions(18);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param v
     */
    private void hideInput(Context context, View v) {
        // The soft keyboard is hidden using the tapped view's window token, so it does not cover
        // the picker.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Province/city list request. On success the raw reply is cached in shared preferences and its
     * names are appended to mProvinces, which is not cleared first. The picker opens when the list
     * arrives only if showPicker is true, i.e. the user asked for it.
     */
    private void getProvinceInfo(final boolean showPicker) {
        // Called by the origin click with showPicker true, and in the background from initView
        // with false.
        HttpRequestUtil.provinceInfo(2, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String json, Exception e) {
                // Dismissed before any check, so a progress dialog shown by the origin click
                // closes whatever the reply is. A null reply is ignored with no message.
                dismissProgressDialog();
                if (json == null) {
                    return;
                }
                try {
                    Object taskBean = HttpRequestUtil.httpJsonToModel(json, Object.class, context);
                    if (taskBean == null) {
                        // As in the upload reply, the first three characters, the prompt prefix,
                        // are dropped before showing the text.
                        showShortToast(json.substring(3));
                        return;
                    }
                    // The raw reply is cached before it is parsed into the list. The next screen
                    // and initData can then use it without fetching again.
                    SharedPreferencesUtils.writeProvinceCityInfoShare(json, context);
                    if (StringUtil.isNotEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
                        mProvinceCityBeanList = (ArrayList<ProvinceCityBean>) HttpRequestUtil.httpJsonToModel(json, ProvinceCityBean.class, context);
                        for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                            mProvinces.add(mProvinceCityBeanList.get(i).getName());
                        }
                    }
                    if (showPicker) {
                        initPickView(mProvinces);
                        mOptionsPickerView.show();
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    /**
     * POSTING delivers the event on the posting thread, so the event must be posted from the main
     * thread for this setText to be valid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMoonEvent(MessageEvent Messageevent) {
        String tag = Messageevent.getTag();
        Log.d(TAG, "onMoonEvent: " + tag);
        String message = Messageevent.getMessage();
        // Only events tagged with the brand_select_success string are handled. A blank message is
        // ignored, which keeps the current brand.
        if (getString(R.string.brand_select_success).equals(tag)) {
            if (StringUtil.isNotEmpty(message, true)) {
                tvBrandSelect.setText(message);
            }
        }
    }

    /**
     * Set when the instance is created, before onCreate, so the first watcher call combines its
     * own text with "".
     */
    private String brandText = "";
    private String categoryText = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from the Bluetooth page, so the
        // printer icon shows the current connection.
        if (PrintUtils.isPrinterConnected()) {
            connect.setImageResource(R.drawable.connected);
        } else {
            connect.setImageResource(R.drawable.no_connect);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
