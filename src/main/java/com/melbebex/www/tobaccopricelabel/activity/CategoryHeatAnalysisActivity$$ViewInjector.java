/*
 * Binds the activity's layout views to its fields and later releases them. inject looks up each
 * view by id within the source, casts it to the field's type and stores it on the target. reset
 * sets the same fields back to null, so the target stops holding the views. inject has to run
 * after the layout is set and before any of these fields are read.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class CategoryHeatAnalysisActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.CategoryHeatAnalysisActivity> implements ButterKnife.Injector<T>{

  /**
   * Each lookup goes through findRequiredView, so a view missing from the source stops injection
   * with an error. The quoted text names the field in that error, and castView uses the same text
   * when the view's type does not match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarLeftImgBtn = finder.castView(finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarRightImgBtn = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'"), R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.barChart = finder.castView(finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'"), R.id.bar_chart, "field 'barChart'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.imgNoData = finder.castView(finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'"), R.id.img_no_data, "field 'imgNoData'");
    target.slide = finder.castView(finder.findRequiredView(source, R.id.slide, "field 'slide'"), R.id.slide, "field 'slide'");
    // The drawer and its slide panel are bound like the other views. The activity needs both to
    // open, close and test the panel on submit and on the back key.
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.tvOriginSelect = finder.castView(finder.findRequiredView(source, R.id.tv_origin_select, "field 'tvOriginSelect'"), R.id.tv_origin_select, "field 'tvOriginSelect'");
    target.slideBtnReset = finder.castView(finder.findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'"), R.id.slide_btn_reset, "field 'slideBtnReset'");
    target.slideBtnSubmit = finder.castView(finder.findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'"), R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    target.mTvStartTimeSelect = finder.castView(finder.findRequiredView(source, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'"), R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    target.mTvEndTimeSelect = finder.castView(finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'"), R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Clears every field that inject set, in the same order. After reset the target must not use
   * these views until inject runs again.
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
  }
}
