/*
 * Shows brand counts as a bar chart and a list, filtered by a city and a day range picked in a
 * side drawer. Every refresh, whether from startup, a pull, the drawer's reset or its submit, goes
 * through mRefreshListener, which runs loadData a second later. getBrandRank sends the filter, and
 * its callback parses the reply into mLoadDataList and posts mLoad. mLoad copies that list into
 * the adapter's list, the bar entries and the axis labels, and redraws the chart. Province and
 * city names come from stored JSON into two index-matched lists for the options picker, and one
 * time picker serves both day fields, with mTimeSelectType choosing which one it sets.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.StringUtil;

/**
 * @describe 品牌统计分析
 */
public class HeatAnalysisActivity extends BaseActivity {

    private static final String TAG = "HeatAnalysisActivity";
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

    int count;

    /**
     * The list handed to the adapter at creation; mLoad refills it in place rather than replacing
     * it, then notifies the adapter.
     */
    private ArrayList<BrandRankBean> mBrandRankBeans;
    /**
     * Bar entries whose x is the row index, rebuilt by mLoad and read by initAnalysisChart.
     */
    private ArrayList<BarEntry> mBrands;
    private BarDataSet mBarDataSet;
    private BrandAdapter mBrandAdapter;

    /**
     * Brand names index-matched to mBrands, used as x-axis labels. initView creates it only after
     * the first refresh is requested, which is early enough because that load runs a second later.
     */
    List<String> xAxisValue;

    //加载列表内容变量
    private ArrayList<BrandRankBean> mLoadDataList;
    /**
     * Sum of all brand counts of the last non-empty load, handed to the adapter.
     */
    private int mTotalCount;
    /**
     * Created in initView on the main thread, so mLoad posted to it runs there even if the reply
     * arrives on another thread.
     */
    private Handler mHandler;
    private Runnable mLoad;
    /**
     * Ten colors for the bars and their value text; the chart library picks a color by index
     * modulo the list size, so the eleventh bar takes the first color again.
     */
    public static final int[] PASTEL_COLORS = {Color.parseColor("#c1232b"), Color.parseColor("#b5c334"),
            Color.parseColor("#fcce10"), Color.parseColor("#e87c25"), Color.parseColor("#27727b"),
            Color.parseColor("#fe8463"), Color.parseColor("#9bca63"), Color.parseColor("#fad860"),
            Color.parseColor("#f3a43b"), Color.parseColor("#60c0dd")};

    private List<ProvinceCityBean> mProvinceCityBeanList;
    /**
     * Province names in stored order; mProvinceCity.get(i) holds the city names of
     * mProvinces.get(i), and the picker's two positions index these two lists.
     */
    ArrayList<String> mProvinces;
    ArrayList<ArrayList<String>> mProvinceCity;
    private OptionsPickerView mOptionsPickerView;
    private TimePickerView mTimePickerView;

    /**
     * Names picked in the options picker, kept until submit turns them into ids.
     */
    private String mSelectedProvince;
    private String mSelectCity;

    /**
     * Ids as strings, empty meaning no filter; only inquireProvinceAndCity sets them, at submit,
     * and reset clears them.
     */
    private String mProvinceId;
    private String mCityId;

    /**
     * Day strings in yyyy-MM-dd form, copied from the two labels at submit; empty means that bound
     * is not set.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Millisecond values of the picked days, with 0 meaning unset; they only check the order of
     * start and end and are not sent.
     */
    private long mSelectStartTimeValue;
    private long mSelectEndTimeValue;

    //筛选类型：0：筛选起始时间  1：筛选结束时间
    private int mTimeSelectType;

