/*
 * Shows how one brand's counts split across categories, as a bar chart above a ranked list, with a
 * side drawer that filters by city and date range. Every refresh goes through the same path: it
 * waits one second, then loadData asks the server through HttpRequestUtil.categoryHot. The parsed
 * reply lands in mLoadDataList, and mLoad, posted on a main-thread handler, copies it into the
 * adapter's list, the chart entries and the axis labels. The pickers write their choices into
 * fields, and the drawer's submit button turns those fields into the parameters of the next
 * request.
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
import com.melbebex.www.tobaccopricelabel.adapter.CategoryAdapter;
import com.melbebex.www.tobaccopricelabel.bean.CategoryRankBean;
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
 * Relies on the inherited context and showShortToast. onCreate calls the initView, initData and
 * initEvent hooks in that order.
 */
public class CategoryHeatAnalysisActivity extends BaseActivity {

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

    /**
     * This is the list the adapter is built on. mLoad refills it in place rather than replacing
     * it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<CategoryRankBean> mCategoryRankBeans;
    int count = 0;
    private int counts;
    private CategoryAdapter mCategoryAdapter;
    private String mBrandName;

    private TimePickerView mTimePickerView;
    private OptionsPickerView mOptionsPickerView;
    private List<ProvinceCityBean> mProvinceCityBeanList;

    ArrayList<String> mProvinces;

    ArrayList<ArrayList<String>> mProvinceCity;

    //处理每次滑动刷新请求的逻辑
    private Runnable mLoad;

    //每次滑动刷新的数据
    private ArrayList<CategoryRankBean> mLoadDataList;

    /**
     * Server ids matched from the chosen names by inquireProvinceAndCity, with an empty string
     * meaning nothing chosen. mCityId is the value sent with each request.
     */
    private String mProvinceId;
    private String mCityId;
    /**
     * Copied from the date texts only when the filter is submitted, so a date that is picked but
     * not submitted does not change the request.
     */
    private String mStartTime;
    private String mEndTime;

    private String mSelectedProvince;
    private String mSelectCity;
    /**
     * Epoch milliseconds of the chosen start and end, where 0 means not chosen yet. The time
     * picker callback uses them only to check that the start comes before the end.
     */
    private long mSelectStartTimeValue;
    private long mSelectEndTimeValue;
    private int mTimeSelectType;//0为开始时间,1为结束时间

    private BarDataSet mBarDataSet;
    // X轴标签
    List<String> xAxisValue;
    /**
     * One bar entry per category, placed at x equal to its list index. It is kept parallel to
     * xAxisValue, so label i names bar i.
     */
    private ArrayList<BarEntry> mBrands;
    /**
     * Sum of all counts in the last non-empty reply, handed to the adapter along with the rows.
     */
    private int mTotalCount;

    /**
     * Created in initView on the main thread, so anything posted to it, such as mLoad, runs on the
     * UI thread.
     */
    private Handler mHandler;

