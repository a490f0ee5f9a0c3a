/*
 * Binds the views of the HeatAnalysisActivity layout to that activity's fields. inject looks each
 * of fourteen ids up in source through the ButterKnife Finder and casts the view to the field's
 * type. reset sets the same fourteen fields back to null. ButterKnife.inject(this) in the activity
 * reaches this class, so the layout must already be set when it runs and the fields must be
 * visible from this package.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * The type parameter lets the same injector serve HeatAnalysisActivity and any subclass of it.
 */
public class HeatAnalysisActivity$$ViewInjector<T extends HeatAnalysisActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when an id is absent from source, and castView fails when the found
   * view is not of the field's type; the quoted field name goes into the failure message. Fields
   * are assigned in the order listed, so a failure part way leaves the earlier fields set and the
   * later ones untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarLeftImgBtn = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarRightImgBtn = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'"), R.id.toolbar_right_img_btn, "field 'toolbarRightImgBtn'");
    target.barChart = finder.castView(finder.<View>findRequiredView(source, R.id.bar_chart, "field 'barChart'"), R.id.bar_chart, "field 'barChart'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.listView = finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.imgNoData = finder.castView(finder.<View>findRequiredView(source, R.id.img_no_data, "field 'imgNoData'"), R.id.img_no_data, "field 'imgNoData'");
    target.slide = finder.castView(finder.<View>findRequiredView(source, R.id.slide, "field 'slide'"), R.id.slide, "field 'slide'");
    target.drawerLayout = finder.castView(finder.<View>findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.tvOriginSelect = finder.castView(finder.<View>findRequiredView(source, R.id.tv_origin_select, "field 'tvOriginSelect'"), R.id.tv_origin_select, "field 'tvOriginSelect'");
    target.slideBtnReset = finder.castView(finder.<View>findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'"), R.id.slide_btn_reset, "field 'slideBtnReset'");
    target.slideBtnSubmit = finder.castView(finder.<View>findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'"), R.id.slide_btn_submit, "field 'slideBtnSubmit'");
    target.mTvStartTimeSelect = finder.castView(finder.<View>findRequiredView(source, R.id.tv_start_time_select, "field 'mTvStartTimeSelect'"), R.id.tv_start_time_select, "field 'mTvStartTimeSelect'");
    target.mTvEndTimeSelect = finder.castView(finder.<View>findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'"), R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
  }

  /**
   * Drops the activity's references to every view that inject assigned; after this any use of
   * those fields in the activity meets null.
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
  }
}
