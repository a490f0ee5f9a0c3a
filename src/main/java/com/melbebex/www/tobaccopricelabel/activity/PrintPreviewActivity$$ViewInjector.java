/*
 * Binds the six views of the print preview layout to the matching fields of a
 * PrintPreviewActivity, and can clear those fields again.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class PrintPreviewActivity$$ViewInjector<T extends PrintPreviewActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Finds each view in source by its id and casts it to the field's type. findRequiredView throws
   * when an id is missing, and the message names the quoted field, so the layout must hold all six
   * views.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_print_preview, "field 'imgPrintPreview'");
    target.imgPrintPreview = finder.castView(view, R.id.img_print_preview, "field 'imgPrintPreview'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.toolbarRightImgBtn = finder.castView(view, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    view = finder.findRequiredView(source, R.id.btn_print_now, "field 'btnPrintNow'");
    target.btnPrintNow = finder.castView(view, R.id.btn_print_now, "field 'btnPrintNow'");
    view = finder.findRequiredView(source, R.id.connect, "field 'connect'");
    target.connect = finder.castView(view, R.id.connect, "field 'connect'");
  }

  /**
   * Sets each of the six bound fields back to null so the target drops its views. inject has to
   * run again before any of them is used.
   */
  @Override public void reset(T target) {
    target.imgPrintPreview = null;
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightImgBtn = null;
    target.btnPrintNow = null;
    target.connect = null;
  }
}
