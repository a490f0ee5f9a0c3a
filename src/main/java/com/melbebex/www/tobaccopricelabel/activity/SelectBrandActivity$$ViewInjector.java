/*
 * Binds the brand-selection screen's six views to the activity's fields, and clears them again.
 * inject finds each view by resource id in the source through the finder and casts it to the
 * field's declared type. reset nulls the same six fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectBrandActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.SelectBrandActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required view is looked up and then cast, reusing one local. The quoted field name is
   * what the finder reports if an id is absent or the view's type does not match, so binding fails
   * loudly instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_brand_input, "field 'etBrandInput'");
    target.etBrandInput = finder.castView(view, R.id.et_brand_input, "field 'etBrandInput'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar_left_text_btn, "field 'toolbarLeftTextBtn'");
    target.toolbarLeftTextBtn = finder.castView(view, R.id.toolbar_left_text_btn, "field 'toolbarLeftTextBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text_btn, "field 'toolbarRightTextBtn'");
    target.toolbarRightTextBtn = finder.castView(view, R.id.toolbar_right_text_btn, "field 'toolbarRightTextBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds these views; they are
   * unusable until inject runs again.
   */
  @Override public void reset(T target) {
    target.toolbarTitle = null;
    target.etBrandInput = null;
    target.listView = null;
    target.toolbarLeftTextBtn = null;
    target.toolbarRightTextBtn = null;
    target.toolbarLeftImgBtn = null;
  }
}
