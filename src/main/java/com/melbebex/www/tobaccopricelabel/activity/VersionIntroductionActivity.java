/*
 * Shows the app's version and the release notes for it, and offers an update when the server's
 * first listed entry qualifies. initView sets the fixed version text. If every permission in
 * permissionStr is already granted, it fetches the version list at once; otherwise it requests the
 * permissions, and onRequestPermissionsResult fetches the list once all are granted.
 * getVersionInfo parses the server's list, shows the description of the entry matching the
 * displayed version, and opens an UpDateDialog for the first entry when its ID exceeds 240.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.VersionInfo;
import com.melbebex.www.tobaccopricelabel.dialog.UpDateDialog;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;

import java.util.ArrayList;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * 版本介绍类
 */

public class VersionIntroductionActivity extends BaseActivity{


    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.tv_version_code)
    TextView tvVersionCode;
    @InjectView(R.id.tv_update_content)
    TextView tvUpdateContent;
    private VersionInfo versionInfo;
    /**
     * Ties the permission prompt to its result in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * All four must be granted before the version list is fetched.
     */
    public String[] permissionStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_introduction);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * 启动方法
     * @param context 上下文背景
     */

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, VersionIntroductionActivity.class));
    }

    @Override
    public void initView() {
        toolbarTitle.setText("版本信息");
        // The same literal is compared with the server's versions in getVersionInfo, so both must
        // change together.
        tvVersionCode.setText("V2.4.0");
        // Version info is fetched if every permission is already held; otherwise the permissions
        // are requested, and the result fetches it.
        if (checkPermissionAllGranted(permissionStr)) {
            // 如果权限全部授予了
            // 检查更新
            getVersionInfo();
        } else {
            // 如果权限没有全部授予
            checkPermission();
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
                VersionIntroductionActivity.this.finish();
            }
        });
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 判断是否全部授权了，授权了才能做以下的一些行为
     *
     * @param permissions 需要授权的权限
     * @return true 全部授权了，false　只要有一个没授权，则返回false
     */

    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * check 权限
     */
    public void checkPermission() {

        // Requests the whole array, but only when at least one permission is missing.
        if (!checkPermissionAllGranted(permissionStr)) {
            ActivityCompat.requestPermissions(this, permissionStr, MY_PERMISSION_REQUEST_CODE);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the prompt has granted them all, the version info is fetched as on a granted start.
        if (requestCode == MY_PERMISSION_REQUEST_CODE && checkPermissionAllGranted(permissionStr)) {
            // If any permission is denied, the fetch is skipped and the release notes stay blank
            // until the screen is created again.
            getVersionInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 获取版本更新信息
     */

    private void getVersionInfo() {

        // Requests the version list with argument 0; the response arrives in the listener below.
        HttpRequestUtil.versionList(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // Closes any progress dialog first, so it does not stay open on the error paths.
                dismissProgressDialog();
                // A null body is treated as a network error.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                } else {
                    Log.d("onHttpResponse: ", resultJson);
                    try {
                        Object model = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                        // A first parse to a generic Object checks the response; when it yields
                        // null, the text from the fourth character on is shown as the message.
                        if (model == null) {
                            showShortToast(resultJson.substring(3));
                        } else {
                            // The second parse yields the list of VersionInfo entries.
                            ArrayList<VersionInfo> result = (ArrayList<VersionInfo>) HttpRequestUtil.httpJsonToModel(resultJson, VersionInfo.class, VersionIntroductionActivity.this.context);
                            String curVersion = "V2.4.0";
                            for (int i = 0; i < result.size(); i++) {
                                // Each server version gets a V prefix before comparison, so
                                // "2.4.0" matches "V2.4.0"; if several entries match, the last
                                // one's description stays shown.
                                String version = "V" + result.get(i).getVersion();
                                if (curVersion.equals(version)) {
                                     versionInfo = result.get(i);
                                    tvUpdateContent.setText(versionInfo.getRelease_description());
                                }
                            }
                            // Only the first entry decides the update prompt; with an empty list
                            // get(0) throws, and the catch below logs it.
                            VersionInfo updateInfo = result.get(0);
                            dismissProgressDialog();
                            if (240 < updateInfo.getId()) {
                                UpDateDialog checkDialog = new UpDateDialog();
                                Bundle bundle = new Bundle();
                                // The dialog receives the entry's download URL, name, ID as text
                                // and release description in its arguments.
                                bundle.putString("download", updateInfo.getUrl());
                                bundle.putString("serverVersionName", updateInfo.getName());
                                bundle.putString("version", updateInfo.getId() + "");
                                bundle.putString("releaseDescription", updateInfo.getRelease_description());
                                checkDialog.setArguments(bundle);
                                checkDialog.show(getSupportFragmentManager(), "版本更新");
                            }
                        }
                    } catch (Exception e1) {
                        // Any parse, cast or index failure is only logged; the screen keeps
                        // whatever text it already showed.
                        Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    }
                }
            }
        });
   }


}
