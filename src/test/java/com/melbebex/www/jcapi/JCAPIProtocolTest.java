/*
 * Each test wires a bonded Robolectric Bluetooth device to an A8Printer thread before JCAPI is
 * created. It then drives a print job through JCAPI's public calls and checks what the printer
 * thread decoded and which callbacks were logged in events. tearDown interrupts the printer
 * thread. The tests cover one page checked dot by dot, two jobs on a device of type 3, and a
 * refused start.
 */
package com.melbebex.www.jcapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.melbebex.www.jcapi.api.JCAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The jcapi printer protocol against a printer that answers over Robolectric's Bluetooth socket.
 * The app's own Application is left out: this is about the link only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JCAPIProtocolTest {
    /**
     * The same string is looked up in setUp and passed to openPrinterByAddress.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /** A 30 × 30 mm label is 240 × 240 dots (8 per mm). */
    private static final int DOTS = 240;
    /** On label type 1 at orientation 0, drawings move up by 1.625 mm. */
    private static final int SHIFT = 13;

    /**
     * Each callback appends one entry, so toString shows the callbacks in the order they came.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private A8Printer printer;
    private JCAPI api;

    @Before
    public void setUp() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Robolectric hands out one socket per test for every createRfcommSocketToServiceRecord.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The printer thread is running before JCAPI exists, so it is already reading when the app
        // connects.
        printer = new A8Printer(shadowOf(socket), DOTS);
        printer.start();
        api = JCAPI.getInstance(RuntimeEnvironment.getApplication(), new JCAPI.CallBack() {
            @Override
            public void electricityChange(int level) {
                events.add("electricity " + level);
            }

            @Override
            public void onConnectSuccess() {
                events.add("connected");
            }

            @Override
            public void disConnect() {
                events.add("disconnected");
            }

            @Override
            public void onConnectFail() {
                events.add("failed");
            }

            @Override
            public void onAbnormalResponse(int code) {
                events.add("abnormal " + code);
            }
        });
    }

    @After
    public void tearDown() {
        // Ends the printer thread's polling loop between tests.
        printer.interrupt();
    }

    @Test
    public void connectsAndPrintsOnePage() {
        assertTrue(api.openPrinterByAddress(ADDRESS));
        // Opening the link triggers only the connected callback.
        assertEquals("[connected]", events.toString());

        // Two black boxes: one wide enough for packed rows (40 dots), one narrow (coordinate rows)
        // that runs across the 200-row block boundary and lies in the second head segment.
        int[] pixels = new int[DOTS * DOTS];
        // The wide box is 40 × 20 dots at x 10–49, y 30–49. The narrow box is 10 × 190 dots at x
        // 200–209, y 40–229.
        for (int y = 0; y < DOTS; y++) {
            for (int x = 0; x < DOTS; x++) {
                boolean wide = x >= 10 && x < 50 && y >= 30 && y < 50;
                boolean narrow = x >= 200 && x < 210 && y >= 40 && y < 230;
                pixels[y * DOTS + x] = wide || narrow ? Color.BLACK : Color.WHITE;
            }
        }
        api.startJob(30, 30, 0, 1);
        api.startPage();
        api.drawBitmap(Bitmap.createBitmap(pixels, DOTS, DOTS, Bitmap.Config.ARGB_8888), 0, 0, 30, 30, 0);
        api.endPage();
        boolean committed = api.commitJob(1);
        boolean ended = api.endJob();

        // A framing, checksum, segment-count or unknown-command error on the printer thread would
        // show up here.
        assertNull(printer.failure);
        assertTrue(committed);
        assertTrue(ended);
        assertEquals(DOTS, printer.pageHeight);
        for (int y = 0; y < DOTS; y++) {
            boolean[] expected = new boolean[DOTS];
            // Printed row y should hold pixel row y + SHIFT, and SHIFT is 1.625 mm × 8 dots/mm =
            // 13. Rows 227–239 have no source row and must be blank. The wide box lands on rows
            // 17–36, and the narrow one on rows 27–216, crossing row 199.
            for (int x = 0; x < DOTS && y + SHIFT < DOTS; x++) {
                expected[x] = pixels[(y + SHIFT) * DOTS + x] == Color.BLACK;
            }
            assertTrue("row " + y + " printed", printer.rowSeen[y]);
            assertArrayEquals("row " + y, expected, printer.dots[y]);
        }
        // 240 rows reach a 200-row block end only once, at row 199, so there is exactly one ack.
        assertEquals(1, printer.blockAcks);
        // No abnormal response or disconnect was reported during the job.
        assertEquals("[connected]", events.toString());
    }

    @Test
    public void aPrinterOfType3PrintsASecondJob() {
        // Set before connecting so the info query answers type 3, and each page end then also
        // sends a progress report.
        printer.deviceType = 3;
        assertTrue(api.openPrinterByAddress(ADDRESS));
        // The second job on the same link must succeed too; the printer resets its count at each
        // start command.
        for (int job = 1; job <= 2; job++) {
            api.startJob(30, 30, 0, 1);
            api.startPage();
            api.drawBitmap(Bitmap.createBitmap(DOTS, DOTS, Bitmap.Config.ARGB_8888), 0, 0, 30, 30, 0);
            api.endPage();
            assertTrue("job " + job, api.commitJob(1));
            assertTrue("job " + job, api.endJob());
        }
        assertNull(printer.failure);
    }

    @Test
    public void refusedPrintSendsNoPage() {
        // The printer answers the start command with a refusal.
        printer.refuseStart = true;
        assertTrue(api.openPrinterByAddress(ADDRESS));
        api.startJob(30, 30, 0, 1);
        api.startPage();
        api.drawBitmap(Bitmap.createBitmap(DOTS, DOTS, Bitmap.Config.ARGB_8888), 0, 0, 30, 30, 0);
        api.endPage();

        boolean committed = api.commitJob(1);
        boolean ended = api.endJob();

        assertNull(printer.failure);
        assertFalse(committed);
        assertFalse(ended);
        // The start command was sent, but neither 0x03 nor a page height followed, so no page data
        // left the app.
        assertTrue(printer.commands.contains(0x01));
        assertFalse(printer.commands.contains(0x03));
        assertEquals(-1, printer.pageHeight);
    }
}
