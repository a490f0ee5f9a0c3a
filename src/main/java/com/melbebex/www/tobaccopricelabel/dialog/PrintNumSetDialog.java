/*
 * Shows the same full-screen count dialog as PrintDialog, but only collects a number. Confirm
 * parses the field, hands the count to the caller through PrintDialogListener.complete(int), and
 * then closes. The arguments pick list mode (type 1, a product list) or single mode, and the list
 * size only feeds the text watcher's limit. The watcher and the plus and minus buttons restrict
 * the entry as in the print dialog: no leading zero, at most two characters, at most 50, and in
 * list mode at most 100 labels in total.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;

/**
 * 设置打印次数
 */
@SuppressLint("ValidFragment")
public class PrintNumSetDialog extends AppCompatDialogFragment {

    private static final String TAG = "PrintDialog";

    /**
     * Set only through the one-argument constructor. onCreate closes the dialog when it is null,
     * and confirm skips the callback in that case.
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
    int mPrintQuantity;
    private Product mProduct;
    private long mProductId;
    private List<Product> mProductList;
    /**
     * A value of 1 means the "product" argument is a list; otherwise it is a single product.
     * getInt returns 0 when the key is missing.
     */
    private int mType;
    /**
     * Last number that parsed. An unparsable entry, such as an empty field, leaves it unchanged
     * for the watcher's checks.
     */
    private int mPrintNumber;//输入打印份数

    public PrintNumSetDialog(PrintDialogListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    /**
     * The framework restores the dialog through this constructor, without the listener, and the
     * dialog then closes.
     */
    public PrintNumSetDialog() {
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
        // Kept non-null so the watcher can call size(). Outside list mode the size is 0, so only
        // the limit of 50 applies.
        mProductList = new ArrayList<>();
        if(bundle!= null) {
            mType = bundle.getInt("type");
            if(mType ==1) {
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

                // Example: with 4 products, 25 gives 100 labels and stays, while 26 gives 104 and
                // is cleared.
                if (result.trim().equals("0") || result.trim().startsWith("0") || result.trim().length() == 0 || result.trim().length() >= 3 || mPrintNumber > 50 || mPrintNumber * mProductList.size() > 100) {
                    s.clear();
                }
            }
        });

        //打印份数减
        btnPrintQuantityDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank field counts as 1, and the step never shows 0: a blank field or 1 both
                // stay at 1, and 5 becomes 4.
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
                // The watcher clears values above 50, so 51 is the only overshoot this step can
                // reach, and it goes back to 50.
                if (mPrintQuantity == 51) {
                    mPrintQuantity = 50;
                }
                // setText runs the watcher, which can still clear a value that breaks the list
                // limit, for example 26 with 4 products.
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
                int num;
                try {
                    // A blank or non-numeric field throws here; the toast then shows and the
                    // dialog stays open.
                    num = Integer.parseInt(printNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(PrintNumSetDialog.this.getContext(), "输入次数有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mCompleteListener != null) {
                    // The caller receives the parsed count; this dialog prints nothing itself.
                    mCompleteListener.complete(num);
                }
                dismiss();
            }
        });

        return view;
    }

    private PrintConfigBean mPrintConfigBean;


    @Override
    public void onStart() {
        // The transparent background and full-screen size are set before super.onStart() shows the
        // dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_transparent);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references together with the destroyed view, so handlers must
        // not use them afterwards.
        ButterKnife.reset(this);
    }

    /** 打印次数设置的接口回调
     */
    public interface PrintDialogListener {
        /**设置打印张数*/
        void complete(int number);
    }
}
