/*
 * Opens the camera scanner for exactly one decode. The camera runs only between onResume and
 * onPause. The first decoded text is returned to the caller with RESULT_OK and the activity
 * finishes. If the user leaves without a scan, no result is set, so the caller gets Android's
 * default RESULT_CANCELED.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melbebex.www.tobaccopricelabel.R;

import java.util.List;

import zuo.biao.library.base.BaseActivity;

/**
 * Camera barcode scan. The first code decoded is returned under "RESULT_QRCODE_STRING".
 */
public class ScanActivity extends BaseActivity implements BarcodeCallback {

    private DecoratedBarcodeView mBarcodeView;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        mBarcodeView = findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // decodeSingle delivers at most one result, so barcodeResult runs once for each time this
        // screen is shown.
        mBarcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts here and is released in onPause, so it is not held while the activity
        // is in the background.
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Intent intent = new Intent();
        // Only the decoded text is returned, not the barcode format.
        intent.putExtra("RESULT_QRCODE_STRING", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
