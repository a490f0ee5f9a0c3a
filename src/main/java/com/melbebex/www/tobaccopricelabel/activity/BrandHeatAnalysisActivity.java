/*
 * Shows brands ranked by count as a bar chart and a list, loaded from the brandHot request and
 * filtered by city and a start/end date chosen in a side drawer. Every load goes the same way: a
 * caller turns on the refresh spinner and calls mRefreshListener.onRefresh, which after one second
 * clears mLoadDataList and sends the request. The response fills mLoadDataList and posts mLoad on
 * the main handler. mLoad copies the data into mBrandRankBeans, which the adapter shows, then
 * rebuilds the bar entries and axis labels and draws the chart. The filters mCityId, mStartTime
 * and mEndTime are read when the request is sent, so they must be set before onRefresh is called.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.BrandAdapter;
import com.melbebex.www.tobaccopricelabel.bean.BrandRankBean;
import com.melbebex.www.tobaccopricelabel.bean.ProvinceCityBean;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * context, showShortToast and the initView, initData and initEvent hooks come from BaseActivity;
 * onCreate calls the three hooks in that order after injection.
 */
public class BrandHeatAnalysisActivity extends BaseActivity {

    private static final String TAG = "BrandHeatAnalysisActivity";

    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.toolbar_right_img_btn)
    ImageButton toolbarRightImgBtn;
    @InjectView(R.id.bar_chart)
    BarChart barChart;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.slide)
    RelativeLayout slide;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.tv_origin_select)
    TextView tvOriginSelect;
    @InjectView(R.id.slide_btn_reset)
    Button slideBtnReset;
    @InjectView(R.id.slide_btn_submit)
    Button slideBtnSubmit;
    @InjectView(R.id.tv_start_time_select)
    TextView mTvStartTimeSelect;
    @InjectView(R.id.tv_end_time_select)
    TextView mTvEndTimeSelect;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.btn_alldata)
    Button btnAlldata;

    private int counts;

    /**
     * Bar entries rebuilt by mLoad: x is the brand's position in mBrandRankBeans and y is its
     * count.
     */
    private ArrayList<BarEntry> mBrands;

    /**
     * 品牌排行列表
     */
    private ArrayList<BrandRankBean> mBrandRankBeans;
    /**
     * 品牌列表Tmp
     */
    private ArrayList<BrandRankBean> mLoadDataList;
    /**
     * 品牌总数量
     */
    private int mTotalCount;

    private BarDataSet mBarDataSet;

    /**
     * Built in initView. getBrandRank posts it after a parsed response and removes it from the
     * handler when a response is null.
     */
    private Runnable mLoad;
    /**
     * Created in initView on the main thread, so mLoad, posted from the response callback, runs on
     * the UI thread.
     */
    private Handler mHandler;
    /**
     * Given mBrandRankBeans at construction. mLoad refills that same list in place instead of
     * replacing it, then calls notifyDataSetChanged.
     */
    private BrandAdapter mBrandAdapter;

    /**
     * 遮罩布局中标记产地
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * 省/市列表
     */
    private List<ProvinceCityBean> mProvinceCityBeanList;
    /**
     * Parallel lists for the origin picker: mProvinceCity.get(i) holds the city names of
     * mProvinces.get(i).
     */
    ArrayList<String> mProvinces;
    ArrayList<ArrayList<String>> mProvinceCity;
    /**
     * 市ID
     */
    private String mCityId;
    /**
     * Names last picked in the origin picker; they are used only to look up mCityId.
     */
    private String mSelectProvince;
    private String mSelectCity;

    /**
     * 遮罩布局中标记开始时间
     */
    private String mStartTime;

    /**
     * 遮罩布局中标记结束时间
     */
    private String mEndTime;

    /**
     * 开始/结束日期选择控件
     */
    private TimePickerView mTimePickerView;
    /**
     * 开始时间返回值
     */
    private long mSelectStartTimeValue;
    /**
     * 结束时间返回值
     */
    private long mSelectEndTimeValue;

    /**
     * 时间选择类型
     */
    private int mTimeSelectType;

    /**
     * Ten bar colors. The chart uses them in turn by bar index, so the eleventh brand gets the
     * first color again.
     */
    public static final int[] PASTEL_COLORS = {

            Color.parseColor("#c1232b"),
            Color.parseColor("#fe8463"),
            Color.parseColor("#e87c25"),
            Color.parseColor("#f3a43b"),
            Color.parseColor("#fcce10"),
            Color.parseColor("#fad860"),
            Color.parseColor("#b5c334"),
            Color.parseColor("#9bca63"),
            Color.parseColor("#27727b"),
            Color.parseColor("#60c0dd"),
    };

    /**
     * Brand names in bar order. IndexAxisValueFormatter shows xAxisValue.get(i) under the bar at x
     * = i.
     */
    List<String> xAxisValue;

    /**
     * Views must be injected before initView runs, because initView uses them at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_heat_analysis);
        ButterKnife.inject(this);

        initView();
        initData();
        initEvent();
    }

    /**跳转到本页面的入口
     * @param context
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, BrandHeatAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets empty filters, wires the refresh listener and the list, builds mLoad and starts the
     * first load. It then fills the province/city lists from the cache and builds both pickers.
     */
    @Override
    public void initView() {
        toolbarLeftImgBtn.setImageResource(R.drawable.home);
        toolbarTitle.setText("品牌统计分析");
        toolbarRightImgBtn.setVisibility(View.VISIBLE);
        toolbarRightImgBtn.setImageResource(R.drawable.analysis_filter);

        mBrands =new ArrayList<>();

        mBrandRankBeans = new ArrayList<>();
        mLoadDataList = new ArrayList<>();
        mTotalCount = 0;

        mCityId = "";
        mStartTime = "";
        mEndTime = "";
        mSelectProvince = "";
        mSelectCity = "";
        mSelectStartTimeValue = 0;
        mSelectEndTimeValue = 0;
        // After 100 ms, sets the chart's no-data text to empty, so a chart with no data draws no
        // text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                barChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.common_text_color_01));
                barChart.setNoDataText("");
                barChart.invalidate();
            }
        }, 100);
        mHandler = new Handler();
        mBrandAdapter = new BrandAdapter(mBrandRankBeans, getActivity());
        // mRefreshListener is assigned in a field initializer, so it is already set when initView
        // runs.
        refreshLayout.setOnRefreshListener(mRefreshListener);
        listView.setAdapter(mBrandAdapter);

        mLoad = new Runnable() {
            @Override
            public void run() {
                //有数据
                if (mLoadDataList.size() > 0) {
                    mBrandRankBeans.clear();
                    mBrandRankBeans.addAll(mLoadDataList);

                    mTotalCount = 0;
                    mBrands.clear();
                    xAxisValue.clear();
                    // Example: counts 5 and 3 give the entries (0,5) and (1,3), the labels in the
                    // same order, and an mTotalCount of 8.
                    for(int i=0;i<mBrandRankBeans.size();i++){
                        //数量求和
                        mTotalCount+=mBrandRankBeans.get(i).getCount();
                        mBrands.add(new BarEntry(i,mBrandRankBeans.get(i).getCount()));
                        xAxisValue.add(mBrandRankBeans.get(i).getBrand());
                    }

                    if (mBrandRankBeans.size() > 0){
                        llNoData.setVisibility(View.GONE);
                        initAnalysisChart();
                    }


                    // The adapter receives the new sum before it redraws the rows.
                    mBrandAdapter.setTotalCount(mTotalCount);
                    mBrandAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                } else {
                    // An empty reply also empties the list and the chart, so no old counts stay.
                    mBrandRankBeans.clear();
                    mBrandAdapter.notifyDataSetChanged();
                    barChart.clear();
                    llNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                }
            }
        };

        // The spinner is turned on from a posted runnable, while onRefresh delays the load itself
        // by one second.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // Starts the first load. The response is handled only after the one-second delay and the
        // request, so xAxisValue, assigned just below, exists by the time mLoad uses it.
        mRefreshListener.onRefresh();

        xAxisValue = new ArrayList<>();

        /*-滑出侧滑栏-------------------*/
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        /*获取省市区-----------------------------*/
        mProvinceCityBeanList = new ArrayList<>();
        mProvinces = new ArrayList<>();
        mProvinceCity = new ArrayList<>();
        // Province/city data comes from a cached JSON string. If that string is empty, both picker
        // lists stay empty.
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            mProvinceCityBeanList = (ArrayList<ProvinceCityBean>) HttpRequestUtil.httpJsonToModel(SharedPreferencesUtils.readProvinceCityInfoShare(context),
                    ProvinceCityBean.class, context);
            for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                mProvinces.add(mProvinceCityBeanList.get(i).getName());
                ArrayList<String> citys = new ArrayList<>();
                for (int j = 0; j < mProvinceCityBeanList.get(i).getCity().size(); j++) {
                    citys.add(mProvinceCityBeanList.get(i).getCity().get(j).getName());
                }
                mProvinceCity.add(citys);
            }
        }

        //选项选择器
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the province and option2 the city within it, matching the
                // parallel lists.
                mSelectProvince = mProvinces.get(options1);
                mSelectCity = mProvinceCity.get(options1).get(option2);
                // mCityId is looked up from the names before the label shows the province and city
                // joined together.
                inquireProvinceAndCity();
                tvOriginSelect.setText(mSelectProvince + mSelectCity);

            }
        }).setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText("选择商品区域");
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to onOptionsSelect before
                        // the picker closes.
                        mOptionsPickerView.returnData();
                        mOptionsPickerView.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mOptionsPickerView.dismiss();
                    }
                });

            }
        }).isDialog(false).setContentTextSize(20).build();
        // setPicker is skipped when no cached data was read, so the picker then has no options.
        if (mProvinces.size() > 0 && mProvinceCity.size() > 0)
            mOptionsPickerView.setPicker(mProvinces, mProvinceCity);

        /*-开始/结束日期选择控件-----------------------------*/
        Calendar selectTime = Calendar.getInstance();
        Calendar startSliderTime = Calendar.getInstance();
        startSliderTime.set(1900, 0, 1);
        Calendar endSliderTime = Calendar.getInstance();
        endSliderTime.set(2100, 11, 31);
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // mTimeSelectType is set by the tapped text view just before show: 1 means the end
                // field and 0 the start field.
                if (mTimeSelectType == 1) {
                    // The end must be strictly later than the start. With no start chosen (0), any
                    // end passes. A rejected end leaves the shown end and its value as they were.
                    if (date.getTime() <= mSelectStartTimeValue) {
                        showShortToast("结束时间必须大于起始时间");
                    } else {
                        mSelectEndTimeValue = date.getTime();
                        mTvEndTimeSelect.setText(ToolUtils.formatTime(date));
                    }
                } else {
                    // The start is checked only once an end exists. A rejected start leaves the
                    // shown start and its value as they were.
                    if (mSelectEndTimeValue > 0 && date.getTime() >= mSelectEndTimeValue) {
                        showShortToast("起始时间必须小于结束时间");
                    } else {
                        mSelectStartTimeValue = date.getTime();
                        mTvStartTimeSelect.setText(ToolUtils.formatTime(date));
                    }
                }
            }
        }).setDate(selectTime).setRangDate(startSliderTime, endSliderTime)
                .setLayoutRes(R.layout.pickview_custom_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText("选择日期");
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the chosen date to onTimeSelect, which checks
                                // it against the other bound before storing it.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mTimePickerView.dismiss();
                            }
                        });

                    }
                }).isDialog(false).build();

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbarRightImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openDrawer works while the drawer is locked closed; onDrawerOpened then unlocks
                // it.
                if(!drawerLayout.isDrawerOpen(slide)){
                    drawerLayout.openDrawer(slide);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        /*-滑动侧滑页-----------------------------*/
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Unlocked while open so the user can swipe the drawer shut. onDrawerClosed locks
                // it again so a swipe cannot reopen it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        /*-筛选条件管理-----------------------------*/
        tvOriginSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionsPickerView.show();
            }
        });
        // Clears the city filter and both chosen times but sends no request. The values are set to
        // 0 so that the time checks start afresh, and the next submit reads the now empty text
        // views into mStartTime and mEndTime.
        slideBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCityId = "";
                mSelectStartTimeValue = 0;
                mSelectEndTimeValue = 0;
                mTvStartTimeSelect.setText("");
                mTvEndTimeSelect.setText("");
                tvOriginSelect.setText("");
            }
        });
        slideBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行请求
                mStartTime = mTvStartTimeSelect.getText().toString();
                mEndTime = mTvEndTimeSelect.getText().toString();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                mRefreshListener.onRefresh();
                //收回侧滑栏
                drawerLayout.closeDrawer(slide);
            }
        });
        mTvStartTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*-选择开始时间-----------------------*/
                mTimeSelectType = 0;
                mTimePickerView.show();
            }
        });

        mTvEndTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*-选择结束时间-----------------------*/
                mTimeSelectType = 1;
                mTimePickerView.show();
            }
        });

        // Opens the category analysis for the tapped brand. position indexes mBrandRankBeans, the
        // list the adapter shows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到品类分析界面，并且传递品牌号
                CategoryHeatAnalysisActivity.actionStart(context, mBrandRankBeans.get(position).getBrand());
            }
        });

        // Drops every filter and reloads at once, without going through the drawer.
        btnAlldata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCityId = "";
                mStartTime = "";
                mEndTime = "";
                mSelectStartTimeValue = 0;
                mSelectEndTimeValue = 0;
                mTvStartTimeSelect.setText("");
                mTvEndTimeSelect.setText("");
                tvOriginSelect.setText("");

                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                mRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Every load passes through here. The request is delayed by 1000 ms on the list view's message
     * queue.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        }
    };

    /**
     * mLoadDataList is emptied first; getBrandRank later replaces it with the parsed list.
     */
    private void loadData() {

        mLoadDataList.clear();
        getBrandRank();

    }

    /**
     * 品牌指数 品牌排行页
     */
    private void getBrandRank() {
        // Filters are sent as strings, and an empty string is the value that reset and the
        // all-data button use for no filter.
        HttpRequestUtil.brandHot(mCityId, mStartTime, mEndTime, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The spinner is stopped on every response, before any check.
                refreshLayout.setRefreshing(false);
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    // On a null response, a pending mLoad is cancelled so that no data queued
                    // earlier is drawn after the failure.
                    mHandler.removeCallbacks(mLoad);
                    return;
                }
                try {
                    // The reply is first parsed as a plain Object. A null result is reported with
                    // a toast, and nothing is drawn.
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast("账号过期，重新登录");
                        return;
                    }
                    // Replaces the mLoadDataList reference with the parsed list; mLoad then copies
                    // it into mBrandRankBeans on the main thread.
                    mLoadDataList=(ArrayList<BrandRankBean>) HttpRequestUtil.httpJsonToModel(resultJson,BrandRankBean.class,context);
                    mHandler.post(mLoad);
                } catch (Exception e1) {
                    // A parse failure is logged and told as a network error. The spinner is already
                    // off, and the list and chart keep their old data.
                    Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                    showShortToast(getString(R.string.network_err));
                }
            }
        });

    }

    /**生成图表
     */
    private void initAnalysisChart() {
        // Builds a new data set from mBrands on every call. Its entries must be in the same order
        // as the labels in xAxisValue.
        mBarDataSet = new BarDataSet(mBrands, "数据统计");

        mBarDataSet.setColors(PASTEL_COLORS);
        List<Integer> colors = new ArrayList<>();
        for (int c : PASTEL_COLORS) {
            colors.add(c);
        }

        // Each value label takes the same color as its bar, from the same ten-color cycle.
        mBarDataSet.setValueTextColors(colors);
        mBarDataSet.setValueTextSize(10f);

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(mBarDataSet);

        BarData barData = new BarData(dataSets);
        // Bar width in x units grows with the number of brands: 6 brands give 0.5, and 12 brands
        // give 1.0, where it stays for more brands so that bars never overlap.
        barData.setBarWidth((float)Math.min(xAxisValue.size()/12.0, 1));

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);

        xAxis.setTextSize(7);
        xAxis.setDrawLabels(true);
        // Asks for one label per brand, so every bar can be named.
        xAxis.setLabelCount(xAxisValue.size());//控制显示数量


        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(true);
        // The Y axis starts at 0 and leaves 30 percent of headroom above the tallest bar.
        yAxis.setAxisMinimum(0);
        yAxis.setSpaceTop(30);


        //Y轴显示整数
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Counts are whole numbers, so the float is cut to an int: 12.0 shows as 12.
                return String.valueOf((int) value);
            }
        });


        barChart.getAxisRight().setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        legend.setDrawInside(true);

        barChart.setPinchZoom(false);
        // With touch off, the chart cannot be zoomed or dragged.
        barChart.setTouchEnabled(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        barChart.getDescription().setEnabled(false);

        // 设置动画
        barChart.animateX(3000);
        barChart.animateY(3000);

        // 设置数据
        barChart.setData(barData);

        //柱状值显示整数
        barChart.getData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int)value);
            }
        });
    }

    /**查询省市ID
     */
    private void inquireProvinceAndCity() {
        for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
            if (mSelectProvince.equals(mProvinceCityBeanList.get(i).getName())) {
                for (int j = 0; j < mProvinceCityBeanList.get(i).getCity().size(); j++) {
                    if (mSelectCity.equals(mProvinceCityBeanList.get(i).getCity().get(j).getName())) {
                        mCityId = mProvinceCityBeanList.get(i).getCity().get(j).getId()+"";
                    }
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**拦截手机返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下退出键
        if(keyCode== KeyEvent.KEYCODE_BACK){
            //若侧滑栏开启则关闭
            if(drawerLayout.isDrawerOpen(slide)){
                drawerLayout.closeDrawer(slide);
                return false;
            }else{
                //否则关闭自身
                finish();
                return true;
            }
        }else{
            //不处理
            return super.onKeyDown(keyCode, event);
        }
    }
}
