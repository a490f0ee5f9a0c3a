package com.melbebex.www.jcapi.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns page rows into the point lists the row frames are built from.
 */
public class BitmapUtils {
    /**
     * The print head is driven in three segments of 192 dots (576 dots = 72 mm in all). Each row
     * frame carries the black-dot count of every segment in one byte.
     */
    private static final int SEGMENT_DOTS = 192;

    /**
     * One pixel of a row: its column and whether it prints. Equal when both match, so two rows
     * whose black-point lists hold the same columns are the same row.
     */
    public static class ImageData {
        public final int x;
        public final boolean black;

        public ImageData(int x, boolean black) {
            this.x = x;
            this.black = black;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ImageData)) {
                return false;
            }
            ImageData other = (ImageData) o;
            return x == other.x && black == other.black;
        }

        @Override
        public int hashCode() {
            return black ? x : -x - 1;
        }
    }

    /**
     * Reads row y of the bitmap over lineLength columns and returns five lists: 0 the black
     * points, 1 every pixel from column 0 up to the last black one, and 2, 3, 4 the black points
     * in head segments 0–191, 192–383 and 384 onward. A pixel is black when it is mostly opaque
     * and darker than mid grey. Columns or rows outside the bitmap are white.
     */
    public static List<List<ImageData>> getGrayPointInLine(Bitmap bitmap, int lineLength, int y) {
        List<List<ImageData>> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lists.add(new ArrayList<ImageData>());
        }
        int width = Math.min(lineLength, bitmap.getWidth());
        if (y < 0 || y >= bitmap.getHeight() || width <= 0) {
            return lists;
        }
        int[] pixels = new int[width];
        bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
        boolean[] black = new boolean[width];
        int last = -1;
        for (int x = 0; x < width; x++) {
            int c = pixels[x];
            int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            if (Color.alpha(c) >= 128 && gray < 128) {
                black[x] = true;
                ImageData point = new ImageData(x, true);
                lists.get(0).add(point);
                lists.get(2 + Math.min(x / SEGMENT_DOTS, 2)).add(point);
                last = x;
            }
        }
        for (int x = 0; x <= last; x++) {
            lists.get(1).add(new ImageData(x, black[x]));
        }
        return lists;
    }

    /**
     * Scales to exactly w × h pixels.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
