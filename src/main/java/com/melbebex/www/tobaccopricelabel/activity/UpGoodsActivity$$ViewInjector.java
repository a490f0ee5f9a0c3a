package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;

public class UpGoodsActivity$$ViewInjector<T extends UpGoodsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = (ScanEditTextView) finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit_print, "field 'btnSubmitPrint'");
    target.btnSubmitPrint = (Button) finder.castView(view, R.id.btn_submit_print, "field 'btnSubmitPrint'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    target.mToolbarLeftImgBtn = (ImageButton) finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  /**
   * Nulls every bound field so that the activity no longer holds its views after reset.
   */
  @Override public void reset(T target) {
    target.etBarcode = null;
    target.btnSubmitPrint = null;
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
  }
}
