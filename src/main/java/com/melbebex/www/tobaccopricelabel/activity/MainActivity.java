/*
 * Home screen with entries for scanning and printing, the product list, settings, brand heat
 * analysis and uploading goods, plus an icon that shows and sets up the printer connection.
 * onCreate sets the layout, binds the views, stores itself as mContext and then calls initView,
 * initData and initEvent, so the listeners are attached only after the fields are bound. initEvent
 * also registers the activity with EventBus. onResume sets the connection icon from PrintUtils
 * each time the screen comes back, so a connection made on another screen shows on return.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainActivity extends BaseMainActivity {

    @InjectView(R.id.scan_print_btn)
    LinearLayout mScanPrintBtn;  //扫描打印
    @InjectView(R.id.product_list_btn)
    LinearLayout mProductListBtn; //产品列表
    @InjectView(R.id.system_setting_btn)
    LinearLayout mSystemSettingBtn; //系统设置
    @InjectView(R.id.instruction_btn)
    LinearLayout mInstructionBtn; //品牌热度
    @InjectView(R.id.upload_btn)
    LinearLayout mUploadBtn; //上传商品
    @InjectView(R.id.company_name_tv)
    TextView mCompanyNameTv; //公司名称
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.connect)
    ImageButton connect;


    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1001;
    private static final String TAG = "MainActivity";

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // mContext is set before the init methods, which may rely on it.
        this.mContext = this;
        this.initView();
        this.initData();
        this.initEvent();
    }


    @Override
    public void initView() {
        // The base class's view setup runs first; the toolbar and company texts are then set over
        // it.
        super.initView();
        toolbarLeftImgBtn.setVisibility(View.GONE);
        toolbarTitle.setText("首页");
        mCompanyNameTv.setText("中国烟草价签打印云管理系统");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Registered here, once for each onCreate, before the click listeners are attached.
        EventBus.getDefault().register(this);

        //扫描打印按钮的点击事件
        mScanPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();

            }
        });

        //产品列表按钮的点击事件
        mProductListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductListActivity.actionStart(context);
            }
        });

        //系统设置按钮的点击事件
        mSystemSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.createIntent(context));
            }
        });

        //品牌热度按钮的点击事件
        mInstructionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandHeatAnalysisActivity.actionStart(getActivity());
            }
        });

        //上传商品按钮的点击事件
        mUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload opens only when a rule bean is loaded and its is_create value is exactly
                // 1. A null bean or any other value, for example 0, shows the no-permission dialog
                // instead.
                if (null != mRuleBean && mRuleBean.getIs_create() == 1) {
                    startActivity(UpGoodsActivity.createIntent(context));
                } else {
                    showDialog("暂无权限", "您暂无权限上传商品，请联系管理员开通");
                }
            }
        });

        //连接图标的点击事件
        connect.setOnClickListener(new View.OnClickListener() {
            // Fine location is requested through AndPermission with request code 100;
            // mRationaleListener handles the explanation step and mPermissionListener receives the
            // result.
            @Override
            public void onClick(View v) {

                //请求定位权限
                // The listener opens the Bluetooth screen on the grant of request 100.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The icon is refreshed on every resume, so it reflects the printer state whenever this
        // screen becomes visible again.
        if (PrintUtils.isPrinterConnected()) {
            connect.setImageResource(R.drawable.connected);
        } else {
            connect.setImageResource(R.drawable.no_connect);
        }
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, for the listeners that need an Activity rather than a
        // Context.
        return MainActivity.this;
    }

}
