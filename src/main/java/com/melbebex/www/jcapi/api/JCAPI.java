package com.melbebex.www.jcapi.api;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Public face of the package-private JCPrinter: opens the printer, lays out a job and prints it.
 * Each getInstance call makes a new instance, but JCPrinter keeps most of its state in static
 * fields, so only one instance should be in use at a time.
 */
public class JCAPI extends JCPrinter {

    /**
     * Link and printer events. They arrive on the thread that made the call, or on the worker
     * thread of openPrinterByAddressAsync.
     */
    public interface CallBack {
        /**
         * @param level 电量等级 0–4
         */
        void electricityChange(int level);

        void onConnectSuccess();

        void disConnect();

        void onConnectFail();

        /**
         * @param code 打印机异常状态 0–7
         */
        void onAbnormalResponse(int code);
    }

    /**
     * Print progress, given with commitJob(int, PrintCallBack).
     */
    public interface PrintCallBack {
        void printStart();

        void printProgress(int count);

        void printPageCompleted();
    }

    private JCAPI(Context context, CallBack callBack) {
        super(context, callBack);
    }

    public static JCAPI getInstance(Context context, CallBack callBack) {
        return new JCAPI(context, callBack);
    }

    @Override
    public boolean openPrinterByAddress(String address) {
        return super.openPrinterByAddress(address);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public boolean isConnection() {
        return super.isConnection();
    }

    /**
     * @param width       标签宽 mm
     * @param height      标签高 mm
     * @param orientation 0, 90, 180 or 270
     * @param labelType   纸张类型 1–3
     */
    @Override
    public void startJob(double width, double height, int orientation, int labelType) {
        super.startJob(width, height, orientation, labelType);
    }

    @Override
    public void startPage() {
        super.startPage();
    }

    /**
     * Position and size in mm; see JCPrinter.drawBitmap.
     */
    @Override
    public void drawBitmap(Bitmap imageBitmap, double x, double y, double w, double h, int rotate) {
        super.drawBitmap(imageBitmap, x, y, w, h, rotate);
    }

    @Override
    public void endPage() {
        super.endPage();
    }

    @Override
    public boolean commitJob(int copies) {
        return super.commitJob(copies);
    }

    @Override
    public boolean endJob() {
        return super.endJob();
    }
}
