/*
 * Shows the login form, checks the account and password, sends them to the server and, on success,
 * stores the user data and token before opening SplashActivity. onCreate sets the layout, binds
 * the views, then calls initView, initData and initEvent in that order, because the listeners rely
 * on the fields and on the password flag that initView sets. The username field shows a clear icon
 * only while it has text, and the password field toggles between masked and plain text. A touch
 * outside a focused text field clears its focus and hides the keyboard. The activity adds itself
 * to ActivityCollector on create and removes itself on destroy.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.utils.ActivityCollector;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;
import com.melbebex.www.tobaccopricelabel.view.ShowPassWordEditTextView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.StringUtil;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @InjectView(R.id.username_edit_text)
    ClearEditTextView mUsernameEditText;
    @InjectView(R.id.password_edit_text)
    ShowPassWordEditTextView mPasswordEditText;
    @InjectView(R.id.login_btn)
    Button mLoginBtn;

    /**
     * 是否显示密码，默认为false
     */
    private Boolean mShowPassword;

    /**
     * Both icons are kept as fields so the text watcher can swap the right-hand icon in and out
     * while the left one stays the same.
     */
    private Drawable mUserNameDrawableLeft;
    private Drawable mUserNameDrawableRight;


    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView and come before initView, which uses the fields at
        // once.
        ButterKnife.inject(this);
        this.initView();
        this.initData();
        this.initEvent();
        // Paired with the removeActivity call in onDestroy.
        ActivityCollector.addActivity(this.getActivity());
    }

    @Override
    public void initView() {

        // This is the username saved after the last successful login; it is put into the field at
        // the end of this method.
        final String username = SharedPreferencesUtils.readString(context, "username");
        //初始化密码是否显示
        mShowPassword = false;
        mUserNameDrawableLeft = ContextCompat.getDrawable(this.getActivity(), R.drawable.login_username);
        if (mUserNameDrawableLeft != null) {
            // setCompoundDrawables draws a drawable only within its own bounds, so the bounds are
            // set here to the drawable's minimum size before use.
            mUserNameDrawableLeft.setBounds(0, 0, mUserNameDrawableLeft.getMinimumWidth(), mUserNameDrawableLeft.getMinimumHeight());
            mUsernameEditText.setCompoundDrawables(mUserNameDrawableLeft, null, null, null);
        }
        // The clear icon is only prepared here and not attached; the text watcher attaches it.
        mUserNameDrawableRight = ContextCompat.getDrawable(this.getActivity(), R.drawable.login_clear);
        if (mUserNameDrawableRight != null) {
            mUserNameDrawableRight.setBounds(0, 0, mUserNameDrawableRight.getMinimumWidth(), mUserNameDrawableRight.getMinimumHeight());
        }
        // The watcher is added later in initEvent, so a prefilled username does not bring up the
        // clear icon until the text is edited.
        mUsernameEditText.setText(username);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Non-empty text shows the user icon on the left and the clear icon on the right;
            // empty text keeps only the left icon.
            @Override
            public void afterTextChanged(Editable s) {
                //用户名的编辑框输入文字显示删除图标
                if (s.toString().length() > 0) {
                    mUsernameEditText.setCompoundDrawables(mUserNameDrawableLeft, null, mUserNameDrawableRight, null);
                } else if (s.toString().length() == 0) {
                    mUsernameEditText.setCompoundDrawables(mUserNameDrawableLeft, null, null, null);
                }
            }
        });

        /**
         * 密码是否显示的点击事件
         */
        mPasswordEditText.setPasswordShowAndHideIconListener(new ShowPassWordEditTextView.passwordShowAndHideListener() {
            @Override
            public void passwordShowAndHideIconClick(View view) {
                // Unboxing the flag is safe because initView set it to false before this listener
                // was attached. HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them again.
                mShowPassword = !mShowPassword;
                if (mShowPassword) {
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        /**
         * login按钮的点击事件
         */
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failing check decides the toast: an empty account, then an empty
                // password, then an account that ToolUtils.userAccount rejects. Only when all
                // three pass does the progress dialog open and login start.
                if (StringUtil.isNotEmpty(mUsernameEditText.getText().toString(), true)) {
                    if (StringUtil.isNotEmpty(mPasswordEditText.getText().toString(), true)) {
                        if (ToolUtils.userAccount(mUsernameEditText.getText().toString().trim())) {
                            // The dialog opens before the request and is closed at the start of
                            // the response callback.
                            showProgressDialog(getString(R.string.logining));
                            login();
                        } else {
                            showShortToast("账号码式不正确11~20位数字");
                        }
                    } else {
                        showShortToast("登录密码不能为空");
                    }
                } else {
                    showShortToast("账号不能为空");
                }
            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CheckPhoneNumberActivity with this screen as the starting context.
                CheckPhoneNumberActivity.actionStart(getActivity());
            }
        });

    }



//*************************************功能方法区********************************

    /**
     * 用户登录
     */
    private void login() {

        // Sends the trimmed username and password; the emptiness checks above looked at the raw
        // text, and only the account format check trimmed it.
        HttpRequestUtil.appLogin(mUsernameEditText.getText().toString().trim(), mPasswordEditText.getText().toString().trim(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                // Dismissed first so that every outcome below, including the catch, leaves no
                // dialog open.
                dismissProgressDialog();

                // A null response is treated as a network failure, and the screen stays as it is.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }

                User user;
                try {
                    // The response is first parsed as a plain Object only as a test, and a null
                    // result counts as a refused login. The text from the fourth character on is
                    // then shown as the message; a response shorter than three characters makes
                    // substring throw, which ends in the catch.
                    if (HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context) == null) {
                        showShortToast(resultJson.substring(3));
                        return;
                    }

                    // Parsed a second time, now into User; a null result here would fail on
                    // getPhone and also end in the catch.
                    user = (User) HttpRequestUtil.httpJsonToModel(resultJson, User.class, context);

                    // Stores the raw JSON, the phone number and the trimmed username that initView
                    // prefills next time, then gives the token to HttpManager. Only after that
                    // does the screen open SplashActivity and finish, so Back does not return to
                    // the login form.
                    SharedPreferencesUtils.writeUserShare(resultJson, context);
                    SharedPreferencesUtils.writePhone(user.getPhone(), context);
                    SharedPreferencesUtils.writeString(context, "username", mUsernameEditText.getText().toString().trim());
                    HttpManager.getInstance().saveToken(user.getToken());
                    showShortToast(getString(R.string.login_success));
                    startActivity(SplashActivity.createIntent(context));
                    finish();

                } catch (Exception e1) {
                    // Any failure in parsing or storing shows the network error. The dialog is
                    // already gone and the screen stays open.
                    showShortToast(getString(R.string.network_err));
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }

        });
    }

    /**
     * 键盘处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; the
        // event is always passed on, so the touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a view with no window, is skipped. HIDE_NOT_ALWAYS leaves the
        // keyboard up if it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        // Only a focused EditText counts; with no focused view, or a focused view of another kind,
        // the method returns false.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(location);
            // Example: a field at window position (40, 200) that is 600 by 120 gives left 40,
            // right 640, top 200 and bottom 320. A touch at (300, 250) is inside and returns
            // false, while a touch at (300, 400) clears focus and returns true.
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside the
            // field.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText事件
                return false;
            } else {
                // Focus is cleared before returning, so the field loses its cursor at the same
                // time as the keyboard is hidden.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        ActivityCollector.removeActivity(this.getActivity());
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, for the calls above that need an Activity.
        return this;
    }
}