    /**
     * Ten bar colors, used in turn, so with more than ten categories the eleventh bar takes the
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
            Color.parseColor("#60c0dd")
    };

    /**
     * Pull to refresh, the first load in initView and the filter submit all call onRefresh. It
     * schedules loadData one second later on the list view's message queue instead of running it
     * at once.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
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
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife must inject before initView, because initView
        // reads the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_heat_analysis);
        ButterKnife.inject(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Starts this screen for one brand. initView reads the brandName extra from the intent's
     * extras, so the screen expects to be started with that extra, as this method does.
     */
    public static void actionStart(Context context,String brandName) {
        Intent intent = new Intent(context, CategoryHeatAnalysisActivity.class);
        intent.putExtra("brandName", brandName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        toolbarRightImgBtn.setVisibility(View.GONE);
        mBrands = new ArrayList<>();
        mCategoryRankBeans = new ArrayList<>();
        mLoadDataList = new ArrayList<>();
        mTotalCount = 0;
        mBrandName = "";

        //获取已选参数，并赋初始值
        mBrandName = getIntent().getExtras().getString("brandName");

        // Empty strings mean no filter is chosen, so the first request goes out with only the
        // brand name filled in.
        mProvinceId = "";
        mCityId = "";
        mStartTime = "";
        mEndTime = "";
        mSelectedProvince = "";
        mSelectCity = "";
        mSelectStartTimeValue = 0;
        mSelectEndTimeValue = 0;

        toolbarTitle.setText(mBrandName+"品类分析");

        //没有数据时的显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 100 ms the chart's empty-state text is set to an empty string in the given
                // color and the chart is redrawn. The chart area therefore shows nothing until
                // data arrives.
                barChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.common_text_color_01));
                barChart.setNoDataText("");
                barChart.invalidate();
            }
        }, 100);

        mHandler = new Handler();

        // The adapter receives mCategoryRankBeans itself, the same list that mLoad later refills.
        mCategoryAdapter = new CategoryAdapter(mCategoryRankBeans, getActivity());//设置适配器

        //刷新控件设置刷新监听
        refreshLayout.setOnRefreshListener(mRefreshListener);

        listView.setAdapter(mCategoryAdapter);

        //处理刷新之后的数据，赋值给对应的集合，并在UI线程更新UI
        mLoad = new Runnable() {
            @Override
            public void run() {
                // mLoadDataList holds whatever the last reply parsed to. A non-empty reply
                // replaces all rows, the total, the bar entries and the labels before the chart is
                // rebuilt.
                if (mLoadDataList.size() > 0) {
                    mCategoryRankBeans.clear();
                    mCategoryRankBeans.addAll(mLoadDataList);
                    mTotalCount = 0;
                    mBrands.clear();
                    xAxisValue.clear();
                    // For example, a reply of A with 5 and B with 3 gives the entries (0, 5) and
                    // (1, 3), the labels A and B, and an mTotalCount of 8.
                    for (int i = 0; i < mCategoryRankBeans.size(); i++) {
                        mTotalCount += mCategoryRankBeans.get(i).getCount();
                        mBrands.add(new BarEntry(i, mCategoryRankBeans.get(i).getCount()));
                        xAxisValue.add(mCategoryRankBeans.get(i).getName());
                    }
                    if (mCategoryRankBeans.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        // initAnalysisChart builds a new data set from mBrands and xAxisValue, so
                        // both have to be filled before it is called.
                        initAnalysisChart();
                    }
                    mCategoryAdapter.setTotalCount(mTotalCount);
                    mCategoryAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                } else {
                    // An empty reply also empties the list and the chart, so no old counts stay.
                    mCategoryRankBeans.clear();
                    mCategoryAdapter.notifyDataSetChanged();
                    barChart.clear();
                    llNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                }
            }
        };

        //刚进界面即进入刷新状态
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        // onRefresh only schedules loadData a second later on the main thread, so xAxisValue,
        // created just below, exists before mLoad can touch it.
        mRefreshListener.onRefresh();

        xAxisValue = new ArrayList<>();

        //抽屉锁定
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mProvinceCityBeanList = new ArrayList<>();

        mProvinces = new ArrayList<>();

        mProvinceCity = new ArrayList<>();

        //获取地市信息
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.readProvinceCityInfoShare(context), true)) {
            // Province and city names come from the stored JSON. mProvinces and mProvinceCity are
            // built in the same order, so index i in both refers to the same province. When
            // nothing is stored, both lists stay empty.
            mProvinceCityBeanList = (ArrayList<ProvinceCityBean>) HttpRequestUtil.httpJsonToModel(SharedPreferencesUtils.readProvinceCityInfoShare(context), ProvinceCityBean.class, context);
            for (int i = 0; i < mProvinceCityBeanList.size(); i++) {
                mProvinces.add(mProvinceCityBeanList.get(i).getName());

                ArrayList<String> temp = new ArrayList<>();
                for (int j = 0; j < mProvinceCityBeanList.get(i).getCity().size(); j++) {
                    temp.add(mProvinceCityBeanList.get(i).getCity().get(j).getName());
                }
                mProvinceCity.add(temp);
            }
        }

        //条件选择器
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSelectedProvince = mProvinces.get(options1);
                // options1 picks the province and options2 picks the city within it, read from the
                // parallel lists built above. The text shows the two names joined, and
                // inquireProvinceAndCity turns them into ids.
                mSelectCity = mProvinceCity.get(options1).get(options2);
                tvOriginSelect.setText(mSelectedProvince + mSelectCity);
                inquireProvinceAndCity();
            }
        }).setLayoutRes(R.layout.pickview_custom_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView textView = (TextView) v.findViewById(R.id.tv_title);
                        textView.setText("选择产地");
                        //确定选择条件
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to
                                // onOptionsSelect, and then the picker is hidden. Cancel only
                                // hides it, so the earlier choice stays.
                                mOptionsPickerView.returnData();
                                mOptionsPickerView.dismiss();
                            }
                        });

                        //取消选择
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOptionsPickerView.dismiss();
                            }
                        });
                    }
                }
        )
                .isDialog(false)
                .setContentTextSize(20)
                .build();

        // Two linked levels: the second wheel lists the cities of whichever province the first
        // wheel shows.
        mOptionsPickerView.setPicker(mProvinces, mProvinceCity);//二级选择器

        //时间选择器
        //盛放当前日期
        Calendar selectedDate = Calendar.getInstance();
        //盛放最小时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so these calls set the first day of the start year and
        // the last day of the end year of the picker's range.
        startDate.set(1900, 0, 1);
        //盛放最大时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // mTimeSelectType was set by whichever date text was tapped, so this one picker
                // serves both the start and the end field.
                if (mTimeSelectType == 1) {
                    // The end time must be strictly later than the start. With no start chosen
                    // (0), any end time passes. A rejected end keeps the shown end and its value.
                    if (date.getTime() <= mSelectStartTimeValue) {
                        showShortToast("结束时间必须大于起始时间");
                    } else {
                        mSelectEndTimeValue = date.getTime();
                        mTvEndTimeSelect.setText(ToolUtils.formatTime(date));
                    }
                } else {
                    // The start is only checked against an end that has already been chosen. A
                    // rejected start keeps the shown start and its value.
                    if (mSelectEndTimeValue != 0 && date.getTime() >= mSelectEndTimeValue) {
                        showShortToast("起始时间必须小于结束时间");
                    } else {
                        mSelectStartTimeValue = date.getTime();
                        mTvStartTimeSelect.setText(ToolUtils.formatTime(date));
                    }
                }

            }
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickview_custom_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
                        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        TextView textView = (TextView) v.findViewById(R.id.tv_title);
                        textView.setText("选择日期");
                        //确定选择条件
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with the origin picker, returnData passes the chosen date to
                                // onTimeSelect, while cancel closes the picker without changing
                                // anything.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });

                        //取消选择
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //抽屉滑动监听器
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Opening the drawer unlocks it so it can be swiped shut. Closing it locks it again,
            // so a swipe alone cannot open it.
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

        //选择产地点击事件
        tvOriginSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionsPickerView.show();
            }
        });

        //重置点击事件
        slideBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the city id, both stored times and the three texts, but it sends no
                // request. The next submit then sends an empty city and empty dates.
                mCityId = "";
                mSelectStartTimeValue = 0;
                mSelectEndTimeValue = 0;
                mTvStartTimeSelect.setText("");
                mTvEndTimeSelect.setText("");
                tvOriginSelect.setText("");
                imgNoData.setVisibility(View.GONE);
            }
        });

        //确定筛选按钮事件
        slideBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the displayed date text, as formatted by ToolUtils.formatTime,
                // not the millisecond values.
                mStartTime = mTvStartTimeSelect.getText().toString();
                mEndTime = mTvEndTimeSelect.getText().toString();
                imgNoData.setVisibility(View.GONE);
                // Shows the spinner, starts the same delayed refresh as pull to refresh, and
                // closes the drawer.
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

        //开始时间选择
        mTvStartTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeSelectType = 0;
                mTimePickerView.show();
            }
        });

        //结束时间选择
        mTvEndTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeSelectType = 1;
                mTimePickerView.show();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Clears the previous reply before asking for a new one. On success the response swaps in a
     * freshly parsed list.
     */
    private void loadData() {
        mLoadDataList.clear();//刷新前先清空刷新集合
        getCategoryRank();
    }

    private void getCategoryRank() {
        // Sends the brand name, the city id and both date strings as they stand at this moment.
        HttpRequestUtil.categoryHot(mBrandName, mCityId, mStartTime, mEndTime, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The spinner stops as soon as any reply arrives, whatever its outcome.
                refreshLayout.setRefreshing(false);
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    // A null body is reported as a network error. Any mLoad still waiting in the
                    // handler is removed, so nothing is redrawn for this request.
                    mHandler.removeCallbacks(mLoad);
                } else {
                    Log.d("onHttpResponse: ", resultJson);
                    try{
                        // A reply that parses to null as a plain object is treated as an expired
                        // login. A toast is shown, and the list and chart keep their old content.
                        if (HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context) == null) {
                            showShortToast("账号过期，重新登录");
                            return;
                        }
                        // An exception while parsing is logged and told as a network error, and
                        // the UI is not updated.
                        mLoadDataList = (ArrayList<CategoryRankBean>) HttpRequestUtil.httpJsonToModel(resultJson, CategoryRankBean.class, context);
                        // Posting mLoad rather than calling it makes the UI update run through the
                        // main-thread handler.
                        mHandler.post(mLoad);
                    } catch (Exception json) {
                        Log.e("", "onHttpResponse  try { user = Json.parseObject(... >> } catch (JSONException e1) {\n"
                                + json.getMessage());
                        showShortToast(getString(R.string.network_err));
                    }
                }
            }
        });
    }

    /**
     * 初始化图表
     */
    private void initAnalysisChart() {
        // A fresh data set is built from mBrands on every call, so the chart shows only the last
        // reply.
        mBarDataSet = new BarDataSet(mBrands, "数据统计");
        mBarDataSet.setColors(PASTEL_COLORS);//设置条形图颜色
        List<Integer> valueColors = new ArrayList<>();
        for (int c : PASTEL_COLORS) {
            valueColors.add(c);
        }
        mBarDataSet.setValueTextColors(valueColors);//设置条形上文字颜色
        mBarDataSet.setValueTextSize(10);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(mBarDataSet);
        BarData data = new BarData(dataSets);
        // Bar width grows with the number of categories. For example, 6 categories give 6 / 12.0 =
        // 0.5; from 12 categories on it stays 1.0, so bars never overlap.
        data.setBarWidth((float) Math.min(xAxisValue.size() / 12.0, 1));

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(true);//设置是否显示X轴的网格
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);//设置是否绘制X轴线
        xAxis.setDrawLabels(true);//设置是否显示X轴的label
        // One label per category. IndexAxisValueFormatter maps x index i to xAxisValue entry i.
        xAxis.setLabelCount(xAxisValue.size());//当前屏坐标点数
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));//X轴的值显示
        xAxis.setTextSize(7);//X轴文字大小

        YAxis yAxis_left = barChart.getAxisLeft();
        yAxis_left.setDrawGridLines(true);//设置是否显示Y轴左的网格
        yAxis_left.setDrawLabels(true);//设置是否显示Y轴左的label
        yAxis_left.setDrawAxisLine(true);//设置是否绘制Y轴线
        // Counts start at zero, and setSpaceTop leaves 30 percent of the range free above the
        // tallest bar for its value text.
        yAxis_left.setAxisMinimum(0);
        yAxis_left.setSpaceTop(30);//左Y轴的网格最大距离于最大值

        yAxis_left.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are cut to whole numbers, so 12.7 shows as 12.
                return String.valueOf((int) value);
            }
        });//左Y轴的数据显示
        YAxis yAxis_right = barChart.getAxisRight();
        yAxis_right.setEnabled(false);//设置是否隐藏Y轴右侧（禁止显示Y右的坐标，默认右侧为显示）

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);//设置是否隐藏字例（默认为显示）
        legend.setDrawInside(true);

        barChart.getDescription().setEnabled(false);//设置是否隐藏右下描述(默认为显示)
        // Both axes animate over 3000 ms, so the bars grow in across and up together.
        barChart.animateX(3000);//设置是否显示x轴动画和动画时间
        barChart.animateY(3000);

        barChart.setAutoScaleMinMaxEnabled(false);

        barChart.setData(data);

        // The labels on top of the bars use the same whole-number cut as the axis. This formatter
        // is set after setData, because it is applied to the chart's current data.
        barChart.getData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });//根据业务逻辑给条形设置值显示
    }

    /**
     * Scans every province and city by name and keeps the last match, so with repeated names the
     * later entry's id wins. If no name matches, the previous ids stay. The numeric ids are turned
     * into strings by appending an empty string.
     */
    private void inquireProvinceAndCity() {
        //查询ID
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open drawer. Otherwise it finishes the activity. All other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(slide)) {
                drawerLayout.closeDrawer(slide);
                return false;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
