/*
 * Exercises the catalogue screen against the test server. Each test logs in, opens the list from
 * the home and reads the rows back as the brand text of each laid-out child of a RecyclerView.
 * Filters, printing, the pending-print list and swipe deletion are driven by clicks, typed text
 * and synthetic touch sequences. The results are checked against the server's records, the local
 * product database and the texts the printer library recorded. Waits poll the row helpers, which
 * idle the main looper before each read, so that replies posted to it get handled.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.dothantech.lpapi.LPAPI;
import com.example.iscandemo.ScannerInerface;
import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductListActivity;
import com.melbebex.www.tobaccopricelabel.activity.ScanActivity;
import com.melbebex.www.tobaccopricelabel.activity.UpGoodsActivity;
import com.melbebex.www.tobaccopricelabel.bean.Product;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.dialog.PaperDialog;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static com.melbebex.www.tobaccopricelabel.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue (ProductListActivity): browse, search, filter and the offline cache; print from a
 * row; the pending-print list; delete by swiping. A tall screen keeps every row laid out.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class CatalogueJobsTest extends JobTestBase {

    /**
     * Expected brand texts of rows, including the name prefix the list shows.
     */
    private static final String YUNYAN = "品名：云烟(软珍品)";
    private static final String HONGTASHAN = "品名：红塔山(经典1956)";
    private static final String FURONGWANG = "品名：芙蓉王(硬)";
    private static final String YUXI = "品名：玉溪(软)";
    private static final String LIQUN = "品名：利群(新版)";

    /**
     * Set by open and reused by reopen, so that the catalogue can be opened again from the same
     * home within a test.
     */
    private Activity home;

    @Before
    public void grant() {
        // Grants the camera, location and Bluetooth permissions before each test, so the scan and
        // printer paths reach their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.BLUETOOTH_CONNECT");
        // The printer library's record of printed texts outlives a test, so it is emptied before
        // each one; printed counts entries in it.
        LPAPI.getPrintedTexts().clear();
    }

    @Test
    public void searchScanEmptyResultAndPullToRefreshFromTheLijiangHome() throws Exception {
        ProductListActivity list = open(LIJIANG);
        assertEquals(of(FURONGWANG, HONGTASHAN, YUNYAN), rows(list));
        EditText search = list.findViewById(search_edit);
        search.setText("红塔");
        click(list, tv_search);
        // A keyword search leaves only the matching row.
        waitForRows(list, HONGTASHAN);

        // An unknown bar code finds nothing. The empty view offers an upload, and the upload
        // screen receives the code as its barCode extra.
        search.setText("6901028999999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list);
        assertEquals(View.VISIBLE, list.findViewById(ll_empty).getVisibility());
        assertEquals("立即上传", ((TextView) list.findViewById(btn_empty)).getText().toString());
        click(list, btn_empty);
        Intent upload = shadowOf(list).getNextStartedActivity();
        assertEquals(UpGoodsActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("6901028999999", upload.getStringExtra("barCode"));

        // The camera icon at the right of the search box, then the handheld scanner's broadcast.
        long t = SystemClock.uptimeMillis();
        // An x of the width minus 2 lands at the box's right edge. Down and up at one point make a
        // tap, which starts the scan screen for a result.
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, search.getWidth() - 2, 5, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, search.getWidth() - 2, 5, 0));
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The code returned as RESULT_QRCODE_STRING is searched at once.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_QRCODE_STRING", "6901028000017"));
        waitForRows(list, YUNYAN);
        // The handheld broadcast's value is put in the search box and searched, as the assertion
        // below shows.
        list.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", "6901028000048"));
        waitForRows(list, FURONGWANG);
        assertEquals("6901028000048", search.getText().toString());

        // Pull down past the spinner. Robolectric draws no frames, so the spinner's animation is
        // ended here as its last frame would end it; that hands the pull on.
        ViewGroup refresh = list.findViewById(refresh_layout);
        // Dragged from y 50 to y 900 in twenty steps, far down the tall screen.
        drag(refresh, 100, 50, 100, 900);
        // onAnimationEnd is protected on View, so it is reached through reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // Only children that have an animation set receive the call.
            if (refresh.getChildAt(i).getAnimation() != null) end.invoke(refresh.getChildAt(i));
        }
        waitForRows(list, FURONGWANG, HONGTASHAN, YUNYAN);
        // The refresh empties the search box and lists every row again.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void filterDrawerKeepsStartBeforeEndAndNarrowsByDatesClerkStatusBrandAndPrice() throws Exception {
        ProductListActivity list = open(LIJIANG);
        // A search, then the box emptied: the filter below is not narrowed by the old keyword.
        EditText search = list.findViewById(search_edit);
        search.setText("芙蓉");
        click(list, tv_search);
        waitForRows(list, FURONGWANG);
        search.setText("");
        waitForRows(list, FURONGWANG, HONGTASHAN, YUNYAN);
        // Those rows come from the cache; the sync reply that ends the refresh puts the list back
        // in cache mode, so it is let land before the filter is submitted.
        waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(refresh_layout)).isRefreshing());
        TextView start = list.findViewById(tv_start_time_select);
        TextView end = list.findViewById(tv_end_time_select);
        click(list, ll_filter);
        // An end of 31 January followed by a start on the same day is refused. Then a start of 6
        // January followed by an end on the same day is refused, and the end keeps 31 January.
        pickDate(list, tv_end_time_select, 2024, 1, 31);
        pickDate(list, tv_start_time_select, 2024, 1, 31);
        assertEquals("起始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", start.getText().toString());
        pickDate(list, tv_start_time_select, 2024, 1, 6);
        pickDate(list, tv_end_time_select, 2024, 1, 6);
        assertEquals("结束时间必须大于起始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-01-06 2024-01-31", start.getText() + " " + end.getText());
        // The clerk name and the promotion box narrow the next submit to one row.
        type(list, et_adjuster_input, "王芳");
        ((CheckBox) list.findViewById(radio_promotion)).setChecked(true);
        click(list, slide_btn_submit);
        waitForRows(list, HONGTASHAN);

        // Reset clears the earlier filter before the brand, a price range of 20 to 30 and the
        // forbidding box are set.
        click(list, slide_btn_reset);
        type(list, tv_brand_select, "芙蓉");
        type(list, et_price_input_low, "20");
        type(list, et_price_input_expensive, "30");
        ((CheckBox) list.findViewById(radio_forbidding)).setChecked(true);
        click(list, slide_btn_submit);
        waitForRows(list, FURONGWANG);
    }

    @Test
    public void firstLoadFillsTheCacheAndLaterLoadsMergeCreatesUpdatesAndDeletes() throws Exception {
        // Product 9 is cloned from 6 and added before the first open, so it is part of the initial
        // load that fills the cache.
        server.products().add(copy(6, 9, "云烟(紫)", "2024-03-01 10:00:00"));
        ProductListActivity list = open(KUNMING);
        assertEquals(of("品名：云烟(紫)", LIQUN, YUXI, YUNYAN), rows(list));
        // After the first load the local database holds the same four products as the list.
        assertEquals(of(9L, 7L, 6L, 5L), cachedIds());

        // Seconds since the epoch, the unit this test writes into update_time and delete_time.
        int now = (int) (System.currentTimeMillis() / 1000);
        // The edits are made under the server's lock so that a request handled meanwhile never
        // sees only some of them.
        synchronized (server.lock()) {
            product(9).put("price", 99.0);              // no change record: the cache keeps 23
            product(7).put("price", 25.0);
            product(7).put("update_time", now);
            product(6).put("price", 30.0);
            product(6).put("update_time", now);
            // A delete_time marks product 5 as deleted, and the next load drops it from the list
            // and the cache.
            product(5).put("delete_time", now);
            // Its add time is now, after the first load, so the next load must pick it up as a new
            // product.
            server.products().add(copy(6, 8, "红河(硬)", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
        // Reopening merges the changes. Product 9 keeps its cached 23; 7 and 6 take 25 and 30; 5
        // goes; 8, cloned from 6 after the edit, arrives with 30.
        list = reopen();
        assertEquals(of("品名：云烟(紫)", "品名：红河(硬)", LIQUN, YUXI), rows(list));
        assertEquals(of("¥23.00", "¥30.00", "¥25.00", "¥30.00"),
                texts(list, recycler_view, retail_price_tv));
        assertEquals(of(9L, 8L, 7L, 6L), cachedIds());
    }

    @Test
    public void printOneRowThroughThePrintDialog() throws Exception {
        ProductListActivity list = open(KUNMING);
        connectPrinter(list);
        // The row's own print button opens the print dialog, where the number of copies is
        // entered.
        row(list, 0).findViewById(print_btn).performClick();
        printInDialog(list, "2");
        // Two copies make two print records, and the first one is for product 7, the top row.
        waitUntil(() -> server.prints().size() == 2);
        assertEquals(7L, server.prints().get(0).getLongValue("product_id"));
        // The printer library records the bar code text once per copy.
        assertEquals(2, printed("6901028000062"));
    }

    @Test
    public void printOneRowWithTheConfiguredCopiesAndClerk() throws Exception {
        // The print config fixes the copies at 3 and sets a clerk name. With it, the print button
        // prints at once without a dialog, as the empty fragment list shows.
        server.user(LIJIANG).put("print_config",
                "{\"is_print_count\":\"1\",\"print_count\":\"3\",\"is_field\":\"1\",\"price_clerk\":\"赵六\"}");
        ProductListActivity list = open(LIJIANG);
        connectPrinter(list);
        row(list, 2).findViewById(print_btn).performClick();
        assertTrue(list.getSupportFragmentManager().getFragments().isEmpty());
        waitUntil(() -> server.prints().size() == 3);
        // Row 2 of the Lijiang list is product 1, and so is the last of the three records.
        assertEquals(1L, server.prints().get(2).getLongValue("product_id"));
        assertEquals(3, printed("6901028000017"));
        assertEquals(3, printed("赵六"));
    }

    @Test
    public void pendingListAddsUpToAHundredRemovesBatchPrintsAndClears() throws Exception {
        // Ninety-eight entries fill the pending list, so the two adds below bring it to a hundred.
        for (long id = 1000; id < 1098; id++) {
            server.waitPrint(2).add(id);            // entries whose products are gone: listed by nobody
        }
        final ProductListActivity list = open(KUNMING);
        connectPrinter(list);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            row(list, i).findViewById(add_print_btn).performClick();
            waitUntil(() -> "成功添加至待打印区".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The two added products are the 99th and 100th entries.
        assertEquals(of(7L, 6L), server.waitPrint(2).subList(98, 100));
        // A third add goes over the hundred, so a failure dialog shows and product 5 never reaches
        // the server's list.
        row(list, 2).findViewById(add_print_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaperDialog);
        assertEquals("添加失败", title(ShadowDialog.getLatestDialog()));
        assertFalse(server.waitPrint(2).contains(5L));
        // The pending tab shows only the two products that exist.
        click(list, tv_stay_print_sort);
        waitForRows(list, stay_recycler_view, YUXI, LIQUN);

        // Removing reloads the list once the server has removed the row.
        row(list, stay_recycler_view, 1).findViewById(del_print_btn).performClick();
        // The wait ends once the server's pending list is down to a single entry.
        waitUntil(() -> server.waitPrint(2).size() == 1);
        waitForRows(list, stay_recycler_view, YUXI);

        // Bulk print sends the remaining row through the same dialog, with two copies.
        click(list, btn_bulk_print);
        printInDialog(list, "2");
        waitUntil(() -> server.prints().size() == 2);
        assertEquals(2, printed("6901028000031"));

        // Clearing asks for confirmation first. The server list is then emptied, and the pending
        // tab shows the empty view.
        click(list, btn_clear_stayprint);
        confirm("批量清空商品");
        waitUntil(() -> server.waitPrint(2).isEmpty());
        click(list, tv_stay_print_sort);
        waitUntil(() -> list.findViewById(ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingRowsShowAfterACatalogueSearchThatFoundNothing() throws Exception {
        // One pending product exists before the list opens.
        server.waitPrint(2).add(7L);
        ProductListActivity list = open(KUNMING);
        EditText search = list.findViewById(search_edit);
        search.setText("6901028999999");
        click(list, tv_search);
        waitForRows(list);
        click(list, tv_stay_print_sort);
        // The pending tab finishes loading before the search box is emptied. Emptying it must then
        // show the pending row, not the empty result of the earlier search.
        waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(refresh_layout)).isRefreshing());
        search.setText("");
        waitForRows(list, stay_recycler_view, LIQUN);
    }

    @Test
    public void theHandheldScannerIsOpenAgainWhenTheListResumesFromAPause() throws Exception {
        home = login(KUNMING);
        home.findViewById(product_list_btn).performClick();
        // Built through a controller instead of next, so that the same instance can be paused and
        // resumed.
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        waitUntil(() -> !rows(controller.get()).isEmpty());
        assertTrue(scanner(controller.get()).isOpen());
        // The scanner is open again after a pause and a resume.
        controller.pause().resume();
        assertTrue(scanner(controller.get()).isOpen());
    }

    @Test
    public void deleteBySwipingRemovesTheRowOnTheServerAndFromTheCache() throws Exception {
        ProductListActivity list = open(KUNMING);
        swipeMenu(list, 0);
        confirm("删除确认");
        waitForRows(list, YUXI, YUNYAN);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the product and stamps its delete_time.
        assertTrue(product(7).getIntValue("delete_time") > 0);

        // Reopening shows that the cache lost the row as well.
        list = reopen();
        assertEquals(of(YUXI, YUNYAN), rows(list));
        assertEquals(of(6L, 5L), cachedIds());
    }

    @Test
    public void deleteWithoutTheDeleteRightIsRefused() throws Exception {
        // Without the delete right, tapping the swipe menu shows a no-permission dialog, and both
        // the server and the list stay unchanged.
        server.user(KUNMING).getJSONObject("rule").put("is_delete", 0);
        ProductListActivity list = open(KUNMING);
        swipeMenu(list, 0);
        assertEquals("暂无权限", title(ShadowDialog.getLatestDialog()));
        assertEquals(0, product(7).getIntValue("delete_time"));
        assertEquals(of(LIQUN, YUXI, YUNYAN), rows(list));
    }

    /** From the app's start: log in, then open the catalogue from the home. */
    private ProductListActivity open(String phone) throws Exception {
        home = login(phone);
        // The list is opened only once the home has stored the print templates in preferences.
        waitUntil(() -> !SharedPreferencesUtils.readTemplateShare(home).isEmpty());
        return reopen();
    }

    /** Opens the catalogue from the home and waits for its first rows. */
    private ProductListActivity reopen() throws Exception {
        // The Lijiang account's home reaches the catalogue through a different button than the
        // other accounts.
        home.findViewById(LIJIANG.equals(SharedPreferencesUtils.readPhone(home)) ? ll_product
                : product_list_btn).performClick();
        ProductListActivity list = waitForNext(home, ProductListActivity.class);
        // The wait needs both conditions: the refresh has finished and at least one row is laid
        // out.
        waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(refresh_layout)).isRefreshing()
                && !rows(list).isEmpty());
        return list;
    }

    /** The handheld scanner the list drives. */
    private static ScannerInerface scanner(ProductListActivity list) throws Exception {
        // The list keeps its scanner in a private field, which is read through reflection.
        Field field = ProductListActivity.class.getDeclaredField("mControll");
        field.setAccessible(true);
        return (ScannerInerface) field.get(list);
    }

    private JSONObject product(long id) {
        // Returns null when no product has the id, so callers pass only ids they know exist.
        return server.products().stream().filter(g -> g.getLongValue("id") == id).findFirst().orElse(null);
    }

    /** A new product of product `from`'s city, added at `addTime`. */
    private JSONObject copy(long from, long id, String goodsName, String addTime) {
        // Cloning gives a separate object, so the puts below leave the source product's own keys
        // as they were.
        JSONObject created = (JSONObject) product(from).clone();
        created.put("id", id);
        // The id is appended twice to the prefix. For example, id 9 gives a code ending in 199,
        // and id 8 one ending in 188.
        created.put("bar_code", "69010280001" + id + id);
        created.put("goods_name", goodsName);
        created.put("add_time", addTime);
        return created;
    }

    private static List<Long> cachedIds() {
        ProductHelper helper = new ProductHelper(RuntimeEnvironment.getApplication());
        // Reads every cached product through the app's own helper, then closes the helper.
        List<Long> ids = ToolUtils.displayDatabaseInfo(helper, RuntimeEnvironment.getApplication()).stream()
                .map(Product::getId).collect(Collectors.toList());
        helper.close();
        return ids;
    }

    private static <T> List<T> of(T... items) {
        return Arrays.asList(items);
    }

    private static void click(Activity list, int id) {
        list.findViewById(id).performClick();
    }

    private static int printed(String text) {
        // Counts exact matches among everything the printer library recorded since grant cleared
        // it.
        return Collections.frequency(LPAPI.getPrintedTexts(), text);
    }

    private static void type(Activity list, int id, String text) {
        ((TextView) list.findViewById(id)).setText(text);
    }

    private static List<String> rows(Activity list) {
        return rows(list, recycler_view);
    }

    private static List<String> rows(Activity list, int id) {
        return texts(list, id, brand_tv);
    }

    private static List<String> texts(Activity list, int id, int field) {
        // Idling first runs pending layout and posted replies, so the children read are current.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup recycler = list.findViewById(id);
        List<String> out = new ArrayList<>();
        // A hidden list yields no rows. Only laid-out children are read, and any child without the
        // field view is skipped.
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(field);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private static View row(Activity list, int position) {
        return row(list, recycler_view, position);
    }

    private static View row(Activity list, int id, int position) {
        // The index is a child index, not an adapter position, so it matches a row only while
        // every row is laid out.
        return ((ViewGroup) list.findViewById(id)).getChildAt(position);
    }

    private static void waitForRows(Activity list, String... expected) throws Exception {
        waitForRows(list, recycler_view, expected);
    }

    private static void waitForRows(Activity list, int id, String... expected) throws Exception {
        // Polls until the row texts match exactly and in order; with no expected texts, it waits
        // for an empty list.
        waitUntil(() -> of(expected).equals(rows(list, id)));
    }

    /** Connects a bonded T7 printer through the list's printer icon and the Bluetooth screen. */
    private static void connectPrinter(ProductListActivity list) {
        // As the only bonded device, this one is item 0 of the Bluetooth screen's list.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("T7-12345678");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        click(list, connect);
        BluetoothActivity bluetooth = next(list, BluetoothActivity.class);
        shadowOf((ListView) bluetooth.findViewById(list_view)).performItemClick(0);
    }

    private static void printInDialog(ProductListActivity list, String copies) {
        // Idling lets the dialog fragment attach, so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("printDialog"))
                .getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(print_number)).setText(copies);
        dialog.findViewById(confirm_btn).performClick();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(tv_title)).getText().toString();
    }

    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the latest dialog is the expected one before confirming it.
        assertEquals(title, title(dialog));
        dialog.findViewById(confirm_btn).performClick();
    }

    private static void drag(ViewGroup view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Twenty evenly spaced moves, 1 ms apart. For example, from y 50 to y 900 each step moves
        // 42.5 px.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Swipes a catalogue row to the left and taps the menu item it shows. */
    private static void swipeMenu(ProductListActivity list, int position) {
        View item = row(list, position);
        // Aims at the middle of the row's height, so the horizontal drag from x 350 to x 50 runs
        // across that row.
        float y = item.getTop() + item.getHeight() / 2f;
        drag((ViewGroup) list.findViewById(recycler_view), 350, y, 50, y);
        // One second of looper time lets the revealed menu settle before its item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup menu = item.findViewById(swipe_right);
        // The menu's first child is tapped, and the tests expect it to start the delete
        // confirmation or the no-permission dialog.
        menu.getChildAt(0).performClick();
    }

    /** Opens the date picker of a filter field, turns its wheels to the date and confirms. */
    private static void pickDate(ProductListActivity list, int field, int year, int month, int day) {
        list.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in depth-first order and taken as year, month, day. Here the month
        // is passed as the wheel shows it, counting from 1.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        picker.findViewById(btn_submit).performClick();
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
