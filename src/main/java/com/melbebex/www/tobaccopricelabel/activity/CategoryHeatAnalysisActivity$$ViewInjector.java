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

public class CategoryHeatAnalysisActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.CategoryHeatAnalysisActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    // Every field here must exist in activity_category_heat_analysis.
    target.toolbarLeftImgBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarRightImgBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'"), R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.barChart = (BarChart) finder.castView((View) finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'"), R.id.bar_chart, "field 'barChart'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.imgNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'"), R.id.img_no_data, "field 'imgNoData'");
    target.slide = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.slide, "field 'slide'"), R.id.slide, "field 'slide'");
    target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.tvOriginSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_origin_select, "field 'tvOriginSelect'"), R.id.tv_origin_select, "field 'tvOriginSelect'");
    target.slideBtnReset = (Button) finder.castView((View) finder.findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'"), R.id.slide_btn_reset, "field 'slideBtnReset'");
    target.slideBtnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'"), R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    target.mTvStartTimeSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'"), R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    target.mTvEndTimeSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'"), R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Nulls every bound view so the activity stops holding references to them. The fields must not
   * be used after reset.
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
