/*
 * Screen that checks a phone number with a verification code before the password change screen.
 * Tapping the code text validates the number and calls getVerifiedCode; after a successful request
 * a 60 second CountDownTimer disables that text and shows the seconds left. Tapping next validates
 * the number and typed code and calls checkVerifiedCode, which on success stores the returned
 * token in HttpManager and opens ChangePasswordActivity. The click handlers write mPhoneNumber and
 * mVerifiedCode just before the request methods read them, and the screen is registered with
 * ActivityCollector from onCreate to onDestroy.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.utils.ActivityCollector;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.StringUtil;

public class CheckPhoneNumberActivity extends BaseActivity {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.et_phone)
    ClearEditTextView etPhone;
    @InjectView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @InjectView(R.id.et_verification_code)
    ClearEditTextView mEtVerificationCode;
    /**
     * 输入框右侧的清除图标
     */
    private Drawable mDrawableRight;

    /**
     * Set by the click handlers from the inputs and read by getVerifiedCode and checkVerifiedCode;
     * typing alone does not update them.
     */
    String mPhoneNumber;
    String mVerifiedCode;

    /**
     * Built once in initView, started only after a code request succeeds, and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    private static final String TAG = "CheckPhoneNumberActivit";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection looks the views up, and injection must come
        // before initView, which uses toolbarTitle, etPhone and tvGetVerificationCode.
        setContentView(R.layout.activity_check_phone_number);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
        ActivityCollector.addActivity(getActivity());
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CheckPhoneNumberActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        toolbarTitle.setText("验证手机号");

        //控制输入框右侧按钮大小
        mDrawableRight = ContextCompat.getDrawable(getActivity(),R.drawable.login_clear);
        if (mDrawableRight != null) {
            // The icon gets its intrinsic size because setCompoundDrawables draws a drawable at
            // its own bounds; the phone field's watcher attaches it later.
            mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
            etPhone.setCompoundDrawables(null,null,null,null);
        }

        //验证码倒计时
        mCountDownTimer = new CountDownTimer(60*1000, 1000) {
            // The timer counts 60000 ms in 1000 ms steps and onTick receives the remaining
            // milliseconds, which integer division turns into whole seconds, so 59400 ms shows 59;
            // disabling the text on each tick keeps it from being tapped again until onFinish
            // re-enables it for a retry.
            @Override
            public void onTick(long l) {
                tvGetVerificationCode.setEnabled(false);
                tvGetVerificationCode.setText("已发送("+l/1000+")");
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setEnabled(true);
                tvGetVerificationCode.setText("重新获取");
            }
        };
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
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are stored before validation so checkVerifiedCode can read them from
                // the fields.
                mPhoneNumber = etPhone.getText().toString();
                mVerifiedCode = mEtVerificationCode.getText().toString();
                // The first failing check shows its toast and stops: an empty number, then an
                // empty code, then a number ToolUtils.isPhone rejects, so a malformed number with
                // an empty code reports the missing code.
                if (!StringUtil.isNotEmpty(mPhoneNumber, true)) {
                    showShortToast("手机号码不能为空");
                    return;
                }

                if (!StringUtil.isNotEmpty(mVerifiedCode, true)) {
                    showShortToast("验证码不能为空");
                    return;
                }

                if (!ToolUtils.isPhone(mPhoneNumber)) {
                    showShortToast("手机号码格式不正确");
                    return;
                }
                //请求接口,校验接口
                showProgressDialog("校验中验证中···");
                checkVerifiedCode();

            }
        });
        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requesting a code needs only the phone number, guarded by the same empty and
                // format checks as the next button.
                mPhoneNumber = etPhone.getText().toString();
                if (!StringUtil.isNotEmpty(mPhoneNumber, true)) {
                    showShortToast("手机号码不能为空");
                    return;
                }

                if (!ToolUtils.isPhone(mPhoneNumber)) {
                    showShortToast("手机号码格式不正确");
                    return;
                }
                //请求接口
                getVerifiedCode();
                showProgressDialog("获取验证码");
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon while the phone field has text and removes it once emptied;
                // the code field gets no such watcher here.
                if (editable.toString().length() > 0) {
                    etPhone.setCompoundDrawables(null,null,mDrawableRight,null);
                } else if (editable.toString().length() == 0) {
                    etPhone.setCompoundDrawables(null,null,null,null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(getActivity());
        // Cancelling stops further onTick and onFinish calls, which would otherwise set text on
        // views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void getVerifiedCode() {
        HttpRequestUtil.getVerified(mPhoneNumber, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // Closes the dialog opened by the click handler, whatever the outcome.
                dismissProgressDialog();
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    // A null model counts as failure and the response is shown without its first
                    // three characters, otherwise the countdown starts; a response under three
                    // characters makes substring throw, which the catch reports as a network
                    // error.
                    if (null == object) {
                        showShortToast(resultJson.substring(3));
                    } else {
                        //发送验证码成功.
                        mCountDownTimer.start();
                        Log.d(TAG, "onHttpResponse: "+resultJson);
                    }
                } catch (Exception e1) {
                    showShortToast(getString(R.string.network_err));
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    private void checkVerifiedCode() {
        HttpRequestUtil.checkVerified(mPhoneNumber, mVerifiedCode, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (null == object) {
                        showShortToast(resultJson.substring(3));
                    } else {
                        // The same response is parsed a second time, now as a User; a null user
                        // makes getToken throw, which lands in the catch below.
                        User user = (User) HttpRequestUtil.httpJsonToModel(resultJson, User.class, context);
                        // The token is saved in the HttpManager singleton before
                        // ChangePasswordActivity opens; this screen does not finish itself and
                        // stays registered until ActivityCollector.finishAll runs after a
                        // successful change.
                        HttpManager.getInstance().saveToken(user.getToken());
                        ChangePasswordActivity.actionStart(context);
                        //跳转到修改密码界面.
                    }
                } catch (Exception e1) {
                    // A parse failure shows the network error; the screen does not change.
                    showShortToast(getString(R.string.network_err));
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
