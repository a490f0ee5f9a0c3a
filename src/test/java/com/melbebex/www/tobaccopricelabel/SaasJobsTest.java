/*
 * Robolectric tests that drive the 其他类目 tab of ProductListActivity from a logged-in home screen
 * against the test server. openOtherTab logs in and opens the list, then waits for the SaaS token
 * in preferences. It optionally connects a bonded printer, clears LPAPI's recorded texts and opens
 * the tab. choose picks a sheet from the file dialog and waits for its rows. shown lays out the
 * RecyclerView so that row and brand can reach real row views. Each test then taps rows or buttons
 * and checks toasts, dialogs or the texts LPAPI recorded, which the tests share as static state
 * between taps.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dothantech.lpapi.LPAPI;
import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductListActivity;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 其他类目 tab lists a SaaS spreadsheet's rows and prints them on an S2 printer with the
 * built-in template.
 */
public class SaasJobsTest extends JobTestBase {

    /** From the app's start: the user's home, its product list, the SaaS login, the 其他类目 tab. */
    private ProductListActivity openOtherTab(String phone, String printer) throws Exception {
        // The location, Bluetooth-connect and camera permissions are granted to the application
        // before any screen starts, so the screens' permission checks find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        Activity home = login(phone);
        // The Lijiang home and the other homes use different ids for the product-list button, so
        // the id is chosen by comparing the phone with LIJIANG.
        home.findViewById(LIJIANG.equals(phone) ? R.id.ll_product : R.id.product_list_btn).performClick();
        final ProductListActivity list = next(home, ProductListActivity.class);
        // The SaaS login finishes asynchronously, so the test waits until an Authorization value
        // exists in the "saas" preferences before it taps anything that needs it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getSharedPreferences("saas", 0).getString("Authorization", null) != null;
            }
        });
        PrintUtils.close();
        if (printer != null) {
            connect(list, printer);
        }
        // The recorded texts are cleared after the optional connect, so size assertions count only
        // labels printed by the test's own taps.
        LPAPI.getPrintedTexts().clear();
        // The tab is opened last, after the token exists and any printer is connected.
        list.findViewById(R.id.tv_other).performClick();
        return list;
    }

    /** Connects a bonded printer of that name through the screen's connect button. */
    private static void connect(ProductListActivity list, String printer) {
        // One bonded device with a fixed address; only its name differs between tests, and the app
        // tells S2 from T7 printers by it.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(printer);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        list.findViewById(R.id.connect).performClick();
        ListView devices = next(list, BluetoothActivity.class).findViewById(R.id.list_view);
        // Position 0 is the only bonded device, so this click picks the printer just named.
        devices.performItemClick(null, 0, 0);
    }

    /** Taps the file of that name in the spreadsheet dialog and waits for the rows shown. */
    private void choose(final ProductListActivity list, String fileName, final int rows) throws Exception {
        // The file dialog appears after an asynchronous load, so the test polls until the latest
        // dialog is showing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has no known id for its list, so find walks the decor view depth-first and
        // takes the first ListView.
        ListView files = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            // Each row is built fresh (null convertView) only to read its name; if no name
            // matches, nothing is clicked and the assertFalse below fails.
            View row = files.getAdapter().getView(i, null, files);
            if (fileName.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                files.performItemClick(row, i, i);
            }
        }
        assertFalse(dialog.isShowing());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the adapter exists and holds exactly the expected number
                // of rows, for example 3 for 酒类价签.xlsx.
                return shown(list).getAdapter() != null && shown(list).getAdapter().getItemCount() == rows;
            }
        });
    }

    private static RecyclerView shown(Activity list) {
        RecyclerView view = list.findViewById(R.id.other_recycler_view);
        // RecyclerView creates child views only after measure and layout, so every call forces a
        // 1080 by 4000 pixel layout; the rows then match the adapter's current data after a search
        // or a new sheet.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static View row(Activity list, int position) {
        // findViewByPosition gives null for a position that was not laid out.
        return shown(list).getLayoutManager().findViewByPosition(position);
    }

    private static String brand(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_brand)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a matching root wins; null comes back
        // when nothing in the tree matches.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The copies dialog the screen shows: types the count and confirms. */
    private static void confirmCopies(ProductListActivity list, String copies) {
        // The copies dialog is a fragment that is committed through the main looper, so the looper
        // is idled before looking it up by its "dialog" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        // With null the field keeps the count the screen put there, which in the first test comes
        // from the server's print_config.
        if (copies != null) {
            ((EditText) dialog.getView().findViewById(R.id.et_num)).setText(copies);
        }
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // Idling again lets the confirm's posted work, a print or a toast, run before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void assertPrinted(String... texts) {
        for (String text : texts) {
            // On failure the message shows the whole recorded list.
            assertTrue(LPAPI.getPrintedTexts().toString(), LPAPI.getPrintedTexts().contains(text));
        }
    }

    @Test
    public void chooseSpreadsheetSeeItsRowsAndPrintOne() throws Exception {
        // The expected 2 * 7 pairs the configured count of 2 with seven texts per label: one row
        // at two copies records 14 texts.
        server.user(LIJIANG).put("print_config", "{\"is_print_count\":\"1\",\"print_count\":\"2\",\"is_field\":\"0\"}");
        ProductListActivity list = openOtherTab(LIJIANG, "S2-12345678");
        list.findViewById(R.id.btn_empty).performClick();
        choose(list, "酒类价签.xlsx", 3);
        assertTrue(brand(list, 0).contains("茅台"));
        // Row 1 is the second row; its barcode 6932178001012 is the one the limit test later
        // expects not to print.
        row(list, 1).findViewById(R.id.btn_print).performClick();
        confirmCopies(list, null);
        assertPrinted("五粮液", "6932178001012");
        assertEquals(2 * 7, LPAPI.getPrintedTexts().size());
    }

    @Test
    public void aSecondSpreadsheetIsShownAndPrinted() throws Exception {
        ProductListActivity list = openOtherTab(LIJIANG, "S2-12345678");
        list.findViewById(R.id.btn_empty).performClick();
        choose(list, "酒类价签.xlsx", 3);
        // Ticking row 0 on the first sheet sets up the check that this selection does not carry
        // over to the second sheet.
        row(list, 0).performClick();
        list.findViewById(R.id.btn_choose_list).performClick();
        choose(list, "饮料价签.xlsx", 1);
        assertTrue(brand(list, 0).contains("农夫山泉"));
        // Nothing is ticked on this sheet: the first sheet's ticked row does not print.
        list.findViewById(R.id.ll_other_func).findViewById(R.id.btn_print).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.btn_print).performClick();
        confirmCopies(list, null);
        assertPrinted("农夫山泉", "6902312000119");
    }

    @Test
    public void noImportedSpreadsheetIsReported() throws Exception {
        // No printer is connected and this user's sheet list is empty, so the tab reports it with
        // a toast and shows the empty layout.
        ProductListActivity list = openOtherTab(KUNMING_NO_RIGHTS, null);
        list.findViewById(R.id.btn_empty).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先在后台导入数据".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aRowPrintsOnlyOnAConnectedS2Printer() throws Exception {
        ProductListActivity list = openOtherTab(KUNMING, null);
        list.findViewById(R.id.btn_empty).performClick();
        choose(list, "副食品价签.xlsx", 2);
        row(list, 0).findViewById(R.id.btn_print).performClick();
        // Without a connected printer the row's print shows a fragment tagged "prompt" instead of
        // the copies dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("prompt"));

        // A T7 name gives a mismatch dialog instead; neither the copies dialog nor any printed
        // text appears.
        connect(list, "T7-12345678");
        row(list, 0).findViewById(R.id.btn_print).performClick();
        Dialog mismatch = ShadowDialog.getLatestDialog();
        assertEquals("打印机不匹配", ((TextView) mismatch.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(mismatch.isShowing());
        assertNull(list.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(LPAPI.getPrintedTexts().isEmpty());
    }

    @Test
    public void selectedRowsPrintWithinTheLimit() throws Exception {
        ProductListActivity list = openOtherTab(LIJIANG, "S2-12345678");
        list.findViewById(R.id.btn_empty).performClick();
        choose(list, "酒类价签.xlsx", 3);
        list.findViewById(R.id.ll_other_func).findViewById(R.id.btn_print).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());

        row(list, 0).performClick();
        row(list, 1).performClick();
        // The second click on row 1 unticks it, leaving rows 0 and 2 ticked.
        row(list, 1).performClick();
        row(list, 2).performClick();
        list.findViewById(R.id.ll_other_func).findViewById(R.id.btn_print).performClick();
        confirmCopies(list, "x");
        assertEquals("输入次数有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // 26 copies of two rows make 52 labels, above the 50-label limit, while 2 copies make 4
        // labels and 4 * 7 = 28 texts; the dialog stays up after each rejection, so confirmCopies
        // finds it again by its tag.
        confirmCopies(list, "26");
        assertEquals("单次最多打印50张标签,请重新输入", ShadowToast.getTextOfLatestToast());
        confirmCopies(list, "2");
        assertEquals(4 * 7, LPAPI.getPrintedTexts().size());
        assertPrinted("6902952880294", "6925470001231");
        assertFalse(LPAPI.getPrintedTexts().contains("6932178001012"));
    }

    @Test
    public void searchNarrowsTheRowsThatPrint() throws Exception {
        ProductListActivity list = openOtherTab(LIJIANG, "S2-12345678");
        list.findViewById(R.id.btn_empty).performClick();
        choose(list, "酒类价签.xlsx", 3);
        ((EditText) list.findViewById(R.id.search_edit)).setText("四川");
        list.findViewById(R.id.tv_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "四川" leaves two of the three rows, and the brand at position 1 of the filtered list is
        // 剑南春.
        assertEquals(2, shown(list).getAdapter().getItemCount());
        assertTrue(brand(list, 1).contains("剑南春"));
        row(list, 1).findViewById(R.id.btn_print).performClick();
        confirmCopies(list, null);
        assertPrinted("6925470001231");

        // A second search looks through the whole sheet, not the rows the first one left.
        ((EditText) list.findViewById(R.id.search_edit)).setText("贵州");
        list.findViewById(R.id.tv_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shown(list).getAdapter().getItemCount());
        assertTrue(brand(list, 0).contains("茅台"));
    }

    @Test
    public void aFailedSaasLoginIsShown() throws Exception {
        Activity home = login(KUNMING);
        // After logging in, the stored phone is replaced by one the server does not know, so the
        // product list's SaaS login fails and the screen shows 用户不存在.
        SharedPreferencesUtils.writePhone("13900000000", home);
        home.findViewById(R.id.product_list_btn).performClick();
        next(home, ProductListActivity.class);
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
