/*
 * Asks how many copies to print for a given number of products and hands the chosen count back
 * through PrintDialogListener. The caller passes the starting count, the product count and the
 * listener. The minus and plus buttons step the count between 1 and 50, and the field can also be
 * typed into. On confirm, the typed text is parsed and checked so that products times copies stays
 * at or under 50 labels, then the listener is called and the dialog closes.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * 其他打印次数设置
 */

@SuppressLint("ValidFragment")
public class OtherPrintNumSetDialog extends AppCompatDialogFragment {

    // 按钮
    private Button btnDecrease, btnIncreasing, btnCancel, btnConfirm;
    // 次数编辑框
    private EditText etNum;
    //打印次数
    private int mPrintNumber;
    //打印产品个数
    private int mProductNum;
    // 确定回调监听
    private PrintDialogListener mCompleteListener;

    // 完成事件接口
    public interface PrintDialogListener {
        /**
         * Receives a count of at least 1 for which the product count times the count is at most
         * 50.
         */
        public void complete(int number);
    }

    //传入需要打印的产品,供弹框计算使用
    public OtherPrintNumSetDialog(int mPrintNumber, int mProductNum, PrintDialogListener listener) {
        this.mCompleteListener = listener;
        this.mPrintNumber = mPrintNumber;
        this.mProductNum = mProductNum;
    }

    // The framework restores the dialog through this one, without the listener or the counts,
    // and the dialog then closes.
    public OtherPrintNumSetDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener passed to the three-argument constructor closes the dialog here as well.
        if (mCompleteListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_other_print, container, false);
        etNum = (EditText) view.findViewById(R.id.et_num);
        btnDecrease = (Button) view.findViewById(R.id.btn_decrease);
        btnIncreasing = (Button) view.findViewById(R.id.btn_increasing);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        // The passed count is shown as given, without being clamped to 1..50.
        etNum.setText(String.valueOf(mPrintNumber));

        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons step the stored field, not the typed text: with the field at 3 and
                // 10 typed in, minus shows 2.
                mPrintNumber--;
                // Going below 1 snaps back, so 1 becomes 0 and then 1 again.
                if (mPrintNumber == 0) mPrintNumber = 1;
                etNum.setText(String.valueOf(mPrintNumber));
            }
        });
        btnIncreasing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrintNumber++;
                // The cap of 50 ignores the product count, which is only checked on confirm; 50
                // becomes 51 and then 50.
                if (mPrintNumber == 51) mPrintNumber = 50;
                etNum.setText(String.valueOf(mPrintNumber));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int printNum;
                // Empty or non-numeric text, or a count below 1, shows a message and keeps the
                // dialog open.
                try {
                    // trim lets text such as " 3 " parse as 3.
                    printNum = Integer.parseInt(etNum.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(),"输入次数有误，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (printNum < 1) {
                    Toast.makeText(getContext(),"输入次数有误，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks the total number of labels: 6 products at 9 copies gives 54 and is
                // refused, while 6 at 8 gives 48 and passes.
                if (mProductNum * printNum > 50){
                    Toast.makeText(getContext(),"单次最多打印50张标签,请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }

                // 完成打印
                if(mCompleteListener != null){
                    mCompleteListener.complete(printNum);
                }

                // The dialog closes only after the listener has received the count.
                dismiss();
            }
        });
        return view;
    }


    //Dialog宽高
    @Override
    public void onStart() {
        // Full width, with height fitted to the content and centred. A touch outside cancels the
        // dialog without calling the listener.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
