/*
 * Binds the back button and title of InstructionActivity to its fields and clears them in reset;
 * no click listeners are set here, because the activity adds its own back handler.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class InstructionActivity$$ViewInjector<T extends InstructionActivity> implements ButterKnife.Injector<T> {
  /**
   * Both ids are required in the layout; if one is missing, findRequiredView throws with the
   * quoted field description.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override public void reset(T target) {
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
  }
}
