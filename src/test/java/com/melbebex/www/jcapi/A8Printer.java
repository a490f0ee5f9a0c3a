/*
 * A daemon thread that plays the printer side of the jcapi link. run reads one framed command at a
 * time from the bytes the app writes, logs its code in commands, and answers on the stream the app
 * reads. Tests set the public volatile fields before a job and read dots, rowSeen, pageHeight,
 * blockAcks and failure afterwards. copies and printed are used only on this thread.
 */
package com.melbebex.www.jcapi;

import static org.junit.Assert.assertArrayEquals;

import com.melbebex.www.jcapi.constant.Constant;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An A8, a printer of device type 1, at the other end of Robolectric's Bluetooth socket: it checks
 * every frame's shape and checksum, answers with the frames of Constant and decodes the rows of
 * the given length it is sent, once the page height has come. Set to another device type, it
 * takes each page's copy count and, once a page has ended, reports the copies printed since the
 * job's start.
 */
public class A8Printer extends Thread {
    private final InputStream in;
    private final OutputStream out;
    private final int dotsPerRow;
    public final List<Integer> commands = new CopyOnWriteArrayList<>();
    /**
     * dots[r] holds row r's dot line. It is replaced whenever a page height arrives, and rows
     * never sent stay null.
     */
    public volatile boolean[][] dots;
    public volatile boolean[] rowSeen;
    public volatile boolean refuseStart;
    /**
     * Stays -1 until a page height command arrives, so a test can tell that none came.
     */
    public volatile int pageHeight = -1;
    public volatile int blockAcks;
    public volatile int deviceType = 1;
    private int copies;
    private int printed;
    public volatile Throwable failure;

    /**
     * The sink collects what the app writes to the socket, and the feeder supplies what the app
     * reads, so in and out are the app's streams seen from the other end.
     */
    public A8Printer(ShadowBluetoothSocket socket, int dotsPerRow) {
        in = socket.getOutputStreamSink();
        out = socket.getInputStreamFeeder();
        this.dotsPerRow = dotsPerRow;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            // An interrupt from the test's tearDown surfaces as InterruptedException from the
            // sleep in next and ends the loop quietly. Any other error, including the
            // AssertionErrors below, is stored in failure for the test to assert on.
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
        // Expected layout: two 0x55 bytes, the command, the payload length, the payload, an XOR
        // check, then two 0xAA bytes.
        if (next() != 0x55 || next() != 0x55) {
            throw new AssertionError("no frame start");
        }
        int command = next();
        int length = next();
        byte[] payload = new byte[length];
        // The check covers the command, the length and each payload byte. For example, command
        // 0x03 with length 0 gives check 0x03.
        int check = command ^ length;
        for (int i = 0; i < length; i++) {
            payload[i] = (byte) next();
            check ^= payload[i] & 0xFF;
        }
        if (next() != check || next() != 0xAA || next() != 0xAA) {
            throw new AssertionError("bad frame, command " + Integer.toHexString(command));
        }
        commands.add(command);
        // The command goes at index 0, so payload byte k sits at frame[k + 1] in answer.
        byte[] frame = new byte[length + 1];
        frame[0] = (byte) command;
        System.arraycopy(payload, 0, frame, 1, length);
        return frame;
    }

    private int next() throws IOException, InterruptedException {
        // A blocked read wakes only once a second, as the app never flushes: poll instead.
        while (in.available() == 0) {
            // Sleeping here is where the thread's interrupt is noticed.
            Thread.sleep(1);
        }
        // available() promised a byte, so read returns 0 to 255, matching the unsigned comparisons
        // above.
        return in.read();
    }

