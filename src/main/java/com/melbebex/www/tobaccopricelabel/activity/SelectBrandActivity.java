/*
 * Lists brands for the user to pick or type, then hands the choice back on the default EventBus.
 * The list comes from JSON cached in SharedPreferences or, when none is cached, from a network
 * request whose response fills the adapter's list and is written to the cache. Typing filters the
 * adapter by the trimmed text, and tapping a row copies its brand into the input. Save posts the
 * trimmed input and closes; Cancel just closes. onCreate binds views before initView uses them,
 * and initView builds the adapter that initEvent's listeners and the response callback read.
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.BrandSelectAdapter;
import com.melbebex.www.tobaccopricelabel.bean.BrandBean;
import com.melbebex.www.tobaccopricelabel.bean.MessageEvent;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * 选择品牌页面
 */

public class SelectBrandActivity extends BaseActivity {

    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.et_brand_input)
    ClearEditTextView etBrandInput;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.toolbar_left_text_btn)
    TextView toolbarLeftTextBtn;
    @InjectView(R.id.toolbar_right_text_btn)
    TextView toolbarRightTextBtn;
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;

    /**
     * The adapter is built once, over mBrands: the cached list, or an empty list that the fetched
     * brands are added to when nothing is cached.
     */
    private BrandSelectAdapter mBrandSelectAdapter;
    private List<BrandBean>    mBrands; // 品牌数据
    /**
     * Clear icon drawn at the input's right end while it holds text. setCompoundDrawables draws
     * with a drawable's existing bounds, so initView sets them once.
     */
    private Drawable mDrawableRight;

    /**
     * The picked brand is not returned as an activity result; it is posted on EventBus when Save
     * is tapped.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectBrandActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }


    @Override
    public void initView() {
        toolbarTitle.setText("品牌选择");
        toolbarLeftImgBtn.setVisibility(View.GONE);
        toolbarLeftTextBtn.setVisibility(View.VISIBLE);
        toolbarLeftTextBtn.setText("取消");
        toolbarRightTextBtn.setVisibility(View.VISIBLE);
        toolbarRightTextBtn.setText("保存");

        // Starts empty so the adapter and the later addAll have a list even when nothing is
        // cached.
        mBrands = new ArrayList<>();

        //查询品牌名称
        String brandJson = SharedPreferencesUtils.readBrand(context);
        // Cached JSON, written only after an earlier successful fetch, is parsed instead of
        // calling the server. The cast takes the parser's result to be an ArrayList.
        if (StringUtil.isNotEmpty(brandJson, true)) {
            mBrands = (ArrayList<BrandBean>) HttpRequestUtil.httpJsonToModel(brandJson, BrandBean.class, context);
        } else {
            // Without a cache the request is sent and a progress dialog is shown; the response
            // callback dismisses it on every outcome.
            getProductBrandList();
            showProgressDialog("请求品牌信息···");
        }


        mBrandSelectAdapter = new BrandSelectAdapter(mBrands, context);
        listView.setAdapter(mBrandSelectAdapter);
        listView.setTextFilterEnabled(true);
        mDrawableRight = ContextCompat.getDrawable(getActivity(),R.drawable.login_clear);

        // The input starts with no compound drawables. afterTextChanged adds this icon once text
        // is typed and removes it when the text is emptied.
        if (mDrawableRight != null) {
            mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
            etBrandInput.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        /**
         * 取消选择
         */
        toolbarLeftTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 选择列表中的品牌
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's getBrands() rather than mBrands. setText fires
                // the text watcher below, so the list is filtered by the picked brand. The cursor
                // is then put after the last character, e.g. at 4 for a four-letter brand.
                String brand = mBrandSelectAdapter.getBrands().get(i).getBrand();
                etBrandInput.setText(mBrandSelectAdapter.getBrands().get(i).getBrand());
                etBrandInput.requestFocus();
                etBrandInput.setSelection(brand.length());
            }
        });

        /**
         * 保存品牌
         */
        toolbarRightTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any typed text is posted, not only a listed brand. The brand_select_success
                // string tags the event, and the input is trimmed, so blank input posts an empty
                // string.
                EventBus.getDefault().post(new MessageEvent(getString(R.string.brand_select_success), etBrandInput.getText().toString().trim()));
                finish();
            }
        });

        etBrandInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is set before filtering. Input that is blank after trimming filters
                // with "" just like empty input, and "  abc " filters with "abc".
                mBrandSelectAdapter.setKeyword(s.toString().trim());
                if (StringUtil.isEmpty(s.toString(),true)){
                    mBrandSelectAdapter.getFilter().filter("");
                }else {
                    mBrandSelectAdapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0) {
                    etBrandInput.setCompoundDrawables(null, null, mDrawableRight, null);
                }
                else if(s.toString().length() == 0) {
                    etBrandInput.setCompoundDrawables(null, null, null, null);
                }
            }
        });


    }

    /**
     * 请求品牌列表
     */
    private void getProductBrandList() {
        // On a null response it shows the network error. If parsing to Object yields null, it
        // reports an expired login and stops. Otherwise it appends the parsed brands to mBrands,
        // refreshes the adapter and caches the raw JSON so the next open skips the request. Any
        // exception shows the network error toast.
        HttpRequestUtil.productBrand(5, new OnHttpResponseListener() {

            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    if (HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context) == null) {
                        showShortToast(getString(R.string.account_expired_log_back_in));
                        return; // 被登出
                    }
                    mBrands.addAll((ArrayList<BrandBean>) HttpRequestUtil.httpJsonToModel(resultJson, BrandBean.class, context));
                    mBrandSelectAdapter.notifyDataSetChanged();
                    // The cache is written only after parsing succeeded, so a failed or logged-out
                    // response never becomes the JSON that initView reads later.
                    SharedPreferencesUtils.writeBrand(context,resultJson);
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n"
                            + e1.getMessage());
                    showShortToast(getString(R.string.network_err));
                }

            }

        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
