/*
 * Drives the brand rankings end to end. Each test logs in, records prints on the test server
 * through the app's upload call, opens a ranking from the home and reads the chart bars and list
 * rows back as strings to compare. A screen sends its request only after a one-second delay on the
 * main looper, so every load goes through loaded, which advances the looper clock and then waits
 * for the refresh spinner to stop. The drawer tests reuse one screen, submitting filters and
 * reloading it. pickDate sets a dialog's number wheels, which wheels finds by walking the view
 * tree.
 */
package com.melbebex.www.tobaccopricelabel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.melbebex.www.tobaccopricelabel.activity.BrandHeatAnalysisActivity;
import com.melbebex.www.tobaccopricelabel.activity.CategoryHeatAnalysisActivity;
import com.melbebex.www.tobaccopricelabel.activity.HeatAnalysisActivity;
import com.melbebex.www.tobaccopricelabel.utils.HttpRequestUtil;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.manager.HttpManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brand ranking and one brand's product ranking: counts of the labels printed, shown in
 * the bar chart and the list, filtered by city and dates.
 */
public class AnalysisJobsTest extends JobTestBase {

    /** Records prints of the seed products (ids, comma separated) through the app's own call. */
    private void print(String ids) throws Exception {
        // The count before the upload is the baseline. The listener ignores the reply, so the wait
        // below ends the call once the server holds a new print record.
        final int before = server.prints().size();
        HttpRequestUtil.upLoadPrintQuantity(ids, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.prints().size() > before;
            }
        });
    }

    /** From the home: opens the brand ranking once the home has cached the provinces and cities. */
    private BrandHeatAnalysisActivity openBrandHeat(final Activity home, int button) throws Exception {
        // The drawer's city picker reads the province and city list from preferences, so the click
        // waits until the home has stored a non-empty list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SharedPreferencesUtils.readProvinceCityInfoShare(home).isEmpty();
            }
        });
        home.findViewById(button).performClick();
        // next returns the screen that the click started, and loaded then lets its first request
        // run and finish.
        return loaded(next(home, BrandHeatAnalysisActivity.class));
    }

    /** Lets the screen's 1 s delay pass, then waits for the reply. */
    private static <T extends Activity> T loaded(T screen) throws Exception {
        // Advancing the main looper's clock by the screen's one-second delay runs the delayed
        // request. Without it no request is sent, and the wait below could pass before any reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        final SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spinner stops once the reply is handled, whether it succeeded or failed, and
                // failedRepliesSayWhy relies on this.
                return !refresh.isRefreshing();
            }
        });
        return screen;
    }

    /** The chart's bars as "label=count". */
    private static List<String> bars(Activity screen) {
        BarChart chart = screen.findViewById(R.id.bar_chart);
        BarData data = chart.getData();
        List<String> out = new ArrayList<>();
        // data is null before any reply, which gives an empty list. Only the first data set is
        // read, and each entry's index is the x-axis position handed to the formatter. For
        // example, two brands give entries 0 and 1, each formatted as its name and joined to its
        // count truncated to an int.
        for (int i = 0; data != null && i < data.getDataSets().get(0).getEntryCount(); i++) {
            out.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, null) + "="
                    + (int) data.getDataSets().get(0).getEntryForIndex(i).getY());
        }
        return out;
    }

    /** The list's rows as "name count percentage". */
    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.list_view);
        List<String> out = new ArrayList<>();
        // Each row is built fresh from the adapter with no recycled view, so rows outside the
        // visible area are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(text(row, R.id.tv_brand) + " " + text(row, R.id.tv_print_quantity) + " "
                    + text(row, R.id.tv_percentage));
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a date field of the drawer, turns the picker's wheels to the day and confirms. */
    private static void pickDate(Activity screen, int field, Calendar day) {
        screen.findViewById(field).performClick();
        // The latest dialog is the picker that the tap just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in depth-first view order, and the lines below take that order as
        // year, month, day.
        wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        // Calendar months count from 0 and the month wheel from 1, so January (0) is set as 1.
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_submit).performClick();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Days relative to today, so the tests hold on any run date. For example, day(1) is tomorrow
     * and day(-5) is five days ago.
     */
    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    @Test
    public void brandRankingCountsThePrintedLabels() throws Exception {
        Activity home = login(LIJIANG);
        // Product 1 twice and product 2 once give counts 2 and 1, whose shares of 3 are 66.7% and
        // 33.3%.
        print("1,2,1");
        BrandHeatAnalysisActivity screen = openBrandHeat(home, R.id.ll_hot);
        assertEquals("[云烟=2, 红塔山=1]", bars(screen).toString());
        assertEquals("[云烟 2 66.7%, 红塔山 1 33.3%]", rows(screen).toString());

        // Three more prints make six in all. Totals of 3, 2 and 1 give 50.0%, 33.3% and 16.7%, and
        // the bars are reordered by count.
        print("2,2,3");
        // Opening the drawer and submitting it unchanged reloads the ranking with the new prints.
        screen.findViewById(R.id.toolbar_right_img_btn).performClick();
        screen.findViewById(R.id.slide_btn_submit).performClick();
        loaded(screen);
        assertEquals("[红塔山=3, 云烟=2, 芙蓉王=1]", bars(screen).toString());
        assertEquals("[红塔山 3 50.0%, 云烟 2 33.3%, 芙蓉王 1 16.7%]", rows(screen).toString());
    }

    @Test
    public void brandRowOpensThatBrandsProductRanking() throws Exception {
        Activity home = login(KUNMING);
        print("5,1,6,5");
        BrandHeatAnalysisActivity brands = openBrandHeat(home, R.id.instruction_btn);
        ListView list = brands.findViewById(R.id.list_view);
        // Tapping the first row, the top brand, opens that brand's product ranking with the brand
        // in its title.
        list.performItemClick(null, 0, 0);
        CategoryHeatAnalysisActivity names = loaded(next(brands, CategoryHeatAnalysisActivity.class));
        assertEquals("云烟品类分析", text(names.getWindow().getDecorView(), R.id.toolbar_title));
        // Three of the four prints (5, 5 and 1) are of this brand's one product, so it is the
        // single bar at 100%.
        assertEquals("[软珍品=3]", bars(names).toString());
        assertEquals("[软珍品 3 100.0%]", rows(names).toString());
    }

    @Test
    public void drawerFiltersByCityAndDates() throws Exception {
        Activity home = login(KUNMING);
        // Six prints spread over four brands give four bars before any filter.
        print("1,2,5,6,7,6");
        BrandHeatAnalysisActivity screen = openBrandHeat(home, R.id.instruction_btn);
        assertEquals(4, bars(screen).size());

        // Confirming the city picker without turning it keeps its preset, the home's city, which
        // the drawer then shows. Submitting narrows the ranking to that city's prints, leaving
        // three bars.
        screen.findViewById(R.id.tv_origin_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_submit).performClick();
        assertEquals("云南省昆明市", text(screen.getWindow().getDecorView(), R.id.tv_origin_select));
        screen.findViewById(R.id.slide_btn_submit).performClick();
        loaded(screen);
        assertEquals("[玉溪=2, 云烟=1, 利群=1]", bars(screen).toString());

        // A start date of tomorrow excludes every print so far, so the empty view shows.
        pickDate(screen, R.id.tv_start_time_select, day(1));
        screen.findViewById(R.id.slide_btn_submit).performClick();
        loaded(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());

        // The all-data button drops the filters, which brings back all four bars and hides the
        // empty view.
        screen.findViewById(R.id.btn_alldata).performClick();
        loaded(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(4, bars(screen).size());
    }

    @Test
    public void datesMustBeInOrder() throws Exception {
        BrandHeatAnalysisActivity screen = openBrandHeat(login(KUNMING), R.id.instruction_btn);
        TextView start = screen.findViewById(R.id.tv_start_time_select);
        TextView end = screen.findViewById(R.id.tv_end_time_select);

        // The end is set first, and a start on that same day is refused with a toast while the
        // start stays blank: the start must be strictly before the end.
        pickDate(screen, R.id.tv_end_time_select, day(-5));
        pickDate(screen, R.id.tv_start_time_select, day(-5));
        assertEquals("起始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", start.getText().toString());

        // With the start now ten days ago, an end on that same day is refused the same way. The
        // end keeps its earlier value of five days ago, in the app's own date format.
        pickDate(screen, R.id.tv_start_time_select, day(-10));
        pickDate(screen, R.id.tv_end_time_select, day(-10));
        assertEquals("结束时间必须大于起始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(ToolUtils.formatTime(day(-5).getTime()), end.getText().toString());
    }

    @Test
    public void olderBrandScreenDrawsTheLateReplyAndSendsThePickedFilters() throws Exception {
        final Activity home = login(KUNMING);
        print("1,2,5,6,7,6");
        // This is the same wait as in openBrandHeat, repeated here because this screen is opened
        // through its own start call rather than a home button.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SharedPreferencesUtils.readProvinceCityInfoShare(home).isEmpty();
            }
        });
        HeatAnalysisActivity.actionStart(home);
        // The older screen is read through lateReply, so its delay and 200 ms more pass before the
        // reply arrives. The checks show it still draws that reply.
        HeatAnalysisActivity screen = lateReply(next(home, HeatAnalysisActivity.class));
        assertEquals(4, bars(screen).size());
        assertEquals(4, rows(screen).size());

        screen.findViewById(R.id.tv_origin_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        screen.findViewById(R.id.slide_btn_submit).performClick();
        lateReply(screen);
        assertEquals("[玉溪=2, 云烟=1, 利群=1]", bars(screen).toString());

        pickDate(screen, R.id.tv_start_time_select, day(1));
        screen.findViewById(R.id.slide_btn_submit).performClick();
        lateReply(screen);
        // This screen shows its empty state with the img_no_data image, not the ll_no_data layout
        // of the newer screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_no_data).getVisibility());
    }

    /**
     * Lets 200 ms pass, then loaded's 1 s: the screen's 1 s delay and 200 ms more pass in one step,
     * before the reply comes, then it waits for the reply.
     */
    private static <T extends Activity> T lateReply(T screen) throws Exception {
        // Idling 200 ms here and then 1 s in loaded advances the clock 1.2 s in total before the
        // wait for the reply starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return loaded(screen);
    }

    @Test
    public void failedRepliesSayWhy() throws Exception {
        BrandHeatAnalysisActivity screen = openBrandHeat(login(KUNMING), R.id.instruction_btn);
        // With this token saved, the reload is expected to end in the toast asking for a new
        // login.
        HttpManager.getInstance().saveToken("expired");
        screen.findViewById(R.id.btn_alldata).performClick();
        loaded(screen);
        assertEquals("账号过期，重新登录", ShadowToast.getTextOfLatestToast());

        // With this property set, the next reload is expected to show the app's network_err string
        // as its toast.
        System.setProperty("http.proxyPort", "1");
        screen.findViewById(R.id.btn_alldata).performClick();
        loaded(screen);
        assertEquals(screen.getString(R.string.network_err), ShadowToast.getTextOfLatestToast());
    }
}
