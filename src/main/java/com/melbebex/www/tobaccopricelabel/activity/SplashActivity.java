/*
 * An entry screen that decides where to go from the user saved in shared preferences. With no
 * saved user it opens the login screen and closes. With a saved user whose name matches the stored
 * first-login name, and whose flag is set, it goes straight to the main screen chosen by city.
 * Otherwise it records the flag, shows the system title and waits for the start button, which
 * makes the same city choice. Every finish fades this screen out.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.StringUtil;

public class SplashActivity extends BaseActivity {

    @InjectView(R.id.system_name)
    TextView mSystemName;
    @InjectView(R.id.btn_start)
    Button mBtnStart;
    private String mUserName;

    private Handler mHandler;
    private Runnable mRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);

        initView();
        initData();
        initEvent();
    }

    /**
     * Intent for this screen, with no extras.
     */
    public static Intent createIntent(Context context){
        return new Intent(context,SplashActivity.class);
    }

    @Override
    public void initView() {
        mSystemName.getText().toString().trim();
        // The saved user as JSON; an empty value means no one is logged in.
        String userJson = SharedPreferencesUtils.readUserShare(context);
        // Opened from a VIEW link: show the query parameters it carries
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())){
            Uri uri = intent.getData();
            if (uri != null){
                String data = uri.getQueryParameter("data");
                String data2 = uri.getQueryParameter("data2");
                // Both values are shown as they are; a parameter the link lacks appears as the
                // text null.
                showShortToast(data + "html数据" + data2);
            }
        }
        // No saved user: open the login screen and close the splash.
        if (StringUtil.isEmpty(userJson,true)){
            startActivity(LoginActivity.createIntent(context));
            finish();
        }else {
            // When the saved JSON does not parse to a User, neither branch below runs and the
            // splash stays open with its start button.
            User user = (User) HttpRequestUtil.httpJsonToModel(userJson,User.class,context);
            if (user != null){
                // The splash is skipped only when the first-login flag is set for this same
                // username. For example, if the flag was written for one user and a different user
                // is now saved, the splash shows again.
                if (SharedPreferencesUtils.readIsFirstLoginShare(context) &&
                SharedPreferencesUtils.readIsFirstLoginUserNameShare(context).equals(user.getUsername())){
                    // Users whose city name is 丽江市 get LJMainActivity; every other user gets
                    // MainActivity.
                    if (user.getCity_name().equals("丽江市"))
                        startActivity(new Intent(this,LJMainActivity.class));
                    else
                        startActivity(MainActivity.createIntent(context));
                    finish();
                }else {
                    // Records this username, so the next launch goes straight to the main screen.
                    SharedPreferencesUtils.writeIsFirstLoginShare(context,true,user.getUsername());
                    mSystemName.setText("中国烟草价签打印云管理系统");
                }
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved user is read and parsed again here rather than kept from initView.
                User user = (User) HttpRequestUtil.httpJsonToModel(SharedPreferencesUtils.readUserShare(context),User.class,context);
                // A stored user that does not parse asks for a login again.
                if (user == null)
                    startActivity(LoginActivity.createIntent(context));
                else if (user.getCity_name().equals("丽江市"))
                    startActivity(new Intent(SplashActivity.this,LJMainActivity.class));
                else
                    startActivity(MainActivity.createIntent(context));
                // The splash closes on every branch, so pressing back does not return to it.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade/hold transition applies to every finish, including the ones called from
        // initView.
        overridePendingTransition(R.anim.fade,R.anim.hold);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
