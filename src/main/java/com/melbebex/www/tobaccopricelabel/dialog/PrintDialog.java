/*
 * Shows a full-screen dialog where the user picks how many copies to print, then prints price
 * labels for one product or a list of products with a locally stored template. The arguments
 * choose the mode: type 1 carries a product list, and any other type carries a single product. A
 * text watcher clears entries with a leading zero, more than two characters or a value above 50,
 * and in list mode any count whose copies times the list size exceed 100. The plus and minus
 * buttons step the count but never go from 1 to 0 or from 50 to 51. Confirm loads and checks the
 * template, runs setProduct and printLabel for every label, uploads each successful print, and
 * reports back through PrintDialogListener, including delayed calls that let the caller hide its
 * progress overlay.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.activity.MainActivity;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * The listener arrives through the constructor instead of the arguments Bundle. The annotation
 * silences the lint check that flags fragments with non-default constructors. The framework
 * restores the dialog through the no-argument one, without the listener, and the dialog then
 * closes.
 */
@SuppressLint("ValidFragment")
public class PrintDialog extends AppCompatDialogFragment {

    private static final String TAG = "PrintDialog";

    /**
     * Set only by the one-argument constructor. onCreate closes the dialog when it is null, and
     * the posted runnables call it without checking.
     */
    private PrintDialogListener mCompleteListener;
    @InjectView(R.id.btn_print_quantity_decrease)
    Button btnPrintQuantityDecrease;
    @InjectView(R.id.btn_print_quantity_increasing)
    Button btnPrintQuantityIncreasing;
    @InjectView(R.id.print_number)
    EditText printNumber;
    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Working value for the plus and minus buttons, read again from the text field on every click.
     */
    int mPrintQuantity;
    private Product mProduct;
    private List<Product> mProductList;
    /**
     * A value of 1 selects list mode (mProductList). Any other value selects single mode
     * (mProduct), including the 0 that getInt returns when the key is missing.
     */
    private int mType;
    /**
     * This is the last value that parsed. When the text does not parse, as with an empty field, it
     * keeps its old value, and the limit check below then uses the previous number.
     */
    private int mPrintNumber;//输入打印份数

    public PrintDialog(PrintDialogListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    public PrintDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCompleteListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.print_dialog, container, false);

        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        // Starts as an empty list so the watcher's size() call works in single mode and when there
        // are no arguments; the label-total term is then 0.
        mProductList = new ArrayList<>();
        if(bundle!= null) {
            mType = bundle.getInt("type");
            if(mType ==1) {
                // The same "product" key holds a list in mode 1 and a single Parcelable otherwise.
                mProductList = bundle.getParcelableArrayList("product");
            }else {
                mProduct = bundle.getParcelable("product");
            }
        }

