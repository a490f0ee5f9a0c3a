/*
 * Binds the settings screen's ten views to the activity's fields, and clears them again: the
 * toolbar, the printer name and status labels, the version label and the clickable rows. inject
 * finds each one by resource id in the source through the finder and casts it to the field's
 * declared type. reset nulls the same ten fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is required. A missing id, or a view whose type does not match its field, makes the
   * finder fail with the quoted field name, so inject never completes with a field left null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.printer_name_connect_tv, "field 'mPrinterNameConnectTv'");
    target.mPrinterNameConnectTv = finder.castView(view, R.id.printer_name_connect_tv, "field 'mPrinterNameConnectTv'");
    view = finder.findRequiredView(source, R.id.printer_connect_status_tv, "field 'mPrinterConnectStatusTv'");
    target.mPrinterConnectStatusTv = finder.castView(view, R.id.printer_connect_status_tv, "field 'mPrinterConnectStatusTv'");
    view = finder.findRequiredView(source, R.id.build_version_name, "field 'mBuildVersionName'");
    target.mBuildVersionName = finder.castView(view, R.id.build_version_name, "field 'mBuildVersionName'");
    // The connect-printer, exit and three rl_ rows are cast to the activity's RelativeLayout
    // fields, so the layout must use that type for these ids.
    view = finder.findRequiredView(source, R.id.to_connect_printer_page_btn, "field 'mToConnectPrinterPageBtn'");
    target.mToConnectPrinterPageBtn = finder.castView(view, R.id.to_connect_printer_page_btn, "field 'mToConnectPrinterPageBtn'");
    view = finder.findRequiredView(source, R.id.exit, "field 'mExit'");
    target.mExit = finder.castView(view, R.id.exit, "field 'mExit'");
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate'");
    target.rlCheckUpdate = finder.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'");
    view = finder.findRequiredView(source, R.id.rl_print_configuration, "field 'rlPrintConfiguration'");
    target.rlPrintConfiguration = finder.castView(view, R.id.rl_print_configuration, "field 'rlPrintConfiguration'");
  }

  /**
   * Nulls every field inject set, so the activity stops holding its views; any later use of them
   * needs inject to run again.
   */
  @Override public void reset(T target) {
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
    target.mPrinterNameConnectTv = null;
    target.mPrinterConnectStatusTv = null;
    target.mBuildVersionName = null;
    target.mToConnectPrinterPageBtn = null;
    target.mExit = null;
    target.rlChangePassword = null;
    target.rlCheckUpdate = null;
    target.rlPrintConfiguration = null;
  }
}