    /**
     * Starts this screen from the given context with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HeatAnalysisActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_analysis);
        // inject must come after setContentView, since it looks the views up in that layout, and
        // before initView, which uses them.
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        toolbarLeftImgBtn.setImageResource(R.drawable.home);
        toolbarTitle.setText("品牌统计分析");
        toolbarRightImgBtn.setVisibility(View.VISIBLE);
        toolbarRightImgBtn.setImageResource(R.drawable.analysis_filter);

        mBrands = new ArrayList<>();
        mBrandRankBeans = new ArrayList<>();
        mLoadDataList = new ArrayList<>();
        mTotalCount = 0;

        mProvinceId = "";
        mCityId = "";

        mStartTime = "";
        mEndTime = "";

        mSelectedProvince = "";
        mSelectCity = "";

        mSelectStartTimeValue = 0;
        mSelectEndTimeValue = 0;

        mHandler = new Handler();
        // Built over mBrandRankBeans, which mLoad refills in place and follows with
        // notifyDataSetChanged.
        mBrandAdapter = new BrandAdapter(mBrandRankBeans, getActivity());

        // Pulling down runs the same listener as every other refresh.
        refreshLayout.setOnRefreshListener(mRefreshListener);
        listView.setAdapter(mBrandAdapter);

        // Posted to the main thread by a reply that parsed, and draws the list it brought. Bar x
        // is the list index i, so the index formatter maps bar i to xAxisValue[i]. For example,
        // brands A:30 and B:10 give entries (0,30) and (1,10), labels [A, B] and a total of 40 for
        // the adapter.
        mLoad = new Runnable() {
            @Override
            public void run() {
                if (mLoadDataList.size() > 0) {
                    mBrandRankBeans.clear();
                    mBrandRankBeans.addAll(mLoadDataList);
                    mTotalCount = 0;
                    mBrands.clear();
                    xAxisValue.clear();

                    for (int i = 0; i < mBrandRankBeans.size(); i++) {
                        mTotalCount += mBrandRankBeans.get(i).getCount();
                        mBrands.add(new BarEntry(i, mBrandRankBeans.get(i).getCount()));
                        xAxisValue.add(mBrandRankBeans.get(i).getBrand());
                    }

                    if (mBrandRankBeans.size() > 0) {
                        imgNoData.setVisibility(View.GONE);

                        initAnalysisChart();
                    }

                    // The total reaches the adapter before notifyDataSetChanged, so the redrawn
                    // rows see it.
                    mBrandAdapter.setTotalCount(mTotalCount);
                    mBrandAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                } else {
                    // An empty reply also empties the list and the chart, so no old counts stay.
                    mBrandRankBeans.clear();
                    mBrandAdapter.notifyDataSetChanged();
                    barChart.clear();
                    showShortToast("暂无数据");
                    imgNoData.setVisibility(View.VISIBLE);
                }
            }
        };

        // setRefreshing is posted so the spinner is shown once the layout has run; the load itself
        // is started on the next line.
        refreshLayout.post(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // onRefresh only schedules loadData after 1000 ms, so xAxisValue, created just below,
        // exists before mLoad can touch it.
        mRefreshListener.onRefresh();

        xAxisValue = new ArrayList<>();
        // Locked closed so a swipe cannot open the drawer; only the filter button opens it, and
        // the drawer listener in initEvent switches the lock.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mProvinceCityBeanList = new ArrayList<>();
        mProvinces = new ArrayList<>();
        mProvinceCity = new ArrayList<>();

        // Without stored province-city text both lists stay empty, and so does the picker.
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            mProvinceCityBeanList = (ArrayList<ProvinceCityBean>) HttpRequestUtil.httpJsonToModel(SharedPreferencesUtils.readProvinceCityInfoShare(context), ProvinceCityBean.class, context);

            // Province i's city names go into mProvinceCity at the same index i.
            for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                mProvinces.add(mProvinceCityBeanList.get(i).getName());

                ArrayList<String> citys = new ArrayList<>();
                for (int j = 0; j < mProvinceCityBeanList.get(i).getCity().size(); j++) {
                    citys.add(mProvinceCityBeanList.get(i).getCity().get(j).getName());
                }
                mProvinceCity.add(citys);
            }
        }

        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSelectedProvince = mProvinces.get(options1);
                mSelectCity = mProvinceCity.get(options1).get(options2);
                tvOriginSelect.setText(mSelectedProvince + "-" + mSelectCity);
            }
        }).setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
            @Override
            public void customLayout(View v) {

                final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText("选择产地");
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData hands the wheels' current positions to onOptionsSelect above;
                        // cancel only dismisses, so the label and the names stay as they were.
                        mOptionsPickerView.returnData();
                        mOptionsPickerView.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOptionsPickerView.dismiss();
                    }
                });
            }
        }).isDialog(false)
                .setContentTextSize(20)
                .build();
        mOptionsPickerView.setPicker(mProvinces, mProvinceCity);//二级选择器

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 is January and the 11 below is December; the range
        // runs from 1900 to 2100 and the wheels start on today.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        //时间选择器 ，自定义布局
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // mTimeSelectType was set by whichever label was tapped before show().
                if (mTimeSelectType == 1) {
                    //筛选结束时间
                    // End must be strictly after start. For example, start 1000 ms and end 1000 ms
                    // is rejected, and the shown end and its value stay as they were. With start
                    // unset at 0, any positive end passes.
                    if (date.getTime() <= mSelectStartTimeValue) {
                        showShortToast("结束时间必须大于起始时间");
                    } else {
                        mSelectEndTimeValue = date.getTime();
                        mTvEndTimeSelect.setText(formatTime(date));
                    }
                } else {
                    //筛选起始时间
                    // The start is checked only once an end is set. For example, end 5000 ms with
                    // start 6000 ms is rejected, and the shown start and its value stay.
                    if (mSelectEndTimeValue != 0 && date.getTime() >= mSelectEndTimeValue) {
                        showShortToast("起始时间必须小于结束时间");
                    } else {
                        mSelectStartTimeValue = date.getTime();
                        mTvStartTimeSelect.setText(formatTime(date));
                    }

                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickview_custom_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText("选择日期");
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // As with the options picker, only submit passes the date to
                                // onTimeSelect.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbarRightImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer only when it is closed.
                if (!drawerLayout.isDrawerOpen(slide)) {
                    drawerLayout.openDrawer(slide);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        // The drawer is unlocked while open so it can be swiped or tapped shut, then locked closed
        // again so only the filter button reopens it.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        tvOriginSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOptionsPickerView.show();
            }
        });
        slideBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the ids, names and days widens the next request back to no filter before
                // the refresh below.
                mProvinceId = "";
                mCityId = "";
                mSelectedProvince = "";
                mSelectCity = "";
                mStartTime = "";
                mEndTime = "";
                mSelectStartTimeValue = 0;
                mSelectEndTimeValue = 0;

                mTvStartTimeSelect.setText("");
                mTvEndTimeSelect.setText("");
                tvOriginSelect.setText("");
                // Hides the no-data image before the new request; mLoad shows it again if the
                // reply is empty.
                imgNoData.setVisibility(View.GONE);


                refreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                mRefreshListener.onRefresh();
                drawerLayout.closeDrawer(slide);
            }
        });

        slideBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the picked names into ids, and takes the picked days, before the refresh
                // below sends them.
                inquireProvinceAndCity();
                // The labels, not the millisecond values, give the days sent, so a rejected pick
                // leaves the previous day in place.
                mStartTime = mTvStartTimeSelect.getText().toString();
                mEndTime = mTvEndTimeSelect.getText().toString();
                imgNoData.setVisibility(View.GONE);

                Log.d(TAG, "inquireProvinceAndCity5:mProvinceId =" + mProvinceId + ";mCityId=" + mCityId);
                refreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                mRefreshListener.onRefresh();
                drawerLayout.closeDrawer(slide);

            }
        });

        mTvStartTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before show so that onTimeSelect knows which label and value to update.
                mTimeSelectType = 0;
                mTimePickerView.show();
            }
        });

        mTvEndTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start label, with 1 selecting the end checks in onTimeSelect.
                mTimeSelectType = 1;
                mTimePickerView.show();
            }
        });
    }

    //刷新监听器
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Every trigger posts its own delayed load, so two triggers within a second send two
        // requests.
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

    @Override
    public Activity getActivity() {
        // The adapter takes this as its context.
        return this;
    }

    /**
     * @should 获取列表内容
     */
    private void loadData() {
        // Empties the old list before the request; a reply that parses replaces it and draws it.
        mLoadDataList.clear();
        getBrandRank();
    }

