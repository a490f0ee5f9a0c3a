/*
 * A footer for a SwipeMenuRecyclerView that shows a small progress bar and a message line, driven
 * by the list's load-more callbacks. Only onWaitToLoadMore stores the listener, and every other
 * callback clears it. A click therefore requests a page only while the footer is waiting. onClick
 * switches to the loading state before asking the listener for the next page.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 列表底部的加载更多视图：加载中显示进度，没有更多时显示提示，等待时点击加载下一页。
 */
public class DefineLoadMoreView extends LinearLayout
        implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px, and the cast truncates any
        // fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mTvMessage = new TextView(context);
        mTvMessage.setPadding(padding, 0, 0, 0);
        addView(mTvMessage);

        setOnClickListener(this);
        // Starts hidden, and the first callback makes it visible.
        setVisibility(GONE);
    }

    private void show(boolean loading, String message) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mTvMessage.setText(message);
    }

    @Override
    public void onLoading() {
        mLoadMoreListener = null;
        show(true, "正在加载…");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        mLoadMoreListener = null;
        // When more pages exist, the footer hides until the next callback.
        if (hasMore) {
            setVisibility(GONE);
        } else {
            show(false, dataEmpty ? "暂时没有数据" : "没有更多数据了");
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
        show(false, "点击加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        mLoadMoreListener = null;
        show(false, errorMessage);
    }

    @Override
    public void onClick(View v) {
        if (mLoadMoreListener != null) {
            // Keeps a local copy because onLoading sets the field to null before the listener is
            // called.
            SwipeMenuRecyclerView.LoadMoreListener listener = mLoadMoreListener;
            onLoading();
            listener.onLoadMore();
        }
    }
}
