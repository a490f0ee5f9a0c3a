/*
 * Shows the result screen after a product upload, offering to print a price label for the uploaded
 * barcode, open its details, or upload another product. actionStart puts the barcode in the launch
 * extras. onCreate inflates the layout, injects the views, then runs initView, initData and
 * initEvent in that order, so mProduct exists and the barcode, stored user and stored template are
 * loaded before any click listener is attached. The print button first refreshes mProduct through
 * SetProductUtil, then applies the print settings held by MainActivity and prints through
 * PrintUitl, or shows a dialog explaining why it cannot print.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.PrintUitl;
import com.melbebex.www.tobaccopricelabel.utils.SetProductUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.StringUtil;

/**
 * 上传商品成功结果类
 */

public class UpGoodsSucceedActivity extends BaseActivity {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.btn_print)
    Button btnPrint;
    @InjectView(R.id.btn_see_details)
    Button btnSeeDetails;
    @InjectView(R.id.btn_continue_add)
    Button btnContinueAdd;
    private String mBarcode;
    private Product mProduct;
    private TemplateBean templateBean;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgoodssucceed);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Unlike actionStart, this intent carries no barcode extra, which initData reads.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UpGoodsSucceedActivity.class);
        return intent;
    }

    /**
     * 启动方法
     *
     * @param context 上下文背景
     * @param barcode 条码
     */
    public static void actionStart(Context context, String barcode) {
        Intent intent = new Intent(context, UpGoodsSucceedActivity.class);
        Bundle bundle = new Bundle();
        // The key "barcode" must match the key initData reads back.
        bundle.putString("barcode", barcode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        mToolbarTitle.setText("上传商品");
        // Starts as an empty Product that SetProductUtil fills when printing and the print
        // settings then edit; the same instance is reused on every print tap.
        mProduct = new Product();
    }

    @Override
    public void initData() {
        // The stored user JSON is parsed only when it is not blank; otherwise user stays null, and
        // the click handlers then pass an empty city ID.
        String json = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(json, true)) {
            user = (User) HttpRequestUtil.httpJsonToModel(json, User.class, context);
        }
        Bundle bundle = getIntent().getExtras();
        this.mBarcode = bundle.getString("barcode");
        // The template comes from app-wide preferences; templateBean stays null when none is
        // stored, which the print handler treats as having no usable template.
        String templateJson = SharedPreferencesUtils.readTemplateShare(MyApplication.getInstance());
        if (StringUtil.isNotEmpty(templateJson, true)) {
            this.templateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(templateJson, TemplateBean.class, MyApplication.getInstance());
        }
    }

    /**
     * Shows an informational PaperDialog whose confirm button only dismisses it; the cancel button
     * gets an empty listener.
     */
    private void showDialog(String title, String message) {
        final PaperDialog paperDialog = new PaperDialog(context);
        paperDialog.setTitle(title);
        paperDialog.setMessage(message);
        paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paperDialog.dismiss();
            }
        });
        paperDialog.setCancelOnClickListener("确认", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        paperDialog.show();
    }

    @Override
    public void initEvent() {

        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpGoodsSucceedActivity.this.finish();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            // Copy count for the latest print tap; it bounds the print loop and also scales the
            // delay before the progress dialog closes.
            private int periodsNum;

            @Override
            public void onClick(View v) {
                if (PrintUtils.isPrinterConnected()) {
                    // Product data is refreshed for this barcode and the user's city first (no
                    // city is sent when no user is stored). All printing logic runs in the
                    // completion callback.
                    SetProductUtil.setProduct(context, "", mBarcode, user == null ? "" : String.valueOf(user.getCity_id()), mProduct, new SetProductUtil.Listener() {
                        @Override
                        public void complete() {
                            // 打印（注意：机器打印），未创建模板或模板未开启时弹窗提示
                            if (templateBean != null) {
                                // A template with no elements is rejected before any setting is
                                // applied.
                                if (templateBean.getElement().size() == 0) {
                                    showShortToast("该模版有误,请联系管理员检查后再试");
                                } else {
                                    // When MainActivity holds no print config, nothing is printed
                                    // and no message is shown.
                                    if (MainActivity.mPrintConfigBean != null) {
                                        PrintConfigBean printConfigBean = MainActivity.mPrintConfigBean;
                                        // The configured copy count applies only when the flag
                                        // string contains "1". A null or blank count falls back
                                        // to one copy.
                                        if (printConfigBean.getIs_print_count().contains("1")) {
                                            // For example, Is_print_count "1" with Print_count "3"
                                            // gives periodsNum 3, while Is_print_count "0" gives 1
                                            // whatever the count.
                                            periodsNum = !StringUtil.isEmpty(printConfigBean.getPrint_count(), true) ? Integer.parseInt(printConfigBean.getPrint_count()) : 1;
                                        } else {
                                            periodsNum = 1;
                                        }
                                        // Field overrides apply only when Is_field contains "1".
                                        // Price clerk, goods date and unit are each copied onto
                                        // mProduct only when non-blank, and the last two are
                                        // parsed as integers, so blank settings keep the values
                                        // SetProductUtil loaded.
                                        if (printConfigBean.getIs_field().contains("1")) {
                                            if (printConfigBean.getPrice_clerk() != null && !"".equals(printConfigBean.getPrice_clerk().trim())) {
                                                mProduct.setPrice_clerk(printConfigBean.getPrice_clerk());
                                            }
                                            if (printConfigBean.getGoods_date() != null && !"".equals(printConfigBean.getGoods_date().trim())) {
                                                mProduct.setGoods_date(Integer.parseInt(printConfigBean.getGoods_date()));
                                            }
                                            if (printConfigBean.getUnit() != null && !"".equals(printConfigBean.getUnit().trim())) {
                                                mProduct.setUnit(Integer.parseInt(printConfigBean.getUnit()));
                                            }
                                        }
                                        // The printer name from stored preferences must be
                                        // supported by the template; otherwise the mismatch dialog
                                        // names the template's model.
                                        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName(), templateBean)) {
                                            // Each pass starts a separate print job for the same
                                            // product, and each job's completion callback shows
                                            // the progress dialog.
                                            for (int i = 0; i < periodsNum; i++) {
                                                PrintUitl.startPrintUitl(templateBean, mProduct, new PrintUitl.PrintUitlListener() {
                                                    @Override
                                                    public void complete() {
                                                        showProgressDialog("打印中...");
                                                    }
                                                });
                                            }
                                            // 按打印次数延时关闭打印动画
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // With periodsNum 3, this runs after three times
                                                    // Constant.DELAY_TIME milliseconds, on the thread
                                                    // that created the Handler.
                                                    dismissProgressDialog();
                                                }
                                            }, periodsNum * Constant.DELAY_TIME);
                                        } else {
                                            // 不支持
                                            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + templateBean.getModel() + "打印机。");
                                        }
                                    }
                                }
                            } else {
                                // 未开启模板禁用打印
                                if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {
                                    // 开启但被禁用
                                    showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                                } else {
                                    // 没有模板
                                    showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                                }
                            }
                        }
                    });
                } else {
                    // Without a connected printer nothing is fetched; a PromptDialog is shown with
                    // prompt_type 1 in its arguments.
                    PromptDialog promptDialog = new PromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("prompt_type",1);
                    promptDialog.setArguments(bundle);
                    promptDialog.show(getSupportFragmentManager(), "prompt");
                }
            }
        });

        btnSeeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details for the same barcode and the user's city, using an empty city
                // ID when no user is stored.
                startActivity(ProductInfoActivity.createIntent(context, mBarcode, user == null ? "" : String.valueOf(user.getCity_id())));
            }
        });

        btnContinueAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UpGoodsActivity.createIntent(context));
                // Finishing here means going back from the new upload screen does not return to
                // this result.
                finish();
            }
        });
    }
    @Override
    public Activity getActivity() {
        return this;
    }
}
