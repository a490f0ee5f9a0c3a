/*
 * Lists the user's submitted feedback and opens the commit and detail screens. onCreate binds the
 * views, then initView sets up the toolbar and disables pull-to-refresh, initData starts getData,
 * and initEvent attaches the adapter to the recycler view. getData fetches the list, fills the
 * adapter and switches between the list and the no-data layout. Coming back from the commit screen
 * with result code 1 reloads the list, and tapping a row opens its details.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.FeedbackAdapter;
import com.melbebex.www.tobaccopricelabel.bean.FeedbackBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.ll_list)
    LinearLayout mLlList;
    @InjectView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @InjectView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * getData replaces this reference with each parsed response, and onItemClick reads rows from
     * it by position.
     */
    ArrayList<FeedbackBean> mFeedbackBeans = new ArrayList<>();
    FeedbackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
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
        mToolbarTitle.setText("意见反馈");
        mToolbarLeftImgBtn.setImageResource(R.drawable.home);
        // The pull gesture is turned off; the refresh indicator is only set from getData.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void initData() {
        // false means the response replaces the adapter contents instead of being appended.
        getData(false);
    }

    @Override
    public void initEvent() {
        // The adapter starts on the empty list and receives the real rows through setSource once
        // getData succeeds.
        mAdapter = new FeedbackAdapter(this);
        mAdapter.setSource(mFeedbackBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 设置分隔线。
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.common_bg_color_10),
                1, 2, -1));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Row taps come back to onItemClick with the tapped position.
        mRecyclerView.setSwipeItemClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.toolbar_left_img_btn, R.id.btn_product_update, R.id.tv_commit})
    @Override
    public void onClick(View v) {
        // The commit button and btn_product_update both open CommitFeedbackActivity with request
        // code 1, which onActivityResult checks.
        if (v.getId() == R.id.toolbar_left_img_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_product_update) {
            startActivityForResult(new Intent(this, CommitFeedbackActivity.class), 1);
        }else if(v.getId() == R.id.tv_commit){
            startActivityForResult(new Intent(this, CommitFeedbackActivity.class), 1);
        }
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(this, FeedbackDetailsActivity.class);
        // The bean is passed under the key "feedback", which FeedbackDetailsActivity reads with
        // getSerializableExtra.
        intent.putExtra("feedback", mFeedbackBeans.get(position));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful commit reloads the list, since CommitFeedbackActivity sets result code
        // 1 only then; backing out of that screen leaves the list as it is.
        if(requestCode == 1 && resultCode == 1){
            getData(false);
        }
    }

    /**
     * isAdd chooses between appending the parsed rows to the adapter and replacing them; every
     * call in this class passes false.
     */
    private void getData(final boolean isAdd) {
        mRefreshLayout.setRefreshing(true);
        HttpRequestUtil.getFeedbackList(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The indicator is stopped first, so it stops on every outcome, failures included.
                mRefreshLayout.setRefreshing(false);
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    // This first parse into Object is only a success test; a null result means the
                    // body carries an error, which is shown without its first three characters.
                    Object result = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (result == null) {
                        //string.substring 忽略 code map:  取出错误信息
                        showShortToast(resultJson.substring(3));
                        return;
                    }

                    // The second parse, into FeedbackBean, gives the list itself; the cast
                    // requires the parser to return an ArrayList for this call.
                    mFeedbackBeans = (ArrayList<FeedbackBean>) HttpRequestUtil.httpJsonToModel(resultJson, FeedbackBean.class, context);
                    if (isAdd) {
                        mAdapter.addSource(mFeedbackBeans);
                    } else {
                        //填充数据
                        mAdapter.setSource(mFeedbackBeans);
                    }

                    // A null or empty list shows the no-data layout instead of the list.
                    if (mFeedbackBeans == null || mFeedbackBeans.size() == 0) {
                        //没有数据
                        mLlList.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                    } else {
                        mLlList.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);
                    }

                } catch (Exception e1) {
                    // Any exception while parsing or filling the views is only logged, and the
                    // views stay as they were.
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }
}
