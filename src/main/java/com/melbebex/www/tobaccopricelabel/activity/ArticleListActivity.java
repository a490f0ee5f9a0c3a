/*
 * Shows the articles of one category. One HTTP request is made when the activity is created, and
 * onHttpResponse handles the reply: it stops the loading spinner, fills the adapter, and switches
 * to the no-data view when nothing was loaded. The refresh layout is only a loading indicator
 * here. A tap reads the adapter's row at that position and passes its redirect_url and title to
 * WebActivity.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.ArticleAdapter;
import com.melbebex.www.tobaccopricelabel.bean.ArticleBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * The articles of the category in the "cat_id" extra, under the "title" extra; a tap opens the
 * article in WebActivity. It shares the form list's layout.
 */
public class ArticleListActivity extends BaseActivity implements SwipeItemClickListener, OnHttpResponseListener {

    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLLNoData;
    private ArticleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the recycler and refresh views
        // that initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabledownload);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mLLNoData = findViewById(R.id.ll_no_data);
        // Pull-to-refresh is turned off, so setRefreshing at 760 and 776 only shows and hides the
        // spinner for the single request.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void initData() {
        mAdapter = new ArticleAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshing(true);
        // A missing "cat_id" extra falls back to 0. The reply arrives in onHttpResponse because
        // this activity is the listener.
        HttpRequestUtil.getArticleList(getIntent().getIntExtra("cat_id", 0), 1, 0, this);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.toolbar_left_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
        // The spinner is cleared before parsing, so it stops even when parsing throws.
        mRefreshLayout.setRefreshing(false);
        try {
            // The cast expects an ArrayList. If the parse or the cast throws, setSource is skipped
            // and the adapter keeps what it had, which is nothing, since only one request is ever
            // made.
            mAdapter.setSource((ArrayList<ArticleBean>) HttpRequestUtil.httpJsonToModel(resultJson, ArticleBean.class, context));
        } catch (Exception e1) {
            // No reply, or a "提示:" text: the list stays empty.
        }
        // Nothing here makes the list visible again, which is fine because no second request
        // follows.
        if (mAdapter.getItemCount() == 0) {
            mLLNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position indexes the same adapter list that drew the rows, so it matches the tapped
        // row.
        ArticleBean article = mAdapter.getData().get(position);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", article.redirect_url);
        intent.putExtra("title", article.title);
        startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
