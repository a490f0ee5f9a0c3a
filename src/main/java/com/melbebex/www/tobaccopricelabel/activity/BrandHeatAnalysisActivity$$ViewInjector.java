package com.melbebex.www.tobaccopricelabel.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;
import com.github.mikephil.charting.charts.BarChart;

public class BrandHeatAnalysisActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.BrandHeatAnalysisActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The quoted field name
    // is used only in that error message. castView then checks the view type against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarLeftImgBtn = (ImageButton) finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.toolbarRightImgBtn = (ImageButton) finder.castView(view, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = (BarChart) finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) finder.castView(view, R.id.img_no_data, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
    target.slide = (RelativeLayout) finder.castView(view, R.id.slide, "field 'slide'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_origin_select, "field 'tvOriginSelect'");
    target.tvOriginSelect = (TextView) finder.castView(view, R.id.tv_origin_select, "field 'tvOriginSelect'");
    view = finder.findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'");
    target.slideBtnReset = (Button) finder.castView(view, R.id.slide_btn_reset, "field 'slideBtnReset'");
    view = finder.findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    target.slideBtnSubmit = (Button) finder.castView(view, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    target.mTvStartTimeSelect = (TextView) finder.castView(view, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    view = finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    target.mTvEndTimeSelect = (TextView) finder.castView(view, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.btn_alldata, "field 'btnAlldata'");
    target.btnAlldata = (Button) finder.castView(view, R.id.btn_alldata, "field 'btnAlldata'");
  }

  /**
   * Sets every bound field back to null so the views are no longer held by the activity. Keep this
   * list the same as the one in inject.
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
