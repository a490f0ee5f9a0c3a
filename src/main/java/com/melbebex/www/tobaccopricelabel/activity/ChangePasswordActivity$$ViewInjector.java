package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;

public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is not in the inflated layout. The quoted field name
    // appears in that error.
    target.toolbarLeftImgBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.etNewPassword = (ClearEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'"), R.id.et_new_password, "field 'etNewPassword'");
    target.etConfirmPassword = (ClearEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'"), R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.btnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Clears every bound field so the views are no longer referenced from the activity.
   */
  @Override public void reset(T target) {
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnSubmit = null;
  }
}
