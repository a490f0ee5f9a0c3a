/*
 * Binds the four view fields of UpGoodsActivity that carry @InjectView to the views with the
 * matching ids in the given source, and clears them again. inject looks up each id through the
 * finder and casts the view to the field's type. reset sets the same fields back to null so the
 * target no longer holds the views.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class UpGoodsActivity$$ViewInjector<T extends UpGoodsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when the required view is not
    // found or the cast fails.
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.btn_submit_print, "field 'btnSubmitPrint'");
    target.btnSubmitPrint = finder.castView(view, R.id.btn_submit_print, "field 'btnSubmitPrint'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    target.mToolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override public void reset(T target) {
    target.etBarcode = null;
    target.btnSubmitPrint = null;
    target.mToolbarLeftImgBtn = null;
    target.mToolbarTitle = null;
  }
}
