/*
 * Drives the product screens end to end under Robolectric against the base class's server. Each
 * test logs in, taps real views and then checks three things: what the screens show, what LPAPI
 * recorded as printed, and what the server stored. The helpers chain together: details walks home
 * → catalogue → row → details, and upGoods with uploadForm walks home → upload → lookup → form.
 * connect pairs the single printer bonded in the @Before method. The fields list, info and home
 * are set only by details, so a test that resumes or recreates those screens must call details
 * first.
 */
package com.melbebex.www.tobaccopricelabel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dothantech.lpapi.LPAPI;
import com.example.iscandemo.ScannerInerface;
import com.melbebex.www.tobaccopricelabel.activity.BluetoothActivity;
import com.melbebex.www.tobaccopricelabel.activity.PrintPreviewActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductEditActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductInfoActivity;
import com.melbebex.www.tobaccopricelabel.activity.ProductListActivity;
import com.melbebex.www.tobaccopricelabel.activity.ScanActivity;
import com.melbebex.www.tobaccopricelabel.activity.SelectBrandActivity;
import com.melbebex.www.tobaccopricelabel.activity.UpGoodsActivity;
import com.melbebex.www.tobaccopricelabel.activity.UpGoodsSucceedActivity;
import com.melbebex.www.tobaccopricelabel.activity.UploadActivity;
import com.melbebex.www.tobaccopricelabel.utils.SharedPreferencesUtils;
import com.melbebex.www.tobaccopricelabel.utils.print.PrintUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's details, preview, edit, upload, and what follows an upload. */
public class ProductJobsTest extends JobTestBase {

    /**
     * Catalogue and details controllers kept by details so a test can later pause, resume or
     * recreate those screens; they stay null in tests that never call details.
     */
    private ActivityController<ProductListActivity> list;
    private ActivityController<ProductInfoActivity> info;
    /**
     * Home screen from the latest details call; the no-rights test taps its upload button after
     * leaving it for the details screen.
     */
    private Activity home;

    /** A bonded T7 printer, not connected, nothing printed; the permissions the screens ask for. */
    @Before
    public void printerInReach() {
        // Closes any connection and empties LPAPI's recorded texts and pages, so connect's
        // assertion and the page counts start from nothing in each test.
        PrintUtils.close();
        LPAPI.getPrintedTexts().clear();
        LPAPI.getPrintedPages().clear();
        // The only bonded device; connect relies on it being row 0 of the Bluetooth list.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("T7-12345678");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // Granted up front so screens proceed without prompting; the tests that exercise a prompt
        // deny one permission again first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent from the list of started screens, checks which class it
     * targets, then builds the screen from that same intent so its extras reach it. setup carries
     * the screen through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** From the home's catalogue button, the details of the row showing this goods name. */
    private ProductInfoActivity details(String phone, String goodsName) throws Exception {
        // Each step waits on the one before: login, then the catalogue opened from home, then the
        // tapped row's details.
        home = login(phone);
        click(home, R.id.product_list_btn);
        list = open(home, ProductListActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // Rows load asynchronously, so the list is polled until some text view in it contains the
        // name.
        waitUntil(() -> shows(rows, goodsName));
        // Because find tests a parent before its children, this returns the outermost clickable
        // group whose subtree shows the name. The test relies on that group being the row, not the
        // list itself.
        find(rows, v -> v instanceof ViewGroup && v.hasOnClickListeners() && shows(v, goodsName)).performClick();
        info = open(list.get(), ProductInfoActivity.class);
        ProductInfoActivity screen = info.get();
        // Details also arrive asynchronously; a 13-character barcode is taken as the sign that the
        // product has loaded.
        waitUntil(() -> text(screen, R.id.tv_barcode).length() == 13);
        return screen;
    }

    /** The first view in the tree, outermost first, that passes the test. */
    private static View find(View v, Predicate<View> test) {
        // Depth-first and preorder: a view is tested before its children, and the children are
        // searched left to right. The search returns null when nothing in the tree matches.
        if (test.test(v)) {
            return v;
        }
        // The loop condition re-checks instanceof on every pass, so a plain view never has its
        // children read.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String s) {
        // A substring match, so "玉溪" also matches a view showing "玉溪(软)".
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s)) != null;
    }

