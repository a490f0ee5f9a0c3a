/*
 * Cycles one line of article titles. setTipList replaces the list and shows the first title. The
 * mNext runnable, posted on the view's own queue every INTERVAL ms, advances mIndex modulo the
 * list size. Attaching restarts the timer and detaching stops it. getCurrentBean reads mIndex, so
 * a click maps to the title on screen.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行滚动公告：依次显示文章标题，每隔几秒换下一条；点击由页面按 getCurrentBean() 处理。
 */
public class LooperTextView extends TextView {

    private static final long INTERVAL = 3000;

    private final List<ArticleBean> mTips = new ArrayList<>();
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one tip the runnable does not repost, so the cycle waits for setTipList
            // or a reattach.
            if (mTips.size() > 1) {
                // With three tips the index runs 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mTips.size();
                setText(mTips.get(mIndex).title);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTipList(List<ArticleBean> tips) {
        // Removing first keeps only one runnable pending, so repeated calls do not speed up the
        // cycle.
        removeCallbacks(mNext);
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        mIndex = 0;
        setText(mTips.isEmpty() ? "" : mTips.get(0).title);
        postDelayed(mNext, INTERVAL);
    }

    /** 当前显示的文章，列表为空时为 null。 */
    public ArticleBean getCurrentBean() {
        return mTips.isEmpty() ? null : mTips.get(mIndex);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
