/*
 * Shows a full-screen prompt whose texts and confirm action depend on an integer prompt type in
 * the arguments. Type 1 leads to printer pairing, type 2 offers to print a product, and type 3
 * opens a product's details. Type 4 opens the upload screen for a barcode if the user may create
 * products, and any other value opens the upload screen without a barcode. onCreateView reads the
 * saved print template and the arguments, binds the views and wires both buttons. The confirm
 * handler branches on the same type, prints through printLabel, and on success reports the print
 * through upLoadPrintQuantity. Error cases open a separate PaperDialog through showDialog.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.MainActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductInfoActivity;
import com.melbebex.www.tobaccopricelabel.activity.UploadActivity;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

public class PromptDialog extends AppCompatDialogFragment {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Selects both the texts and the confirm action; it is 0 when no arguments are given.
     */
    int mPromptType;
    /**
     * Product printed for type 2; it starts as an empty Product and is replaced by the "product"
     * parcelable.
     */
    private Product mProduct;
    String mContent;
    String mBarCode;
    String mCityId;

    /**
     * Print template parsed from shared preferences in onCreateView; it stays null when nothing is
     * saved, and then type 2 shows a message instead of printing.
     */
    TemplateBean templateBean;
    /**
     * Id of the last product whose print succeeded, read by upLoadPrintQuantity.
     */
    private long mProductId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prompt_dialog, container, false);
        String templateConfig = SharedPreferencesUtils.readTemplateShare(MyApplication.getInstance());
        if (StringUtil.isNotEmpty(templateConfig, true)) {
            templateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(templateConfig, TemplateBean.class, MyApplication.getInstance());
        }
        mProduct = new Product();
        // Injection must run before the setText calls below, which use the bound fields.
        ButterKnife.inject(this, view);
        Bundle arguments = getArguments();
        mPromptType = 0;
        if (arguments != null) {
            // Bundle.getInt yields 0 for a missing key, so arguments without "prompt_type" fall
            // into the upload branch. Each type reads only its own keys: type 3 takes "message",
            // "barCode" and "cityId", and type 4 takes only "barCode".
            mPromptType = arguments.getInt("prompt_type");
            if (mPromptType == 2) {
                mProduct = arguments.getParcelable("product");
            } else if (mPromptType == 3) {
                mContent = arguments.getString("message");
                mBarCode = arguments.getString("barCode");
                mCityId = arguments.getString("cityId");
            } else if (mPromptType == 4) {
                mBarCode = arguments.getString("barCode");
            }
        }
        // Types 4 and 0 set no text here, so the layout's own title, content and button label
        // stay.
        if (mPromptType == 1) {
            tvTitle.setText("打印机连接");
            tvContent.setText("·首次使用需在设置中匹配打印机\n" +
                    "·保持打印机与蓝牙均处于开启状态");
            confirmBtn.setText("去连接");
        } else if (mPromptType == 2) {
            tvTitle.setText("商品打印");
            tvContent.setText("上传成功,是否打印该商品");
            confirmBtn.setText("去打印");
        } else if (mPromptType == 3) {
            tvTitle.setText("商品上传");
            tvContent.setText(mContent);
            confirmBtn.setText("查看");
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every branch ends in dismiss(), including the branches that only open a PaperDialog with
        // a message.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPromptType == 1) {
                    //去连接
                    getActivity().startActivity(BluetoothActivity.createIntent(MyApplication.getInstance(), 1));
                } else if (mPromptType == 2) {
                    // Printing needs a connected printer; without one the button opens the
                    // Bluetooth screen, as in type 1.
                    if (PrintUtils.isPrinterConnected()) {
                        //去打印
                        if (templateBean != null) {
                            printLabel(templateBean, mProduct);
                        } else {
                            // With no parsed template, a stored status of 1 selects the
                            // disabled-template message, and any other value selects the
                            // no-template message.
                            if (SharedPreferencesUtils.readIsTemplateStatus(MyApplication.getInstance()) == 1) {
                                showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                            } else {
                                showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                            }
                        }
                    } else {
                        //去连接
                        getActivity().startActivity(BluetoothActivity.createIntent(MyApplication.getInstance(), 1));
                    }
                } else if (mPromptType == 3) {
                    //查看商品信息
                    getActivity().startActivity(ProductInfoActivity.createIntent(MyApplication.getInstance(), mBarCode, mCityId));
                } else if (mPromptType == 4) {
                    // Uploading for a barcode is allowed only when the rule bean held statically
                    // by MainActivity reports is_create equal to 1.
                    if (MainActivity.mRuleBean.getIs_create() == 1) {
                        getActivity().startActivity(UploadActivity.createIntent(MyApplication.getInstance(), mBarCode));
                    } else {
                        showDialog("暂无权限", "您暂无权限上传商品，请联系管理员开通");
                    }
                } else {
                    //上传
                    getActivity().startActivity(UploadActivity.createIntent(MyApplication.getInstance()));
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Opens a PaperDialog on the host activity with the given title and message; its confirm
     * button closes it and its other button has an empty handler.
     */
    private void showDialog(String title, String message) {
        final PaperDialog paperDialog = new PaperDialog(getActivity());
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
    public void onStart() {
        // Makes the window background transparent and stretches the window over the whole screen,
        // so only the inflated layout is seen.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_transparent);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone.
        ButterKnife.reset(this);
    }


    private void printLabel(TemplateBean templateBean, Product product) {
        String result;
        // The saved printer's name must be supported by the template. For an unsupported pair
        // nothing is printed, and the message names the template's model.
        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(getActivity()).getName(), templateBean)) {

            // Only a result equal to PrintUtils.RESULT_SUCCESS counts as printed; any other string
            // skips the upload of the print count.
            result = PrintUtils.printTobacco(templateBean, product, 1);
            if (PrintUtils.RESULT_SUCCESS.equals(result)) {
                // The id is kept in a field because upLoadPrintQuantity reads it from there
                // instead of taking a parameter.
                mProductId = product.getId(); //商品id
                upLoadPrintQuantity();
            }
        } else {
            // 不能打印到提示当前模板
            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + templateBean.getModel() + "打印机。");
        }
    }

    /**
     * 上传打印次数
     */
    private void upLoadPrintQuantity() {
        // Sends the product id as a string with a second argument of 0; the response is only
        // logged and parsed and does not change this dialog.
        HttpRequestUtil.upLoadPrintQuantity(String.valueOf(mProductId), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, @Nullable String resultJson, @Nullable Exception e) {
                // A null body ends the callback before logging; the exception argument is not
                // inspected.
                if (resultJson == null) {
                    return;
                }
                Log.d("onHttpResponse: ", resultJson);
                try {
                    // Parsing to Object only tests that the body converts; the result is not used
                    // further, and conversion errors are logged instead of thrown.
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, MyApplication.getInstance());
                    if (object == null) {
                        return;
                    }
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }
}
