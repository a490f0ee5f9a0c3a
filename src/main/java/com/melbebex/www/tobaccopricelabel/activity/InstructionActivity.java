/*
 * Static instructions screen: onCreate inflates its layout, binds the toolbar through ButterKnife,
 * sets the title from a string resource and makes the back button close the screen.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbebex.www.tobaccopricelabel.R;

import zuo.biao.library.base.BaseActivity;

public class InstructionActivity extends BaseActivity {

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton mToolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Factory for callers that start this screen; it adds no extras, since the activity reads
     * none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, InstructionActivity.class);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        mToolbarTitle.setText(getString(R.string.instructions));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The back button calls finish directly instead of going through onBackPressed.
        mToolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
