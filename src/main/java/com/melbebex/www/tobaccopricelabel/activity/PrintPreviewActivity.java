/*
 * Shows a price label preview for one product and prints it on a connected printer. onCreate runs
 * initData, then initView, then initEvent. initData copies the shared print config from
 * MainActivity and derives the copy count that the print button reads. initView loads the product
 * by barcode and city, applies field overrides from the config, and draws the template preview
 * scaled to the screen width. The print button either prints a fixed number of copies or opens a
 * print dialog. The connect button asks for location permission before it opens the Bluetooth
 * page, and onResume keeps the connection icon current.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PrintDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.PrintUitl;
import com.melbebex.www.tobaccopricelabel.utils.SetProductUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.StringUtil;

/**
 * 打印预览页面
 */

public class PrintPreviewActivity extends BaseActivity {
    //打印预览图片
    @InjectView(R.id.img_print_preview)
    ImageView imgPrintPreview;

    //左侧按钮
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;

    //标题
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;

    //右侧按钮
    @InjectView(R.id.toolbar_right_img_btn)
    ImageButton toolbarRightImgBtn;

    //打印
    @InjectView(R.id.btn_print_now)
    Button btnPrintNow;

    //连接状态
    @InjectView(R.id.connect)
    ImageButton connect;

    /**
     * Starts empty in initView. SetProductUtil fills it, config values may then override some of
     * its fields, and the preview, the print loop and PrintDialog all use it.
     */
    Product mProduct;

    //模版
    TemplateBean mTemplateBean;
    /**
     * Holds the launch extras; initView reads the "barcode" and "cityId" keys from it.
     */
    private Bundle mBundle;
    private String mBarcode;
    private String mCityId;
    private long mProductId;

    //打印预览
    Bitmap mPrintPreview;

    //授权状态：1 已授权，-1 被拒绝
    private int mAuthorizationStatus;
    /**
     * Both listeners are built in initView and used only by the connect button, which initEvent
     * wires up after initView has run.
     */
    private RationaleListener mRationaleListener;
    private PermissionListener mPermissionListener;
    private PrintConfigBean mPrintConfigBean;
    private int periodsNum;            //打印次数

