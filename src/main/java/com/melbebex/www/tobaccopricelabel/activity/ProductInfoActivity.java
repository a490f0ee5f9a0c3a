/*
 * Shows one tobacco product's details and lets the user print its price label, open a print
 * preview, edit the product or connect a Bluetooth printer. onCreate inflates the layout and binds
 * the views, then runs initView (reads the intent extras and builds the permission callbacks),
 * initData (copies print settings and permission rules from static fields of MainActivity) and
 * initEvent (click handlers). Each onResume refreshes the printer icon and passes the shared
 * mProduct to SetProductUtil, whose completion callback runs initInfo to fill the rows and load
 * the print template. The print buttons depend on this order, since mTemplateBean stays null until
 * initInfo has run.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PrintDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.PrintUitl;
import com.melbebex.www.tobaccopricelabel.utils.SetProductUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.DecimalFormat;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.StringUtil;

/**
 * 商品详情
 */
public class ProductInfoActivity extends BaseActivity {

    /**
     * Tag for the Log call that records the production date in initInfo.
     */
    private final static String TAG = "ProductInfoActivity";
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.tv_barcode)
    TextView tvBarcode;
    @InjectView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @InjectView(R.id.tv_brand_name)
    TextView tvBrandName;
    @InjectView(R.id.ll_brand_name)
    LinearLayout llBrandName;
    @InjectView(R.id.tv_category_name)
    TextView tvCategoryName;
    @InjectView(R.id.ll_category_name)
    LinearLayout llCategoryName;
    @InjectView(R.id.tv_product_place)
    TextView tvProductPlace;
    @InjectView(R.id.ll_product_place)
    LinearLayout llProductPlace;
    @InjectView(R.id.tv_sales_unit)
    TextView tvSalesUnit;
    @InjectView(R.id.ll_sales_unit)
    LinearLayout llSalesUnit;
    @InjectView(R.id.tv_item_retail_price)
    TextView tvItemRetailPrice;
    @InjectView(R.id.ll_item_retail_price)
    LinearLayout llItemRetailPrice;
    @InjectView(R.id.tv_adjuster)
    TextView tvAdjuster;
    @InjectView(R.id.ll_adjuster)
    LinearLayout llAdjuster;
    @InjectView(R.id.tv_periods)
    TextView tvPeriods;
    @InjectView(R.id.ll_periods)
    LinearLayout llPeriods;
    @InjectView(R.id.tv_production_date)
    TextView tvProductionDate;
    @InjectView(R.id.ll_production_date)
    LinearLayout llProductionDate;
    @InjectView(R.id.tv_cigarette_type)
    TextView tvCigaretteType;
    @InjectView(R.id.ll_cigarette_type)
    LinearLayout llCigaretteType;
    @InjectView(R.id.tv_tar_amount)
    TextView tvTarAmount;
    @InjectView(R.id.ll_tar_amount)
    LinearLayout llTarAmount;
    @InjectView(R.id.tv_smoke_nicotine)
    TextView tvSmokeNicotine;
    @InjectView(R.id.ll_smoke_nicotine)
    LinearLayout llSmokeNicotine;
    @InjectView(R.id.tv_smoke_carbon_monoxide)
    TextView tvSmokeCarbonMonoxide;
    @InjectView(R.id.ll_description_name)
    LinearLayout llDescriptionName;
    @InjectView(R.id.tv_description_name)
    TextView tvDescriptionName;
    @InjectView(R.id.ll_smoke_carbon_monoxide)
    LinearLayout llSmokeCarbonMonoxide;
    @InjectView(R.id.tv_smoke_length)
    TextView tvSmokeLength;
    @InjectView(R.id.ll_smoke_length)
    LinearLayout llSmokeLength;
    @InjectView(R.id.tv_specs)
    TextView tvSpecs;
    @InjectView(R.id.ll_specs)
    LinearLayout llSpecs;
    @InjectView(R.id.btn_print_preview)
    Button btnPrintPreview;
    @InjectView(R.id.btn_print_now)
    Button btnPrintNow;
    @InjectView(R.id.ll_btn_area)
    LinearLayout llBtnArea;
    @InjectView(R.id.connect)
    ImageButton connect;
    @InjectView(R.id.toolbar_right_text_btn)
    TextView toolbarRightTextBtn;
    @InjectView(R.id.ll_fieldone)
    LinearLayout llFieldone;
    @InjectView(R.id.ll_fieldtwo)
    LinearLayout llFieldtwo;
    @InjectView(R.id.ll_fieldthree)
    LinearLayout llFieldthree;
    @InjectView(R.id.tv_fieldone)
    TextView tvFieldone;
    @InjectView(R.id.tv_fieldtwo)
    TextView tvFieldtwo;
    @InjectView(R.id.tv_fieldthree)
    TextView tvFieldthree;
    /**
     * Created once in initView and kept for the life of the activity. SetProductUtil fills it,
     * initInfo reads it, and the print-now handler writes configured clerk, date and unit values
     * into it before printing.
     */
    private Product mProduct;//商品信息
    /**
     * Taken from MainActivity in initData; its update flag decides whether the edit button opens
     * the editor or a no-permission dialog.
     */
    private User.RuleBean mRuleBean;//权限规则
    /**
     * Null until initInfo finds template JSON in shared preferences. Both print buttons test it
     * first and show a message instead of continuing while it is null or has no elements.
     */
    private TemplateBean mTemplateBean;
    /**
     * Barcode and city id come from the intent and are null when the screen was opened through the
     * id-only createIntent.
     */
    private String mBarcode;//条形码字符串
    private String mCityId;//城市id
    private int mAuthorizationStatus;//授权状态（-1：未授权，1：已授权）

    /**
     * The extras are read once in initView; the keys it reads are the ones the two createIntent
     * methods write.
     */
    private Bundle mBundle;
    private RationaleListener mRationaleListener;//定位授权监听
    /**
     * Records the permission result and opens the Bluetooth screen on a grant; it is passed as the
     * callback of the location request in the connect handler.
     */
    private PermissionListener mPermissionListener;
    /**
     * Assigned only when MainActivity's config has "1" in its print count flag or field flag,
     * otherwise it stays null.
     */
    private PrintConfigBean mPrintConfigBean; //打印配置数据
    /**
     * Product id from the id-only createIntent, passed together with barcode and city id to
     * SetProductUtil.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        // ButterKnife.inject must follow setContentView so the view injector finds the ids in the
        // inflated layout; initView, initData and initEvent all use the bound fields after it.
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * @param context
     * @param barcode 商品条形码
     * @param cityId  城市ID
     */
    public static Intent createIntent(Context context, String barcode, String cityId) {
        // Builds the intent for lookup by barcode within a city; the id key is left out, so mId
        // reads null.
        Intent intent = new Intent(context, ProductInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("cityId", cityId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * @param context
     * @param id      商品id
     */
    public static Intent createIntent(Context context, String id) {
        // Builds the intent for lookup by product id; barcode and cityId are left out and read as
        // null, and those nulls are what the edit and preview screens receive.
        Intent intent = new Intent(context, ProductInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("商品详情");
        mProduct = new Product();
        // The edit text button is made visible for any upload type other than 3; for type 3 this
        // code leaves its visibility unchanged.
        if (SharedPreferencesUtils.readInt(context, "uptype") != 3) {
            toolbarRightTextBtn.setVisibility(View.VISIBLE);
            toolbarRightTextBtn.setText("编辑");
        }
        // Bundle.getString returns null for a key the intent did not carry, so only the keys
        // written by the chosen createIntent come back non-null.
        mBundle = getIntent().getExtras();
        mBarcode = mBundle.getString("barcode");
        mCityId = mBundle.getString("cityId");
        mId = mBundle.getString("id");
        //获取授权状态
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // 1 means granted and -1 means denied. The grant opens the Bluetooth screen, at
                // once when it is held, else after the prompt.
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                startActivity(BluetoothActivity.createIntent(context));
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
            }
        };

        // AndPermission calls this when a rationale should be shown for the location request. The
        // dialog explains that Bluetooth search needs location; agree resumes the request and
        // refuse cancels it.
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialog.newBuilder(context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.resume();
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.cancel();
                            }
                        })
                        .show();
            }
        };
    }

    /**
     * Reads the static print config once, so a config that reaches MainActivity later is not
     * copied here until the activity is created again.
     */
    @Override
    public void initData() {
        /**
         * 判断是否已经获取到打印配置数据
         */
        if (MainActivity.mPrintConfigBean != null) {
            // Both flags are strings tested with contains("1"), so a value such as "1" enables the
            // flag and "0" does not.
            if (MainActivity.mPrintConfigBean.getIs_print_count().contains("1") || MainActivity.mPrintConfigBean.getIs_field().contains("1")) {
                mPrintConfigBean = MainActivity.mPrintConfigBean;
            }
        }
        // The rule bean is copied by reference; the edit handler reads its update flag on each
        // click.
        mRuleBean = MainActivity.mRuleBean;
    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbarRightTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An update flag of 1 opens the editor with barcode and city id; any other value
                // shows a no-permission dialog built the same way as showDialog.
                if (mRuleBean.getIs_update() == 1) {
                    //有编辑权限
                    startActivity(ProductEditActivity.createIntent(context, mBarcode, mCityId));
                } else {
                    final PaperDialog paperDialog = new PaperDialog(context);
                    paperDialog.setTitle("暂无权限");
                    paperDialog.setMessage("您暂无权限编辑商品，请联系管理员开通。");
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
            }
        });

        //立即打印
        btnPrintNow.setOnClickListener(new View.OnClickListener() {
            // Because this is a field of the listener, it starts at 0 and keeps the value from the
            // last click; it is reassigned only when MainActivity's config is present with one of
            // its flags set.
            private int periodsNum;

            // The checks run in order: missing template, template with no elements, printer not
            // connected. Only a connected printer with a usable template reaches the copy count,
            // which then chooses between direct printing and the print dialog.
            @Override
            public void onClick(View v) {
                //检查模板
                if (mTemplateBean == null) {
                    // A stored template status of 1 selects the "template disabled" message; any
                    // other value reports that no template exists for the region.
                    if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {
                        showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                    } else {
                        showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                    }
                } else if (mTemplateBean.getElement().size() == 0) {
                    showShortToast("该模版有误,请联系管理员检查后再试");
                } else if (PrintUtils.isPrinterConnected()) {
                    /**
                     * 判断是否已经获取到打印配置数据
                     */
                    if (MainActivity.mPrintConfigBean != null) {
                        // The flag test repeats initData's check on the live MainActivity config,
                        // while the values read below come from mPrintConfigBean, the copy taken
                        // in initData.
                        if (MainActivity.mPrintConfigBean.getIs_print_count().contains("1") ||
                                MainActivity.mPrintConfigBean.getIs_field().contains("1")) {
                            //打印份数
                            if (mPrintConfigBean.getIs_print_count().contains("1")) {
                                // A null or blank print_count counts as 1 copy. A non-numeric
                                // value throws NumberFormatException.
                                periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 :
                                        Integer.parseInt(mPrintConfigBean.getPrint_count());
                            } else {
                                // A disabled print count gives 0 copies, which routes the click to
                                // the print dialog instead of direct printing.
                                periodsNum = 0;
                            }
                            //打印字段
                            if (mPrintConfigBean.getIs_field().contains("1")) {
                                // Config values replace product values only when they are
                                // non-blank; a null or blank price clerk leaves the loaded value
                                // in place.
                                if (mPrintConfigBean.getPrice_clerk() != null && !"".equals(mPrintConfigBean.getPrice_clerk().trim())) {
                                    mProduct.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                                }
                                if (mPrintConfigBean.getGoods_date() != null && !"".equals(mPrintConfigBean.getGoods_date().trim())) {
                                    // Date and unit strings are parsed as ints, so "3" sets unit
                                    // 3, and a non-numeric value throws NumberFormatException.
                                    mProduct.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                                }
                                if (mPrintConfigBean.getUnit() != null && !"".equals(mPrintConfigBean.getUnit().trim())) {
                                    mProduct.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                                }
                            }
                        }
                    }

                    // For example, a print count of "2" starts two print jobs below, while a count
                    // of 0 opens PrintDialog with the product instead.
                    if (periodsNum >= 1) {
                        /**
                         * 判断该模板是否适合此打印机
                         */
                        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName(), mTemplateBean)) {
                            for (int i = 0; i < periodsNum; i++) {
                                // Each pass starts one job with the same template and product, and
                                // each job's completion shows the progress dialog.
                                PrintUitl.startPrintUitl(mTemplateBean, mProduct, new PrintUitl.PrintUitlListener() {
                                    @Override
                                    public void complete() {
                                        showProgressDialog("打印中...");
                                    }
                                });
                            }
                            // The progress dialog closes on a timer rather than on job completion:
                            // after periodsNum times Constant.DELAY_TIME milliseconds, so three
                            // copies wait three delays.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            }, periodsNum * Constant.DELAY_TIME);
                        } else {
                            // Reached when the template does not suit the printer name saved in
                            // shared preferences; the message names the template's model and
                            // nothing is printed.
                            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + mTemplateBean.getModel() + "打印机。");
                        }
                        //弹窗
                    } else {
                        // PrintDialog receives the product as a parcelable argument and reports
                        // back through this listener, which shows and hides the progress dialog;
                        // the list callback is left empty.
                        PrintDialog dialog = new PrintDialog(new PrintDialog.PrintDialogListener() {
                            @Override
                            public void complete() {
                                showProgressDialog("打印中...");
                            }

                            @Override
                            public void dismissProgress() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void dismissProgressList() {

                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", mProduct);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "printDialog");
                    }
                } else {
                    // With no printer connected, a PromptDialog with prompt type 1 is shown
                    // instead of printing.
                    PromptDialog dialog = new PromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("prompt_type", 1);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "prompt");
                }
            }
        });

        //预览打印
        btnPrintPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview applies the same two template checks as print now but does not require a
                // connected printer.
                if (mTemplateBean == null) {
                    if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {
                        showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                    } else {
                        showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                    }
                } else if (mTemplateBean.getElement().size() == 0) {
                    showShortToast("该模版有误,请联系管理员检查后再试");
                } else {
                    // The preview screen receives barcode and city id only, not mProduct or mId.
                    startActivity(PrintPreviewActivity.createIntent(context, mBarcode, mCityId));
                }
            }
        });

        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Requests fine location under request code 200. mRationaleListener
                        // handles the explanation step and mPermissionListener opens the Bluetooth
                        // screen on a grant.
                        AndPermission.with(getActivity())
                                .requestCode(200)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .rationale(mRationaleListener)
                                .callback(mPermissionListener)
                                .start();
            }
        });


    }

    /**
     * Shared helper for the template messages: a PaperDialog whose confirm button dismisses it and
     * whose second button gets a handler that does nothing.
     */
    private void showDialog(String title, String message) {
        final PaperDialog paperDialog = new PaperDialog(context);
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

    /**
     * 统一显示每一项,并给内容赋值
     */
    private void isHidden(String string, ViewGroup viewGroup, TextView textView) {
        // Always makes the row visible and sets its text, even when that text is empty, so no row
        // is ever hidden through this helper.
        viewGroup.setVisibility(View.VISIBLE);
        textView.setText(string);
    }

    /**
     * Runs from the SetProductUtil callback after each load. It fills every row from mProduct,
     * turning null strings and zero numbers into empty text, loads the template, and shows the
     * print area unless the product status is -1.
     */
    private void initInfo() {
        //给每一项赋值

        isHidden(mProduct.getBar_code() == null ? "" : mProduct.getBar_code(), llBarcode, tvBarcode);
        // Each null string becomes empty text, so its row still appears with a blank value.
        isHidden(mProduct.getBrand() == null ? "" : mProduct.getBrand(), llBrandName, tvBrandName);
        isHidden(mProduct.getName() == null ? "" : mProduct.getName(), llCategoryName, tvCategoryName);
        isHidden(mProduct.getGoods_name() == null ? "" : mProduct.getGoods_name(), llDescriptionName, tvDescriptionName);//品名
        isHidden(mProduct.getOrigin_name() == null ? "" : mProduct.getOrigin_name(), llProductPlace, tvProductPlace);
        isHidden(mProduct.getField1() == null ? "" : mProduct.getField1(), llFieldone, tvFieldone);
        isHidden(mProduct.getField2() == null ? "" : mProduct.getField2(), llFieldtwo, tvFieldtwo);
        isHidden(mProduct.getField3() == null ? "" : mProduct.getField3(), llFieldthree, tvFieldthree);

        //获取模板
        String templateJson = SharedPreferencesUtils.readTemplateShare(context);
        // The template comes from shared preferences, not from the product. If no non-empty JSON
        // is stored, mTemplateBean keeps its previous value, which is null on the first load.
        if (StringUtil.isNotEmpty(templateJson, true)) {
            mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(templateJson, TemplateBean.class, context);
        }

        //销售单位 1盒 2包 3条
        try {
            String unitName;
            // Units 1, 2 and 3 map to 盒, 包 and 条; the default also gives 包, so an unknown unit
            // such as 0 reads the same as unit 2.
            switch (mProduct.getUnit()) {
                case 1:
                    unitName = "盒";
                    break;
                case 2:
                    unitName = "包";
                    break;
                case 3:
                    unitName = "条";
                    break;
                default:
                    unitName = "包";
                    break;
            }
            isHidden(unitName, llSalesUnit, tvSalesUnit);

            //商品零售价
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The "0.00" pattern always prints two decimals, for example 12.5 becomes "12.50" and
            // 8 becomes "8.00".
            isHidden(decimalFormat.format(mProduct.getPrice()), llItemRetailPrice, tvItemRetailPrice);
        } catch (Exception e) {
            // Any exception while building the unit or price row is printed and passed over, so
            // the remaining rows are still filled.
            e.printStackTrace();
        }
        isHidden(mProduct.getPrice_clerk() == null ? "" : mProduct.getPrice_clerk(), llAdjuster, tvAdjuster);

        isHidden(mProduct.getPeriods_num() == null ? "" : mProduct.getPeriods_num(), llPeriods, tvPeriods);
        // A production date of 0 shows as an empty row; any other value is printed unformatted as
        // its decimal digits.
        long productDate = mProduct.getGoods_date();
        Log.d(TAG, "initView: " + productDate);
        isHidden(productDate == 0 ? "" : String.valueOf(productDate), llProductionDate, tvProductionDate);
        //0：默认 1：烤烟型 2：混合型 3：香料型 4：晒烟型 5：雪茄型 6：外香型
        String goodsType = "";
        // Types 1 to 6 map to names, and 0 or any value outside that range leaves goodsType empty.
        switch (mProduct.getGoods_type()) {
            case 1:
                goodsType = "烤烟型";
                break;
            case 2:
                goodsType = "混合型";
                break;
            case 3:
                goodsType = "香料型";
                break;
            case 4:
                goodsType = "晒烟型";
                break;
            case 5:
                goodsType = "雪茄型";
                break;
            case 6:
                goodsType = "外香型";
                break;
        }
        isHidden(goodsType, llCigaretteType, tvCigaretteType);
        // Tar, carbon monoxide and smoke length show empty text when they are zero or equal to
        // Constant.PRODUCT_INFO_NO_DATA; otherwise they show the value followed by mg or mm.
        isHidden(mProduct.getTar() == 0 ? "" : Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getTar()) ? "" : mProduct.getTar() + "mg", llTarAmount, tvTarAmount);
        // Nicotine is a string: empty text or a value that parses to zero, such as "0.0", shows
        // empty, and "0.8" shows "0.8mg". Text that is not a number makes Double.parseDouble
        // throw, outside the try above.
        isHidden(TextUtils.isEmpty(mProduct.getNicotine()) || Double.parseDouble(mProduct.getNicotine()) == 0 ? "" : mProduct.getNicotine() + "mg", llSmokeNicotine, tvSmokeNicotine);
        isHidden(mProduct.getCarbon_mon() == 0 ? "" : Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getCarbon_mon()) ? "" : mProduct.getCarbon_mon() + "mg", llSmokeCarbonMonoxide, tvSmokeCarbonMonoxide);
        isHidden(mProduct.getSmoke_len() == 0 ? "" : Constant.PRODUCT_INFO_NO_DATA.equals(mProduct.getSmoke_len()) ? "" : mProduct.getSmoke_len() + "mm", llSmokeLength, tvSmokeLength);

        isHidden(mProduct.getStandard() == null ? "" : mProduct.getStandard(), llSpecs, tvSpecs);

        // Status -1 hides the connect icon and both print buttons, so such a product cannot be
        // printed from here; every other status shows them.
        if (mProduct.getStatus() == -1) {
            connect.setVisibility(View.GONE);
            llBtnArea.setVisibility(View.GONE);
        } else {
            connect.setVisibility(View.VISIBLE);
            llBtnArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Runs on each return to the screen, so the icon reflects a connection made on the
        // Bluetooth screen, and the same mProduct is passed to SetProductUtil again.
        super.onResume();
        //显示已连接的图标
        if (PrintUtils.isPrinterConnected())
            connect.setImageResource(R.drawable.connected);
        else
            connect.setImageResource(R.drawable.no_connect);

        //加载商品信息后刷新界面
        SetProductUtil.setProduct(context, mId, mBarcode, mCityId, mProduct, new SetProductUtil.Listener() {
            @Override
            public void complete() {
                // initInfo needs the loaded product and sets mTemplateBean, so the print buttons
                // can only proceed after this callback has fired.
                initInfo();
            }
        });
    }

    /**
     * Supplies the Activity handed to AndPermission.with in the connect handler.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


}