    /** One tap on the screen's connect icon opens the Bluetooth screen, where the printer is tapped. */
    private static void connect(Activity screen) {
        // With the location permission already granted, a single tap is expected to open the
        // Bluetooth screen.
        click(screen, R.id.connect);
        BluetoothActivity bt = next(screen, BluetoothActivity.class);
        ListView devices = bt.findViewById(R.id.list_view);
        // Clicks position 0, the one printer bonded in @Before, with the adapter's own row view.
        // The assertion right after expects the connection to exist as soon as the click returns.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(PrintUtils.isPrinterConnected());
    }

    /** The dialog fragment shown under this tag, once its view exists. */
    private static View fragment(FragmentActivity a, String tag) throws Exception {
        // Both checks are needed, since a fragment can be found by its tag before its view has
        // been created.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String dialogTitle() {
        // Reads the title of whichever dialog was shown most recently.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the view that opens a picker, turns its wheel to the index and taps the picker's submit. */
    private static void pick(Activity a, int opener, int index) {
        // The opener's click shows the picker dialog, so the latest dialog is taken to be that
        // picker.
        a.findViewById(opener).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(index);
        // The chosen index only reaches the form when submit is tapped; setting the wheel alone
        // changes nothing there.
        picker.findViewById(R.id.btn_submit).performClick();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** What the handheld scanner sends when it reads a code. */
    private static void broadcast(String code) {
        // Sent through the application, so any receiver registered for this action gets the code
        // under the "value" extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", code));
    }

    /**
     * setText fires the field's text watchers, so derived fields update; in the upload test,
     * typing "醇和" after brand "贵烟" fills the description with "贵烟醇和".
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** From the home's upload button, UpGoodsActivity; the home stops as it does under a new screen. */
    private static UpGoodsActivity upGoods(String phone) throws Exception {
        // Logs in fresh; this helper does not set the home field.
        Activity home = login(phone);
        click(home, R.id.upload_btn);
        UpGoodsActivity up = next(home, UpGoodsActivity.class);
        // Robolectric leaves the starting screen resumed when another one starts, so the stop is
        // called by hand.
        new Instrumentation().callActivityOnStop(home);
        return up;
    }

    /** Types a barcode on UpGoodsActivity and taps 提交; the lookup opens UploadActivity. */
    private static UploadActivity uploadForm(UpGoodsActivity up, String barCode) throws Exception {
        // Sets the text without key events, then submits.
        type(up, R.id.et_barcode, barCode);
        click(up, R.id.btn_submit_print);
        // waitForNext is used because the barcode lookup goes to the server before UploadActivity
        // opens.
        return waitForNext(up, UploadActivity.class);
    }

    /** Taps the barcode field's scan icon. */
    private static void tapScanIcon(Activity a) {
        EditText field = a.findViewById(R.id.et_barcode);
        // One pixel in from the right edge, where the field's scan icon is expected; this needs
        // the field laid out, otherwise the width is zero and x becomes -1.
        float x = field.getWidth() - 1;
        // A DOWN then an UP at the same point, both at time 0, reads as a tap to the field's touch
        // handler.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Taps the barcode field's scan icon; the camera screen it opens returns the code. */
    private static void scan(Activity a, String barCode) {
        tapScanIcon(a);
        // The camera is started for a result, so it is read from the result list, which keeps the
        // request needed for receiveResult.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        // The same start stands in the list of started screens too, which the next screen is read from.
        assertEquals(camera, shadowOf(a).getNextStartedActivity());
        // Delivers RESULT_OK with the code under "RESULT_QRCODE_STRING" to the screen's result
        // handler, as the camera screen would.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("RESULT_QRCODE_STRING", barCode));
    }

    @Test
    public void detailsFromACatalogueRowPrintThroughTheDialog() throws Exception {
        // A Kunming-side product: the test expects barcode 6901028000031, brand 玉溪, unit 包 and
        // price 23.00.
        ProductInfoActivity screen = details(KUNMING, "玉溪(软)");
        assertEquals("6901028000031", text(screen, R.id.tv_barcode));
        assertEquals("玉溪", text(screen, R.id.tv_brand_name));
        assertEquals("包", text(screen, R.id.tv_sales_unit));
        assertEquals("23.00", text(screen, R.id.tv_item_retail_price));
        // No printer is connected yet, so the tap opens the "prompt" dialog titled 打印机连接 rather
        // than printing.
        click(screen, R.id.btn_print_now);
        assertEquals("打印机连接", ((TextView) fragment(screen, "prompt").findViewById(R.id.tv_title)).getText());
        connect(screen);
        click(screen, R.id.btn_print_now);
        // A freshly opened dialog prints one copy.
        click(fragment(screen, "printDialog"), R.id.confirm_btn);
        // One page was printed, and the brand text appears among the printed texts.
        assertEquals(1, LPAPI.getPrintedPages().size());
        assertTrue(LPAPI.getPrintedTexts().contains("玉溪"));
        // The print record reaches the server asynchronously; the test expects it to carry
        // product_id 6, this row's id.
        waitUntil(() -> server.prints().size() == 1);
        assertEquals(6L, server.prints().get(0).getLongValue("product_id"));
    }

    @Test
    public void printDialogRefusesAnEmptyCountAndClosesOnRotation() throws Exception {
        ProductInfoActivity screen = details(KUNMING, "玉溪(软)");
        connect(screen);
        click(screen, R.id.btn_print_now);
        View dialog = fragment(screen, "printDialog");
        ((EditText) dialog.findViewById(R.id.print_number)).setText("");
        // The count was emptied, so confirming shows the 输入次数有误 toast and prints nothing.
        click(dialog, R.id.confirm_btn);
        assertEquals("输入次数有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LPAPI.getPrintedPages().size());
        // Recreating stands for a rotation; after the looper idles, the print dialog must not have
        // been restored.
        info.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(info.get().getSupportFragmentManager().findFragmentByTag("printDialog"));
    }

    @Test
    public void aDisabledProductShowsNoPrintButtons() throws Exception {
        Activity home = login(LIJIANG);
        // Opened straight from createIntent with a barcode and "5307" rather than through the
        // catalogue, since only the details screen is under test.
        ProductInfoActivity screen = Robolectric.buildActivity(ProductInfoActivity.class,
                ProductInfoActivity.createIntent(home, "6901028000055", "5307")).setup().get();
        waitUntil(() -> "中华".equals(text(screen, R.id.tv_brand_name)));
        // For this product both the button area and the connect icon are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_btn_area).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.connect).getVisibility());
    }

    @Test
    public void previewDrawsTheTemplateAndPrintsTheConfiguredCopies() throws Exception {
        // Sets the user's print config to is_print_count "1" with print_count "2", so one tap on
        // print is expected to give 2 pages and 2 server records.
        server.user(KUNMING).put("print_config", "{\"is_print_count\":\"1\",\"print_count\":\"2\",\"is_field\":\"0\"}");
        ProductInfoActivity screen = details(KUNMING, "玉溪(软)");
        click(screen, R.id.btn_print_preview);
        PrintPreviewActivity preview = next(screen, PrintPreviewActivity.class);
        ImageView image = preview.findViewById(R.id.img_print_preview);
        // The preview bitmap is drawn asynchronously, so the test polls until the image has a
        // drawable.
        waitUntil(() -> image.getDrawable() != null);
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        connect(preview);
        click(preview, R.id.btn_print_now);
        // Two pages, matching print_count "2" in the config set above.
        assertEquals(2, LPAPI.getPrintedPages().size());
        assertTrue(LPAPI.getPrintedTexts().contains("6901028000031"));
        waitUntil(() -> server.prints().size() == 2);
    }

    @Test
    public void detailsAndPreviewConnectOpenOnTheFirstGrant() throws Exception {
        ProductInfoActivity screen = details(KUNMING, "玉溪(软)");
        // Revokes the grant made in @Before so that the connect tap asks for the permission first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(screen, R.id.connect);
        // After the prompt is answered, the Bluetooth screen must open with no second tap on
        // connect.
        grantOnPrompt(screen, Manifest.permission.ACCESS_FINE_LOCATION);
        next(screen, BluetoothActivity.class);
        click(screen, R.id.btn_print_preview);
        PrintPreviewActivity preview = next(screen, PrintPreviewActivity.class);
        // The same check on the preview screen, which asks for the permission on its own.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(preview, R.id.connect);
        grantOnPrompt(preview, Manifest.permission.ACCESS_FINE_LOCATION);
        next(preview, BluetoothActivity.class);
    }

    @Test
    public void editShowsInTheDetailsAndTheCatalogue() throws Exception {
        ProductInfoActivity screen = details(KUNMING, "玉溪(软)");
        click(screen, R.id.toolbar_right_text_btn);
        ProductEditActivity edit = next(screen, ProductEditActivity.class);
        // The edit form loads asynchronously, so the test waits for the current name before
        // changing anything.
        waitUntil(() -> "玉溪(软)".equals(text(edit, R.id.tv_description_name)));
        // A single space is expected to count as an empty name and to be refused with 品名不能为空.
        type(edit, R.id.tv_description_name, " ");
        click(edit, R.id.btn_submit_print);
        assertEquals("品名不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.tv_description_name, "玉溪(软)");
        // Index 2 on the unit wheel is expected to store unit 3 and to show as 条.
        pick(edit, R.id.tv_sales_unit, 2);
        // Index 23 on the date wheel is expected to store goods_date 2023.
        pick(edit, R.id.tv_production_date, 23);
        type(edit, R.id.tv_item_retail_price, "26.5");
        click(edit, R.id.btn_submit_print);
        // The edit screen finishes only after the save succeeds, so the server's copy is read
        // after that.
        waitUntil(edit::isFinishing);
        JSONObject stored = server.product("6901028000031", 5301);
        assertEquals(26.5, stored.getDoubleValue("price"), 0);
        assertEquals(3, stored.getIntValue("unit"));
        assertEquals(2023, stored.getIntValue("goods_date"));
        // The details screen shows the new values only after resuming, at which point it reloads;
        // the price 26.5 then shows as "26.50".
        info.pause().resume();
        waitUntil(() -> "26.50".equals(text(screen, R.id.tv_item_retail_price)));
        assertEquals("条", text(screen, R.id.tv_sales_unit));
        assertEquals("2023", text(screen, R.id.tv_production_date));
        // The catalogue refreshes the same way on resume.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        waitUntil(() -> shows(rows, "26.50"));
    }

    @Test
    public void withoutRightsNeitherEditNorUploadOpens() throws Exception {
        ProductInfoActivity screen = details(KUNMING_NO_RIGHTS, "玉溪(软)");
        click(screen, R.id.toolbar_right_text_btn);
        // Without rights, the tap shows a 暂无权限 dialog and starts no screen.
        assertEquals("暂无权限", dialogTitle());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The home field still holds the screen from details, so the upload button is checked for
        // the same user.
        click(home, R.id.upload_btn);
        assertEquals("暂无权限", dialogTitle());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void uploadInManualModeWithItsPickers() throws Exception {
        UploadActivity form = uploadForm(upGoods(KUNMING), "6901028000093");
        // Clears the stored brand list so that the brand screen has to fetch it; the test expects
        // nine names, narrowed to one by typing 贵.
        SharedPreferencesUtils.writeBrand(RuntimeEnvironment.getApplication(), "");
        click(form, R.id.tv_brand_select);
        SelectBrandActivity brands = next(form, SelectBrandActivity.class);
        ListView names = brands.findViewById(R.id.list_view);
        waitUntil(() -> names.getAdapter().getCount() == 9);
        type(brands, R.id.et_brand_input, "贵");
        waitUntil(() -> names.getAdapter().getCount() == 1);
        // Selects position 0 of the filtered list; the clicked view is passed as null.
        names.performItemClick(null, 0, 0);
        // The toolbar confirm closes the brand screen and writes the chosen brand into the form.
        click(brands, R.id.toolbar_right_text_btn);
        assertEquals("贵烟", text(form, R.id.tv_brand_select));
        type(form, R.id.et_category_name, "醇和");
        // The description is built as brand followed by category.
        assertEquals("贵烟醇和", text(form, R.id.et_description_name));
        // The expected indices map as follows: origin index 2 → 52, unit index 2 → 3, date index
        // 24 → 2024, type index 1 → goods_type 2.
        pick(form, R.id.tv_product_place_select_up, 2);
        pick(form, R.id.tv_sales_unit_select, 2);
        pick(form, R.id.tv_production_date_select, 24);
        pick(form, R.id.tv_cigarette_type_select_down, 1);
        EditText price = form.findViewById(R.id.et_item_retail_price);
        price.setText("30");
        // The done action formats "30" as "30.00".
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("30.00", price.getText().toString());
        click(form, R.id.btn_submit_print);
        // A successful upload opens the success screen, and the server then holds the product with
        // every picked value.
        waitForNext(form, UpGoodsSucceedActivity.class);
        JSONObject added = server.product("6901028000093", 5301);
        assertEquals("贵烟", added.getString("brand"));
        assertEquals(52, added.getIntValue("origin"));
        assertEquals(3, added.getIntValue("unit"));
        assertEquals(2024, added.getIntValue("goods_date"));
        assertEquals(2, added.getIntValue("goods_type"));
        assertEquals(30.0, added.getDoubleValue("price"), 0);
    }

    @Test
    public void aLibraryEntryUploadsPrefilledThenPrintsAndShows() throws Exception {
        UpGoodsActivity up = upGoods(KUNMING);
        // A scanner broadcast, rather than typing, triggers the lookup for this library barcode.
        broadcast("6901028000024");
        UploadActivity form = waitForNext(up, UploadActivity.class);
        assertEquals("红塔山", text(form, R.id.tv_brand_select));
        // For a library entry the brand comes prefilled and the category is locked; a tap on the
        // brand opens nothing.
        assertFalse(form.findViewById(R.id.et_category_name).isFocusable());
        click(form, R.id.tv_brand_select);
        assertNull(shadowOf(form).getNextStartedActivity());
        pick(form, R.id.tv_sales_unit_select, 1);
        type(form, R.id.et_item_retail_price, "10");
        // The printer is connected before submitting, and the print is later done from the success
        // screen.
        connect(form);
        click(form, R.id.btn_submit_print);
        UpGoodsSucceedActivity done = waitForNext(form, UpGoodsSucceedActivity.class);
        // The id the server gave the new product; the print record must reference it.
        long id = server.product("6901028000024", 5301).getLongValue("id");
        click(done, R.id.btn_print);
        waitUntil(() -> server.prints().size() == 1);
        assertEquals(id, server.prints().get(0).getLongValue("product_id"));
        assertTrue(LPAPI.getPrintedTexts().contains("红塔山"));
        click(done, R.id.btn_see_details);
        ProductInfoActivity details = next(done, ProductInfoActivity.class);
        waitUntil(() -> "6901028000024".equals(text(details, R.id.tv_barcode)));
        // Continuing opens a fresh upload screen and finishes the success screen.
        click(done, R.id.btn_continue_add);
        next(done, UpGoodsActivity.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void aBarcodeMustBeThirteenDigitsAndAKnownOneOpensItsDetails() throws Exception {
        UpGoodsActivity up = upGoods(KUNMING);
        // Twelve digits are refused with a toast, before any screen opens.
        type(up, R.id.et_barcode, "690102800003");
        click(up, R.id.btn_submit_print);
        assertEquals("条形码为13位数字", ShadowToast.getTextOfLatestToast());
        // Eleven digits arriving through the scanner are refused with a 条码不正确 dialog; the looper
        // is idled so the broadcast gets delivered.
        broadcast("69010280000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("条码不正确", dialogTitle());
        assertNull(shadowOf(up).getNextStartedActivity());
        // A known 13-digit code from the camera opens that product's details instead of the upload
        // form.
        scan(up, "6901028000017");
        ProductInfoActivity details = waitForNext(up, ProductInfoActivity.class);
        waitUntil(() -> "云烟".equals(text(details, R.id.tv_brand_name)));
    }

    /** The handheld scanner that UpGoodsActivity holds. */
    private static ScannerInerface scanner(UpGoodsActivity up) throws Exception {
        // Reads the private field by name through reflection; renaming it breaks this helper.
        Field f = UpGoodsActivity.class.getDeclaredField("mControll");
        f.setAccessible(true);
        return (ScannerInerface) f.get(up);
    }

    /** Whether an options picker is on the screen. */
    private static boolean pickerShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that contains a submit button counts as a picker.
            if (d.isShowing() && d.findViewById(R.id.btn_submit) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFirstCameraGrantOpensTheScanAndAPromptLeavesTheScannerOn() throws Exception {
        Activity home = login(KUNMING);
        // Camera access is revoked, so the scan icon raises a prompt instead of opening the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<UpGoodsActivity> up = Robolectric.buildActivity(UpGoodsActivity.class,
                UpGoodsActivity.createIntent(home)).setup();
        tapScanIcon(up.get());
        // The prompt covers the screen without stopping it.
        up.pause();
        grantOnPrompt(up.get(), Manifest.permission.CAMERA);
        up.resume();
        Intent camera = shadowOf(up.get()).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(scanner(up.get()).isOpen());
    }

    @Test
    public void aLookupThatFailsTakesDownItsProgressDialog() throws Exception {
        UpGoodsActivity up = upGoods(KUNMING);
        type(up, R.id.et_barcode, "6901028000093");
        // The server is stopped after the barcode is typed, so the lookup fails.
        server.stop();
        click(up, R.id.btn_submit_print);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must be dismissed by the time the network-error toast appears.
        waitUntil(() -> up.getString(R.string.network_err).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void originsFetchedOnOpeningWaitForTheTapAndAPriceOfAPointIsRefused() throws Exception {
        UpGoodsActivity up = upGoods(KUNMING);
        // Opening the upload screen fetches origins into preferences; the test clears them, and
        // the form is expected to fetch them again without showing a picker by itself.
        waitUntil(() -> !SharedPreferencesUtils.readProvinceCityInfoShare(up).isEmpty());
        SharedPreferencesUtils.writeProvinceCityInfoShare("", up);
        UploadActivity form = uploadForm(up, "6901028000093");
        waitUntil(() -> !SharedPreferencesUtils.readProvinceCityInfoShare(form).isEmpty());
        assertFalse(pickerShown());
        ((TextView) form.findViewById(R.id.tv_brand_select)).setText("贵烟");
        type(form, R.id.et_category_name, "醇和");
        pick(form, R.id.tv_product_place_select_up, 2);
        // Index 2 shows 贵州省, the same index that stores origin 52 in the manual upload test.
        assertEquals("贵州省", text(form, R.id.tv_product_place_select_up));
        pick(form, R.id.tv_sales_unit_select, 1);
        EditText price = form.findViewById(R.id.et_item_retail_price);
        // A lone "." is not reformatted on done and is refused on submit, so no product is added.
        price.setText(".");
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(".", price.getText().toString());
        int before = server.products().size();
        click(form, R.id.btn_submit_print);
        waitUntil(() -> "请输入正确的建议零售价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.products().size());
    }

    @Test
    public void withNoStoredUserAnUploadedProductStillPrintsAndShows() throws Exception {
        Activity home = login(KUNMING);
        connect(home);
        // The stored user is cleared after connecting, and the success screen still has to print
        // and show details using only the barcode extra.
        SharedPreferencesUtils.clearUserShare(home);
        UpGoodsSucceedActivity done = Robolectric.buildActivity(UpGoodsSucceedActivity.class,
                new Intent(home, UpGoodsSucceedActivity.class).putExtra("barcode", "6901028000031")).setup().get();
        click(done, R.id.btn_print);
        waitUntil(() -> server.prints().size() == 1);
        // Product_id 6 is the same id recorded when this barcode is printed from details.
        assertEquals(6L, server.prints().get(0).getLongValue("product_id"));
        click(done, R.id.btn_see_details);
        ProductInfoActivity details = next(done, ProductInfoActivity.class);
        waitUntil(() -> "玉溪".equals(text(details, R.id.tv_brand_name)));
    }

    @Test
    public void uploadRefusesAnEmptyBrandAndADuplicate() throws Exception {
        UploadActivity form = uploadForm(upGoods(KUNMING), "6901028000093");
        type(form, R.id.et_category_name, "醇和");
        pick(form, R.id.tv_product_place_select_up, 0);
        pick(form, R.id.tv_sales_unit_select, 1);
        type(form, R.id.et_item_retail_price, "12");
        int before = server.products().size();
        click(form, R.id.btn_submit_print);
        // An empty brand is refused before anything reaches the server.
        assertEquals("品牌不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_brand_select)).setText("利群");
        // A scanned barcode that already exists: on submit the "prompt" dialog reports the
        // duplicate and no product is added.
        scan(form, "6901028000062");
        click(form, R.id.btn_submit_print);
        View prompt = fragment(form, "prompt");
        assertEquals("商品已存在，请到待录商品中收录该商品", ((TextView) prompt.findViewById(R.id.tv_content)).getText());
        assertEquals(before, server.products().size());
        // Confirming the prompt opens the existing product's details.
        click(prompt, R.id.confirm_btn);
        ProductInfoActivity details = next(form, ProductInfoActivity.class);
        waitUntil(() -> "利群".equals(text(details, R.id.tv_brand_name)));
    }
}