    /**
     * Passes the product under the key "product", and its barcode and city id under the keys
     * initView reads.
     */
    public static void actionStart(Context context, Product product) {
        Intent intent = new Intent(context, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putString("barcode", product.getBar_code());
        bundle.putString("cityId", String.valueOf(product.getCity_id()));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds an intent with only the barcode and city id, the two keys initView needs to load the
     * product itself. The caller has to start it.
     */
    public static Intent createIntent(Context context, String barcode, String cityId) {
        Intent intent = new Intent(context, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("cityId", cityId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_preview);
        // Has to follow setContentView and come before initView and initEvent, because both of
        // those use the injected views straight away.
        ButterKnife.inject(this);
        initData();
        // Runs after initData because the completion callback below reads mPrintConfigBean, which
        // only initData sets.
        initView();
        initEvent();
    }

    @Override
    public void initView() {//必须调用
        mProduct = new Product();
        mBundle = getIntent().getExtras();
        mBarcode = mBundle.getString("barcode");
        mCityId = mBundle.getString("cityId");
        //模版信息
        String data = SharedPreferencesUtils.readTemplateShare(context);
        // With no saved template, mTemplateBean stays null and the completion callback shows the
        // template error toast.
        if (StringUtil.isNotEmpty(data, true)) {
            mTemplateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(data, TemplateBean.class, context);
        }

        // Fills mProduct for this barcode and city, then calls complete. The preview can only be
        // built once that has happened.
        SetProductUtil.setProduct(context, "", mBarcode, mCityId, mProduct, new SetProductUtil.Listener() {
            @Override
            public void complete() {
                if (mProduct != null && mTemplateBean != null) {
                    // Same test as initData, so when it passes, mPrintConfigBean has already been
                    // taken from MainActivity.
                    if (MainActivity.mPrintConfigBean != null
                            && (MainActivity.mPrintConfigBean.getIs_print_count().contains("1")
                            || MainActivity.mPrintConfigBean.getIs_field().contains("1"))) {
                        // Each config value overrides the product only when it is non-blank. Goods
                        // date and unit go through Integer.parseInt, so text that is not a number
                        // throws here.
                        if (mPrintConfigBean.getIs_field().contains("1")) {
                            if(mPrintConfigBean.getPrice_clerk()!=null&&!"".equals(mPrintConfigBean.getPrice_clerk().trim())){
                                mProduct.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                            }
                            if(mPrintConfigBean.getGoods_date()!=null&&!"".equals(mPrintConfigBean.getGoods_date().trim())){
                                mProduct.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                            }
                            if(mPrintConfigBean.getUnit()!=null&&!"".equals(mPrintConfigBean.getUnit().trim())){
                                mProduct.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                            }
                        }
                    }
                    String url = mTemplateBean.getImg();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mPrintPreview = PrintUtils.getPreview(resource, mTemplateBean, mProduct);
                            double width = ToolUtils.getDisplayWidth(context);
                            // The height keeps the template's aspect ratio. The double cast stops
                            // integer division. For example, a 1080 px screen and a 60×40 template
                            // give a ratio of 1.5 and a height of 720, and the image is then sized
                            // to 972×648.
                            double height = width / ((double) mTemplateBean.getWidth() / mTemplateBean.getHeight());
                            imgPrintPreview.setImageBitmap(ToolUtils.resizeImage(mPrintPreview, width * .9, height * .9));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // When the template image fails to load, the preview is built with
                            // null in place of the background image and then sized the same way as
                            // on success.
                            mPrintPreview = PrintUtils.getPreview(null, mTemplateBean, mProduct);
                            double width = ToolUtils.getDisplayWidth(context);
                            double height = width / ((double) mTemplateBean.getWidth() / mTemplateBean.getHeight());
                            imgPrintPreview.setImageBitmap(ToolUtils.resizeImage(mPrintPreview, width * .9, height * .9));
                        }
                    });
                } else {
                    showShortToast("模版有误请联系管理员检查后再试");
                }
            }
        });

        toolbarTitle.setText("打印预览");

        //蓝牙搜索定位权限
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                // Opens the Bluetooth page only after location permission is granted.
                startActivity(BluetoothActivity.createIntent(context));
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
            }
        };

        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                // Agree resumes the pending permission request; refuse cancels it, and that ends
                // in onFailed.
                AlertDialog.newBuilder(context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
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
                        }).show();
            }
        };
    }


    @Override
    public void initData() {
        if (MainActivity.mPrintConfigBean != null
                && (MainActivity.mPrintConfigBean.getIs_print_count().contains("1")
                || MainActivity.mPrintConfigBean.getIs_field().contains("1"))) {
            // Shares the config object with MainActivity rather than copying it. When the
            // condition fails, periodsNum keeps its default of 0.
            mPrintConfigBean = MainActivity.mPrintConfigBean;
            if (mPrintConfigBean.getIs_print_count().contains("1")) {
                // A null or blank print_count means one copy. Text that is not a number throws.
                periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 : Integer.parseInt(mPrintConfigBean.getPrint_count());
            } else {
                // Zero sends the print button to PrintDialog instead of the fixed-count loop.
                periodsNum = 0;
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("FIRST_APP_KEY");
        }
    }

    @Override
    public void initEvent() {
        //返回
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //打印
        btnPrintNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no printer is connected, PromptDialog is shown and nothing is printed.
                if (PrintUtils.isPrinterConnected()) {
                    // A count of 1 or more prints that many copies directly. Otherwise PrintDialog
                    // takes the product and handles printing itself.
                    if (periodsNum >= 1) {
                        // Checks the template against the printer name held in shared preferences.
                        // On a mismatch the user is told which printer model the template needs.
                        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName(), mTemplateBean)) {
                            // Starts one print job per copy. Each job's completion callback shows
                            // the progress dialog.
                            for (int i = 0; i < periodsNum; i++) {
                                PrintUitl.startPrintUitl(mTemplateBean, mProduct, new PrintUitl.PrintUitlListener() {
                                    @Override
                                    public void complete() {
                                        showProgressDialog("打印中...");
                                    }
                                });
                            }
                            // Hides the progress dialog after a delay that grows with the copy
                            // count. For example, 3 copies wait 3 × DELAY_TIME.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            }, periodsNum * Constant.DELAY_TIME);
                        } else {
                            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + mTemplateBean.getModel() + "打印机。");
                        }
                    } else {
                        // Its callbacks show and hide this activity's progress dialog. The list
                        // callback is left empty.
                        PrintDialog printDialog = new PrintDialog(new PrintDialog.PrintDialogListener() {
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
                        // PrintDialog gets the current product, with any config overrides applied,
                        // under the key "product".
                        bundle.putParcelable("product", mProduct);
                        printDialog.setArguments(bundle);
                        printDialog.show(getSupportFragmentManager(), "printDialog");

                    }
                } else {
                    PromptDialog promptDialog = new PromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("prompt_type", 1);
                    promptDialog.setArguments(bundle);
                    promptDialog.show(getSupportFragmentManager(), "prompt");
                }
            }
        });

        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Location permission is requested because Bluetooth scanning needs it, as
                        // the rationale dialog tells the user. The grant opens the Bluetooth page
                        // from the listener, at once when it is held, else after the prompt.
                        AndPermission.with(getActivity())
                                .requestCode(200)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .rationale(mRationaleListener)
                                .callback(mPermissionListener)
                                .start();
            }
        });
    }

    //模版不匹配
    private void showDialog(String title, String message) {
        // Shows the template mismatch message. The confirm button closes the dialog.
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

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, for example after BluetoothActivity, so the icon
        // reflects the current printer connection.
        if (PrintUtils.isPrinterConnected()) {
            connect.setImageResource(R.drawable.connected);
        } else {
            connect.setImageResource(R.drawable.no_connect);
        }
    }
}