    /**
     * @should 获取品牌排名信息
     */
    private void getBrandRank() {
        // Only the city id and the two time strings go into the request. The result list arrives
        // later on the callback and replaces mLoadDataList.
        HttpRequestUtil.brandHot(
                mCityId,
                mStartTime,
                mEndTime,
                0, new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                        // Stops the spinner for every reply, before any of the checks below.
                        refreshLayout.setRefreshing(false);

                        // No response at all drops any draw still queued, so the screen keeps its
                        // old content.
                        if (resultJson == null) {//没有返回
                            showShortToast(getString(R.string.network_err));
                            mHandler.removeCallbacks(mLoad);
                            return;
                        }

                        try {
                            // This first parse, as a plain Object, only tells whether the body
                            // parses at all; the second reads it as a BrandRankBean list.
                            Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                            // A body that does not parse as any object is treated as an expired
                            // login, and nothing is drawn.
                            if (object == null) {
                                showShortToast("账号过期，重新登录");
                                return;
                            }
                            // The field now points at the new list; mLoad reads the field when it
                            // runs, and the next loadData clears this list.
                            mLoadDataList = (ArrayList<BrandRankBean>) HttpRequestUtil.httpJsonToModel(resultJson, BrandRankBean.class, context);
                            // Posted so the view updates in mLoad run on the main thread.
                            mHandler.post(mLoad);
                        } catch (Exception e1) {
                            Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n" + e1.getMessage());
                            // A parse that throws shows the network error and leaves the screen as
                            // it was.
                            showShortToast(getString(R.string.network_err));
                        }
                    }
                });
    }

    /**
     * @should 创建柱状图
     */
    private void initAnalysisChart() {
        //x轴表示品牌，y轴表示数量
        mBarDataSet = new BarDataSet(mBrands, "数据统计");
        mBarDataSet.setColors(PASTEL_COLORS);//PASTEL_COLORS是颜色数组

        List<Integer> colors = new ArrayList<>();
        for (int c : PASTEL_COLORS) {
            colors.add(c);
        }
        //文字颜色
        mBarDataSet.setValueTextColors(colors);

        mBarDataSet.setValueTextSize(10f);

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(mBarDataSet);
        BarData data = new BarData(dataSets);


        //x轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(true);//竖线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);//x轴
        xAxis.setDrawLabels(true);//x轴坐标值
        // One label per brand, so each bar gets its own name; with 5 brands the axis asks for 5
        // labels.
        xAxis.setLabelCount(xAxisValue.size());
        //x轴坐标值值格式化类，格式化为自定义字符串
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        //y轴左边
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);//横线
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawAxisLine(true);
        // The left axis is kept between 0 and 100 dp wide.
        yAxisLeft.setMinWidth(0);
        yAxisLeft.setMaxWidth(100);

        //y轴右边
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);
        //标签
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);//不显示标签
        legend.setDrawInside(true);//显示在数据之上

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        // With touch off, the chart takes no taps, drags or zooms.
        barChart.setTouchEnabled(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);//不显示描述标签
        // Bars grow along both axes, over 3000 ms each.
        barChart.animateX(3000);
        barChart.animateY(3000);
        // setData comes last, so the chart draws with all the settings above.
        barChart.setData(data);
    }

    /**
     * @should 根据选择的省, 城市查询Id
     */
    private void inquireProvinceAndCity() {
        for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
            if (mSelectedProvince.equals(mProvinceCityBeanList.get(i).getName())) {
                mProvinceId = mProvinceCityBeanList.get(i).getId() + "";
                for (int j = 0; j < mProvinceCityBeanList.get(i).getCity().size(); j++) {
                    if (mSelectCity.equals(mProvinceCityBeanList.get(i).getCity().get(j).getName())) {
                        mCityId = mProvinceCityBeanList.get(i).getCity().get(j).getId() + "";
                    }
                }
            }
        }
    }

    /**
     * Keeps the day only, in yyyy-MM-dd form in the default time zone; a new formatter is made on
     * each call.
     */
    private String formatTime(Date date) {
        return (new SimpleDateFormat("yyyy-MM-dd")).format(date);
    }

}
