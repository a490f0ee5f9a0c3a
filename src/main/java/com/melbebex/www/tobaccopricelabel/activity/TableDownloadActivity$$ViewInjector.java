/*
 * Binds the table-download screen's toolbar button, title, list, refresh layout and empty-state
 * view to the activity's fields. Clicks on the toolbar's left button are routed to the activity's
 * onClick. reset nulls the five fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbebex.www.tobaccopricelabel.R;

public class TableDownloadActivity$$ViewInjector<T extends TableDownloadActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field and the click listener, so the description names both
        // uses.
        View view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn' and method 'onClick'");
        target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the first one, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mLLNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'mLLNoData'"), R.id.ll_no_data, "field 'mLLNoData'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listener stays attached to the view.
        target.mToolbarLeftImgBtn = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLLNoData = null;
    }
}
