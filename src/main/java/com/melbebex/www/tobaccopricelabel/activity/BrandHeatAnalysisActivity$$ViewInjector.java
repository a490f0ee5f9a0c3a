/*
 * Binds the view fields of BrandHeatAnalysisActivity to the views with matching resource ids, and
 * later clears them. ButterKnife.inject(this) in the activity's onCreate leads to inject, which
 * looks up each id on source in turn, casts the view to the field's type and stores it. reset sets
 * the same sixteen fields back to null. The two methods must name the same fields, so a view field
 * added to the activity needs a line in both.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class BrandHeatAnalysisActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.BrandHeatAnalysisActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if source has no view with the id, so a missing view is reported
   * during injection rather than as a later null. The quoted text names the field in that error
   * message. Each lookup stands alone, so the order of the pairs does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    // castView casts to the declared field type, here ImageButton, so a layout view of another
    // type fails at this point.
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.toolbarRightImgBtn = finder.castView(view, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = finder.castView(view, R.id.img_no_data, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
    target.slide = finder.castView(view, R.id.slide, "field 'slide'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_origin_select, "field 'tvOriginSelect'");
    target.tvOriginSelect = finder.castView(view, R.id.tv_origin_select, "field 'tvOriginSelect'");
    view = finder.findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'");
    target.slideBtnReset = finder.castView(view, R.id.slide_btn_reset, "field 'slideBtnReset'");
    view = finder.findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    target.slideBtnSubmit = finder.castView(view, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    target.mTvStartTimeSelect = finder.castView(view, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    view = finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    target.mTvEndTimeSelect = finder.castView(view, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.btn_alldata, "field 'btnAlldata'");
    target.btnAlldata = finder.castView(view, R.id.btn_alldata, "field 'btnAlldata'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightImgBtn = null;
    target.barChart = null;
    target.refreshLayout = null;
    target.listView = null;
    target.imgNoData = null;
    target.slide = null;
    target.drawerLayout = null;
    target.tvOriginSelect = null;
    target.slideBtnReset = null;
    target.slideBtnSubmit = null;
    target.mTvStartTimeSelect = null;
    target.mTvEndTimeSelect = null;
    target.llNoData = null;
    target.btnAlldata = null;
  }
}
