/*
 * Binds the toolbar, list container, no-data container, recycler view and refresh layout of
 * FeedbackActivity to its fields. It sends clicks on the back button, btn_product_update and
 * tv_commit to the activity's onClick. reset nulls the six field bindings.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbebex.www.tobaccopricelabel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must hold all eight ids or injection throws with the
   * quoted description. The back button is looked up once and serves both as a field and as a
   * click source, which is why its description names both.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn' and method 'onClick'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    // The listener is debounced and forwards the clicked view, so onClick can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'mLlList'");
    target.mLlList = finder.castView(view, R.id.ll_list, "field 'mLlList'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // btn_product_update and tv_commit have no fields and only get listeners; FeedbackActivity
    // handles both by opening the commit screen.
    view = finder.findRequiredView(source, R.id.btn_product_update, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners set in inject are left in place; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
    target.mLlList = null;
    target.mLlNoData = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
