/*
 * An image carousel made of a ViewPager with a row of dot views stacked over it in this
 * FrameLayout. One bean list feeds the adapter, the dots and auto-play. update replaces the list,
 * creates or refreshes the adapter, jumps to page 0 and rebuilds one dot per image. mAutoPlay
 * reposts itself every INTERVAL ms until stopAutoPlay is called, moving one page each time.
 */
package com.melbebex.www.tobaccopricelabel.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.melbebex.www.tobaccopricelabel.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：可左右滑动，自动轮播，下方圆点指示当前页，点击回调 OnBannerListener。
 * 图片用 Glide 按 BannerBean.banner_url 加载。
 */
public class Banner extends FrameLayout {

    private static final long INTERVAL = 3000;

    /**
     * Shared with ImageAdapter and returned by getBeans, so the position given to OnBannerClick
     * indexes into it.
     */
    private final List<BannerBean> mBeans = new ArrayList<>();
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private OnBannerListener mListener;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mBeans.size() > 1) {
                // Wraps from the last page to the first. With 3 images on page 2, next is 0.
                int next = (mPager.getCurrentItem() + 1) % mBeans.size();
                // Animation is off only when wrapping to page 0, so the pager jumps back instead
                // of scrolling through every page.
                mPager.setCurrentItem(next, next != 0);
            }
            // Reposts even with one image or none, so auto-play resumes by itself once update
            // supplies more.
            postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        int margin = dp(8);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = margin;
        addView(mDots, dotsParams);
        // The dots follow page changes from both swipes and auto-play.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** 装上适配器并开始轮播；图片随 update 传入。 */
    public void start() {
        // A fresh adapter rebuilds all pages from the current list.
        mPager.setAdapter(new ImageAdapter());
        startAutoPlay();
    }

    /** 换成新的图片列表，回到第一张。 */
    public void update(List<BannerBean> beans) {
        mBeans.clear();
        if (beans != null) {
            mBeans.addAll(beans);
        }
        // When update runs before start, it creates the adapter itself. Otherwise
        // notifyDataSetChanged, together with getItemPosition returning POSITION_NONE, makes the
        // pager recreate every page.
        if (mPager.getAdapter() == null) {
            mPager.setAdapter(new ImageAdapter());
        } else {
            mPager.getAdapter().notifyDataSetChanged();
        }
        mPager.setCurrentItem(0, false);
        mDots.removeAllViews();
        // The size test sits in the loop condition, so a single image gets no dots at all.
        for (int i = 0; mBeans.size() > 1 && i < mBeans.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            mDots.addView(dot, params);
        }
        // With no dots, selectDot's loop does nothing.
        selectDot(0);
    }

    public List<BannerBean> getBeans() {
        return mBeans;
    }

    public void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // A new oval for each dot on every call: opaque white for the current page,
            // translucent white for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.0, dp(6) = (int) (12 + 0.5) = 12. At 1.5,
        // dp(3) = (int) (4.5 + 0.5) = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every existing page counts as removed on notifyDataSetChanged, so new images replace
            // the old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the page index captured when this page was created.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            // Glide fills the view when the image arrives; the page is added and returned at once.
            Glide.with(container.getContext()).load(mBeans.get(position).banner_url).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
