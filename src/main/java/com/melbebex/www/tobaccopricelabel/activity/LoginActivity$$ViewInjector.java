/*
 * Binds the login screen's four views to their fields by id and clears them again; inject has to
 * run after the layout is set, since every lookup is required.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class LoginActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in source by its id and cast to the declared field type; a missing view
   * makes the required lookup fail with the quoted field description instead of leaving the field
   * null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUsernameEditText = finder.castView(finder.findRequiredView(source, R.id.username_edit_text, "field 'mUsernameEditText'"), R.id.username_edit_text, "field 'mUsernameEditText'");
    target.mPasswordEditText = finder.castView(finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'"), R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mLoginBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'"), R.id.login_btn, "field 'mLoginBtn'");
    target.tvForgetPassword = finder.castView(finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'"), R.id.tv_forget_password, "field 'tvForgetPassword'");
  }

  /**
   * Sets all four fields back to null so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginBtn = null;
    target.tvForgetPassword = null;
  }
}
