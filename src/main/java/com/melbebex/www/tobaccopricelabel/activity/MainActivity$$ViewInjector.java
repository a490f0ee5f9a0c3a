/*
 * Binds the home screen's nine views, including the five entry layouts, the company name text, the
 * toolbar's left button and title, and the connection icon, to their fields by id and clears them
 * again. Every lookup is required, so inject has to run after the layout is set.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class MainActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in source by its id and cast to the declared field type: LinearLayout for
   * the entries, TextView for texts and ImageButton for buttons. A missing view makes the lookup
   * fail with the quoted field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mScanPrintBtn = finder.castView(finder.findRequiredView(source, R.id.scan_print_btn, "field 'mScanPrintBtn'"), R.id.scan_print_btn, "field 'mScanPrintBtn'");
    target.mProductListBtn = finder.castView(finder.findRequiredView(source, R.id.product_list_btn, "field 'mProductListBtn'"), R.id.product_list_btn, "field 'mProductListBtn'");
    target.mSystemSettingBtn = finder.castView(finder.findRequiredView(source, R.id.system_setting_btn, "field 'mSystemSettingBtn'"), R.id.system_setting_btn, "field 'mSystemSettingBtn'");
    target.mInstructionBtn = finder.castView(finder.findRequiredView(source, R.id.instruction_btn, "field 'mInstructionBtn'"), R.id.instruction_btn, "field 'mInstructionBtn'");
    target.mUploadBtn = finder.castView(finder.findRequiredView(source, R.id.upload_btn, "field 'mUploadBtn'"), R.id.upload_btn, "field 'mUploadBtn'");
    target.mCompanyNameTv = finder.castView(finder.findRequiredView(source, R.id.company_name_tv, "field 'mCompanyNameTv'"), R.id.company_name_tv, "field 'mCompanyNameTv'");
    target.toolbarLeftImgBtn = finder.castView(finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.connect = finder.castView(finder.findRequiredView(source, R.id.connect, "field 'connect'"), R.id.connect, "field 'connect'");
  }

  /**
   * Sets all nine fields back to null so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.mScanPrintBtn = null;
    target.mProductListBtn = null;
    target.mSystemSettingBtn = null;
    target.mInstructionBtn = null;
    target.mUploadBtn = null;
    target.mCompanyNameTv = null;
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.connect = null;
  }
}
