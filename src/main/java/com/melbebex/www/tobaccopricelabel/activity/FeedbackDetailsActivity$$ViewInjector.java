/*
 * Binds the eight views of FeedbackDetailsActivity (title, reply container, message, time, status
 * icon, status text, reply and reply time) to its fields and sends back-button clicks to its
 * onClick; reset nulls those eight fields.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbebex.www.tobaccopricelabel.R;

public class FeedbackDetailsActivity$$ViewInjector<T extends FeedbackDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated layout, otherwise findRequiredView throws and names the
   * field; castView then checks that the view fits the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'");
    target.mLlReply = finder.castView(view, R.id.ll_reply, "field 'mLlReply'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'mTvReplyTime'");
    target.mTvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'mTvReplyTime'");
    // The back button has no field; it only gets a debounced listener that passes the clicked view
    // to onClick.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "method 'onClick'");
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
   * Only the fields are cleared; the back-button listener set in inject remains.
   */
  @Override public void reset(T target) {
    target.mToolbarTitle = null;
    target.mLlReply = null;
    target.mTvMessage = null;
    target.mTvTime = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvReply = null;
    target.mTvReplyTime = null;
  }
}
