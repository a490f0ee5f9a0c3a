/*
 * Shows three switchable product lists and prints price labels from them: tobacco catalog products
 * fetched from the server and cached in a local database, a server-side pending-print list, and
 * other-category rows parsed from an imported spreadsheet. User input comes from the search box, a
 * hardware scanner broadcast, a camera scan result and a side drawer of filters. All of these
 * write the shared filter strings and then call doLoad, which dispatches on mPrintType to
 * loadData, loadStayData or loadOtherData. The HTTP callbacks replace mDataList or the pending
 * list and post mLoad or mStayLoad to the main-thread handler, which refreshes the adapters and
 * toggles the empty view. initView must run before initData and initEvent, because it creates the
 * lists, adapters, handler and picker those use. The scanner is opened in onResume and closed in
 * onPause, and the scan receiver is registered in onStart and unregistered in onStop.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.iscandemo.ScannerInerface;
import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.adapter.OtherProductAdapter;
import com.melbebex.www.tobaccopricelabel.adapter.ProductAdapter;
import com.melbebex.www.tobaccopricelabel.adapter.StayPrintProductAdapter;
import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelBean;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelDataBean;
import com.melbebex.www.tobaccopricelabel.bean.SaasExcelListBean;
import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.bean.User;
import com.melbebex.www.tobaccopricelabel.constant.Constant;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.dialog.OtherPrintNumSetDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PrintDialog;
import com.melbebex.www.tobaccopricelabel.dialog.PromptDialog;
import com.melbebex.www.tobaccopricelabel.utils.DialogUtils;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.OnPrintListener;
import com.melbebex.www.tobaccopricelabel.utils.PrintUitl;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.TemplateFactory;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.utils.YcDataUtil;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;
import com.melbebex.www.tobaccopricelabel.view.ClearEditTextView;
import com.melbebex.www.tobaccopricelabel.view.DefineLoadMoreView;
import com.melbebex.www.tobaccopricelabel.view.KeyboardLayout;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.interfaces.OnHttpResultListener;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

/**
 * Relies on context, showShortToast and the progress-dialog helpers inherited from BaseActivity.
 * Most state is kept in fields shared between the UI listeners and the HTTP callbacks, so a load
 * started for one tab reads whatever filters are current when its request is built.
 */
public class ProductListActivity extends BaseActivity{

    private static final String TAG = "ProductListActivity";

    /**
     * Has three values. It starts at 0, is set to 1 by the empty-view button on the pending tab,
     * and is set to 2 when the pending-list response arrives. getStayDataRunnable is posted only
     * on that 1-to-2 step, so later pending loads do not trigger the tab switch again.
     */
    private int getStayDataControl;//加载螺旋转圈点击待打印按钮时的处理

    private int mScreenHeight = 0;
    private int mKeyHeight = 0;
    private int counts;
    private URLConnection uc;

    /**
     * Holds comma-joined barcodes with a trailing comma, e.g. products A and B give "A,B,". It is
     * rebuilt from each non-empty pending response, and the clear button sends it as-is to
     * delStayPrint.
     */
    private String delStayPrintProduct = "";//待打印清空筛选后商品数据

    /**
     * Holds the latest page from the server or the database. mLoad copies it into mProducts.
     * getProductList, loadData and the cache merge replace the object itself rather than its
     * contents.
     */
    private ArrayList<Product> mDataList;
    /**
     * Holds the rows ProductAdapter shows. Positions handed back by the adapter, the swipe menu
     * and item clicks index into this list while the tobacco tab is active.
     */
    private ArrayList<Product> mProducts;
    /**
     * Each successful pending response replaces this with a new list object. Adapter positions
     * from the pending tab index into it.
     */
    private ArrayList<Product> mStayPrintProductDataList;
    /**
     * Filled from the database during a delete, then written back after the deleted product is
     * taken out.
     */
    private ArrayList<Product> mDelProducts;
    private ProductAdapter mProductAdapter;
    private OtherProductAdapter mOtherProductAdapter;
    private StayPrintProductAdapter mStayPrintProductAdapter;
    private PermissionListener mPermissionListener;
    private RationaleListener mRationaleListener;
    private Runnable mLoad;
    private Runnable mStayLoad;
    private Runnable getStayDataRunnable;
    /**
     * Seconds since the epoch of the last full fetch or merge, read from preferences. cacheList
     * sends it so that only changes after that moment come back.
     */
    private long mTime;
    /**
     * Every load sets mPage to 1 before sending it as the page argument. mRefreshType 1 is a plain
     * reload, which may use the local database. mRefreshType 2 is a search or filter, which always
     * goes to the server. A successful fetch or merge sets it back to 1.
     */
    private int mPage, mRefreshType;
    private int mAuthorizationStatus;
    /**
     * When 0, the swipe menu is labelled for delete and the menu click runs the delete path. Any
     * other value gives the enable label and runs enableProduct.
     */
    private int mSwipeMenuType;
    private int mModifyProductPosition;
    /**
     * Set together by the swipe-menu click and read later inside the delete and enable callbacks.
     * A reload between the click and the reply can therefore move the row this position points at.
     */
    private long mDeleteProductId;
    private int mDeleteProductPosition;
    /**
     * An empty string means no filter. mFilterPrice is "low,high", built even when both boxes are
     * empty: "10" and "" give "10,", and two empty boxes give ",". mFilterStatus holds "1", "-2"
     * or "1,-2".
     */
    private String mFilterBarcode, mFilterBrand, mFilterName, mFilterPrice;
    private String mFilterProvinceId, mFilterStartTime, mFilterEndTime, mFilterStatus, mFilterAdjuster;
    private OptionsPickerView mOptionsPickerView;
    private TimePickerView mTimePickerView;
    /**
     * Milliseconds, where 0 means nothing has been picked. The picker callback compares against
     * these, and the filter submit resets them to 0 while leaving the shown text in place.
     */
    private int mTimeSelectType;//时间选择类型  1：选择结束时间
    private long mSelectStartTimeValue, mSelectEndTimeValue;//手动选择的开始时间和截止时间的时间戳

    private ProductHelper mProductHelper;
    /**
     * Copied from MainActivity in initData. Its create and delete flags are compared with 1 before
     * upload and delete are offered.
     */
    private User.RuleBean mRuleBean;

    //手势中间件
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuBridge mSwipeMenuBridge;
    private InputMethodManager mInputMethodManager;
    private Handler mHandler;
    private OnPrintListener mOnPrintListener;

    /**
     * Read from preferences on every resume. The value 3 makes the tobacco tab reload, and 1 is
     * then written back so the reload happens once.
     */
    private int refreshData; // 判断是否刷新数据

    /**
     * Set from MainActivity's static config only when that config enables the copy count or the
     * field overrides. The print handlers then read count, clerk, date and unit from it.
     */
    private PrintConfigBean mPrintConfigBean;

