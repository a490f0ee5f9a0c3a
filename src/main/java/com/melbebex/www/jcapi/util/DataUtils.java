package com.melbebex.www.jcapi.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The two payload forms of a printed row.
 */
public class DataUtils {

    /**
     * Coordinate form (frame 0x83): two bytes per black point, the column's high byte first.
     */
    public static byte[] getPointByCoordinates(List<BitmapUtils.ImageData> points) {
        byte[] bytes = new byte[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).x;
            bytes[2 * i] = (byte) (x / 256);
            bytes[2 * i + 1] = (byte) (x % 256);
        }
        return bytes;
    }

    /**
     * Bit form (frame 0x85, packed by ByteUtils.packBits): 1 for a black pixel, 0 for a white
     * one, in the order given.
     */
    public static List<Integer> getPointByData(List<BitmapUtils.ImageData> pixels) {
        List<Integer> bits = new ArrayList<>();
        for (BitmapUtils.ImageData pixel : pixels) {
            bits.add(pixel.black ? 1 : 0);
        }
        return bits;
    }
}
