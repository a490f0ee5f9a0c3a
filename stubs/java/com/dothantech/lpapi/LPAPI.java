/*
 * Stand-in for the label printer device and its SDK. A printer is opened among the bonded
 * Bluetooth devices (IDzPrinter.Factory); open and close change its state at once and tell the
 * callback. A job is drawn with android.graphics.Canvas onto a page bitmap, in millimetres at
 * DOTS_PER_MM; a committed job on an open printer is kept as printed, which tests read through
 * getPrintedPages() and getPrintedTexts().
 */
package com.dothantech.lpapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import com.dothantech.printer.IDzPrinter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class LPAPI {
    /** Print head resolution: 8 dots per millimetre (203 dpi). */
    public static final int DOTS_PER_MM = 8;

    private static final List<Bitmap> PRINTED_PAGES = new ArrayList<>();
    private static final List<String> PRINTED_TEXTS = new ArrayList<>();

    public interface Callback {
        void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

        void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData, IDzPrinter.PrintProgress progress, Object addiInfo);

        void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo);

        void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info);
    }

    public static class Factory {
        public static LPAPI createInstance(Callback callback) {
            return new LPAPI(callback);
        }
    }

    private final Callback callback;
    private IDzPrinter.PrinterAddress address;
    private IDzPrinter.PrinterState state = IDzPrinter.PrinterState.Disconnected;
    /** 0 left, 1 centre, 2 right; kept from job to job. */
    private int alignment;
    private Canvas canvas;
    private Bitmap page;
    private List<Object> pages = new ArrayList<>();
    private List<String> texts = new ArrayList<>();

    private LPAPI(Callback callback) {
        this.callback = callback;
    }

    /** The pages of every job committed on an open printer, in order (a live list: tests may clear it). */
    public static List<Bitmap> getPrintedPages() {
        return PRINTED_PAGES;
    }

    /** The texts, barcode and QR contents of those jobs, in drawing order (a live list). */
    public static List<String> getPrintedTexts() {
        return PRINTED_TEXTS;
    }

    /** Opens the printer if it is still a bonded device; a printer already open is closed first. */
    public boolean openPrinterByAddress(IDzPrinter.PrinterAddress printer) {
        closePrinter();
        address = printer;
        setState(IDzPrinter.PrinterState.Connecting);
        for (IDzPrinter.PrinterAddress bonded : IDzPrinter.Factory.getAllPrinters(null)) {
            if (bonded.macAddress.equals(printer.macAddress)) {
                setState(IDzPrinter.PrinterState.Connected);
                return true;
            }
        }
        setState(IDzPrinter.PrinterState.Disconnected);
        address = null;
        return false;
    }

    public void closePrinter() {
        if (address != null) {
            setState(IDzPrinter.PrinterState.Disconnected);
            address = null;
        }
    }

    public IDzPrinter.PrinterState getPrinterState() {
        return state;
    }

    private void setState(IDzPrinter.PrinterState newState) {
        state = newState;
        callback.onStateChange(address, newState);
    }

    /**
     * Starts a job of one page for a label width x height mm. The label is turned by orientation
     * degrees clockwise on the page, so a page of a 90 or 270 job is height x width.
     */
    public void startJob(double width, double height, int orientation) {
        int w = dots(width);
        int h = dots(height);
        boolean turned = orientation % 180 != 0;
        page = Bitmap.createBitmap(turned ? h : w, turned ? w : h, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        canvas = new Canvas(page);
        canvas.translate(page.getWidth() / 2f, page.getHeight() / 2f);
        canvas.rotate(orientation);
        canvas.translate(-w / 2f, -h / 2f);
        pages = new ArrayList<>();
        texts = new ArrayList<>();
    }

    public void endJob() {
        if (page != null) {
            pages.add(page);
            page = null;
            canvas = null;
        }
    }

    /** The pages of the current job, once it has ended or been committed. */
    public List<Object> getJobPages() {
        return pages;
    }

    /**
     * Ends the job and prints it. It prints only on an open printer; otherwise it returns false.
     * The outcome also goes to the callback's onPrintProgress, with the pages and param.
     */
    public boolean commitJobWithParam(Bundle param) {
        endJob();
        boolean printed = state == IDzPrinter.PrinterState.Connected;
        if (printed) {
            for (Object p : pages) {
                PRINTED_PAGES.add((Bitmap) p);
            }
            PRINTED_TEXTS.addAll(texts);
        }
        callback.onPrintProgress(address, pages, printed ? IDzPrinter.PrintProgress.Success : IDzPrinter.PrintProgress.Failed, param);
        return printed;
    }

    public void setItemHorizontalAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Draws text in the box at (x, y), width x height mm, with letters fontHeight mm high; bit 1
     * of fontStyle is bold. Lines break at '\n' and where they outgrow the width; the lines are
     * centred in the box's height and aligned in its width as setItemHorizontalAlignment says.
     */
    public void drawTextRegular(String text, double x, double y, double width, double height, double fontHeight, int fontStyle) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        texts.add(text);
        Paint paint = blackPaint();
        paint.setTextSize(dots(fontHeight));
        paint.setFakeBoldText((fontStyle & 1) != 0);
        float max = dots(width);
        List<String> lines = new ArrayList<>();
        for (String part : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < part.length(); i++) {
                if (max > 0 && line.length() > 0 && paint.measureText(line.toString() + part.charAt(i)) > max) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(part.charAt(i));
            }
            lines.add(line.toString());
        }
        float size = paint.getTextSize();
        float left = dots(x);
        if (alignment == 1) {
            paint.setTextAlign(Paint.Align.CENTER);
            left += max / 2;
        } else if (alignment == 2) {
            paint.setTextAlign(Paint.Align.RIGHT);
            left += max;
        }
        float baseline = dots(y) + Math.max(0, (dots(height) - lines.size() * size) / 2) - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, left, baseline, paint);
            baseline += size;
        }
    }

    /**
     * Draws text as a Code 128 barcode filling the box at (x, y), width x height mm; the type
     * number is not looked at. With textHeight above 0 the text is written under the bars in
     * letters that high, within the box. Text the symbology cannot carry draws nothing.
     */
    public void draw1DBarcode(String text, int type, double x, double y, double width, double height, double textHeight) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        texts.add(text);
        BitMatrix bars = encode(text, BarcodeFormat.CODE_128);
        if (bars == null) {
            return;
        }
        float barHeight = dots(height - Math.max(0, textHeight));
        drawModules(bars, x, y, (float) dots(width) / bars.getWidth(), barHeight);
        if (textHeight > 0) {
            Paint paint = blackPaint();
            paint.setTextSize(dots(textHeight));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, dots(x) + dots(width) / 2f, dots(y + height) - paint.descent(), paint);
        }
    }

    /** Draws text as a QR code (UTF-8) on the square at (x, y), width mm a side. */
    public void draw2DQRCode(String text, double x, double y, double width) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        texts.add(text);
        BitMatrix modules = encode(text, BarcodeFormat.QR_CODE);
        if (modules != null) {
            float module = (float) dots(width) / modules.getWidth();
            drawModules(modules, x, y, module, module);
        }
    }

    /** Draws a line from (x1, y1) to (x2, y2) mm, lineWidth mm thick. */
    public void drawLine(double x1, double y1, double x2, double y2, double lineWidth) {
        Paint paint = blackPaint();
        paint.setStrokeWidth(dots(lineWidth));
        canvas.drawLine(dots(x1), dots(y1), dots(x2), dots(y2), paint);
    }

    /**
     * Draws bitmap stretched over the box at (x, y), width x height mm. A threshold of 0 to 255
     * prints each pixel black when its grey level is below it and white otherwise; any other
     * threshold prints the bitmap as it is.
     */
    public void drawBitmapWithThreshold(Bitmap bitmap, double x, double y, double width, double height, int threshold) {
        if (threshold >= 0 && threshold <= 255) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                pixels[i] = Color.alpha(c) != 0 && grey < threshold ? Color.BLACK : Color.WHITE;
            }
            bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        RectF box = new RectF(dots(x), dots(y), dots(x + width), dots(y + height));
        canvas.drawBitmap(bitmap, null, box, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    private static int dots(double mm) {
        return (int) Math.round(mm * DOTS_PER_MM);
    }

    private static Paint blackPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        return paint;
    }

    /** The symbol's modules with no quiet zone, one matrix cell a module; null if text does not fit the symbology. */
    private static BitMatrix encode(String text, BarcodeFormat format) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            return new MultiFormatWriter().encode(text, format, 0, 0, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Fills a moduleWidth x moduleHeight dot rectangle for every set cell, from (x, y) mm. */
    private void drawModules(BitMatrix matrix, double x, double y, float moduleWidth, float moduleHeight) {
        Paint paint = blackPaint();
        paint.setAntiAlias(false);
        float left = dots(x);
        float top = dots(y);
        for (int row = 0; row < matrix.getHeight(); row++) {
            for (int col = 0; col < matrix.getWidth(); col++) {
                if (matrix.get(col, row)) {
                    canvas.drawRect(left + col * moduleWidth, top + row * moduleHeight,
                            left + (col + 1) * moduleWidth, top + (row + 1) * moduleHeight, paint);
                }
            }
        }
    }
}
