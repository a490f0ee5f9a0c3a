/*
 * Binds the version screen's toolbar button, title, version text and update-content text to fields
 * of a VersionIntroductionActivity. inject finds each required view in source by ID and casts it
 * into its field, failing if a view is missing. reset nulls the same four fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class VersionIntroductionActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.VersionIntroductionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'");
    target.tvUpdateContent = finder.castView(view, R.id.tv_update_content, "field 'tvUpdateContent'");
  }

  @Override public void reset(T target) {
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.tvVersionCode = null;
    target.tvUpdateContent = null;
  }
}