        //打印张数限制
        printNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                try {
                    mPrintNumber = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The text is cleared when it starts with 0, is empty, has three or more
                // characters, exceeds 50, or would print more than 100 labels. Example: with 3
                // products, 33 gives 99 labels and stays, while 34 gives 102 and is cleared. With
                // one product, only the limit of 50 applies.
                if (result.trim().equals("0") || result.trim().startsWith("0") || result.trim().length() == 0 || result.trim().length() >= 3 || mPrintNumber > 50 || mPrintNumber * mProductList.size() > 100) {
                    s.clear();
                }
            }
        });

        //打印份数减
        btnPrintQuantityDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank field counts as 1, and 1 - 1 = 0 is lifted back to 1, so a blank field
                // and 1 both show 1. Otherwise the number drops by one; for example, 5 becomes 4.
                if (StringUtil.isEmpty(printNumber.getText().toString(), true)) {
                    mPrintQuantity = 1;
                } else {
                    mPrintQuantity = Integer.parseInt(printNumber.getText().toString());
                }
                mPrintQuantity--;
                if (mPrintQuantity == 0) {
                    mPrintQuantity = 1;
                }
                printNumber.setText(String.valueOf(mPrintQuantity));
            }
        });

        //打印份数加
        btnPrintQuantityIncreasing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isEmpty(printNumber.getText().toString(), true)) {
                    mPrintQuantity = 1;
                } else {
                    mPrintQuantity = Integer.parseInt(printNumber.getText().toString());
                }
                mPrintQuantity++;
                // The watcher keeps the field at 50 or below, so 51 is the only overshoot this
                // step can reach, and it is pulled back to 50. A blank field counts as 1 and
                // becomes 2.
                if (mPrintQuantity == 51) {
                    mPrintQuantity = 50;
                }
                // setText runs the text watcher, so in list mode an increase can still empty the
                // field. With 3 products, 33 becomes 34 and is cleared because 34 × 3 = 102 > 100.
                printNumber.setText(String.valueOf(mPrintQuantity));
            }
        });

        //打印取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //打印确定
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This text is parsed again on every loop test and for each delay below. An empty
                // field shows a message and keeps the dialog open.
                String printQuantityText = printNumber.getText().toString().trim();
                if (printQuantityText.length() == 0) {
                    Toast.makeText(MyApplication.getInstance(), "输入次数有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                //从本地获取一个模板
                TemplateBean template;
                MyApplication context = MyApplication.getInstance();
                String templateJson = SharedPreferencesUtils.readTemplateShare(context);
                // A blank stored string gives a null template, which leads to the else branch
                // below.
                template = StringUtil.isNotEmpty(templateJson,true) ? (TemplateBean) HttpRequestUtil.httpJsonToModel(templateJson, TemplateBean.class,context) : null;

                // The checks run in order: a template is present, the template has elements, and
                // the template supports the printer named in the stored settings. Labels print
                // only after all three pass.
                if (template != null) {
                    //选择为空模板
                    if (template.getElement().size() == 0) {
                        // Nothing prints from a template without elements.
                        Toast.makeText(MyApplication.getInstance(), "该模版有误,请联系管理员检查后再试", Toast.LENGTH_SHORT).show();
                    } else if  (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(getActivity()).getName(), template)) {
                        //模板支持当前打印机则打印，否则提示
                        //大于1张则多张打印
                        for (int i = 0; i < Integer.parseInt(printQuantityText); i++) {
                            //批量打印
                            if (mType ==1) {
                                // Each pass of the surrounding loop prints every product once, so
                                // n copies of k products call setProduct n × k times, grouped by
                                // pass. A null or empty list prints nothing and posts no dismiss
                                // call.
                                if (mProductList != null && mProductList.size() > 0) {
                                    for (Product product : mProductList) {
                                        setProduct(template, product);
                                    }

                                    //计算打印总时间,后关闭遮罩
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // A runnable is posted on every pass, each waiting the
                                            // full total of copies × list size ×
                                            // Constant.DELAY_TIME from its own post. For example,
                                            // 2 copies of 3 products wait 6 × DELAY_TIME, so
                                            // dismissProgressList runs once per copy.
                                            mCompleteListener.dismissProgressList();
                                        }
                                    }, Integer.parseInt(printQuantityText) * mProductList.size() * Constant.DELAY_TIME);
                                }
                            } else {
                                //单个打印
                                if (mProduct != null) {
                                    // In single mode, mProduct prints once per pass. A null
                                    // product prints nothing and posts nothing.
                                    setProduct(template, mProduct);

                                    //计算打印总时间,后关闭遮罩
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // As in list mode, one runnable is posted per copy,
                                            // each waiting copies × Constant.DELAY_TIME; for
                                            // example, 3 copies wait 3 × DELAY_TIME.
                                            mCompleteListener.dismissProgress();
                                        }
                                    }, Integer.parseInt(printQuantityText) * Constant.DELAY_TIME);
                                }
                            }
                        }
                    } else {
                        // The message names the printer model that the template expects, taken
                        // from template.getModel().
                        showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 "+template.getModel()+"打印机。");
                    }

                } else {
                    // When no template is usable, a stored template status of 1 shows the
                    // disabled-template message, and any other status shows the no-template
                    // message.
                    if (SharedPreferencesUtils.readIsTemplateStatus(MyApplication.getInstance()) == 1) {
                        showDialog("模板已被禁用","联系管理员开启或新增模板后再继续打印。");
                    }else {
                        showDialog("无可用模板","您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                    }

                }

                //关闭 提示dialog
                dismiss();
            }
        });

        return view;
    }

    private void showDialog(String title,String message) {
        // Uses getActivity(), so it must run while the fragment is attached. The confirm handler
        // calls it before its own dismiss().
        final PaperDialog paperDialog = new PaperDialog(getActivity());
        paperDialog.setTitle(title);
        paperDialog.setMessage(message);

        // Only this confirm handler closes the message dialog; the handler set after it does
        // nothing when clicked.
        paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paperDialog.dismiss();
            }
        });
        // 确定取消按钮的点击监听事件
        paperDialog.setCancelOnClickListener("确认", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        paperDialog.show();
    }

    /**
     * Holds the shared MainActivity.mPrintConfigBean once setProduct has seen one of its flags
     * set. Only setProduct reads it.
     */
    private PrintConfigBean mPrintConfigBean;

    /**
     * Writes config overrides into the Product object itself before printing, so in list mode the
     * changed objects in mProductList carry the overrides into later passes. The block is entered
     * when either flag string contains "1", but only is_field controls the overrides, and only
     * non-blank values replace product data. goods_date and unit must hold integer text because
     * they go through Integer.parseInt. A null config leaves the product as it is, and printLabel
     * runs in every case.
     */
    private void setProduct(TemplateBean template, Product product) {
        //修改打印字段数据
        if (MainActivity.mPrintConfigBean != null && (MainActivity.mPrintConfigBean.getIs_print_count().contains("1") || MainActivity.mPrintConfigBean.getIs_field().contains("1"))) {
            //字段
            mPrintConfigBean = MainActivity.mPrintConfigBean;
            if (mPrintConfigBean.getIs_field().contains("1")) {
                //配置中有值的字段覆盖商品信息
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
        //打印机开始打印
        printLabel(template, product);
    }

    /**
     * Product id of the last successful print, read by upLoadPrintQuantity.
     */
    private long mProductId;

    /**
     * Success is recognised only by the exact returned text PrintUtils.RESULT_SUCCESS. Any other
     * text is shown as a toast. On success, mProductId is set before the upload because upLoadPrintQuantity reads
     * that field. The listener is then notified once per printed label.
     */
    private void printLabel(TemplateBean template, Product product) {
        //打印机开始打印
        String tips = PrintUtils.printTobacco(template, product, 1);
        if (PrintUtils.RESULT_SUCCESS.equals(tips)) {
            mProductId = product.getId();
            upLoadPrintQuantity();
            if (mCompleteListener !=null){
                mCompleteListener.complete();
            }
        } else {
            Toast.makeText(MyApplication.getInstance(), tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        // The window gets a transparent background and full-screen size before super.onStart()
        // shows the dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_transparent);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields when the view is destroyed, so handlers must not touch
        // them after this.
        ButterKnife.reset(this);
    }

    /**
     * complete runs once for each successful label. dismissProgress follows single-mode printing
     * and dismissProgressList follows list-mode printing, each after its computed delay.
     */
    public interface PrintDialogListener {
        void complete();

        void dismissProgress();
        void dismissProgressList();
    }

    private void upLoadPrintQuantity() {
        // The id is sent as a decimal string, read from mProductId at call time, so the value
        // printLabel set just before is the one sent.
        HttpRequestUtil.upLoadPrintQuantity(String.valueOf(mProductId), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // A null response ends the callback. Otherwise the JSON is logged and parsed only
                // as a check, the parsed result is not kept, and any parsing exception is logged
                // rather than rethrown.
                if(resultJson == null){
                    return;
                }
                Log.d("onHttpResponse: ",resultJson);
                try {
                    if (HttpRequestUtil.httpJsonToModel(resultJson, Object.class, MyApplication.getInstance()) == null){
                        return;
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n"
                            + e1.getMessage());
                }

            }
        });
    }


}
