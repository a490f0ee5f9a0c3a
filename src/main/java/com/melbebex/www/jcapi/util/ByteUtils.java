package com.melbebex.www.jcapi.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Byte conversions for the printer frames.
 */
public class ByteUtils {

    /**
     * Unsigned value of a frame byte: (byte) 0xC8 gives 200.
     */
    public static int byte2int(byte b) {
        return b & 0xFF;
    }

    /**
     * Big-endian bytes of value, so index 3 is the low byte: 0x0102 gives 00 00 01 02.
     */
    public static byte[] int2ByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Packs a row of bits (1 black, 0 white, left to right) into byte values 0–255, eight bits
     * each with the leftmost pixel in the high bit. A short last byte is padded with white, so
     * 1, 0, 1 gives 0xA0.
     */
    public static List<Integer> packBits(List<Integer> bits) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < bits.size(); i += 8) {
            int value = 0;
            for (int j = 0; j < 8; j++) {
                value <<= 1;
                if (i + j < bits.size() && bits.get(i + j) != 0) {
                    value |= 1;
                }
            }
            values.add(value);
        }
        return values;
    }
}
