/*
 * Shows one feedback entry passed in by FeedbackActivity. initView reads the bean from the
 * "feedback" extra, then initData fills the message, time and status from it, so initView must run
 * first. The reply section and the "replied" status are shown only when the entry has reply text.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.FeedbackBean;

import zuo.biao.library.base.BaseActivity;

/**
 * 反馈详情
 */
public class FeedbackDetailsActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.ll_reply)
    LinearLayout mLlReply;
    @InjectView(R.id.tv_message)
    TextView mTvMessage;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.iv_status)
    ImageView mIvStatus;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_reply)
    TextView mTvReply;
    @InjectView(R.id.tv_reply_time)
    TextView mTvReplyTime;

    FeedbackBean mFeedbackBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_details);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        mToolbarTitle.setText("意见详情");
        // The extra must be present, because initData reads the bean's fields without a null
        // check.
        mFeedbackBean = (FeedbackBean) getIntent().getSerializableExtra("feedback");
    }

    @Override
    public void initData() {
        mTvMessage.setText(mFeedbackBean.feedback_content);
        mTvTime.setText(mFeedbackBean.create_time);
        // Both null and empty reply_content count as not yet answered.
        if (!TextUtils.isEmpty(mFeedbackBean.reply_content)) {
            //已回复
            mLlReply.setVisibility(View.VISIBLE);
            mTvReply.setText("回复：" + mFeedbackBean.reply_content);
            mTvReplyTime.setText(mFeedbackBean.reply_time_date);

            mTvStatus.setText("已回复");
            // Only the answered state sets a text color; the other branch keeps the color from the
            // layout.
            mTvStatus.setTextColor(Color.parseColor("#019587"));
            mIvStatus.setImageResource(R.drawable.ic_already_read);
        } else {
            //未回复
            mTvStatus.setText("待回复");
            // mLlReply is not touched in this branch, so it keeps the visibility the layout gives
            // it.
            mIvStatus.setImageResource(R.drawable.ic_unread);
        }

    }

    @Override
    public void initEvent() {

    }


    @OnClick({R.id.toolbar_left_img_btn})
    @Override
    public void onClick(View v) {
        // Only the back button is bound to this handler.
        if (v.getId() == R.id.toolbar_left_img_btn) {
            onBackPressed();
        }
    }

}
