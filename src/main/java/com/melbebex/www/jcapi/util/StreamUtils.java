package com.melbebex.www.jcapi.util;

/**
 * Reply matching for frames read into a fixed-size buffer.
 */
public class StreamUtils {

    /**
     * True when the received buffer starts with the expected frame. The buffer is usually longer
     * than the frame (a 20-byte read), and the bytes after the frame are not looked at.
     */
    public static boolean isEqual(byte[] expected, byte[] received) {
        if (expected == null || received == null || received.length < expected.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != received[i]) {
                return false;
            }
        }
        return true;
    }
}
