/*
 * Home screen. onCreate sets the layout, binds views, configures the toolbar and banner, then
 * requests banner and article data whose callbacks fill the banner and looping text view, and
 * registers on EventBus. A single onClick dispatches by view id to other screens, the
 * price-information request, scanning, or a location-permission request. Banner autoplay runs
 * between onStart and onStop, and onResume refreshes the Bluetooth icon from the printer
 * connection state. The order in onCreate matters because initView reads the injected fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.ArticleBean;
import com.melbebex.www.tobaccopricelabel.bean.BannerBean;
import com.melbebex.www.tobaccopricelabel.bean.PriceBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.melbebex.www.tobaccopricelabel.view.LooperTextView;
import com.melbebex.www.tobaccopricelabel.view.banner.Banner;
import com.melbebex.www.tobaccopricelabel.view.banner.OnBannerListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import zuo.biao.library.interfaces.OnHttpResponseListener;

/**首页
 *
 */
public class LJMainActivity extends BaseMainActivity
        implements View.OnClickListener,OnBannerListener {

    /**
     * These five fields are null until ButterKnife.inject fills them, and they stay
     * package-private so the injector in the same package can assign them.
     */
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_right_img_btn)
    ImageButton mToolbarRightImgBtn;
    @InjectView(R.id.banner)
    Banner mBanner;
    @InjectView(R.id.tv_looper)
    LooperTextView mTvLooper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, or findRequiredView finds no views; inject must
        // come before initView, which dereferences the bound fields.
        setContentView(R.layout.activity_ljmain);
        ButterKnife.inject(this);

        mContext = this;
        initView();
        initData();
        initEvent();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText("首页");
        mToolbarLeftImgBtn.setImageResource(R.drawable.ic_setting);
        mToolbarRightImgBtn.setImageResource(R.drawable.ic_bluetooth_disconnect);
        mToolbarRightImgBtn.setVisibility(View.VISIBLE);
        // setOnBannerListener returns the banner, so start is chained on it; clicks on banner
        // pages arrive in OnBannerClick.
        mBanner.setOnBannerListener(this).start();
    }

    @Override
    public void initData() {
        // Each response comes back in its own callback and fills its own view, so neither request
        // depends on the other.
        getBannerList();
        getArticleList();
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay is paired with stopAutoPlay in onStop, so the banner only rotates while the
        // screen is visible.
        mBanner.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the icon also reflects a connection made or lost while
        // another screen was in front.
        if (PrintUtils.isPrinterConnected()){
            mToolbarRightImgBtn.setImageResource(R.drawable.ic_bluetooth_connect);
        }else {
            mToolbarRightImgBtn.setImageResource(R.drawable.ic_bluetooth_disconnect);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }
    /**
     * This id list matches the bindings made by the injector, so every branch below is reachable
     * from a click.
     */
    @OnClick({  R.id.toolbar_left_img_btn
            , R.id.toolbar_right_img_btn
             ,R.id.ll_product
            ,R.id.ll_price
            ,R.id.ll_hot
            ,R.id.ll_product_upload
            ,R.id.ll_scan
            ,R.id.ll_work
            ,R.id.ll_accreditation
            ,R.id.ll_table_download
            ,R.id.ll_feedback
            ,R.id.tv_looper
    })
    @Override
    public void onClick(final View view) {
        if (view.getId()==R.id.tv_looper){
            // getCurrentBean is null until the article list has been delivered, and a tap before
            // then does nothing.
            if (mTvLooper.getCurrentBean()!=null){
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url",mTvLooper.getCurrentBean().redirect_url);
                intent.putExtra("title",mTvLooper.getCurrentBean().cat_name);
                startActivity(intent);
            }

        }else if(view.getId()==R.id.ll_product){
            ProductListActivity.actionStart(context);
        }else if(view.getId()==R.id.ll_price){
            getOne();
        }else if(view.getId()==R.id.ll_hot){//热度分析
            BrandHeatAnalysisActivity.actionStart(getActivity());
        }else if(view.getId()==R.id.ll_product_upload){
            // Upload needs mRuleBean to be loaded and its is_create to equal 1; a null rule bean
            // is treated the same as a missing permission.
            if (mRuleBean!=null && mRuleBean.getIs_create()==1){
                startActivity(UpGoodsActivity.createIntent(context));
            }else {
                showDialog("暂无权限","您暂无权限上传商品，请联系管理员开通");
            }

        }else if(view.getId()==R.id.ll_scan){
            startScan();
        }else if(view.getId()==R.id.ll_work){//工作动态
            Intent intent = new Intent(this,ArticleListActivity.class);
            intent.putExtra("title","工作动态");
            // This branch and the next differ only in title and cat_id, which ArticleListActivity
            // receives as extras.
            intent.putExtra("cat_id",2);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_accreditation){//办证指南
            Intent intent = new Intent(this,ArticleListActivity.class);
            intent.putExtra("title","办证指南");
            intent.putExtra("cat_id",3);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_table_download){
            startActivity(new Intent(this,TableDownloadActivity.class));
        }else if(view.getId()==R.id.ll_feedback){
            startActivity(new Intent(this,FeedbackActivity.class));
        }else if(view.getId()==R.id.toolbar_left_img_btn){//设置
            startActivity(SettingActivity.createIntent(context));
        }else if(view.getId()==R.id.toolbar_right_img_btn){//连接蓝牙
            // The listener opens the Bluetooth screen on the grant of request 100.
            AndPermission.with(getActivity())
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(mRationaleListener)
                    .callback(mPermissionListener).start();
        }

    }

    /**
     * 获取价格自律信息
     */
    private void getOne() {
        // The callback dismisses this dialog first, so it closes on every outcome, including parse
        // errors.
        showProgressDialog("加载中");
        HttpRequestUtil.getOne(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                // A null response is reported as a network error.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                } else {
                    try {
                        // A null result from the generic parse is shown as a message from index 3
                        // on; for a six-character reply, the toast shows its last three
                        // characters.
                        if (HttpRequestUtil.httpJsonToModel(resultJson, Object.class,context) == null) {
                            showShortToast(resultJson.substring(3));
                            return;
                        }
                        // The same JSON is parsed a second time, now into PriceBean, and the
                        // result is cast without a check.
                        PriceBean bean = (PriceBean) HttpRequestUtil.httpJsonToModel(resultJson, PriceBean.class, context);
                        // A missing bean and a missing or blank attachment_url all end here with
                        // the same notice, so no empty URL reaches ExcelViewActivity.
                        if (bean==null|| bean.attachment_url==null|| TextUtils.isEmpty(bean.attachment_url.trim()) ){
                            Toast.makeText(context, "管理员暂未上传价格自律信息，请稍后查看", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent1 = new Intent(LJMainActivity.this,ExcelViewActivity.class);
                        intent1.putExtra("url",bean.attachment_url);
                        intent1.putExtra("title","价格自律");
                        startActivity(intent1);
                    } catch (Exception e1) {
                        Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    }
                }
            }
        });

    }

    private void getBannerList() {
        HttpRequestUtil.getBannerList(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                try {
                    // A null response or a list of another type ends in the catch below, and the
                    // banner keeps its previous content.
                    ArrayList<BannerBean> beanArrayList = (ArrayList<BannerBean>) HttpRequestUtil.httpJsonToModel(resultJson, BannerBean.class, context);
                    mBanner.update(beanArrayList);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }


    private void getArticleList() {
        HttpRequestUtil.getArticleList(1,0,0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                try {
                    ArrayList<ArticleBean> beanList = (ArrayList<ArticleBean>) HttpRequestUtil.httpJsonToModel(resultJson, ArticleBean.class, context);
                    // The list given here is what mTvLooper.getCurrentBean returns from when
                    // onClick runs.
                    mTvLooper.setTipList(beanList);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // Nothing happens when the banner has no beans or the page has no redirect URL; otherwise
        // position indexes into getBeans directly.
        if (mBanner.getBeans().size()>0&&!TextUtils.isEmpty(mBanner.getBeans().get(position).redirect_url)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", mBanner.getBeans().get(position).redirect_url);
            intent.putExtra("title", mBanner.getBeans().get(position).title);
            startActivity(intent);
        }
    }
}
