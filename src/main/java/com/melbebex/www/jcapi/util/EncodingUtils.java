package com.melbebex.www.jcapi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Barcode and QR code bitmaps (through zxing), black on white.
 */
public class EncodingUtils {

    /**
     * Modules of the code with no quiet zone, which is its width in dots at one dot per module;
     * -1 when the type is unknown or the content does not fit it.
     */
    public static int getBarCodeStandardWidth(String content, int codeType) {
        BitMatrix modules = encodeBarcode(content, codeType);
        return modules == null ? -1 : modules.getWidth();
    }

    /**
     * A width × height bitmap. The bars fill the top height − barPadding pixels and the content is
     * written centred in the band below them. fillType 1 stretches the bars over the whole width;
     * 0 keeps every module a whole number of dots, from the left edge. Null when the code cannot
     * be made or no height is left for the bars.
     */
    public static Bitmap createBarcodeCode(String content, int codeType, int width, int height, double barPadding, int fillType) {
        BitMatrix modules = encodeBarcode(content, codeType);
        int textHeight = (int) Math.max(0, barPadding);
        int barHeight = height - textHeight;
        if (modules == null || width <= 0 || barHeight <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        float module = fillType == 1 ? (float) width / modules.getWidth() : Math.max(1, width / modules.getWidth());
        for (int i = 0; i < modules.getWidth(); i++) {
            if (modules.get(i, 0)) {
                canvas.drawRect(i * module, 0, (i + 1) * module, barHeight, paint);
            }
        }
        if (textHeight > 0) {
            paint.setTextSize(textHeight);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(content, width / 2f, height - paint.descent(), paint);
        }
        return bitmap;
    }

    /**
     * Modules per side of the QR code for text (error correction M), -1 when it does not fit.
     */
    public static int getQrCodeStandardWidth(String text) {
        try {
            return Encoder.encode(text, ErrorCorrectionLevel.M, hints()).getMatrix().getWidth();
        } catch (WriterException e) {
            return -1;
        }
    }

    /**
     * A size × size QR code with no quiet zone. A logo, when given, covers the middle fifth, and
     * the code then uses error correction H so it still reads. Null when the text does not fit.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = hints();
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        Bitmap bitmap = toBitmap(matrix);
        if (logo != null) {
            int side = bitmap.getWidth() / 5;
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    private static BitMatrix encodeBarcode(String content, int codeType) {
        BarcodeFormat format;
        switch (codeType) {
            case BarCodeUtils.CODE_128:
                format = BarcodeFormat.CODE_128;
                break;
            case BarCodeUtils.UPC_A:
                format = BarcodeFormat.UPC_A;
                break;
            case BarCodeUtils.EAN_13:
                format = BarcodeFormat.EAN_13;
                break;
            case BarCodeUtils.EAN_8:
                format = BarcodeFormat.EAN_8;
                break;
            case BarCodeUtils.CODE_39:
                format = BarcodeFormat.CODE_39;
                break;
            case BarCodeUtils.ITF:
                format = BarcodeFormat.ITF;
                break;
            default:
                return null;
        }
        try {
            return new MultiFormatWriter().encode(content, format, 0, 1, hints());
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<EncodeHintType, Object> hints() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        return hints;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
