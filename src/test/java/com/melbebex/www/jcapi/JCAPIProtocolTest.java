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
import com.melbebex.www.jcapi.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    private static final String ADDRESS = "00:11:22:33:44:55";
    /** A 30 × 30 mm label is 240 × 240 dots (8 per mm). */
    private static final int DOTS = 240;
    /** On label type 1 at orientation 0, drawings move up by 1.625 mm. */
    private static final int SHIFT = 13;

    private final List<String> events = new CopyOnWriteArrayList<>();
    private Printer printer;
    private JCAPI api;

    @Before
    public void setUp() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Robolectric hands out one socket per test for every createRfcommSocketToServiceRecord.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        printer = new Printer(shadowOf(socket));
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
        printer.interrupt();
    }

    @Test
    public void connectsAndPrintsOnePage() {
        assertTrue(api.openPrinterByAddress(ADDRESS));
        assertEquals("[connected]", events.toString());

        // Two black boxes: one wide enough for packed rows (40 dots), one narrow (coordinate rows)
        // that runs across the 200-row block boundary and lies in the second head segment.
        int[] pixels = new int[DOTS * DOTS];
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

        assertNull(printer.failure);
        assertTrue(committed);
        assertTrue(ended);
        assertEquals(DOTS, printer.pageHeight);
        for (int y = 0; y < DOTS; y++) {
            boolean[] expected = new boolean[DOTS];
            for (int x = 0; x < DOTS && y + SHIFT < DOTS; x++) {
                expected[x] = pixels[(y + SHIFT) * DOTS + x] == Color.BLACK;
            }
            assertTrue("row " + y + " printed", printer.rowSeen[y]);
            assertArrayEquals("row " + y, expected, printer.dots[y]);
        }
        assertEquals(1, printer.blockAcks);
        assertEquals("[connected]", events.toString());
    }

    @Test
    public void refusedPrintSendsNoPage() {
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
        assertTrue(printer.commands.contains(0x01));
        assertFalse(printer.commands.contains(0x03));
        assertEquals(-1, printer.pageHeight);
    }

    /**
     * A printer of device type 1 at the other end of the socket: it checks every frame's shape
     * and checksum, answers with the frames of Constant and decodes the rows it is sent.
     */
    private static class Printer extends Thread {
        final InputStream in;
        final OutputStream out;
        final List<Integer> commands = new CopyOnWriteArrayList<>();
        final boolean[][] dots = new boolean[DOTS][DOTS];
        final boolean[] rowSeen = new boolean[DOTS];
        volatile boolean refuseStart;
        volatile int pageHeight = -1;
        volatile int blockAcks;
        volatile Throwable failure;

        Printer(ShadowBluetoothSocket socket) {
            in = socket.getOutputStreamSink();
            out = socket.getInputStreamFeeder();
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    answer(readFrame());
                }
            } catch (InterruptedException e) {
                // test over
            } catch (Throwable t) {
                failure = t;
            }
        }

        private byte[] readFrame() throws IOException, InterruptedException {
            if (next() != 0x55 || next() != 0x55) {
                throw new AssertionError("no frame start");
            }
            int command = next();
            int length = next();
            byte[] payload = new byte[length];
            int check = command ^ length;
            for (int i = 0; i < length; i++) {
                payload[i] = (byte) next();
                check ^= payload[i] & 0xFF;
            }
            if (next() != check || next() != 0xAA || next() != 0xAA) {
                throw new AssertionError("bad frame, command " + Integer.toHexString(command));
            }
            commands.add(command);
            byte[] frame = new byte[length + 1];
            frame[0] = (byte) command;
            System.arraycopy(payload, 0, frame, 1, length);
            return frame;
        }

        private int next() throws IOException, InterruptedException {
            // A blocked read wakes only once a second, as the app never flushes: poll instead.
            while (in.available() == 0) {
                Thread.sleep(1);
            }
            return in.read();
        }

        private void answer(byte[] frame) throws IOException {
            int command = frame[0] & 0xFF;
            switch (command) {
                case 0xC1:
                    out.write(Constant.RESPONSE);
                    break;
                case 0x40:
                    if (frame[1] != 8) {
                        throw new AssertionError("unexpected info query " + frame[1]);
                    }
                    out.write(reply(0x48, 1));
                    break;
                case 0x23:
                    out.write(Constant.SET_LABEL_TYPE_SUCCESS);
                    break;
                case 0x01:
                    out.write(refuseStart ? Constant.REFUSE_START_PRINT : Constant.ALLOW_START_PRINT);
                    break;
                case 0x03:
                    out.write(Constant.ALLOW_PRINTING);
                    break;
                case 0x13:
                    pageHeight = (frame[1] & 0xFF) * 256 + (frame[2] & 0xFF);
                    out.write(Constant.RECEIVED_PAGE_HEIGHT);
                    break;
                case 0x83:
                case 0x84:
                case 0x85:
                    int row = (frame[1] & 0xFF) * 256 + (frame[2] & 0xFF);
                    int repeat = frame[command == 0x84 ? 3 : 6] & 0xFF;
                    boolean[] line = new boolean[DOTS];
                    if (command == 0x83) {
                        for (int i = 7; i < frame.length; i += 2) {
                            line[(frame[i] & 0xFF) * 256 + (frame[i + 1] & 0xFF)] = true;
                        }
                    } else if (command == 0x85) {
                        for (int i = 7; i < frame.length; i++) {
                            for (int bit = 0; bit < 8; bit++) {
                                if ((frame[i] & (0x80 >> bit)) != 0) {
                                    line[(i - 7) * 8 + bit] = true;
                                }
                            }
                        }
                    }
                    if (command != 0x84) {
                        int[] segments = new int[3];
                        for (int x = 0; x < DOTS; x++) {
                            segments[Math.min(x / 192, 2)] += line[x] ? 1 : 0;
                        }
                        assertArrayEquals(segments, new int[]{frame[3] & 0xFF, frame[4] & 0xFF, frame[5] & 0xFF});
                    }
                    for (int r = row; r < row + repeat; r++) {
                        dots[r] = line.clone();
                        rowSeen[r] = true;
                    }
                    int last = row + repeat - 1;
                    if (last % 200 == 199) {
                        blockAcks++;
                        out.write(reply(0xD3, last / 256, last % 256, 1));
                    }
                    break;
                case 0xE3:
                    out.write(Constant.END_PAGE);
                    break;
                case 0xF3:
                    out.write(Constant.END_PRINT);
                    break;
                default:
                    throw new AssertionError("unexpected command " + Integer.toHexString(command));
            }
        }

        private static byte[] reply(int command, int... payload) {
            byte[] frame = new byte[payload.length + 7];
            frame[0] = 0x55;
            frame[1] = 0x55;
            frame[2] = (byte) command;
            frame[3] = (byte) payload.length;
            int check = command ^ payload.length;
            for (int i = 0; i < payload.length; i++) {
                frame[4 + i] = (byte) payload[i];
                check ^= payload[i];
            }
            frame[4 + payload.length] = (byte) check;
            frame[5 + payload.length] = (byte) 0xAA;
            frame[6 + payload.length] = (byte) 0xAA;
            return frame;
        }
    }
}
