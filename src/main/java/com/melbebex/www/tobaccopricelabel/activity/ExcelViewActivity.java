/*
 * Downloads a document named by the "url" intent extra and shows it in a TbsReaderView that fills
 * the fl_view frame. onCreate runs initView (title from the "title" extra, reader creation), then
 * initData (URL cleanup and download), then initEvent (back button), so the reader exists before
 * any download can finish. The download callback switches to the UI thread and passes the local
 * path to openFile, and onDestroy stops the reader.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.utils.DownloadUtil;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import zuo.biao.library.base.BaseActivity;

/**
 *excel文件的显示
 */
public class ExcelViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    private TextView mToolbarTitle;
    private ImageButton ibBack;
    private FrameLayout flView;
    private String url;
    /**
     * Created in initView and used by openFile and onDestroy; the activity itself is passed in as
     * its ReaderCallback.
     */
    private TbsReaderView tbsReaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_webview);
        initView();
        initData();
        initEvent();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ibBack = (ImageButton) findViewById(R.id.toolbar_left_img_btn);
        flView = (FrameLayout) findViewById(R.id.fl_view);
        mToolbarTitle.setText(getIntent().getStringExtra("title"));
        tbsReaderView = new TbsReaderView(this, this);
        flView.addView(tbsReaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        // The extra must be present, since contains is called on it directly.
        url = getIntent().getStringExtra("url");
        // When the address embeds another one after "src=", only the text after the first "src="
        // is downloaded. For example, "a?src=b" becomes "b", and "a?src=b&src=c" becomes "b&".
        if(url.contains("src=")){
            this.url = url.split("src=")[1];

        }
        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(final String path) {
                // The success callback may arrive off the main thread, so opening the file, which
                // touches the reader view, is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        openFile(path);
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {

            }

            // Progress and failure are ignored, so a failed download leaves the frame empty and
            // shows no message.
            @Override
            public void onDownloadFailed() {

            }
        });

    }

    private void openFile(String path) {
        // 临时文件目录
        String bsPath = Environment.getExternalStorageDirectory() + File.separator + "temp";

        // The reader takes its input from this bundle: filePath is the downloaded file and
        // tempPath is a temp folder on external storage.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", bsPath);

        // 加载文件
        // openFile runs only when preOpen accepts the type that ToolUtils.getFileType gives for
        // the path. Otherwise nothing is shown.
        if (tbsReaderView.preOpen(ToolUtils.getFileType(path),false)) {
            tbsReaderView.openFile(bundle);
        }
    }

    @Override
    public void initEvent() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before initView created the reader.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
        super.onDestroy();
    }
    /**
     * Reader callbacks are received but not acted on.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
