/*
 * Binds the six views of CheckPhoneNumberActivity, among them the phone and code inputs and the
 * text view that requests a code, and clears them on reset.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class CheckPhoneNumberActivity$$ViewInjector<T extends CheckPhoneNumberActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing from the source, and
   * castView casts each view to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarLeftImgBtn = finder.castView(finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.tvGetVerificationCode = finder.castView(finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'"), R.id.tv_get_verification_code, "field 'tvGetVerificationCode'");
    target.mEtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'"), R.id.et_verification_code, "field 'mEtVerificationCode'");
  }

  /**
   * Nulls all six fields so the activity keeps no view references after reset.
   */
  @Override public void reset(T target) {
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.btnNext = null;
    target.etPhone = null;
    target.tvGetVerificationCode = null;
    target.mEtVerificationCode = null;
  }
}
