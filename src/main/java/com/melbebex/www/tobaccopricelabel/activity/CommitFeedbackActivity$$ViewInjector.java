/*
 * Binds the title and text-entry views of CommitFeedbackActivity to its fields and sends clicks on
 * the back button and the commit button to the activity's onClick; reset clears the two bound
 * fields again.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbebex.www.tobaccopricelabel.R;

public class CommitFeedbackActivity$$ViewInjector<T extends CommitFeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must hold all four ids or findRequiredView throws with
   * the quoted description. Both listeners are debounced and pass on the clicked view, and onClick
   * tells them apart by its id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field bindings are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mToolbarTitle = null;
    target.mEt = null;
  }
}
