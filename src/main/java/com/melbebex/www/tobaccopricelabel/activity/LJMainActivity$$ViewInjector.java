/*
 * Binds LJMainActivity's views and clicks from a finder source. inject looks up each required view
 * by id, casts five of them into the activity's fields and gives twelve a debouncing click
 * listener that forwards to target.onClick, which tells them apart by view id. reset clears only
 * those five fields. inject has to run before the activity reads any bound field, which is why
 * LJMainActivity calls ButterKnife.inject right after setContentView.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.view.LooperTextView;
import com.melbebex.www.tobaccopricelabel.view.banner.Banner;

/**
 * The type bound T extends LJMainActivity lets the injector assign the activity's package-private
 * view fields and call its onClick directly.
 */
public class LJMainActivity$$ViewInjector<T extends LJMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field or method that needed it.
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    // One local is reused for every lookup, so the same view instance both fills the field and
    // receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn' and method 'onClick'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    // The debouncing listener filters repeated clicks that arrive together, so a double tap does
    // not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'mToolbarRightImgBtn' and method 'onClick'");
    target.mToolbarRightImgBtn = finder.castView(view, R.id.toolbar_right_img_btn, "field 'mToolbarRightImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_looper, "field 'mTvLooper' and method 'onClick'");
    target.mTvLooper = finder.castView(view, R.id.tv_looper, "field 'mTvLooper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These nine ids have no field, only a click binding, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_product, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_upload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_accreditation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_table_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled, and listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.mToolbarTitle = null;
    target.mToolbarLeftImgBtn = null;
    target.mToolbarRightImgBtn = null;
    target.mBanner = null;
    target.mTvLooper = null;
  }
}
