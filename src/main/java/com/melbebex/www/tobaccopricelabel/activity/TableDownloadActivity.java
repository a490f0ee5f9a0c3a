/*
 * A paged list of downloadable tables fetched from the server, shown in a swipe-menu RecyclerView
 * with a custom load-more footer. onCreate binds the views, then initView sets the title and
 * starts the spinner, initData requests page 1, and initEvent builds the adapter and the list.
 * Each scroll to the end raises page and fetches the next page through getArticleList, which hands
 * the rows to the adapter. Tapping a row opens WebActivity with that row's URL and title. When
 * page 1 comes back empty, the list is replaced by the no-data view.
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
import com.melbebex.www.tobaccopricelabel.adapter.TableDownloadAdapter;
import com.melbebex.www.tobaccopricelabel.bean.ArticleBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.view.DefineLoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.DownloadUtil;

public class TableDownloadActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener , SwipeMenuRecyclerView.LoadMoreListener{

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_no_data)
    LinearLayout mLLNoData;

    /**
     * Receives each page through addSource; the positions used by the click and download code
     * index into its getData().
     */
    TableDownloadAdapter mAdapter;
    DefineLoadMoreView mLoadMoreView;

    /**
     * The page to request next; it starts at 1 and only grows.
     */
    int page = 1;

    /**
     * Downloads the file behind one row under the given name, then refreshes that row on the UI
     * thread, the only thread allowed to change views.
     */
    class DownloadRunnable implements Runnable{

        int position;
        String fileName;

        public DownloadRunnable(int position,String fileName){
            this.position = position;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // The URL is looked up by position when the task runs, so the row has to be at that
            // position by then.
            DownloadUtil.downLoadFile(TableDownloadActivity.this,fileName,mAdapter.getData().get(position).redirect_url);
            TableDownloadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabledownload);
        ButterKnife.inject(this);

        //Class步骤<1>找View
        initView();
        //Class步骤<2>初始化数据
        initData();
        //Class步骤<3>设置监听
        initEvent();
    }

    @Override
    public void initView() {
        mToolbarTitle.setText("表格下载");
        mToolbarLeftImgBtn.setImageResource(R.drawable.home);
        // Pull-to-refresh is turned off; the layout serves only as a loading spinner.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(true);
        mLoadMoreView = new DefineLoadMoreView(TableDownloadActivity.this);
    }

    @Override
    public void initData() {
        // This first request is sent before initEvent creates mAdapter, which the response handler
        // then uses.
        getArticleList();
    }

    @Override
    public void initEvent() {
        mAdapter = new TableDownloadAdapter(this);
        LinearLayoutManager navigatorLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.common_bg_color_10), 1, 2, -1));
        mRecyclerView.setLayoutManager(navigatorLinearLayoutManager);
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setLoadMoreListener(this);
        // Starts with more data expected, so the first scroll to the end triggers onLoadMore.
        mRecyclerView.loadMoreFinish(false,true);
        mRecyclerView.setAdapter(mAdapter);
        //设置足布局
        mRecyclerView.addFooterView(mLoadMoreView);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    @OnClick({R.id.toolbar_left_img_btn})
    public void onClick(View v) {
        // Only the toolbar's back button is handled, and it acts like the system back key.
        switch (v.getId()){
            case R.id.toolbar_left_img_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(this,WebActivity.class);
        // The row's URL and title are passed as extras under the keys url and title.
        intent.putExtra("url", mAdapter.getData().get(position).redirect_url);
        intent.putExtra("title", mAdapter.getData().get(position).title);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request; for example, after page 1 the first load-more
        // fetches page 2.
        page += 1;
        getArticleList();
    }


    private void getArticleList(){
        mRefreshLayout.setRefreshing(true);
        HttpRequestUtil.getArticleList(4, page, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The spinner stops before parsing, so it stops even when parsing throws.
                mRefreshLayout.setRefreshing(false);
                try {
                    ArrayList<ArticleBean> articleBeans = (ArrayList<ArticleBean>) HttpRequestUtil.httpJsonToModel(resultJson,ArticleBean.class,context);
                    mAdapter.addSource(articleBeans);
                    // Lets the next scroll to the end load the next page; an empty page ends paging.
                    mRecyclerView.loadMoreFinish(false, articleBeans != null && articleBeans.size() > 0);
                    // The first page is page 1
                    if (page == 1 && (articleBeans == null || articleBeans.size() == 0)){
                        // The no-data view shows only for an empty first page; an empty later page
                        // just ends paging.
                        mLLNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    // Errors are only logged; the list and the load-more state stay as they were.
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
