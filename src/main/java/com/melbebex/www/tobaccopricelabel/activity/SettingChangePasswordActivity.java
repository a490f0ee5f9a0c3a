/*
 * A screen where the user changes their password, with fields for the old password, the new one
 * and the new one repeated, plus a back button and a submit button. onCreate inflates the layout
 * and binds the views, then runs initView, initData and initEvent in that order. The listeners set
 * up in initEvent rely on the views and the clear icon that initView prepares. Submit checks the
 * three inputs on the device, and only when every check passes does doChangePassword send the
 * request; a reply that parses opens the login screen.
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
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

public class SettingChangePasswordActivity extends BaseActivity {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.et_old_password)
    ClearEditTextView etOldPassword;
    @InjectView(R.id.et_new_password)
    ClearEditTextView etNewPassword;
    @InjectView(R.id.et_confirm_password)
    ClearEditTextView etConfirmPassword;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Clear icon drawn at the right end of a field while it holds text; all three fields share
     * this one drawable.
     */
    private Drawable mDrawableRight;

    /**
     * Copies of the field contents, taken anew on each submit click; doChangePassword reads the
     * old and new values from here.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_change_password);
        // Binding has to come before initView, which uses the injected views straight away.
        ButterKnife.inject(this);

        //Class步骤<1>找View
        initView();
        //Class步骤<2>初始化数据
        initData();
        //Class步骤<3>设置监听
        initEvent();
    }

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,SettingChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("修改密码");
        mDrawableRight = ContextCompat.getDrawable(getActivity(),R.drawable.login_clear);
        if (mDrawableRight != null){
            // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set
            // here to the icon's own size.
            mDrawableRight.setBounds(0,0,mDrawableRight.getIntrinsicWidth(),mDrawableRight.getIntrinsicHeight());
            // Every field starts without the icon; the text watchers add it once text is typed.
            etOldPassword.setCompoundDrawables(null,null,null,null);
            etNewPassword.setCompoundDrawables(null,null,null,null);
            etConfirmPassword.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon while the field holds any text and removes it when the
                // field is emptied; the other two watchers do the same for their own fields.
                if (s.toString().length() > 0){
                    etOldPassword.setCompoundDrawables(null,null, mDrawableRight,null);
                }else if (s.toString().length() == 0){
                    etOldPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0){
                    etNewPassword.setCompoundDrawables(null,null, mDrawableRight,null);
                }else if (s.toString().length() == 0){
                    etNewPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0){
                    etConfirmPassword.setCompoundDrawables(null,null, mDrawableRight,null);
                }else if (s.toString().length() == 0){
                    etConfirmPassword.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are read on every click, so the checks always see what is on
                // screen at that moment.
                mOldPassword = etOldPassword.getText().toString();
                mNewPassword = etNewPassword.getText().toString();
                mConfirmPassword = etConfirmPassword.getText().toString();
                // Reports only the first empty field, in the order old, new, confirm.
                if (StringUtil.isEmpty(mOldPassword,true)){
                    showShortToast("请输入旧密码");
                }else if (StringUtil.isEmpty(mNewPassword,true)){
                    showShortToast("请输入新密码");
                }else if (StringUtil.isEmpty(mConfirmPassword,true)){
                    showShortToast("请再次输入新密码");
                }
                // The emptiness test is repeated so that nothing more runs when a field was
                // reported empty above.
                if (StringUtil.isNotEmpty(mOldPassword,true)
                        && StringUtil.isNotEmpty(mNewPassword,true)
                        && StringUtil.isNotEmpty(mConfirmPassword,true)){
                    // The new password must pass ToolUtils.isContainLetterAndDigital before the
                    // two new entries are compared, so a value that fails both checks shows only
                    // the format message.
                    if (ToolUtils.isContainLetterAndDigital(mNewPassword)){
                        if (mNewPassword.equals(mConfirmPassword)){
                            // The dialog stays up until the response callback dismisses it.
                            showProgressDialog("发送修改信息···");
                            doChangePassword();
                        }else {
                            showShortToast("两次输入的新密码不一致");
                        }
                    }else {
                        showShortToast("密码需要8-16位的数字与字母的组合");
                    }
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void doChangePassword(){
        // Sends the stored old and new passwords; the confirmation is not sent, since it has
        // already been matched against the new password.
        HttpRequestUtil.changePassword("1", mOldPassword, mNewPassword, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The dialog is dismissed first, so every outcome below, errors included, clears
                // it.
                dismissProgressDialog();
                // A null body counts as a network failure; the exception argument is not looked
                // at.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    // Only whether the parsed result is null decides the outcome; its contents are
                    // not read.
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        // Shows the response from its fourth character on, so "abcWrong" shows
                        // "Wrong". A response shorter than three characters throws, and the catch
                        // below shows the network error.
                        showShortToast(resultJson.substring(3));
                        return;
                    }
                    showShortToast("密码修改成功");
                    // On success the login screen opens on top; this screen is not finished here.
                    startActivity(LoginActivity.createIntent(context));
                }catch (Exception e1){
                    // Any exception, from parsing or from the substring call, ends in the same
                    // network-error message.
                    showShortToast(getString(R.string.network_err));
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

}
