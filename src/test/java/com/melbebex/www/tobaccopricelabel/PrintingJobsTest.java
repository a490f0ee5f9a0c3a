/*
 * Runs the printing flows from login to printed output with fake printers. Each test bonds devices
 * on the shadow Bluetooth adapter, logs in, connects through the Bluetooth screen, and then scans
 * by camera result or by the handheld scanner's broadcast. Output is checked in three places: the
 * server's recorded prints, the texts and page bitmaps that LPAPI collects, and the rows an
 * A8Printer thread reads from a shadow RFCOMM socket. PrintUtils and LPAPI are reached statically,
 * so their connection and collected output are reset before and after each test. The print
 * configuration and update screens are reached from the settings screen and checked against the
 * server's stored user.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dothantech.lpapi.LPAPI;
import com.melbebex.www.jcapi.A8Printer;
import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.PrintConfigurationActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductListActivity;
import com.melbebex.www.tobaccopricelabel.activity.ScanActivity;
import com.melbebex.www.tobaccopricelabel.activity.SettingActivity;
import com.melbebex.www.tobaccopricelabel.activity.UploadActivity;
import com.melbebex.www.tobaccopricelabel.activity.VersionIntroductionActivity;
import com.melbebex.www.tobaccopricelabel.bean.BlueDevice;
import com.melbebex.www.tobaccopricelabel.data.ProductHelper;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.ToolUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printing jobs: connect a printer, scan and print a label, the print configuration and the
 * update check, from the app's start with printers on bonded Bluetooth devices.
 * Native graphics draw the printed pages' pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingJobsTest extends JobTestBase {

    /**
     * Device names are what tap() matches on the Bluetooth screen; the T7 is bonded for every test
     * in printers(), the A8 only through bondA8().
     */
    private static final String T7 = "T7-12345678";
    private static final String A8 = "A8-AB12CD34";
    private static final String A8_MAC = "00:11:22:33:44:08";
    /** The 丽江市 label is 60 mm wide, at 8 dots per mm. */
    private static final int A8_DOTS_PER_ROW = 60 * 8;
    /**
     * The seed barcode that the camera test expects to print as product 6 with the 23.0 price.
     */
    private static final String YUXI = "6901028000031";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every bond adds to this set and the whole set is given to the adapter again, so devices
     * bonded earlier in a test stay listed.
     */
    private final Set<BluetoothDevice> bonded = new HashSet<>();
    /**
     * Set only by bondA8(); closePrinter interrupts its thread when it exists.
     */
    private A8Printer a8;

    @Before
    public void printers() {
        // Closes any connection left from an earlier test and empties LPAPI's collected texts and
        // pages, so each test counts only its own output.
        PrintUtils.close();
        LPAPI.getPrintedTexts().clear();
        LPAPI.getPrintedPages().clear();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // The adapter is enabled and the T7 bonded here, so every test can connect to it without
        // extra setup.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bond(T7, "00:11:22:33:44:07");
    }

    @After
    public void closePrinter() {
        PrintUtils.close();
        if (a8 != null) {
            a8.interrupt();
        }
    }

    private BluetoothDevice bond(String name, String mac) {
        // getRemoteDevice gives the device for this MAC; its shadow then receives the name and the
        // bonded state before the adapter's bonded set is replaced.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        bonded.add(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        return device;
    }

    /** A bonded A8 at the other end of the RFCOMM socket that Robolectric hands out. */
    private BluetoothSocket bondA8() throws IOException {
        // A random UUID is enough because the shadow socket is handed out for any service record.
        // A8Printer works on the socket's shadow with the label's row width and runs as a thread;
        // the tests later read its commands, rowSeen and dots.
        BluetoothSocket rfcomm = bond(A8, A8_MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
        a8 = new A8Printer(shadowOf(rfcomm), A8_DOTS_PER_ROW);
        a8.start();
        return rfcomm;
    }

    /** Taps the printer's row on the Bluetooth screen. */
    private static void tap(BluetoothActivity screen, String name) {
        ListView list = screen.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are BlueDevice beans matched by name. performItemClick is given a newly built
            // row view, because the list may not have been laid out.
            if (name.equals(((BlueDevice) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test when no listed device has the name.
        throw new AssertionError(name + " not listed");
    }

    private static BluetoothActivity connect(Activity from, int icon, String name) {
        from.findViewById(icon).performClick();
        BluetoothActivity screen = next(from, BluetoothActivity.class);
        tap(screen, name);
        return screen;
    }

    /** A home with its city's template loaded and the printer connected. */
    private static Activity readyHome(String phone, String printer) throws Exception {
        Activity home = login(phone);
        // Kunming's home has a connect button, while Lijiang's uses the toolbar's right icon. The
        // template arrives from the server after login, so its saved share is polled until
        // non-empty before any scan can run.
        connect(home, KUNMING.equals(phone) ? R.id.connect : R.id.toolbar_right_img_btn, printer);
        waitUntil(() -> !SharedPreferencesUtils.readTemplateShare(home).isEmpty());
        return home;
    }

    /** The handheld scanner's broadcast. */
    private void scan(String code) {
        // The scanner result arrives as a broadcast with this action and the code under the value
        // extra.
        app.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", code));
    }

    private void waitForPrints(int count) throws Exception {
        waitUntil(() -> server.prints().size() == count);
    }

    /** Waits for a paper dialog, closes it and returns its title. */
    private static String paperTitle() throws Exception {
        // The isShowing check matters on a second call in one test: the dialog closed earlier
        // stays the latest until a new one shows. getLatestDialog still returns the dialog after
        // dismiss, so its title can be read afterwards.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static DialogFragment dialog(Activity a, String tag) throws Exception {
        // The dialog fragment is added after a server step or a tap, so it is polled by its tag.
        waitUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void resume(Activity a) {
        // A pause followed by a resume reruns onResume, where the screen refreshes its icon and
        // template state.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
    }

    private static int icon(Activity a, int id) {
        // getCreatedFromResId gives the drawable's resource id, so the icon is compared by
        // resource, not by pixels.
        return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // ---------------------------------------------------- connect a printer

    @Test
    public void connectT7FromHomeShowsStateOnHomeAndSettings() throws Exception {
        Activity home = login(KUNMING);
        BluetoothActivity screen = connect(home, R.id.connect, T7);

        // The Bluetooth screen shows the connected name and saves it in shared preferences; the
        // home's icon changes only after resume(), and the settings screen reads the same
        // connected state.
        assertEquals("已连接：" + T7, ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(T7, SharedPreferencesUtils.readShare(app).getName());
        resume(home);
        assertEquals(R.drawable.connected, icon(home, R.id.connect));
        home.findViewById(R.id.system_setting_btn).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        assertEquals("已连接", ((TextView) settings.findViewById(R.id.printer_connect_status_tv)).getText().toString());
    }

    @Test
    public void connectA8OverRfcommFromLijiangToolbar() throws Exception {
        // The A8 must be bonded before login so the Bluetooth screen lists it.
        bondA8();
        Activity home = login(LIJIANG);
        connect(home, R.id.toolbar_right_img_btn, A8);

        assertEquals(A8, PrintUtils.getPrinterName());
        // A successful RFCOMM connect saves the device's MAC as the stored printer address.
        assertEquals(A8_MAC, SharedPreferencesUtils.readShare(app).getAddress());
        resume(home);
        assertEquals(R.drawable.ic_bluetooth_connect, icon(home, R.id.toolbar_right_img_btn));
    }

    @Test
    public void refusedConnectionSavesNothing() throws Exception {
        // A closed socket fails its connect with this exception.
        BluetoothSocket socket = bondA8();
        socket.close();
        // Both the close and the connect exception are in place before login, so the first connect
        // attempt fails.
        shadowOf(socket).setConnectException(new IOException("refused"));
        Activity home = login(LIJIANG);
        BluetoothActivity screen = connect(home, R.id.toolbar_right_img_btn, A8);

        // A failed connect shows the toast, leaves no printer connected, saves an empty name and
        // keeps the screen at 未连接.
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(PrintUtils.isPrinterConnected());
        assertEquals("", SharedPreferencesUtils.readShare(app).getName());
        assertEquals("未连接", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void homeConnectAndScanOpenOnTheFirstGrant() throws Exception {
        // Location and camera start denied, so each tap first opens a permission prompt; once
        // grantOnPrompt answers it, the screen the tap asked for must start without a second tap.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Activity home = login(KUNMING);
        home.findViewById(R.id.connect).performClick();
        grantOnPrompt(home, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(next(home, BluetoothActivity.class), T7);
        home.findViewById(R.id.scan_print_btn).performClick();
        grantOnPrompt(home, Manifest.permission.CAMERA);
        // The scan starts the camera screen for a result, so it is read from the
        // started-for-result queue.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void lijiangToolbarConnectOpensOnTheFirstGrant() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = login(LIJIANG);
        home.findViewById(R.id.toolbar_right_img_btn).performClick();
        grantOnPrompt(home, Manifest.permission.ACCESS_FINE_LOCATION);
        next(home, BluetoothActivity.class);
    }

    @Test
    public void scanWithoutPrinterPromptsToConnect() throws Exception {
        Activity home = login(KUNMING);
        home.findViewById(R.id.scan_print_btn).performClick();
        // With no printer connected, a scan opens the dialog tagged prompt; its confirm button
        // leads to the Bluetooth screen, where picking the T7 connects it.
        DialogFragment prompt = dialog(home, "prompt");
        assertEquals("去连接", ((TextView) prompt.getView().findViewById(R.id.confirm_btn)).getText().toString());

        prompt.getView().findViewById(R.id.confirm_btn).performClick();
        tap(next(home, BluetoothActivity.class), T7);
        assertTrue(PrintUtils.isPrinterConnected());
    }

    // ------------------------------------------------------ scan and print

    @Test
    public void cameraScanPrintsLabelAndRecordsIt() throws Exception {
        Activity home = readyHome(KUNMING, T7);
        home.findViewById(R.id.scan_print_btn).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen's result carries the barcode under RESULT_QRCODE_STRING.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("RESULT_QRCODE_STRING", YUXI));

        waitForPrints(1);
        // The server records the print against product 6, and the label's texts must include the
        // name, the 23.0 price and the barcode.
        assertEquals(6, server.prints().get(0).getIntValue("product_id"));
        assertTrue(LPAPI.getPrintedTexts().containsAll(Arrays.asList("玉溪", "23.0", YUXI)));
    }

    @Test
    public void handheldScanPrintsFromLocalCacheFirst() throws Exception {
        Activity home = readyHome(LIJIANG, T7);
        // Opening the product list fills the local ProductHelper cache, which is polled until it
        // holds data.
        home.findViewById(R.id.ll_product).performClick();
        ProductListActivity list = next(home, ProductListActivity.class);
        waitUntil(() -> ToolUtils.isDataExist(new ProductHelper(list)));
        // The price changes on the server after the catalogue was cached.
        server.product("6901028000017", 5307).put("price", 99.0);
        scan("6901028000017");

        waitForPrints(1);
        // The label shows 23.00, not the 99.0 set on the server after caching, so the handheld
        // scan took the price from the cache.
        assertTrue(LPAPI.getPrintedTexts().contains("23.00"));
        // The 丽江市 name box (2, 2 mm; 56 x 7 mm) holds the name's strokes on white.
        Bitmap page = LPAPI.getPrintedPages().get(0);
        int white = 0;
        int all = 0;
        // LPAPI.DOTS_PER_MM turns the box's millimetre bounds into pixel rows 2 to 9 mm and
        // columns 2 to 58 mm. More than half white but not all white means strokes on white; a
        // blank or a filled box both fail.
        for (int y = 2 * LPAPI.DOTS_PER_MM; y < 9 * LPAPI.DOTS_PER_MM; y++) {
            for (int x = 2 * LPAPI.DOTS_PER_MM; x < 58 * LPAPI.DOTS_PER_MM; x++, all++) {
                white += page.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(white > all / 2 && white < all);
    }

    @Test
    public void scanPrintsTheLabelOnA8() throws Exception {
        bondA8();
        readyHome(LIJIANG, A8);
        scan("6901028000017");

        waitForPrints(1);
        // The wait is for 0xF3 among the commands the A8 received, so the whole job has reached it
        // before the rows are checked.
        waitUntil(() -> a8.commands.contains(0xF3));
        // Every row of the 60 x 40 mm label reaches the A8, with its marks on white.
        int black = 0;
        // A 40 mm label at 8 dots per mm gives 320 rows, and each must have been seen. The black
        // count must be above zero and under half of 480 x 320 = 153600 dots, that is under 76800.
        for (int y = 0; y < 40 * 8; y++) {
            assertTrue("row " + y, a8.rowSeen[y]);
            for (boolean dot : a8.dots[y]) {
                black += dot ? 1 : 0;
            }
        }
        assertTrue(black > 0 && black < A8_DOTS_PER_ROW * 40 * 8 / 2);
    }

    @Test
    public void unknownBarcodeOffersUpload() throws Exception {
        Activity home = readyHome(KUNMING, T7);
        // A barcode the server does not know opens the prompt; confirming it starts the upload
        // screen with the code under barCode, and nothing is printed.
        scan("6901028000086");
        DialogFragment prompt = dialog(home, "prompt");
        prompt.getView().findViewById(R.id.confirm_btn).performClick();

        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("6901028000086", upload.getStringExtra("barCode"));
        assertTrue(LPAPI.getPrintedTexts().isEmpty());
    }

    @Test
    public void scansThatDoNotPrint() throws Exception {
        Activity home = readyHome(LIJIANG, T7);
        // A 12-digit code is refused as wrong; the two 13-digit codes are seed products the test
        // expects to be disabled. paperTitle closes each dialog before the next scan, and no print
        // reaches the server.
        scan("690102800003");
        assertEquals("条码不正确", paperTitle());
        scan("6901028000055");
        assertEquals("商品已禁用", paperTitle());
        scan("6901028000079");
        assertEquals("商品已禁用", paperTitle());
        assertTrue(server.prints().isEmpty());
    }

    @Test
    public void disabledOrMissingTemplateStopsPrint() throws Exception {
        // Template 5301 is disabled on the server before login. Scanning only after the template
        // status reads 1 means the loaded but disabled template is what refuses the print.
        server.templates().get(5301).put("status", 0);
        Activity home = login(KUNMING);
        connect(home, R.id.connect, T7);
        waitUntil(() -> SharedPreferencesUtils.readIsTemplateStatus(home) == 1);
        scan(YUXI);
        assertEquals("模板已被禁用", paperTitle());

        // With the template removed, resume() reloads it and the status falls to 0, so the next
        // scan reports no template at all.
        server.templates().remove(5301);
        resume(home);
        waitUntil(() -> SharedPreferencesUtils.readIsTemplateStatus(home) == 0);
        scan(YUXI);
        assertEquals("无可用模板", paperTitle());
        assertTrue(server.prints().isEmpty());
    }

    @Test
    public void printerNotOfTheTemplateModelIsRefused() throws Exception {
        // The S2 device connects, but the loaded template's model does not match it, so the scan
        // is refused before anything is printed.
        bond("S2-12345678", "00:11:22:33:44:02");
        readyHome(KUNMING, "S2-12345678");
        scan(YUXI);
        assertEquals("打印机不匹配", paperTitle());
        assertTrue(LPAPI.getPrintedTexts().isEmpty());
    }

    // -------------------------------------------------- print configuration

    @Test
    public void printConfigurationAppliesToNextPrint() throws Exception {
        Activity home = readyHome(LIJIANG, T7);
        // Lijiang's settings are reached from the toolbar's left icon rather than a settings
        // button.
        home.findViewById(R.id.toolbar_left_img_btn).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(R.id.rl_print_configuration).performClick();
        PrintConfigurationActivity conf = next(settings, PrintConfigurationActivity.class);
        // The fields are edited only once printConfigType reads 3 in shared preferences, after the
        // screen has loaded the stored configuration.
        waitUntil(() -> SharedPreferencesUtils.readInt(app, "printConfigType") == 3);
        ((CheckBox) conf.findViewById(R.id.ck_copiesh)).setChecked(true);
        ((EditText) conf.findViewById(R.id.et_copies_number)).setText("2");
        ((CheckBox) conf.findViewById(R.id.ck_print_field_value)).setChecked(true);
        ((EditText) conf.findViewById(R.id.et_price_part)).setText("赵六");
        // Submitting the unit picker without moving it stores unit 1, which prints as 盒.
        conf.findViewById(R.id.tv_charge_unit_choice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        conf.findViewById(R.id.btn_save).performClick();

        // Saving is finished once the user-particular share holds the typed clerk name; the
        // server's print_config JSON then has the copies as the string 2 and unit 1.
        waitUntil(() -> SharedPreferencesUtils.readUserParticularShare(app).contains("赵六"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = JSON.parseObject(server.user(LIJIANG).getString("print_config"));
        assertEquals("2", saved.getString("print_count"));
        assertEquals("1", saved.getString("unit"));
        // resume() lets the home pick up the saved configuration; one scan then records two
        // prints, and the clerk name and unit each appear in the texts twice.
        resume(home);
        scan("6901028000017");
        waitForPrints(2);
        List<String> texts = LPAPI.getPrintedTexts();
        assertEquals(2, texts.stream().filter("赵六"::equals).count());
        assertEquals(2, texts.stream().filter("盒"::equals).count());
    }

    @Test
    public void aCopiesCountLeftBlankPrintsOneLabel() throws Exception {
        // Copies are switched on with an empty count; the test expects exactly one page, not none
        // or an error.
        server.user(KUNMING).put("print_config", "{\"is_print_count\":\"1\",\"print_count\":\"\",\"is_field\":\"0\"}");
        Activity home = readyHome(KUNMING, T7);
        home.findViewById(R.id.scan_print_btn).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("RESULT_QRCODE_STRING", YUXI));
        waitForPrints(1);
        assertEquals(1, LPAPI.getPrintedPages().size());
    }

    @Test
    public void savingCopiesWithoutANumberIsRefused() throws Exception {
        Activity home = login(KUNMING);
        home.findViewById(R.id.system_setting_btn).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(R.id.rl_print_configuration).performClick();
        PrintConfigurationActivity conf = next(settings, PrintConfigurationActivity.class);
        EditText clerk = conf.findViewById(R.id.et_price_part);
        // The clerk field is polled until it shows the stored name, so the configuration has
        // loaded before the server's print_config is read for comparison.
        waitUntil(() -> "李四".equals(clerk.getText().toString()));
        String before = server.user(KUNMING).getString("print_config");

        ((CheckBox) conf.findViewById(R.id.ck_copiesh)).setChecked(true);
        // Saving with copies ticked and no number shows the toast and leaves the server's
        // print_config unchanged.
        conf.findViewById(R.id.btn_save).performClick();
        assertEquals("打印份数不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.user(KUNMING).getString("print_config"));
    }

    // --------------------------------------------------------- update check

    @Test
    public void updateCheckOffersNewerVersionAndDownloadsIt() throws Exception {
        // Storage grants let the downloaded package be written; the update dialog tagged 版本更新
        // appears on login with V2.5.0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = login(LIJIANG);
        DialogFragment update = dialog(home, "版本更新");
        assertEquals("V2.5.0", ((TextView) update.getView().findViewById(R.id.tv_version_code)).getText().toString());
        home.findViewById(R.id.toolbar_left_img_btn).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(R.id.rl_check_update).performClick();
        VersionIntroductionActivity info = next(settings, VersionIntroductionActivity.class);
        // Confirming the update dialog on the version screen starts the download.
        dialog(info, "版本更新").getView().findViewById(R.id.confirm_btn).performClick();

        assertEquals("1.支持A8打印机；2.新增价格自律公示。",
                ((TextView) info.findViewById(R.id.tv_update_content)).getText().toString());
        // The install intent is started through the application context after the download, so the
        // application's own queue is polled, and the intent must be ACTION_VIEW on a path ending
        // in update_250.apk.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("update_250.apk"));
    }
}
