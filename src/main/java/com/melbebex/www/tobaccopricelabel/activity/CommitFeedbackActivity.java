/*
 * Screen where the user types feedback and sends it to the server. onCreate sets the layout, binds
 * the views through ButterKnife and sets the title. onClick either goes back or, when the text is
 * not empty, calls saveFeedback. saveFeedback shows a progress dialog and posts the text; on
 * success it returns result code 1 and closes, which makes FeedbackActivity reload its list.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * 提交反馈
 */
public class CommitFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.et)
    TextView mEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_feedback);
        // Must run after setContentView, because injection looks the views up in the inflated
        // layout; initView then uses the bound title.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        mToolbarTitle.setText("提交反馈");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


    @OnClick({R.id.toolbar_left_img_btn, R.id.tv_commit})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_left_img_btn){
            onBackPressed();
        }else if(v.getId() == R.id.tv_commit){
            // Text of length zero shows a toast and sends nothing; text made only of spaces is not
            // empty here and is sent.
            if(!TextUtils.isEmpty(mEt.getText().toString())){
                saveFeedback();
            }else{
                showShortToast("请输入反馈内容");
            }

        }
    }

    //提交反馈
    private void saveFeedback() {
        showProgressDialog("提交反馈中");
        HttpRequestUtil.saveFeedback(mEt.getText().toString(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The dialog is dismissed before anything else in the callback, so it closes on
                // every outcome.
                dismissProgressDialog();
                // A null body means the request itself failed, so a network error toast is shown.
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                // Parsing into Object only serves as a success test; the parsed value is not used
                // beyond the null check.
                Object result = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                if(result == null){
                    //string.substring 忽略 code map:  取出错误信息
                    showShortToast(resultJson.substring(3));
                } else {
                    // FeedbackActivity reloads its list only when it sees result code 1 together
                    // with its request code 1.
                    setResult(1);
                    finish();
                }
            }
        });
    }

}