    private void answer(byte[] frame) throws IOException {
        int command = frame[0] & 0xFF;
        switch (command) {
            case 0xC1:
                out.write(Constant.RESPONSE);
                break;
            case 0x40:
                // frame[1] is the first payload byte, and it must be 8.
                if (frame[1] != 8) {
                    throw new AssertionError("unexpected info query " + frame[1]);
                }
                out.write(reply(0x48, deviceType));
                break;
            case 0x23:
                out.write(Constant.SET_LABEL_TYPE_SUCCESS);
                break;
            case 0x01:
                printed = 0;
                out.write(refuseStart ? Constant.REFUSE_START_PRINT : Constant.ALLOW_START_PRINT);
                break;
            case 0x03:
                out.write(Constant.ALLOW_PRINTING);
                break;
            case 0x15:
                // Big-endian copy count: payload 0x00 0x02 gives 2.
                copies = (frame[1] & 0xFF) * 256 + (frame[2] & 0xFF);
                out.write(reply(0x16, 1));
                break;
            case 0x13:
                pageHeight = (frame[1] & 0xFF) * 256 + (frame[2] & 0xFF);
                // A new height throws away the rows of any earlier page.
                dots = new boolean[pageHeight][];
                rowSeen = new boolean[pageHeight];
                out.write(Constant.RECEIVED_PAGE_HEIGHT);
                break;
            case 0x83:
            case 0x84:
            case 0x85:
                // Payload bytes 0 and 1 give the row index, big-endian. 0x84 keeps its repeat
                // count in payload byte 2. The others keep it in byte 5, after three per-segment
                // dot counts.
                int row = (frame[1] & 0xFF) * 256 + (frame[2] & 0xFF);
                int repeat = frame[command == 0x84 ? 3 : 6] & 0xFF;
                boolean[] line = new boolean[dotsPerRow];
                if (command == 0x83) {
                    // 0x83 lists the set dots as big-endian x values, two bytes each, from payload
                    // byte 6 on. 0x84 sets none, so its rows are blank.
                    for (int i = 7; i < frame.length; i += 2) {
                        line[(frame[i] & 0xFF) * 256 + (frame[i + 1] & 0xFF)] = true;
                    }
                } else if (command == 0x85) {
                    for (int i = 7; i < frame.length; i++) {
                        for (int bit = 0; bit < 8; bit++) {
                            // 0x85 packs 8 dots per byte, most significant bit first: bit b of
                            // packed byte k is x = 8k + b.
                            if ((frame[i] & (0x80 >> bit)) != 0) {
                                line[(i - 7) * 8 + bit] = true;
                            }
                        }
                    }
                }
                if (command != 0x84) {
                    int[] segments = new int[3];
                    for (int x = 0; x < dotsPerRow; x++) {
                        // Counts dots per 192-dot segment; x past 383 all counts in the third.
                        // With 240 dots, x 0–191 fall in segment 0 and x 192–239 in segment 1.
                        segments[Math.min(x / 192, 2)] += line[x] ? 1 : 0;
                    }
                    assertArrayEquals(segments, new int[]{frame[3] & 0xFF, frame[4] & 0xFF, frame[5] & 0xFF});
                }
                for (int r = row; r < row + repeat; r++) {
                    // clone gives each repeated row its own array.
                    dots[r] = line.clone();
                    rowSeen[r] = true;
                }
                int last = row + repeat - 1;
                // A frame ending on the last row of a 200-row block is acknowledged. Last row 199
                // gives reply payload 0, 199, 1; last row 399 gives 1, 143, 1.
                if (last % 200 == 199) {
                    blockAcks++;
                    out.write(reply(0xD3, last / 256, last % 256, 1));
                }
                break;
            case 0xE3:
                out.write(Constant.END_PAGE);
                if (deviceType != 1) {
                    // The progress comes once the app has read the end of the page.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    // printed grows by each page's copies and is reset by the start command. Two
                    // pages of 2 copies report 2, then 4.
                    printed += copies;
                    out.write(reply(0xE0, printed / 256, printed % 256));
                }
                break;
            case 0xF3:
                out.write(Constant.END_PRINT);
                break;
            default:
                throw new AssertionError("unexpected command " + Integer.toHexString(command));
        }
    }

    /**
     * Builds a frame in the layout readFrame expects. For example, reply(0x16, 1) is 55 55 16 01
     * 01 16 AA AA, because 0x16 ^ 1 ^ 1 = 0x16.
     */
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
