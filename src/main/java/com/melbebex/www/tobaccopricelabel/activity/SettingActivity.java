/*
 * Settings screen: shows the printer's name and connection state and a version label. Its rows
 * lead to the printer connection, version, change-password and print-configuration pages, or to
 * logout. Opening the printer page goes through AndPermission for fine location, with a custom
 * rationale dialog, and the grant callback starts BluetoothActivity. checkPermission asks through
 * the platform API for camera and storage access when the screen is built and before the version
 * page opens. The printer labels are refreshed in onStart and onResume. Logout returns to login
 * and posts an exit MessageEvent on the default EventBus.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.application.MyApplication;
import com.melbebex.www.tobaccopricelabel.bean.MessageEvent;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zuo.biao.library.base.BaseActivity;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    /**
     * 授权状态
     * -1 = 被拒绝
     * 1 = 授权通过
     */
    private int mAuthorizationStatus;


    /**
     * Both listeners are built in initView and read by the printer row's click handler in
     * initEvent. initView must run first, or they would still be null when the request is built.
     */
    private PermissionListener mPermissionListener;
    private RationaleListener  mRationaleListener;


    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView    mToolbarTitle;
    @InjectView(R.id.printer_name_connect_tv)
    TextView    mPrinterNameConnectTv;
    @InjectView(R.id.printer_connect_status_tv)
    TextView    mPrinterConnectStatusTv;
    @InjectView(R.id.build_version_name)
    TextView    mBuildVersionName;
    @InjectView(R.id.rl_check_update)
    RelativeLayout    rlCheckUpdate;
    @InjectView(R.id.to_connect_printer_page_btn)
    RelativeLayout    mToConnectPrinterPageBtn;
    @InjectView(R.id.rl_change_password)
    RelativeLayout    rlChangePassword;
    @InjectView(R.id.rl_print_configuration)
    RelativeLayout    rlPrintConfiguration;
    @InjectView(R.id.exit)
    RelativeLayout    mExit;

    /**
     * Views are bound before initView uses them, and initView's listeners exist before initEvent
     * wires the clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        // Runs before any label is set, and again from the update row; each call asks only for
        // permissions not yet granted.
        checkPermission();
        mToolbarTitle.setText(R.string.system_setting);
        mToolbarLeftImgBtn.setImageResource(R.drawable.home);
        // The version label is a fixed literal, not read from the installed package.
        mBuildVersionName.setText("V2.4.0");

        // Only this listener changes mAuthorizationStatus: PERMISSION_SUCCESS on grant,
        // PERMISSION_FAIL on denial. Before any callback it stays 0.
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                // The grant arrives here, at once when it is held, else after the prompt: the
                // Bluetooth page opens on it.
                startActivity(BluetoothActivity.createIntent(context));
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
            }
        };

        // 自定义授权提示
        mRationaleListener = new RationaleListener() {
            // The dialog holds the request open: Agree calls resume to continue it, and Refuse
            // calls cancel to drop it.
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialog.newBuilder(context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.resume();
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.cancel();
                            }
                        }).show();
            }
        };

    }

    @Override
    public void initEvent() {

        //返回主页
        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this page, returning to the activity that started it.
                finish();
            }
        });

        // 连接打印机页面
        mToConnectPrinterPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 200 is passed, but neither callback reads requestCode. When the
                // permission needs explaining, mRationaleListener's dialog comes first. The
                // outcome then sets mAuthorizationStatus and, on grant, opens the Bluetooth page.
                AndPermission.with(getActivity())
                        .requestCode(200)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }
        });

        // 退出系统
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.newBuilder(context)
                        .setMessage(R.string.are_you_sure_you_want_to_exit_the_system)
                        .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The intent is built from the application instance. Login is
                                // started before this activity finishes, and the exit event,
                                // tagged with the exit string and carrying an empty payload, is
                                // posted afterwards so any subscriber can react.
                                startActivity(LoginActivity.createIntent(MyApplication.getInstance()));
                                dialog.dismiss();
                                getActivity().finish();
                                EventBus.getDefault().post(
                                        new MessageEvent(MyApplication.getInstance().getString(R.string.exit), ""));
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; the user stays on this page.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // 检测更新
        rlCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions returns at once, so the version page opens without waiting
                // for the user's answer.
                checkPermission();
                VersionIntroductionActivity.actionStart(getActivity());
            }
        });

        // 更改密码
        rlChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SettingChangePasswordActivity.actionStart(getActivity());
            }
        });

        // 打印配置
        rlPrintConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintConfigurationActivity.actionStart(getActivity());
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty saved printer name also marks the status as not connected, and both branches
        // show the same name label text. onResume runs right after and overwrites the status, so
        // with no saved name but a connected printer the label ends as connected.
        if (TextUtils.isEmpty(SharedPreferencesUtils.readShare(context).getName())) {
            mPrinterNameConnectTv.setText(getString(R.string.printer_connect));
            mPrinterConnectStatusTv.setText(getString(R.string.no_connect));
        } else {
            mPrinterNameConnectTv.setText(getString(R.string.printer_connect));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to the foreground, for example after BluetoothActivity closes,
        // so the label follows PrintUtils.isPrinterConnected() each time.
        if (PrintUtils.isPrinterConnected()) {
            mPrinterConnectStatusTv.setText(getString(R.string.connected));
        } else {
            mPrinterConnectStatusTv.setText(getString(R.string.no_connect));
        }

    }

    @Override
    public void initData() {

    }

    /**
     * On API 23 and above, asks for camera, write-storage and read-storage access in three
     * separate requests, each with code 1001 and only when not yet granted. Below API 23 it does
     * nothing, since these permissions are granted at install there.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                //申请相机权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                //申请文件读写权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                //申请文件读写权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
            }
        }
    }

}
