/*
 * Screen that lets the user set a new password: it checks the two typed passwords locally and
 * sends the new one with HttpRequestUtil.changePassword. onCreate inflates the layout, binds the
 * views through ButterKnife, runs initView, initData and initEvent in that order, and registers
 * the screen with ActivityCollector until onDestroy removes it. The submit listener copies the
 * typed text into mNewPassword and mConfirmPassword, which doChangePassword then reads. After a
 * successful reply it opens the login screen and calls ActivityCollector.finishAll.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.utils.ActivityCollector;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

public class ChangePasswordActivity extends BaseActivity {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.et_new_password)
    ClearEditTextView etNewPassword;
    @InjectView(R.id.et_confirm_password)
    ClearEditTextView etConfirmPassword;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * 输入框右侧的清除图标
     */
    private Drawable mDrawableRight;
    /**
     * 存储密码变量
     */
    private String mNewPassword;
    /**
     * 确认密码控制变量
     */
    private String mConfirmPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject looks the bound views up in it, and
        // injection must come before initView and initEvent, which use those fields.
        setContentView(R.layout.activity_change_password);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
        ActivityCollector.addActivity(getActivity());
    }

    /**
     * Launches the screen from any Context with no extras, so the new password comes only from
     * what is typed here.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        toolbarTitle.setText("修改密码");
        mDrawableRight = ContextCompat.getDrawable(getActivity(),R.drawable.login_clear);
        if (mDrawableRight != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the clear icon is given
            // its intrinsic size here before the text watchers attach it.
            mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
            // Both fields start without a side icon; the watchers add it once text is typed.
            etNewPassword.setCompoundDrawables(null,null,null,null);
            etConfirmPassword.setCompoundDrawables(null,null,null,null);
        }
        // Starting from empty strings keeps both fields non-null until the first submit overwrites
        // them.
        mNewPassword = "";
        mConfirmPassword = "";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is kept in the fields because doChangePassword reads mNewPassword
                // instead of taking it as an argument.
                mNewPassword = etNewPassword.getText().toString();
                mConfirmPassword = etConfirmPassword.getText().toString();
                // Checks run in order and the first failure shows its toast and stops, so for
                // example "abc1" and "abc2" give the mismatch message and never reach the format
                // check.
                if (!StringUtil.isNotEmpty(mNewPassword, true)) {
                    showShortToast("密码不能为空");
                    return;
                }

                if (!StringUtil.isNotEmpty(mConfirmPassword, true)) {
                    showShortToast("确认密码不能为空");
                    return;
                }

                if (!mNewPassword.equals(mConfirmPassword)) {
                    showShortToast("两次输入的密码不一致");
                    return;
                }

                // Only a password accepted by ToolUtils.isContainLetterAndDigital is sent; the
                // toast states the rule as 8 to 16 letters and digits combined.
                if (!ToolUtils.isContainLetterAndDigital(mNewPassword)) {
                    showShortToast("密码需要8-16位的数字与字母的组合");
                    return;
                }

                doChangePassword();
                showProgressDialog("发送修改信息···");
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon while the field has text and removes it once the field is
                // emptied.
                if (editable.toString().length() > 0) {
                    etNewPassword.setCompoundDrawables(null,null,mDrawableRight,null);
                } else if (editable.toString().length() == 0) {
                    etNewPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    etConfirmPassword.setCompoundDrawables(null,null,mDrawableRight,null);
                } else if (editable.toString().length() == 0) {
                    etConfirmPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
    }

    private void doChangePassword() {
        // The constant arguments are passed as they stand; the reply reaches the listener as raw
        // response text.
        HttpRequestUtil.changePassword("2", "", mNewPassword, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // Closes the progress dialog opened by the submit handler before any outcome is
                // shown.
                dismissProgressDialog();
                // A null response is reported as a network error without any parsing.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson,Object.class,context);
                    // A null model from httpJsonToModel counts as failure and the response is
                    // shown with its first three characters dropped; a response shorter than three
                    // characters makes substring throw, which the catch below turns into the
                    // network error toast.
                    if (null == object){
                        showShortToast(resultJson.substring(3));
                    }else {
                        showShortToast("密码修改成功");
                        // The login screen is started before ActivityCollector.finishAll, which is
                        // then called on the registered activities, this one and the phone check
                        // screen that opened it among them.
                        startActivity(LoginActivity.createIntent(context));
                        ActivityCollector.finishAll();
                    }
                }catch (Exception e1){
                    showShortToast(getString(R.string.network_err));
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }

            }
        });

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    etNewPassword.setCompoundDrawables(null,null,mDrawableRight,null);
                } else if (editable.toString().length() == 0) {
                    etNewPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    etConfirmPassword.setCompoundDrawables(null,null,mDrawableRight,null);
                } else if (editable.toString().length() == 0) {
                    etConfirmPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.removeActivity(getActivity());
    }
}
