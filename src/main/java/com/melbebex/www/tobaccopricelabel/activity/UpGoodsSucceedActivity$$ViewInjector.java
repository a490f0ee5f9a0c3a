/*
 * Binds the upload-success screen's toolbar button, title and three action buttons to fields of an
 * UpGoodsSucceedActivity, then clears them again. inject looks up each view in source by its
 * resource ID, fails if the view is absent, and casts it into the matching field. reset nulls the
 * same five fields so the target no longer holds the views.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class UpGoodsSucceedActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.UpGoodsSucceedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup only names the field in the error raised when
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btnPrint'");
    target.btnPrint = finder.castView(view, R.id.btn_print, "field 'btnPrint'");
    view = finder.findRequiredView(source, R.id.btn_see_details, "field 'btnSeeDetails'");
    target.btnSeeDetails = finder.castView(view, R.id.btn_see_details, "field 'btnSeeDetails'");
    view = finder.findRequiredView(source, R.id.btn_continue_add, "field 'btnContinueAdd'");
    target.btnContinueAdd = finder.castView(view, R.id.btn_continue_add, "field 'btnContinueAdd'");
  }

  @Override public void reset(T target) {
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
    target.btnPrint = null;
    target.btnSeeDetails = null;
    target.btnContinueAdd = null;
  }
}