    @InjectView(R.id.search_edit)
    ScanEditTextView searchEdit;
    @InjectView(R.id.toolbar_left_img_btn)
    ImageButton toolbarLeftImgBtn;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.connect)
    ImageButton connect;
    @InjectView(R.id.ll_filter)
    LinearLayout llFilter;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @InjectView(R.id.stay_recycler_view)
    SwipeMenuRecyclerView stayRecyclerView;
    @InjectView(R.id.other_recycler_view)
    SwipeMenuRecyclerView otherRecyclerView;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    @InjectView(R.id.img_filter)
    ImageView imgFilter;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_name_sort)
    TextView tvNameSort;
    @InjectView(R.id.tv_other)
    TextView tvOther;
    @InjectView(R.id.rl_stay_data)
    LinearLayout llStayData;
    @InjectView(R.id.ll_other_func)
    LinearLayout llOtherFunc;
    @InjectView(R.id.tv_stay_print_sort)
    TextView tvStayPrintSort;
    @InjectView(R.id.btn_clear_stayprint)
    Button btnClearStayprint;
    @InjectView(R.id.btn_bulk_print)
    Button btnBulkPrint;
    @InjectView(R.id.btn_empty)
    Button btnEmpty;

    @InjectView(R.id.slide)
    RelativeLayout slide;
    @InjectView(R.id.slide_tv_title)
    TextView slideTvTitle;
    @InjectView(R.id.slide_btn_reset)
    Button slideBtnReset;
    @InjectView(R.id.slide_btn_submit)
    Button slideBtnSubmit;
    @InjectView(R.id.ll_sort)
    LinearLayout llSort;
    @InjectView(R.id.tv_status_select_head)
    TextView tvStatusSelectHead;
    @InjectView(R.id.radio_promotion)
    CheckBox radioPromotion;
    @InjectView(R.id.radio_forbidding)
    CheckBox radioForbidding;
    @InjectView(R.id.rg_status_select)
    LinearLayout rgStatusSelect;
    @InjectView(R.id.tv_brand_head)
    TextView tvBrandHead;
    @InjectView(R.id.tv_brand_select)
    ClearEditTextView tvBrandSelect;
    @InjectView(R.id.ll_realPrice)
    LinearLayout llRealPrice;
    @InjectView(R.id.tv_realPrice_head)
    TextView tvRealPriceHead;
    @InjectView(R.id.et_price_input_low)
    ClearEditTextView etPriceInputLow;
    @InjectView(R.id.et_price_input_expensive)
    ClearEditTextView etPriceInputExpensive;
    @InjectView(R.id.et_adjuster_input)
    ClearEditTextView etAdjusterInput;
    @InjectView(R.id.ll_date_select)
    LinearLayout llDateSelect;
    @InjectView(R.id.tv_create_time_head)
    TextView tvCreateTimeHead;
    @InjectView(R.id.tv_start_time_select)
    TextView tvStartTimeSelect;
    @InjectView(R.id.tv_end_time_select)
    TextView tvEndTimeSelect;
    @InjectView(R.id.line_date_select)
    View lineDateSelect;
    @InjectView(R.id.view_brand_line)
    View viewBrandLine;
    @InjectView(R.id.view_realPrice_line)
    View viewRealPriceLine;

    //扫码模块
    private ScannerInerface mControll;
    @InjectView(R.id.drawer_layout)
    KeyboardLayout drawerLayout;//侧滑布局
    @InjectView(R.id.ll_btn_area)
    LinearLayout llBtnArea;
    @InjectView(R.id.btn_choose_list)
    Button btnChooseList;
    @InjectView(R.id.btn_print)
    Button btnPrint;

    /**
     * The two status checkboxes set these to "1" and "-2", or to empty when unticked. The filter
     * submit joins them into mFilterStatus.
     */
    private String mFilterStatusUsing = "";//筛选状态-启用
    private String mFilterStatusForbidden = "";//筛选状态-禁用

    private Tab mPrintType = Tab.TOBACCO;//打印类型：烟草目录、其他类目、待打印

    private TemplateBean templateBean;

    /**
     * Rows ticked in the other-category list. Ticks add and unticks remove by object, so a row
     * ticked twice sits in the list twice and one untick removes one copy. Loading a new
     * spreadsheet clears it.
     */
    private List<ProductOther> printOtherList;//多选条码后需要打印的商品集合
    private List<ProductOther> otherProducts;//excel表格内商品
    /**
     * Either the same list object as otherProducts (no filter) or a filtered list from YcDataUtil.
     * Positions from OtherProductAdapter index into this list.
     */
    private List<ProductOther> otherFilterList;//筛选后的商品
    private List<SaasExcelBean> excelBeanList;//excel表格列表
    /**
     * Request codes handed to HttpRequestUtil along with the login, file-list and file-data calls.
     */
    private int REQUEST_LOGIN = 1001;
    private int REQUEST_MY_FILE = 1002;
    private int REQUEST_FILE_DATA = 1003;
    /**
     * Compared with the chosen spreadsheet's id in createDialog. Picking the matching id reuses
     * the rows already parsed instead of fetching them again.
     */
    private int currentFileID = -1;//当前选择的文件ID
    /**
     * Built once in createDialog and reused, so it keeps showing the file list it was built with.
     */
    private Dialog excelDialog;

    /**
     * 扫码结果广播，收到条码后进行搜索
     */
    BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The scanner puts the barcode in the "value" extra. An empty or missing value is
            // ignored by searchBarcode.
            mFilterBarcode = intent.getStringExtra("value");
            searchBarcode();
        }
    };

    /**
     * Picks which list, empty-view text and button action are active. changeTab is the only place
     * it is assigned, apart from its TOBACCO default.
     */
    enum Tab{//枚举
        TOBACCO,
        OTHER,
        STAY
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ProductListActivity.class);
    }

    /**启动*/
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ProductListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        // Views must be injected first, because initView touches the toolbar, lists and drawer
        // right away.
        ButterKnife.inject(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

        mControll = new ScannerInerface(ProductListActivity.this);
        // The scanner is opened only in onResume, so creating it here does not start scanning.
        mControll.setOutputMode(1);

        mSwipeMenuType = 0;//菜单类型
        mProductHelper = new ProductHelper(this);
        // Runs before any load so every filter string is non-empty-safe: the tobacco tab handler
        // calls equals on them directly. The search box watcher is attached later in initEvent, so
        // clearing the box here does not start a load.
        initRequestParams();
        toolbarLeftImgBtn.setImageResource(R.drawable.home);

        // Shared by the camera request (code 100) and the location request (code 200). The code
        // decides which screen opens: ScanActivity for a result with request code 0, or
        // BluetoothActivity.
        mPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull List<String> list) {
                mAuthorizationStatus = Constant.PERMISSION_SUCCESS;
                // The grant arrives here, at once when it is held, else after the prompt.
                switch (i) {
                    case 100:
                        startActivityForResult(ScanActivity.createIntent(context), 0);
                        break;
                    case 200:
                        startActivity(BluetoothActivity.createIntent(context));
                        break;
                }
            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {
                // A failed location request only records the status. Only a failed camera request
                // shows a toast.
                mAuthorizationStatus = Constant.PERMISSION_FAIL;
                if (i == 100) {
                    showShortToast("请获取相机权限");
                }
            }
        };

        // Shared by both permission requests even though its message speaks of location for
        // Bluetooth. Agree resumes the pending request, so the grant or failure callback follows;
        // refuse cancels it.
        mRationaleListener = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                AlertDialog.newBuilder(context)
                        .setTitle(getString(R.string.prompt))
                        .setMessage("搜索蓝牙需要调用位置权限")
                        .setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.resume();
                            }
                        })
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rationale.cancel();
                            }
                        }).show();
            }
        };

        mHandler = new Handler();//获取当前线程下的handler (主线程下的handler)

        // Reads mPage and mDataList when it runs, not when it is posted. On page 1 the shown list
        // is replaced, otherwise it is appended to. Example: page 1 with 30 fetched rows leaves 30
        // rows visible, and page 1 with 0 rows clears the list and shows the empty view.
        mLoad = new Runnable() {

            @Override
            public void run() {
                //run方法是在主线程中运行的!!!!!!

                if (mDataList.size() > 0) {
                    if (mPage == 1) {
                        mProducts.clear();
                    }

                    mProducts.addAll(mDataList);
                    mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
                    Log.d(TAG, "测试线程1: " + Thread.currentThread().getName());

                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (mPage == 1) {
                        mProducts.clear();
                    }

                    mProducts.addAll(mDataList);

                    mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
                    Log.d(TAG, "测试线程2: " + Thread.currentThread().getName());

                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };

        // Which branch runs depends on the pending list's size. The pending list itself was
        // already replaced by the response before this runs.
        mStayLoad = new Runnable() {

            @Override
            public void run() {
                //run方法是在主线程中运行的!!!!!!

                if (mStayPrintProductDataList.size() > 0) {
                    mStayPrintProductAdapter.notifyDataSetChanged(mStayPrintProductDataList, mOnPrintListener);
                    Log.d(TAG, "测试线程1: " + Thread.currentThread().getName());

                    llEmpty.setVisibility(View.GONE);
                    stayRecyclerView.setVisibility(View.VISIBLE);
                    llStayData.setVisibility(View.VISIBLE);
                } else {
                    // Only this empty branch clears the list on page 1. The non-empty branch shows
                    // the list the response already installed.
                    if (mPage == 1) {
                        mStayPrintProductDataList.clear();
                    }

                    mStayPrintProductAdapter.notifyDataSetChanged(mStayPrintProductDataList, mOnPrintListener);
                    Log.d(TAG, "测试线程1: " + Thread.currentThread().getName());

                    llEmpty.setVisibility(View.VISIBLE);
                    stayRecyclerView.setVisibility(View.GONE);
                }
            }
        };

        mPage = 1;
        mRefreshType = 1;

        mProducts = new ArrayList<>();
        mDataList = new ArrayList<>();
        mStayPrintProductDataList = new ArrayList<>();
        mProductAdapter = new ProductAdapter(context);
        mStayPrintProductAdapter = new StayPrintProductAdapter(context);

        // Added below only as the tobacco list's footer.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(context);

        // Shared by ProductAdapter and StayPrintProductAdapter. Which list a position indexes is
        // decided by mPrintType at the time of the callback, not by which adapter called.
        mOnPrintListener = new OnPrintListener() {
            // Kept between calls. When the shared config is null or enables neither option, the
            // copy count from the previous print is reused, and it is 0 before the first one.
            private int periodsNum;//打印次数

            /**单个商品打印显示数据*/
            @Override
            public void onShowDialog(int position) {
                Log.d(TAG, "onShowDialog: " + position);

                // Printing is allowed only when the status filter is one of the three values the
                // filter submit can produce. Otherwise a disabled-product prompt is shown.
                if ("1".equals(mFilterStatus) || "1,-2".equals(mFilterStatus) || "-2".equals(mFilterStatus)) {
                    if (PrintUtils.isPrinterConnected()) {

                        Product product = null;

                        if (mPrintType == Tab.TOBACCO) {
                            //打印烟草目录
                            product = mProducts.get(position);
                        } else if (mPrintType == Tab.STAY) {
                            //打印待打印目录
                            product = mStayPrintProductDataList.get(position);
                        } else if (mPrintType == Tab.OTHER) {
                            //打印其他类目录，暂不涉及
                        }

                        // The server config drives direct printing. If is_print_count contains
                        // "1", print_count gives the number of copies (null or blank means 1).
                        // Otherwise the count is 0 and the print dialog is used instead.
                        if (MainActivity.mPrintConfigBean != null) {
                            if (MainActivity.mPrintConfigBean.getIs_print_count().contains("1") ||
                                    MainActivity.mPrintConfigBean.getIs_field().contains("1")) {
                                mPrintConfigBean = MainActivity.mPrintConfigBean;
                                if (mPrintConfigBean.getIs_print_count().contains("1")) {
                                    // A blank print_count means one copy. A non-numeric one makes
                                    // parseInt throw.
                                    periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 : Integer.parseInt(mPrintConfigBean.getPrint_count());
                                } else {
                                    periodsNum = 0;
                                }

                                if (mPrintConfigBean.getIs_field().contains("1")) {
                                    // Each non-blank config value overwrites the chosen product's
                                    // field. The product is the object held in the shown list, so
                                    // the override stays on that row afterwards. Goods date and
                                    // unit must be decimal integers for parseInt.
                                    if (mPrintConfigBean.getPrice_clerk() != null && !"".equals(mPrintConfigBean.getPrice_clerk().trim())) {
                                        product.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                                    }
                                    if (mPrintConfigBean.getGoods_date() != null && !"".equals(mPrintConfigBean.getGoods_date().trim())) {
                                        product.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                                    }
                                    if (mPrintConfigBean.getUnit() != null && !"".equals(mPrintConfigBean.getUnit().trim())) {
                                        product.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                                    }
                                }
                            }
                        }

                        // One print job is sent per copy. The progress box opens on each job's
                        // completion and closes after copies × DELAY_TIME ms: with 3 copies it
                        // waits 3 × DELAY_TIME.
                        if (periodsNum >= 1) {
                            //按次数打印
                            if (templateBean != null) {
                                //判断是否支持打印
                                if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName() , templateBean)) {
                                    final Product finalProduct = product;
                                    for (int i = 0; i < periodsNum; i++) {
                                        PrintUitl.startPrintUitl(templateBean, finalProduct, new PrintUitl.PrintUitlListener() {
                                            @Override
                                            public void complete() {
                                                //加载dialog
                                                showProgressDialog("打印中...");
                                            }
                                        });
                                    }
                                    new Handler().postDelayed(new Runnable() {//延迟
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                        }
                                    }, periodsNum * Constant.DELAY_TIME);
                                } else {
                                    showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + templateBean.getModel() + "打印机。");
                                }

                            } else if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {//未开启或新增打印模板

                                showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                            } else {
                                showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                            }
                        } else {
                            // Type 0 sends a single product under "product". This dialog closes
                            // the progress box through dismissProgress, while the list variant
                            // uses dismissProgressList.
                            PrintDialog printDialog = new PrintDialog(new PrintDialog.PrintDialogListener() {
                                @Override
                                public void complete() {
                                    //加载dialog
                                    showProgressDialog("打印中...");
                                }

                                @Override
                                public void dismissProgressList() {

                                }

                                @Override
                                public void dismissProgress() {
                                    dismissProgressDialog();
                                }
                            });
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product" , product);
                            bundle.putInt("type",0);
                            printDialog.setArguments(bundle);
                            printDialog.show(getSupportFragmentManager(), "printDialog");
                        }
                    } else {//打印机未连接
                        // Prompt type 1 is the same not-connected prompt that checkPrinterDevice
                        // shows.
                        PromptDialog promptDialog = new PromptDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("prompt_type", 1);
                        promptDialog.setArguments(bundle);
                        promptDialog.show(getSupportFragmentManager(), "prompt");
                    }

                } else {
                    showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                }
            }

            /**添加到待打印区*/
            @Override
            public void onAddStay(int position) {
                // Indexes mProducts, so adding works from the tobacco list only. The server holds
                // the pending list, and nothing reloads it here; the pending tab shows the
                // addition on its next load.
                Product product = mProducts.get(position);
                String bar_code = product.getBar_code();

                addStayPrint(bar_code);
            }

            /**从待打印区移除*/
            @Override
            public void onDelStay(int position) {
                // Indexes the pending list. The list is reloaded once the removal has been applied.
                Product product = mStayPrintProductDataList.get(position);
                String bar_code = product.getBar_code();

                delStayPrint(bar_code);

                stayRecyclerView.setAdapter(mStayPrintProductAdapter);
            }
        };

        // Both lists share one item-click listener that chooses the source list by mPrintType.
        refreshLayout.setOnRefreshListener(mRefreshListener);
        recyclerView.setSwipeItemClickListener(mItemClickListener);
        stayRecyclerView.setSwipeItemClickListener(mItemClickListener);

        recyclerView.addFooterView(loadMoreView);

        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.common_bg_color_04), 2, 24, -1));
        stayRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.common_bg_color_04), 2, 24, -1));
        otherRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.common_bg_color_04), 2, 24, -1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Only the tobacco list gets a swipe menu listener, and a menu appears only if a creator
        // is set below.
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setLayoutManager(layoutManager);

        initSwipeMenuCreator();

        // A missing stored user, a user that fails to parse, or role 5 all leave the list without
        // a swipe menu, so no delete or enable is offered.
        String userStr = SharedPreferencesUtils.readUserShare(context);
        if (StringUtil.isNotEmpty(userStr, true)) {
            User user = (User) HttpRequestUtil.httpJsonToModel(userStr, User.class, context);
            if (user != null && user.getRole() != 5) {   //5：品牌商只看
                recyclerView.setSwipeMenuCreator(mSwipeMenuCreator); //没有手势添加， 品牌商不可以加删除
            }
        }

        mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
        recyclerView.setAdapter(mProductAdapter);

        // Runs after the layout is attached. With refresh true and mRefreshType 1, the first load
        // can be served from the local database.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                doLoad(true);
            }
        });

        //筛选侧滑菜单
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mSelectStartTimeValue = 0;
        mSelectEndTimeValue = 0;
        //时间选择
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based: 1 January 1900 to 31 December 2100.
        minDate.set(1900, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 11, 31);
        // One picker serves both date fields, and mTimeSelectType, set by whichever field was
        // tapped, decides which one a pick fills. End picks must exceed the start: with start 1000
        // ms, an end of 1000 is rejected and 1001 accepted. Start picks must be below a chosen
        // end.
        mTimePickerView = new TimePickerBuilder(ProductListActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The end date must be strictly later than the start date. A rejected pick
                // leaves the shown date and its value as they were.
                if (mTimeSelectType == 1) {
                    if (date.getTime() <= mSelectStartTimeValue) {//截至时间小于开始时间
                        showShortToast("结束时间必须大于起始时间");
                    } else {
                        mSelectEndTimeValue = date.getTime();
                        tvEndTimeSelect.setText(ToolUtils.formatTime(date));
                    }
                } else {

                    if (mSelectEndTimeValue != 0 && date.getTime() >= mSelectEndTimeValue) {//起始时间不小于结束时间
                        showShortToast("起始时间必须小于结束时间");
                    } else {
                        mSelectStartTimeValue = date.getTime();
                        tvStartTimeSelect.setText(ToolUtils.formatTime(date));
                    }

                }
            }
        }).setDate(startDate)
                .setRangDate(minDate,maxDate)
                .setLayoutRes(R.layout.pickview_custom_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button submitBtn = (Button) v.findViewById(R.id.btn_submit);
                        Button cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
                        TextView titleTv = (TextView) v.findViewById(R.id.tv_title);

                        titleTv.setText("选择日期");

                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect
                                // before the picker closes. Cancel only closes it, so the fields
                                // stay as they were.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mKeyHeight = mScreenHeight / 3;
    }

    @Override
    public void initData() {
        //获取模板数据
        String templateStr = SharedPreferencesUtils.readTemplateShare(context);
        // Reset first so that, with no saved template, templateBean stays null and count-based
        // printing shows a template prompt instead.
        templateBean = null;
        if(StringUtil.isNotEmpty(templateStr,true)){
            templateBean = (TemplateBean) HttpRequestUtil.httpJsonToModel(templateStr , TemplateBean.class,context);
        }

        mRuleBean = MainActivity.mRuleBean;

        printOtherList = new ArrayList<>();

        // Runs once per activity creation, sending the stored phone number with REQUEST_LOGIN.
        login();
    }

    private void login() {
        String PHONE = SharedPreferencesUtils.readPhone(this);
        HttpRequestUtil.loginSaas(PHONE, REQUEST_LOGIN, this);
    }

    /**
     * The file list is fetched once and kept in excelBeanList, so later calls go straight to the
     * dialog. A null reply shows a toast asking to import data first, and errors are dropped
     * without feedback.
     */
    private void getExcelList(){
        if (!ToolUtils.isEmpty(excelBeanList)){
            createDialog();
            return;
        }
        HttpRequestUtil.getExcelList(REQUEST_MY_FILE,new OnHttpResultListener<SaasExcelListBean>() {
            @Override
            public void onSuccess(int requestCode, SaasExcelListBean saasExcelBean) {
                if (saasExcelBean==null){
                    Toast.makeText(ProductListActivity.this,"请先在后台导入数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                excelBeanList = saasExcelBean.getList();
                createDialog();
            }

            @Override
            public void onError(String error, Exception e) {
            }
        });
    }

    /**
     * Uses only the first element of the reply. A new sheet replaces otherProducts, clears the
     * ticked rows and resets the filter to the whole sheet. If the sheet parses to no rows, the
     * views are left as they were.
     */
    private void getExcelData(int file_id){
        HttpRequestUtil.getExcelData(file_id,REQUEST_FILE_DATA,new OnHttpResultListener<List<SaasExcelDataBean>>() {
            @Override
            public void onSuccess(int requestCode, List<SaasExcelDataBean> saasExcelDataBean) {
                if (ToolUtils.isEmpty(saasExcelDataBean)) return;
                otherProducts = YcDataUtil.formatExcel(saasExcelDataBean.get(0).getList());
                printOtherList.clear();
                otherFilterList = otherProducts;
                if (!ToolUtils.isEmpty(otherFilterList)){
                    otherRecyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    setOtherListView();
                }
            }

            @Override
            public void onError(String error, Exception e) {
            }
        });
    }

    /**其他类目搜索商品*/
    private void setOtherListView() {
        // Created once; a later spreadsheet's rows are handed to it through reSetData.
        if (mOtherProductAdapter != null) {
            mOtherProductAdapter.reSetData(otherFilterList);
        } else {
            mOtherProductAdapter = new OtherProductAdapter(context, otherFilterList, new OnPrintListener() {

                @Override
                public void onShowDialog(final int position) {//打印弹框

                    // Checks the printer against the template built by TemplateFactory, not the
                    // saved templateBean. On a mismatch or a missing printer the helper shows its
                    // own dialog and nothing prints.
                    if(checkPrinterDevice(TemplateFactory.createAlcoholTemplate())){
                        // The second argument is the number of products, 1 here, just as the batch
                        // print passes the selection size.
                        OtherPrintNumSetDialog otherPrintNumSetDialog = new OtherPrintNumSetDialog(YcDataUtil.getDefaultNum(MainActivity.mPrintConfigBean), 1,new OtherPrintNumSetDialog.PrintDialogListener() {
                            @Override
                            public void complete(int numbers) {
                                printUnTobacco(TemplateFactory.createAlcoholTemplate(),otherFilterList.get(position),numbers);
                            }
                        });
                        otherPrintNumSetDialog.show(getSupportFragmentManager(), "dialog");
                    }

                }

                @Override
                public void onAddStay(int position) {//添加到打印列表
                    printOtherList.add(otherFilterList.get(position));

                }

                @Override
                public void onDelStay(int position) {//删除打印列表
                    printOtherList.remove(otherFilterList.get(position));

                }

            });
            // The adapter and layout manager are set only when the adapter is first created. Later
            // sheets reuse both through reSetData.
            otherRecyclerView.setAdapter(mOtherProductAdapter);
            otherRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

    }

    private void createDialog(){
        // The first call only builds the dialog through DialogUtils. Later calls show the cached
        // instance.
        if (excelDialog == null) {
            excelDialog = DialogUtils.createExcelListDialog(ProductListActivity.this, excelBeanList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    excelDialog.dismiss();
                    // A file other than currentFileID is fetched again. The matching file just
                    // drops any filter by pointing otherFilterList back at the parsed rows.
                    if (currentFileID!=excelBeanList.get(position).getId()) {

                        getExcelData(excelBeanList.get(position).getId());
                    }else {
                        otherFilterList = otherProducts;
                        mOtherProductAdapter.notifyDataSetChanged();
                    }

                }
            });
        }else {
            excelDialog.show();
        }

    }

    @Override
    public void initEvent() {
        toolbarLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Besides switching the button label, clearing the box starts a reload. Label changes can
        // come from typing, scanning or initRequestParams.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before is the count of characters replaced, so a pure insert, such as typing
                // into an empty box, labels the button for search. Any deletion labels it for
                // clearing.
                if (before == 0) {
                    tvSearch.setText("搜索");
                } else {
                    tvSearch.setText("清空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An all-blank box drops the barcode filter and reloads as a plain refresh
                // (mRefreshType 1), so the database path may serve it.
                if (s.toString().trim().length() == 0) {
                    mFilterBarcode = "";
                    mPage = 1;
                    mRefreshType = 1;
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            doLoad(true);
                        }
                    });
                    tvSearch.setText("搜索");
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions are returned as
                // unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches with the box's text whatever the label says. After a clear, the watcher
                // has already reloaded.
                doSearch();
            }
        });

        searchEdit.setScanListener(new ScanEditTextView.ScanListener() {
            @Override
            public void getScanData(View v) {

                // The scan opens from the permission listener once the camera is granted.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.CAMERA)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }

            @Override
            public void getSearchData(View v) {

            }
        });

        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 makes the permission listener open BluetoothActivity once
                // location is granted.
                AndPermission.with(getActivity())
                        .requestCode(200)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(mRationaleListener)
                        .callback(mPermissionListener)
                        .start();
            }
        });

        /**空列表按钮事件*/
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrintType == Tab.TOBACCO) {
                    //上传商品
                    String barCode = searchEdit.getText().toString().trim();
                    // Upload needs the create flag to equal 1. A box holding exactly 13 letters or
                    // digits, e.g. "6901234567890", is passed to the upload screen as its barcode,
                    // and anything else opens it blank.
                    if (mRuleBean.getIs_create() == 1) {
                        if (Pattern.matches("^[a-zA-Z0-9]{13}$", barCode)) {
                            startActivity(UpGoodsActivity.createIntent(context, barCode));
                        } else {
                            startActivity(UpGoodsActivity.createIntent(context));
                        }
                    } else {
                        showDialog("暂无权限", "您暂无权限上传商品，请联系管理员开通");
                    }

                } else if (mPrintType == Tab.STAY) {
                    //查看待打印数据
                    getStayDataControl = 1;
                    initRequestParams();
                    getStayPrintProductList();
                    getStayDataRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mStayPrintProductDataList.size() == 0 && getStayDataControl == 2) {
                                //进入烟草目录
                                tvNameSort.performClick();
                            }else {
                                tvStayPrintSort.performClick();
                            }
                        }
                    };


                } else if (mPrintType == Tab.OTHER) {
                    //导入表格
                    getExcelList();
                }

            }
        });

        /**打印类型：切换烟草目录*/
        tvNameSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeTab runs first so the loader below already sees Tab.TOBACCO.
                changeTab(Tab.TOBACCO);
                //判断是不是筛选切换
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        // Only when every filter is at its default may the database path be used.
                        // After a filter submit with empty price boxes, mFilterPrice is ",", so
                        // this goes to loadData(false) and the server.
                        if (mFilterBarcode.equals("") && mFilterBrand.equals("") && mFilterAdjuster.equals("")
                                    && mFilterPrice.equals("") && mFilterStartTime.equals("") && mFilterEndTime.equals("")
                                    && mFilterStatus.equals("1,-2")) {
                            loadData(true);
                        }else {
                            loadData(false);
                        }
                    }
                });
            }
        });
        /**打印类型：切换其他类目*/
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches views only. The other-category list loads when a spreadsheet is chosen.
                changeTab(Tab.OTHER);
            }
        });

        /**打印类型：切换待打印*/
        tvStayPrintSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear and bulk-print buttons get their listeners only inside this handler.
                // They do nothing until this tab has been opened once, and each click replaces
                // them and resets the bulk listener's copy count.
                changeTab(Tab.STAY);

                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        //获取待打印数据
                        loadStayData();
                    }
                });
                // Re-attaches the pending adapter with a fresh layout manager on each visit.
                stayRecyclerView.setAdapter(mStayPrintProductAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                stayRecyclerView.setLayoutManager(layoutManager);

                //待打印清空
                btnClearStayprint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PaperDialog paperDialog = new PaperDialog(context);
                        paperDialog.setTitle("批量清空商品");
                        paperDialog.setMessage("是否确认移除当前筛选的待打印商品");
                        paperDialog.setConfirmOnClickListener("确定移除", true, new View.OnClickListener() {//点击确定按钮
                            @Override
                            public void onClick(View v) {
                                // Sends the barcode string built from the last loaded pending
                                // list; the list is reloaded once the removal has been applied.
                                delStayPrint(delStayPrintProduct);
                                stayRecyclerView.setAdapter(mStayPrintProductAdapter);
                                paperDialog.dismiss();
                            }
                        });
                        paperDialog.setCancelOnClickListener("取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                paperDialog.dismiss();
                            }
                        });
                        paperDialog.show();
                    }
                });

                //待打印多次打印
                btnBulkPrint.setOnClickListener(new View.OnClickListener() {
                    // A new listener is made on each pending-tab click, so this starts at 0 there.
                    // It then carries over between bulk prints whenever the config supplies no
                    // count.
                    private int periodsNum;//打印次数

                    @Override
                    public void onClick(View v) {

                        if ("1".equals(mFilterStatus) || "1,-2".equals(mFilterStatus) || "-2".equals(mFilterStatus)) {
                            if (PrintUtils.isPrinterConnected()) {

                                if (MainActivity.mPrintConfigBean != null) {
                                    if (MainActivity.mPrintConfigBean.getIs_print_count().contains("1") ||
                                            MainActivity.mPrintConfigBean.getIs_field().contains("1")) {
                                        mPrintConfigBean = MainActivity.mPrintConfigBean;
                                        if (mPrintConfigBean.getIs_print_count().contains("1")) {
                                            periodsNum = StringUtil.isEmpty(mPrintConfigBean.getPrint_count(), true) ? 1 : Integer.parseInt(mPrintConfigBean.getPrint_count());
                                        } else {
                                            periodsNum = 0;
                                        }
                                        // The field overrides are applied to every pending product
                                        // before printing, changing the objects the pending list
                                        // shows.
                                        for (Product product: mStayPrintProductDataList) {
                                            if (mPrintConfigBean.getIs_field().contains("1")) {
                                                if (mPrintConfigBean.getPrice_clerk() != null && !"".equals(mPrintConfigBean.getPrice_clerk().trim())) {
                                                    product.setPrice_clerk(mPrintConfigBean.getPrice_clerk());
                                                }
                                                if (mPrintConfigBean.getGoods_date() != null && !"".equals(mPrintConfigBean.getGoods_date().trim())) {
                                                    product.setGoods_date(Integer.parseInt(mPrintConfigBean.getGoods_date()));
                                                }
                                                if (mPrintConfigBean.getUnit() != null && !"".equals(mPrintConfigBean.getUnit().trim())) {
                                                    product.setUnit(Integer.parseInt(mPrintConfigBean.getUnit()));
                                                }
                                            }
                                        }
                                    }
                                }


                                // Total jobs are copies × products. With 2 copies and 5 products,
                                // 10 jobs are sent and the progress box closes after 10 ×
                                // DELAY_TIME ms.
                                if (periodsNum >= 1) {
                                    //按次数打印
                                    if (templateBean != null) {
                                        //判断是否支持打印
                                        if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName() , templateBean)) {
                                            //打印多次
                                            final int timeNum = periodsNum;
                                            for (Product product: mStayPrintProductDataList) {
                                                for (int i = 0; i < timeNum; i++) {
                                                    PrintUitl.startPrintUitl(templateBean, product, new PrintUitl.PrintUitlListener() {
                                                        @Override
                                                        public void complete() {
                                                            //加载dialog
                                                            showProgressDialog("打印中...");
                                                        }
                                                    });
                                                }
                                            }

                                            new Handler().postDelayed(new Runnable() {//延迟
                                                @Override
                                                public void run() {
                                                    dismissProgressDialog();
                                                }
                                            }, periodsNum * mStayPrintProductDataList.size() * Constant.DELAY_TIME);

                                        } else {
                                            showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + templateBean.getModel() + "打印机。");
                                        }

                                    } else if (SharedPreferencesUtils.readIsTemplateStatus(context) == 1) {//未开启或新增打印模板

                                        showDialog("模板已被禁用", "联系管理员开启或新增模板后再继续打印。");
                                    } else {
                                        showDialog("无可用模板", "您所在地区的没有可用的打印模板，请联系管理员增加模板。");
                                    }
                                } else {
                                    //弹窗打印
                                    PrintDialog printDialog = new PrintDialog(new PrintDialog.PrintDialogListener() {
                                        @Override
                                        public void complete() {
                                            //加载dialog
                                            showProgressDialog("打印中...");
                                        }

                                        @Override
                                        public void dismissProgressList() {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void dismissProgress() {

                                        }

                                    });
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("product" , mStayPrintProductDataList);
                                    bundle.putInt("type",1);
                                    printDialog.setArguments(bundle);
                                    printDialog.show(getSupportFragmentManager(), "printDialog");
                                }
                            } else {
                                PromptDialog promptDialog = new PromptDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("prompt_type", 1);
                                promptDialog.setArguments(bundle);
                                promptDialog.show(getSupportFragmentManager(), "prompt");
                            }

                        } else {
                            showDialog("商品已禁用", "当前条码已被禁用，请联系管理员启用");
                        }
                    }
                });
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(slide)) {
                    drawerLayout.openDrawer(slide);
                }
            }
        });

        // The drawer stays locked closed so an edge swipe cannot open it; it is opened only
        // through the filter bar. While open it is unlocked so it can be swiped shut.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                //开始滑动模块
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                //关闭侧滑菜单
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

        });

        tvStartTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the picker appears so it does not cover the wheels.
                // Type 0 sends the pick to the start field.
                hideInput(context, tvStartTimeSelect);
                mTimeSelectType = 0;
                mTimePickerView.show();
            }
        });

        tvEndTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(context, tvEndTimeSelect);
                mTimeSelectType = 1;
                mTimePickerView.show();
            }
        });

        slideBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //侧滑筛选结果确认筛选
                mFilterBrand = tvBrandSelect.getText().toString().trim();
                mFilterAdjuster = etAdjusterInput.getText().toString().trim();
                // Both price boxes are joined with a comma even when empty, e.g. "5" and "" give
                // "5,".
                mFilterPrice = etPriceInputLow.getText().toString().trim() + "," + etPriceInputExpensive.getText().toString().trim();
                mFilterStartTime = tvStartTimeSelect.getText().toString().trim();
                mFilterEndTime = tvEndTimeSelect.getText().toString().trim();
                //处理上下架状态  全部：1,-2
                if (!mFilterStatusUsing.equals("") && !mFilterStatusForbidden.equals(""))
                    mFilterStatus = mFilterStatusUsing + "," + mFilterStatusForbidden;
                else if (mFilterStatusUsing.equals("") && mFilterStatusForbidden.equals(""))
                    mFilterStatus = "1,-2";
                else mFilterStatus = mFilterStatusUsing + mFilterStatusForbidden;

                // Marks this load as a filter so loadData goes to the server instead of the
                // database.
                mRefreshType = 2;
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        doLoad(true);
                    }
                });
                drawerLayout.closeDrawer(slide);

                //重置时间戳
                mSelectStartTimeValue = 0;
                mSelectEndTimeValue = 0;
            }
        });


        slideBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置筛选条件
                initRequestParams();
                //重置筛选上下架状态
                radioPromotion.setChecked(false);
                radioPromotion.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_04));
                radioForbidding.setChecked(false);
                radioForbidding.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_04));

            }
        });

        radioPromotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the choice and its text colour. mFilterStatus is rebuilt from it on
                // submit.
                if(isChecked){
                    mFilterStatusUsing = "1";
                    radioPromotion.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_03));

                }else{
                    mFilterStatusUsing = "";
                    radioPromotion.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_04));

                }
            }
        });

        radioForbidding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mFilterStatusForbidden = "-2";
                    radioForbidding.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_03));
                }else{
                    mFilterStatusForbidden = "";
                    radioForbidding.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_04));
                }
            }
        });

        btnChooseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExcelList();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one ticked row. The dialog starts at the configured default count
                // and is told how many products are selected.
                if (ToolUtils.isEmpty(printOtherList)){
                    Toast.makeText(context,"请先选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                OtherPrintNumSetDialog otherPrintNumSetDialog = new OtherPrintNumSetDialog(YcDataUtil.getDefaultNum(MainActivity.mPrintConfigBean),printOtherList.size(),new OtherPrintNumSetDialog.PrintDialogListener() {
                    @Override
                    public void complete(int numbers) {
                        printUnTobacco(TemplateFactory.createAlcoholTemplate(),printOtherList,numbers);
                    }
                });
                otherPrintNumSetDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart, so scan broadcasts are not handled while the
        // activity is stopped.
        unregisterReceiver(mScanReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opened again in onResume.
        mControll.close();//关闭扫码

    }

    /**
     * 搜索
     */
    private void doSearch() {
        // mRefreshType 2 sends the search to the server even when the database holds data. The
        // keyboard is hidden once the load is queued.
        mFilterBarcode = searchEdit.getText().toString().trim();
        mRefreshType = 2;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                doLoad(true);
            }
        });
        tvSearch.setText("清空");
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 根据条码扫码数据进行搜索
     */
    private void searchBarcode(){
        // Fed by the scanner broadcast and the camera scan result. A blank barcode is ignored.
        if (StringUtil.isNotEmpty(mFilterBarcode, true)) {
            searchEdit.setText(mFilterBarcode);
            // Set after setText, because the text watcher has just relabelled the button from the
            // replaced length.
            tvSearch.setText("清空");
            searchEdit.requestFocus();
            searchEdit.setSelection(mFilterBarcode.length());//设置光标位置
            mRefreshType = 2;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    doLoad(true);
                }
            });
        }
    }

    /**
     * 提示弹窗
     * @param title
     * @param message
     */
    private void showDialog(String title, String message) {
        // A prompt whose confirm button just closes it. The cancel listener does nothing.
        final PaperDialog paperDialog = new PaperDialog(context);
        paperDialog.setTitle(title);

        paperDialog.setMessage(message);
        paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {//点击确定按钮
            @Override
            public void onClick(View v) {
                paperDialog.dismiss();
            }
        });
        paperDialog.setCancelOnClickListener("确认", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
            }
        });
        paperDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mControll.open();
        // Re-checked on each resume so the icon reflects a connection made in BluetoothActivity.
        if (PrintUtils.isPrinterConnected()) {
            connect.setImageResource(R.drawable.connected);
        } else {
            connect.setImageResource(R.drawable.no_connect);
        }

        refreshData = SharedPreferencesUtils.readInt(context,"refreshData");
        if (refreshData == 3){
            tvNameSort.performClick();
            SharedPreferencesUtils.writeInt(context,"refreshData",1);
        }

    }

    /**
     * 初始化菜单
     */
    private void initSwipeMenuCreator() {
        // 创建右侧 Menu。 左侧类似可以设置左侧 Menu。
        mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                // 添加右侧的，如果不添加，则右侧不会出现菜单。
                int width = getResources().getDimensionPixelSize(R.dimen.product_item_delete_width);

                SwipeMenuItem deleteItem = new SwipeMenuItem(ProductListActivity.this)
                        .setBackground(R.drawable.product_item_delete_bg) // 点击的背景。
                        .setText("删除") // 标题。
                        .setTextColor(Color.WHITE) // 标题的颜色。
                        .setWidth(width) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高，这里使用和 Item 一样高。
                // The builder's text is overwritten right after, so the label comes only from
                // mSwipeMenuType.
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
                if (mSwipeMenuType == 0) {
                    deleteItem.setText("删除");
                } else {
                    deleteItem.setText("启用");
                }
            }
        };
    }

    /**
     * 下拉刷新监听。
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initRequestParams();
            radioPromotion.setChecked(false);
            radioPromotion.setTextColor(ContextCompat.getColor(getActivity(),R.color.common_text_color_04));
            radioForbidding.setChecked(false);
            radioForbidding.setTextColor(ContextCompat.getColor(getActivity(),R.color.common_text_color_04));
            doLoad(true);
        }
    };

    /**
     * 加载待打印商品数据
     */
    private void loadStayData() {
        // The pending adapter is shown empty before the request goes out, so stale rows disappear
        // while it loads.
        mStayPrintProductDataList.clear();
        mPage = 1;
        mStayPrintProductAdapter.notifyDataSetChanged(mStayPrintProductDataList, mOnPrintListener);
        stayRecyclerView.setAdapter(mStayPrintProductAdapter);

        getStayPrintProductList();

        stayRecyclerView.loadMoreFinish(false, true);

    }
    /**
     * 加载商品数据并根据商品类型分类选择接口
     */
    private void doLoad(boolean refresh) {
        // The tobacco tab receives refresh as given. The pending tab always reloads from the
        // server, and the other tab filters the sheet already in memory.
        if (mPrintType == Tab.TOBACCO){
            loadData(refresh);
        }else if (mPrintType == Tab.STAY){
            loadStayData();
        }else if (mPrintType == Tab.OTHER){
            loadOtherData();
        }
    }

    /**
     * 筛选其他类目条码
     */
    private void loadOtherData() {
        // Nothing to filter until a spreadsheet has been loaded, so only the spinner is stopped.
        if (mOtherProductAdapter == null){
            refreshLayout.setRefreshing(false);
            return;
        }
        //筛选过滤
        if (TextUtils.isEmpty(mFilterBarcode) && TextUtils.isEmpty(mFilterBrand) && TextUtils.isEmpty(mFilterPrice)) {
            otherFilterList = otherProducts;
        } else {
            //筛选listview
            otherFilterList = YcDataUtil.getFilterData(otherProducts,mFilterBarcode,mFilterBrand,mFilterPrice);
        }

        mOtherProductAdapter.reSetData(otherFilterList);
        otherRecyclerView.loadMoreFinish(false, true);

        // Stops the spinner and scrolls to the top one second after the list is handed over.
        otherRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                otherRecyclerView.smoothScrollToPosition(0);
            }
        }, 1000);

    }

    /**
     * 加载商品数据
     */
    private void loadData(boolean refresh) {
        mDataList.clear();
        mPage = 1;

        // Print buttons are on only for the three status values the filter produces. Those values
        // also reset the swipe menu to delete.
        if ("1".equals(mFilterStatus) || "1,-2".equals(mFilterStatus) || "-2".equals(mFilterStatus)){
            mSwipeMenuType = 0;//菜单类型
            mProductAdapter.setSupportPrint(true);
        }else {
            mProductAdapter.setSupportPrint(false);
        }

        // Re-attaches the adapter with the current rows before the new data arrives.
        mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
        recyclerView.setAdapter(mProductAdapter);
        initSwipeMenuCreator();

        //判断是否有本地数据
        if (ToolUtils.isDataExist(mProductHelper)) {
            // Example: database holds data, mRefreshType 1 and refresh true. Cached rows are shown
            // at once, then only changes since mTime are fetched. A search (mRefreshType 2),
            // refresh false or an empty database fetch the full list instead.
            if (mRefreshType == 1 && refresh) {
                //从数据库中拉取数据
                mDataList = ToolUtils.displayDatabaseInfo(mProductHelper ,getActivity());
                //加载本地时间戳
                mTime = SharedPreferencesUtils.readUpdateTimeShare(getActivity());

                // With no cached rows, nothing is shown until the merge callback posts mLoad.
                if (mDataList.size() > 0){
                    mHandler.post(mLoad);
                }
                getCacheProductList();
            }else {
                getProductList();
            }
        }else {
            getProductList();
        }
        recyclerView.loadMoreFinish(false, true);
    }

    /**
     *
     * 拉取总产品数据
     */
    private void getProductList() {
        HttpRequestUtil.productList(String.valueOf(mPage), mFilterBarcode, mFilterBrand, mFilterName, mFilterPrice, mFilterAdjuster, mFilterProvinceId, mFilterStatus, mFilterStartTime, mFilterEndTime, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The spinner stops on any reply, including failures handled below.
                refreshLayout.setRefreshing(false);

                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }

                try {
                    // A reply that does not parse into an object is treated as an expired session,
                    // and the list is left unchanged.
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast("账号过期，重新登录");
                        return;
                    }

                    mDataList = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(resultJson, Product.class, context);

                    Collections.sort(mDataList, new SortByIdBigToSmall());

                    // The raw reply is cached only for a plain refresh when the database is empty,
                    // so search and filter results are never stored.
                    if ((mRefreshType == 1 )  && !ToolUtils.isDataExist(mProductHelper)) {
                        //刷新数据并且数据库无数据
                        //将拉取到的数据添加到数据库中
                        ToolUtils.insertLabel(mProductHelper, resultJson);
                        //添加保存时间
                        mTime = System.currentTimeMillis();
                        // Stored in seconds, e.g. 123456789 ms becomes 123456. cacheList sends it
                        // back as the lower bound for changes.
                        mTime = mTime / 1000;
                        SharedPreferencesUtils.writeUpdateTimeShare(context , mTime);
                    }

                    mHandler.post(mLoad);//异步操作

                    // Set back to plain refresh only after a successful parse. A failed search
                    // leaves it at 2.
                    mRefreshType = 1;
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });

    }

    /**
     * 拉去待打印商品数据
     */
    private void getStayPrintProductList() {
        HttpRequestUtil.stayPrintProductList(String.valueOf(mPage), mFilterBarcode, mFilterBrand, mFilterName, mFilterPrice, mFilterAdjuster, mFilterProvinceId, mFilterStatus, mFilterStartTime, mFilterEndTime, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                refreshLayout.setRefreshing(false);
                // Any reply containing "[]" anywhere goes to the empty branch, even if other parts
                // of it hold rows.
                if (resultJson != null && !resultJson.contains("[]")){
                    if (resultJson == null) {
                        showShortToast(getString(R.string.network_err));
                        return;
                    }
                    try {
                        Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                        if (object == null) {
                            // Shows the reply with its first three characters dropped.
                            showShortToast(resultJson.substring(3));
                            return;
                        }

                        // A new list object replaces the old one. Listeners that index it read the
                        // new list on their next call.
                        mStayPrintProductDataList = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(resultJson, Product.class, context);
                        mStayPrintProductAdapter.notifyDataSetChanged(mStayPrintProductDataList,mOnPrintListener);

                        //获取待打印商品列表条码数据，赋值给delStayPrintProduct     待打印商品筛选后清空专用
                        StringBuilder stringBuilder = new StringBuilder();
                        // Rebuilds the clear-all string from exactly the rows just loaded, which
                        // carry the current filters.
                        for (int i = 0; i < mStayPrintProductDataList.size(); i++){
                            stringBuilder.append(mStayPrintProductDataList.get(i).getBar_code()+",");
                        }
                        delStayPrintProduct = stringBuilder.toString();

                        //刷新数据
                        mHandler.post(mStayLoad);
                        // Done only for the request the empty-view button started. Later loads
                        // leave the flag at 2.
                        if (getStayDataControl == 1){//供提示用的判断
                            getStayDataControl = 2;
                            mHandler.post(getStayDataRunnable);
                        }

                    } catch (Exception e1) {
                        Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                    }
                }else {
                    //无数据处理
                    llEmpty.setVisibility(View.VISIBLE);
                    llStayData.setVisibility(View.GONE);
                    stayRecyclerView.setVisibility(View.GONE);

                    if (getStayDataControl == 1){
                        getStayDataControl = 2;
                        mHandler.post(getStayDataRunnable);
                    }

                }

            }
        });
    }

    /**
     * 拉取缓存更新数据，合并到本地数据
     */
    private void getCacheProductList() {
        // Fetches the creates, updates and deletes made since mTime and merges them into the
        // cached mDataList that loadData read. The database is then rewritten from the merged
        // list.
        HttpRequestUtil.cacheList(String.valueOf(mPage), String.valueOf(mTime), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                refreshLayout.setRefreshing(false);
                if (resultJson == null) {
                    return;
                }

                Log.d(TAG, "缓存更新: " + resultJson);

                try {
                    JSONObject cacheJson = JSONObject.parseObject(resultJson);//json字符转对象
                    // The code field is a numeric string, and any value other than 1 shows the
                    // reply's message and keeps the cached rows.
                    if (Integer.parseInt(cacheJson.getString("code")) != 1) {
                        showShortToast(cacheJson.getString("msg"));
                        return;
                    }
                    Object object = (cacheJson == null ? null : cacheJson.get("data"));
                    Object result = HttpRequestUtil.httpJsonToModel(object.toString(), Object.class, context);
                    // An unparsable data part is treated as an expired session, but the cached
                    // rows are still shown.
                    if (result == null) {
                        showShortToast("账号过期，重新登录");
                        mHandler.post(mLoad);
                        return;
                    }

                    JSONObject dataJson = cacheJson.getJSONObject("data");

                    Object updateObject = (dataJson == null ? null : dataJson.get("update"));

                    Object deleteObject = (dataJson == null ? null : dataJson.get("delete"));

                    Object createObject = (dataJson == null ? null : dataJson.get("create"));

                    //处理返回的新增、更新和删除数据
                    String createJson = createObject.toString();
                    String deleteJson = deleteObject.toString();
                    String updateJson = updateObject.toString();

                    ArrayList<Product> createProducts = new ArrayList<>();
                    ArrayList<Product> deleteProducts = new ArrayList<>();
                    ArrayList<Product> updateProducts = new ArrayList<>();

                    //添加数据
                    if (StringUtil.isNotEmpty(createJson, true)) {
                        if (createJson != null) {
                            createProducts = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(createJson, Product.class, context);
                        }
                    }
                    //删除数据
                    if (StringUtil.isNotEmpty(deleteJson, true)) {
                        if (deleteJson != null) {
                            deleteProducts = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(deleteJson, Product.class, context);
                        }
                    }
                    //更新数据
                    if (StringUtil.isNotEmpty(updateJson, true)) {
                        if (updateJson != null) {
                            updateProducts = (ArrayList<Product>) HttpRequestUtil.httpJsonToModel(updateJson, Product.class, context);
                        }
                    }

                    //先遍历请求到的数据添加到本地获得的数据中（倒序遍历，移除条目不影响未比对的条目）
                    for (int i = mDataList.size() - 1; i >= 0; i--) {
                        boolean removed = false;
                        //二次遍历比对
                        //更新数据
                        for (int j = 0; j < updateProducts.size(); j++) {
                            //比较id
                            if (mDataList.get(i).getId() == updateProducts.get(j).getId()) {
                                mDataList.set(i, updateProducts.get(j));
                            }
                        }
                        //删除数据
                        for (int j = 0; j < deleteProducts.size(); j++) {
                            //比较id
                            if (mDataList.get(i).getId() == deleteProducts.get(j).getId()) {
                                removed = true;
                            }
                        }
                        //添加数据  数据库里面没有
                        for (int j = 0; j < createProducts.size(); j++) {
                            //比较id
                            if (mDataList.get(i).getId() == createProducts.get(j).getId()) {
                                removed = true;
                            }
                        }
                        if (removed) {
                            mDataList.remove(i);
                        }
                    }

                    //更新后进行添加数据
                    mDataList.addAll(createProducts);
                    Collections.sort(mDataList, new SortByIdBigToSmall());

                    mHandler.post(mLoad);
                    //删除本地的数据库
                    ToolUtils.deleteDataBase(mProductHelper);
                    //将数据添加到本地
                    String allJson = JSON.toJSONString(mDataList);
                    ToolUtils.insertLabel(mProductHelper, allJson);
                    //添加本地更新时间 判断更新时间
                    SharedPreferencesUtils.writeUpdateTimeShare(context ,System.currentTimeMillis() / 1000);
                    mRefreshType = 1;
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    /**
     * 删除商品
     */
    private void doDeleteProduct() {
        // Runs after the confirm dialog. The id and position were captured when the swipe menu was
        // clicked.
        HttpRequestUtil.deleteProductItem(String.valueOf(mDeleteProductId), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    dismissProgressDialog();
                    return;
                }

                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(resultJson.substring(3));
                        dismissProgressDialog();
                        return;
                    }

                    Log.d(TAG, "onHttpResponse: " + resultJson);
                    //删除展示数据
                    Product delProduct = mProducts.get(mDeleteProductPosition);
                    mProducts.remove(mDeleteProductPosition);
                    mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
                    showShortToast("删除成功");
                    //删除数据库数据
                    //读取数据库内部的数据

                    if (ToolUtils.isDataExist(mProductHelper)){
                        mDelProducts = ToolUtils.displayDatabaseInfo(mProductHelper,getActivity());
                    }
                    mDelProducts.remove(delProduct);

                    Log.d(TAG, "onHttpResponse: " + mProducts.size());
                    //删除数据库中的数据
                    ToolUtils.deleteDataBase(mProductHelper);
                    ArrayList<Product> delProducts;
                    // These two reads only log the database contents, empty after deletion and
                    // then after re-insertion.
                    delProducts = (ArrayList<Product>) ToolUtils.displayDatabaseInfo(mProductHelper,context);
                    Log.d(TAG, "onHttpResponse: " + delProducts);
                    //将数据添加到本地
                    String allJson = JSON.toJSONString(mDelProducts);
                    ToolUtils.insertLabel(mProductHelper,allJson);

                    ArrayList<Product> savedProducts;
                    savedProducts = (ArrayList<Product>) ToolUtils.displayDatabaseInfo(mProductHelper,context);
                    Log.d(TAG, "onHttpResponse: " + savedProducts.size());

                    //关闭加载提醒框
                    dismissProgressDialog();
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                    //关闭提醒框
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 启用商品
     */
    private void enableProduct() {
        // Runs straight from the menu click with no confirmation. On success the row leaves the
        // shown list and is appended to the database contents, which are cleared and re-inserted
        // as one JSON array.
        HttpRequestUtil.enableProductItem(String.valueOf(mDeleteProductId), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    dismissProgressDialog();
                    return;
                }

                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(resultJson.substring(3));
                        dismissProgressDialog();
                        return;
                    }

                    Product enabledProduct = mProducts.get(mDeleteProductPosition);
                    mProducts.remove(mDeleteProductPosition);
                    mProductAdapter.notifyDataSetChanged(mProducts, mOnPrintListener);
                    showShortToast("启用成功");
                    //添加数据到本地数据库
                    ArrayList<Product> delProducts = new ArrayList<>();
                    //获取本地数据库中的数据
                    delProducts = (ArrayList<Product>) ToolUtils.displayDatabaseInfo(mProductHelper,context);
                    //删除数据
                    ToolUtils.deleteDataBase(mProductHelper);
                    //添加数据
                    delProducts.add(enabledProduct);
                    String allJson = JSON.toJSONString(delProducts);
                    ToolUtils.insertLabel(mProductHelper, allJson);

                    dismissProgressDialog();
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 添加待打印数据
     *
     * @param barCode
     */
    private void addStayPrint(String barCode) {
        // The server keeps the pending list. A failure reply that mentions the 100-item cap gets
        // its own dialog; other failures show the reply minus its first three characters.
        HttpRequestUtil.addStayPrintQuantity(barCode, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        if (resultJson.contains("提示:待打印区最多只能存储100条数据")){
                            final PaperDialog paperDialog = new PaperDialog(context);
                            paperDialog.setTitle("添加失败");

                            paperDialog.setMessage("待打印区最多可添加100条数据，请先删除已添加的数据，再添加新数据");
                            paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {//点击确定按钮
                                @Override
                                public void onClick(View v) {
                                    paperDialog.dismiss();
                                }
                            });
                            paperDialog.setCancelOnClickListener("确认", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击取消
                                }
                            });
                            paperDialog.show();
                        }else {
                            showShortToast(resultJson.substring(3));
                        }

                        return;
                    }

                    showShortToast("成功添加至待打印区");

                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    /**
     * 删除待打印数据
     *
     * @param barCode
     */
    private void delStayPrint(String barCode) {
        // Takes one barcode or the comma-joined string of all filtered pending barcodes. On
        // success the pending list is fetched again, which refreshes the view through mStayLoad.
        HttpRequestUtil.delStayPrintQuantity(barCode, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    showShortToast(getString(R.string.network_err));
                    return;
                }
                try {
                    Object object = HttpRequestUtil.httpJsonToModel(resultJson, Object.class, context);
                    if (object == null) {
                        showShortToast(resultJson.substring(3));
                        return;
                    }

                    showShortToast("成功从待打印区移除");
                    getStayPrintProductList();
                } catch (Exception e1) {
                    Log.e("", "onHttpResponse  " + "try { user = Json.parseObject(... >> " + "} catch (JSONException e1) {\n" + e1.getMessage());
                }
            }
        });
    }

    /**
     * 条目菜单点击监听。
     */
    private final SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getAdapterPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                //获取删除数据id
                mDeleteProductId = mProducts.get(menuPosition).getId();
                //或缺删除数据position
                mDeleteProductPosition = menuPosition;
                Log.d(TAG, "onItemClick: " + mSwipeMenuType);
                // Delete requires the delete flag to equal 1 and a confirmation. The progress box
                // opens after the request is sent and is closed by the request's callback.
                if (mSwipeMenuType == 0) {
                    if (mRuleBean.getIs_delete() == 1) {
                        final PaperDialog paperDialog = new PaperDialog(context);
                        paperDialog.setTitle("删除确认");

                        paperDialog.setMessage("数据删除后，不可恢复，请谨慎操作");
                        paperDialog.setConfirmOnClickListener("确定", true, new View.OnClickListener() {//点击确定按钮
                            @Override
                            public void onClick(View v) {

                                doDeleteProduct();

                                showProgressDialog("正在删除···");

                                paperDialog.dismiss();
                            }
                        });
                        paperDialog.setCancelOnClickListener("取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                paperDialog.dismiss();
                            }
                        });
                        paperDialog.show();
                    } else {
                        showDialog("暂无权限", "您暂无权限删除商品，请联系管理员开通");
                    }
                } else {
                    //启用接口
                    enableProduct();
                    showProgressDialog("正在启用···");
                }
            }
        }
    };

    /**
     * item点击跳转商品详情
     */
    private final SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) { // itemView是点击的Item，position是点击的Item位置。
            // 跳转进入商品详情页面。
            mModifyProductPosition = position;
            if (mPrintType == Tab.TOBACCO){
                startActivity(ProductInfoActivity.createIntent(context, mProducts.get(position).getBar_code(), String.valueOf(mProducts.get(position).getCity_id())));
            }else if (mPrintType == Tab.STAY){
                startActivity(ProductInfoActivity.createIntent(context, mStayPrintProductDataList.get(position).getBar_code(), String.valueOf(mStayPrintProductDataList.get(position).getCity_id())));
            }else if (mPrintType == Tab.OTHER){
                //暂不涉及
            }
        }
    };



    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregisterReceiver in onStop. The scanner is opened in onResume and closed in
        // onPause.
        registerReceiver(mScanReceiver, new IntentFilter("android.intent.action.SCANRESULT"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any OK result is read as a scan result from
        // ScanActivity, which is started with code 0.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mFilterBarcode = bundle.getString("RESULT_QRCODE_STRING");
            searchBarcode();
        }
    }

    private void initRequestParams() {
        mFilterBarcode = "";
        mFilterBrand = "";
        mFilterName = "";
        mFilterProvinceId = "";
        mFilterPrice = "";
        mFilterAdjuster = "";
        mFilterStartTime = "";
        mFilterEndTime = "";
        mFilterStatusUsing = "";
        mFilterStatusForbidden = "";
        // "1,-2" is the all-statuses default the filter submit also falls back to. The status
        // checkboxes are not unticked here; callers that need that do it themselves.
        mFilterStatus = "1,-2";

        //重置侧滑筛选菜单
        searchEdit.setText("");
        tvBrandSelect.setText("");
        etPriceInputLow.setText("");
        etPriceInputExpensive.setText("");
        tvStartTimeSelect.setText("");
        tvEndTimeSelect.setText("");
        etAdjusterInput.setText("");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter drawer first. Only when it is closed does it finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(slide)) {
                drawerLayout.closeDrawer(slide);
                return false;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void hideInput(Context context, View view) {
        // Uses the window token of the given view, so it works on non-editable views such as the
        // date fields.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    private void changeTab(Tab tab) {
        mPrintType = tab;
        // Resets every tab to enabled and hides all lists, then the switch disables only the
        // chosen tab so it cannot be tapped again. For the tobacco and pending tabs the empty view
        // is left to the loaders; only the other tab sets it here from otherFilterList.
        tvNameSort.setEnabled(true);
        tvStayPrintSort.setEnabled(true);
        tvOther.setEnabled(true);
        recyclerView.setVisibility(View.GONE);
        stayRecyclerView.setVisibility(View.GONE);
        otherRecyclerView.setVisibility(View.GONE);
        llStayData.setVisibility(View.GONE);
        llOtherFunc.setVisibility(View.GONE);

        switch (tab) {
            case TOBACCO:
                tvEmpty.setText("抱歉！暂无数据~");
                btnEmpty.setText("立即上传");

                tvNameSort.setEnabled(false);
                break;
            case STAY:
                tvEmpty.setText("抱歉！暂无数据~");
                btnEmpty.setText("查看所有数据");

                tvStayPrintSort.setEnabled(false);
                llStayData.setVisibility(View.VISIBLE);
                break;
            case OTHER:

                if (ToolUtils.isEmpty(otherFilterList)){
                    llEmpty.setVisibility(View.VISIBLE);
                    otherRecyclerView.setVisibility(View.GONE);
                }else {
                    llEmpty.setVisibility(View.GONE);
                    otherRecyclerView.setVisibility(View.VISIBLE);
                }
                tvEmpty.setText("请选择您需要导入的商品列表Excel");
                btnEmpty.setText("选择商品列表");

                tvOther.setEnabled(false);
                llOtherFunc.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }

    }

    private boolean checkPrinterDevice(TemplateBean template){
        // Returns true only when a printer is connected and its saved name supports the template.
        // Each failing case shows its own dialog and returns false.
        if (PrintUtils.isPrinterConnected()){
            if (PrintUtils.isSupportTemplate(SharedPreferencesUtils.readShare(context).getName() , template)){
                return true;
            }else {
                showDialog("打印机不匹配", "当前配置打印模板，不支持此打印机，请使用 " + template.getModel() + "打印机。");
            }
        }else{
            PromptDialog promptDialog = new PromptDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("prompt_type",1);
            promptDialog.setArguments(bundle);
            promptDialog.show(getSupportFragmentManager(),"prompt");
        }
        return false;
    }


    /**
     * Orders by id, descending.
     */
    class SortByIdBigToSmall implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Product p1 =(Product) o1;
            Product p2 = (Product)o2;
            if (p1.getId()>=p2.getId()){
                return -1;
            }else {
                return 1;
            }
        }

    }

    /**
     * Ascending counterpart of the comparator above, with equal ids returning 1.
     */
    class SortByIdSmallToBig implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            Product p1 =(Product) o1;
            Product p2 = (Product)o2;
            if (p1.getId()>=p2.getId()){
                return 1;
            }else {
                return -1;
            }
        }
    }

    /**
     * 多商品批量打印
     * @param templateBean
     * @param otherProduct
     * @param numbers 打印次数
     */
    private void printUnTobacco(TemplateBean templateBean, List<ProductOther> otherProduct,final int numbers){
        showProgressDialog("打印中...");

        for (ProductOther product : otherProduct){
            for (int i = 0 ; i< numbers;i++){
                PrintUtils.printUnTobacco(templateBean, product, 1);
            }
        }
        new Handler().postDelayed(new Runnable() {//延迟
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, numbers * otherProduct.size() * Constant.DELAY_TIME);
    }

    /**
     * 单商品多次打印
     * @param templateBean
     * @param otherProduct
     * @param numbers 打印次数
     */
    private void printUnTobacco(TemplateBean templateBean, ProductOther otherProduct,final int numbers){
        showProgressDialog("打印中...");

            for (int i = 0 ; i< numbers;i++){
                PrintUtils.printUnTobacco(templateBean, otherProduct, 1);
            }
        new Handler().postDelayed(new Runnable() {//延迟
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, numbers * Constant.DELAY_TIME);
    }

    private void inquireProvince() {
    }

}
