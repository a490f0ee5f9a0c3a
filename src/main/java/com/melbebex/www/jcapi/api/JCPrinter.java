/*
 * Drives a Bluetooth label printer over an RFCOMM serial socket. It opens and checks the link,
 * reads and writes printer settings, draws label content onto an off-screen page bitmap, encodes
 * that bitmap row by row and streams it to the printer, and sends a parsed firmware file in
 * 200-byte blocks. Every exchange writes a frame that starts with 0x55 0x55, carries an XOR check
 * byte and ends with 0xAA 0xAA. It then polls the input stream in short sleeps and searches the
 * reply with isContainData. A job runs in this order: startJob, then for each page startPage, draw
 * calls, endPage and commitJob, and finally endJob. Most job and device state is static, so all
 * instances share it.
 */
package com.melbebex.www.jcapi.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.melbebex.www.jcapi.constant.Constant;
import com.melbebex.www.jcapi.util.BarCodeUtils;
import com.melbebex.www.jcapi.util.BitmapUtils;
import com.melbebex.www.jcapi.util.ByteUtils;
import com.melbebex.www.jcapi.util.DataUtils;
import com.melbebex.www.jcapi.util.EncodingUtils;
import com.melbebex.www.jcapi.util.FirmwareFileParsingUtil;
import com.melbebex.www.jcapi.util.StreamUtils;
import com.melbebex.www.jcapi.util.ThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each instance holds its own socket, streams and callbacks. Connection status, cached settings,
 * page geometry, offsets, the canvas, the page list and the row-encoding run state are static. Two
 * instances therefore see each other's job and settings, and only one print job can be built at a
 * time.
 */
class JCPrinter {
    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 蓝牙Socket
     */
    private BluetoothSocket mBluetoothSocket = null;
    /**
     * Both streams are taken from the socket in the open methods and are used without locking.
     * isConnection treats either one being null as not connected and returns before anything is
     * written.
     */
    private OutputStream mOutputStream = null;
    private InputStream mInputStream = null;
    /**
     * 蓝牙状态回调
     */
    private final JCAPI.CallBack mCallBack;
    /**
     * Only the commitJob overload that takes a callback sets this. The other overload and later
     * jobs keep whatever was stored last. The send paths check it for null before each progress,
     * start or completion call.
     */
    private JCAPI.PrintCallBack mPrintCallBack = null;
    /**
     * 页面是否打印成功
     */
    private boolean isPagePrintSuccess = false;
    /**
     * 是否连接蓝牙
     */
    private static boolean sIsConnection;
    /**
     * 是否成功设置打印参数
     */
    private static boolean isSetSuccess;
    /**
     * 是否是第一页
     */
    private boolean isPrintFirstPage;
    /**
     * 是否发送固件数据
     */
    private boolean isSendData;
    /**
     * 打印页面画布
     */
    private static Canvas mCanvas;
    /**
     * 画布上的打印页
     */
    private static Bitmap sPageBitmap;
    /**
     * 发送标签的宽高
     */
    private static double sWidth;
    /**
     * sWidth and sHeight hold the page size in pixels, as set by startJob through mm2Pix at 8 px
     * per mm, already capped and trimmed. They size the page bitmap and the preview, and commitJob
     * derives the commit dimensions from them.
     */
    private static double sHeight;
    /**
     * 偏移调节
     */
    private static double sOffsetX1;
    /**
     * The X1/Y1 pair applies when sLabelType is not 2, and the X2/Y2 pair when it is 2. Values are
     * millimetres. Every draw method subtracts them from its coordinates before mm2Pix, and
     * printPreview adds them back multiplied by 8.
     */
    private static double sOffsetX2;
    private static double sOffsetY1;
    private static double sOffsetY2;
    /**
     * 重复行数
     */
    private static int sReCount = 1;
    /**
     * 打印行
     */
    private static int sRow;
    /**
     * 存储标签
     */
    private static List<Bitmap> sPrintBitmaps;
    /**
     * 最后一个重复行内容
     */
    private static List<BitmapUtils.ImageData> sLastLine;
    /**
     * 标签旋转属性
     */
    private static int sOrientation;
    /**
     * 最后一行的提交坐标和匹配灰度像素点
     */
    private static List<List<BitmapUtils.ImageData>> sLastGrayPointInLine;
    /**
     * 标签类型
     */
    private static int sLabelType = -1;
    /**
     * 打印密度
     */
    private static int sPrintDensity = -1;
    /**
     * 打印速度
     */
    private static int sPrintSpeed = -1;
    /**
     * 打印语言
     */
    private static int sLanguageType = -1;
    /**
     * 自动关机时间
     */
    private static int sAutoShutDownTime = -1;
    /**
     * 设备类型
     */
    private static int sDeviceType = 1;
    /**
     * 软件版本号
     */
    private static double sSoftWareVersion = -1;
    /**
     * 硬件版本号
     */
    private static double sHardWareVersion = -1;
    /**
     * 电量等级
     */
    private static int sElectricity = -1;
    /**
     * 编号
     */
    private static String sDeviceSn = "";
    /**
     * 等待响应次数
     */
    private static final int TIME_OUT = 10;
    /**
     * 重复指令次数
     */
    private static final int REPEAT_REQUEST_COUNTS = 10;
    /**
     * 标签切片最大值
     */
    private static final int CHECK_FOR_200 = 200;
    /**
     * 第几块标签头
     */
    private static int mNumberOfCheck200 = 1;
    /**
     * 打印提交宽高
     */
    private static double mCommitJobHeight;
    /**
     * commitJob sets both from sWidth and sHeight and swaps them for orientations 90 and 270 to
     * match the bitmap endPage rotated. The height is the row count that sendData and
     * processingData split into 200-row blocks. The width is the row length given to
     * pointProcessing.
     */
    private static double mCommitJobWidth;
    /**
     * 打印份数
     */
    private int printCopies;

    /**
     * 初始化
     *
     * @param context
     * @param callBack
     */
    protected JCPrinter(Context context, JCAPI.CallBack callBack) {
        // Only stores the context, which firmware file parsing uses, and the status callback. No
        // connection is opened here.
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * 判断是否连接
     *
     * @return
     */
    protected boolean isConnection() {
        // A missing socket or stream counts as disconnected without touching the link or the
        // static flag.
        if (mBluetoothSocket == null || mOutputStream == null || mInputStream == null) {
            return false;
        }
        try {
            // The link is probed afresh on every call. Most setters and queries call this first,
            // so each of them costs one extra round trip of up to 500 ms (10 polls of 50 ms).
            mOutputStream.write(Constant.CONNECT);
            byte[] bytes;
            boolean c = false;

            for (int k = 0; k < TIME_OUT; ++k) {
                if (mInputStream.available() > 0) {
                    c = true;
                    break;
                }

                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The reply buffer is 20 bytes. If nothing arrived within the polls it stays zeroed,
            // and a zeroed buffer cannot match any generateCheck frame, since those start with
            // 0x55.
            bytes = new byte[20];
            if (c) {
                mInputStream.read(bytes);
            }
            sIsConnection = false;
            // Either the plain connect reply or a battery-level frame proves the link. A battery
            // frame also reports its level to the callback. For example, generateCheck(9, 3) = 55
            // 55 4A 01 03 48 AA AA reports level 3.
            if (isContainData(bytes, Constant.RESPONSE)) {
                sIsConnection = true;
            } else if (isContainData(bytes, JCPrinter.generateCheck(9, 0))) {
                mCallBack.electricityChange(0);
                sIsConnection = true;
            } else if (isContainData(bytes, JCPrinter.generateCheck(9, 1))) {
                mCallBack.electricityChange(1);
                sIsConnection = true;
            } else if (isContainData(bytes, JCPrinter.generateCheck(9, 2))) {
                mCallBack.electricityChange(2);
                sIsConnection = true;
            } else if (isContainData(bytes, JCPrinter.generateCheck(9, 3))) {
                mCallBack.electricityChange(3);
                sIsConnection = true;
            } else if (isContainData(bytes, JCPrinter.generateCheck(9, 4))) {
                mCallBack.electricityChange(4);
                sIsConnection = true;
            }
        } catch (IOException e) {
            // An I/O error on the write or the read marks the link down. The flag is static, so
            // every instance sees the change.
            sIsConnection = false;
            e.printStackTrace();
        }
        // Even a good reply counts for nothing while the default adapter is switched off.
        return BluetoothAdapter.getDefaultAdapter().isEnabled() && sIsConnection;
    }

    /**
     * 获取底层UUID
     *
     * @return
     */
    private static UUID getUUID() {
        // This is the standard Serial Port Profile UUID, so the socket is a plain serial channel.
        return UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    /**
     * 打开蓝牙
     *
     * @param device
     * @return
     */
    protected boolean openPrinter(BluetoothDevice device) {
        // Only a device that is bonded or still bonding is tried. For BOND_NONE nothing is sent,
        // and the current static sIsConnection is returned unchanged, possibly left over from an
        // earlier link.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            try {
                // Any previous socket is closed first so that this instance holds a single link.
                // The stream fields are replaced only after the new connect reports connected.
                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                // connect() blocks until the link is up or throws, so callers must keep this off
                // the main thread. A failed connect lands in the catch below, which fires
                // onConnectFail.
                mBluetoothSocket.connect();
                if (!mBluetoothSocket.isConnected()) {
                    mCallBack.onConnectFail();
                    return false;
                } else {
                    mOutputStream = mBluetoothSocket.getOutputStream();
                    mInputStream = mBluetoothSocket.getInputStream();
                    // checkConnect performs the handshake, fires onConnectSuccess or
                    // onConnectFail, queries the device type and sets sIsConnection. That static
                    // flag is what this method returns.
                    checkConnect();
                }
            } catch (Exception e) {
                mCallBack.onConnectFail();
                sIsConnection = false;
                e.printStackTrace();
            }
        }
        return sIsConnection;
    }

    /**
     * 打开蓝牙
     *
     * @param address
     * @return
     */
    protected boolean openPrinterByAddress(String address) {
        // Same flow as openPrinter, except the device is looked up by its address. getRemoteDevice
        // throws IllegalArgumentException for a malformed address, and that happens before the try
        // block.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            try {
                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                mBluetoothSocket.connect();
                if (!mBluetoothSocket.isConnected()) {
                    mCallBack.onConnectFail();
                    return false;
                } else {
                    mOutputStream = mBluetoothSocket.getOutputStream();
                    mInputStream = mBluetoothSocket.getInputStream();
                    checkConnect();
                }
            } catch (Exception e) {
                mCallBack.onConnectFail();
                sIsConnection = false;
                e.printStackTrace();
            }
        }
        return sIsConnection;
    }

    /**
     * 异步打开蓝牙
     *
     * @param address
     */
    protected void openPrinterByAddressAsync(String address) {
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            // The connect runs on a worker from ThreadUtil so the caller returns at once. The
            // result arrives only through the callback, because this method returns nothing.
            ThreadPoolExecutor pool = ThreadUtil.getSingleThreadPool();
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The worker reads and replaces this instance's socket and streams. Other
                        // calls on the same instance should wait for the success or fail callback
                        // before using the link.
                        if (mBluetoothSocket != null) {
                            mBluetoothSocket.close();
                        }
                        mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                        mBluetoothSocket.connect();
                        if (!mBluetoothSocket.isConnected()) {
                            mCallBack.onConnectFail();
                        }
                        mOutputStream = mBluetoothSocket.getOutputStream();
                        mInputStream = mBluetoothSocket.getInputStream();
                        // Looper.prepare gives the worker thread a message loop before any
                        // callback runs, so callback code that needs a Looper on its thread, such
                        // as creating a Handler, can work there. Looper.loop then keeps the worker
                        // inside that loop after the handshake returns.
                        Looper.prepare();
                        checkConnect();
                        Looper.loop();
                    } catch (Exception e) {
                        Looper.prepare();
                        mCallBack.onConnectFail();
                        Looper.loop();
                        e.printStackTrace();
                    }
                }
            });
            // shutdown stops this pool from taking new tasks but lets the task already submitted
            // run.
            pool.shutdown();
        }
    }

    /**
     * 断开蓝牙
     */
    protected void close() {
        try {
            // With no socket, only the flag is cleared and disConnect is not fired.
            if (mBluetoothSocket == null) {
                sIsConnection = false;
                return;
            }
            // disConnect fires only after the socket closes without error. An IOException skips
            // both the callback and the flag reset.
            mBluetoothSocket.close();
            mCallBack.disConnect();
            sIsConnection = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存区内容
     *
     * @param bytes
     * @return
     * @throws IOException
     */
    private byte[] clearCache(byte[] bytes) throws IOException {
        // Drains one read's worth of stale bytes, up to the buffer length, so that a late reply to
        // an earlier command is not taken as the answer to the next one. When something was
        // drained, a fresh zeroed 20-byte buffer is returned. Otherwise the same buffer comes back
        // untouched.
        if (mInputStream.available() > 0) {
            mInputStream.read(bytes);
            bytes = new byte[20];
        }
        return bytes;
    }

    /**
     * 连接响应
     */
    private void checkConnect() {
        try {
            // Uses the retrying request, so the handshake can take up to 10 rounds of about 500 ms
            // each.
            byte[] bytes = repeatRequestAndTimeoutProcessing(new byte[20], Constant.CONNECT);
            if (isContainData(bytes, Constant.RESPONSE)) {
                sIsConnection = true;
                mCallBack.onConnectSuccess();
                // The device type is queried right after connecting because sDeviceType selects
                // the send path in sendData, the point limit in dealRowBtPostData and the setup
                // path in startJob.
                getDeviceType();
            } else {
                // close() also fires disConnect when a socket exists, so a failed handshake
                // reports disConnect before onConnectFail.
                close();
                mCallBack.onConnectFail();
                sIsConnection = false;
            }
        } catch (IOException e) {
            close();
            e.printStackTrace();
            mCallBack.onConnectFail();
            sIsConnection = false;
        }
    }

    /**
     * 设置打印浓度
     *
     * @param density
     * @return
     */
    protected boolean setPrintDensity(int density) {
        // Each level maps to a fixed 8-byte frame: command 0x21, length 1, the value, then byte 5
        // as the XOR of bytes 2 to 4. For example, level 3 gives 0x21 ^ 0x01 ^ 0x03 = 0x23. Levels
        // outside 1 to 5 return false before any traffic.
        final byte[] instruction;
        switch (density) {
            case 1:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x01, (byte) 0x21, (byte) 0xAA, (byte) 0xAA};
                break;
            case 2:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x02, (byte) 0x22, (byte) 0xAA, (byte) 0xAA};
                break;
            case 3:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x03, (byte) 0x23, (byte) 0xAA, (byte) 0xAA};
                break;
            case 4:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x04, (byte) 0x24, (byte) 0xAA, (byte) 0xAA};
                break;
            case 5:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x05, (byte) 0x25, (byte) 0xAA, (byte) 0xAA};
                break;
            default:
                return false;
        }
        try {
            // The link is probed before the set command is sent. The setter succeeds only when the
            // reply buffer contains the matching acknowledgement frame.
            if (!isConnection()) {
                return false;
            }
            // The acknowledgement must appear in the first read that brings any bytes. A read that
            // carries only a battery notice therefore makes the setter return false.
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_PRINT_DENSITY_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置打印速度
     *
     * @param speed
     * @return
     */
    protected boolean setPrintSpeed(int speed) {
        // Same layout with command 0x22. Level 4 gives check byte 0x22 ^ 0x01 ^ 0x04 = 0x27.
        // Levels outside 1 to 5 send nothing.
        final byte[] instruction;
        switch (speed) {
            case 1:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x01, (byte) 0x22, (byte) 0xAA, (byte) 0xAA};
                break;
            case 2:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x02, (byte) 0x21, (byte) 0xAA, (byte) 0xAA};
                break;
            case 3:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x03, (byte) 0x20, (byte) 0xAA, (byte) 0xAA};
                break;
            case 4:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x04, (byte) 0x27, (byte) 0xAA, (byte) 0xAA};
                break;
            case 5:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x05, (byte) 0x26, (byte) 0xAA, (byte) 0xAA};
                break;
            default:
                return false;
        }
        try {
            if (!isConnection()) {
                return false;
            }
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_PRINT_SPEED_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置标签类型
     *
     * @param labelType
     * @return
     */
    protected boolean setLabelType(int labelType) {
        // Command 0x23, and only types 1 to 3 are sent. The cached sLabelType is not updated here;
        // startJob does that after this returns true.
        final byte[] instruction;
        switch (labelType) {
            case 1:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x01, (byte) 0x23, (byte) 0xAA, (byte) 0xAA};
                break;
            case 2:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x02, (byte) 0x20, (byte) 0xAA, (byte) 0xAA};
                break;
            case 3:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x03, (byte) 0x21, (byte) 0xAA, (byte) 0xAA};
                break;
            default:
                return false;
        }
        try {
            if (!isConnection()) {
                return false;
            }
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_LABEL_TYPE_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置打印语言
     *
     * @param language
     * @return
     */
    protected boolean setPrintLanguage(int language) {
        // Command 0x26 with values 1 and 2 only. Value 2 gives check byte 0x26 ^ 0x01 ^ 0x02 =
        // 0x25.
        final byte[] instruction;
        switch (language) {
            case 1:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x26, (byte) 0x01, (byte) 0x01, (byte) 0x26, (byte) 0xAA, (byte) 0xAA};
                break;
            case 2:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x26, (byte) 0x01, (byte) 0x02, (byte) 0x25, (byte) 0xAA, (byte) 0xAA};
                break;
            default:
                return false;
        }
        try {
            if (!isConnection()) {
                return false;
            }
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_PRINT_LANGUAGE_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自动关机时间
     *
     * @param time
     * @return
     */
    protected boolean setPrinterAutoShutdownTime(int time) {
        // Command 0x27 with values 1 to 4. Value 3 gives check byte 0x27 ^ 0x01 ^ 0x03 = 0x25.
        final byte[] instruction;
        switch (time) {
            case 1:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x01, (byte) 0x27, (byte) 0xAA, (byte) 0xAA};
                break;
            case 2:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x02, (byte) 0x24, (byte) 0xAA, (byte) 0xAA};
                break;
            case 3:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x03, (byte) 0x25, (byte) 0xAA, (byte) 0xAA};
                break;
            case 4:
                instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x04, (byte) 0x22, (byte) 0xAA, (byte) 0xAA};
                break;
            default:
                return false;
        }
        try {
            if (!isConnection()) {
                return false;
            }
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_PRINTER_AUTO_SHUTDOWN_TIME_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打印机重置
     *
     * @return
     */
    protected boolean setPrinterReset() {
        // Fixed frame with command 0x28 and value 1. The static cached settings are left as they
        // are; each getter overwrites its own value only when its next query gets a matching
        // reply.
        final byte[] instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x28, (byte) 0x01, (byte) 0x01, (byte) 0x28, (byte) 0xAA, (byte) 0xAA};
        try {
            if (!isConnection()) {
                return false;
            }
            return isContainData(repeatRequestAndTimeoutProcessing(new byte[20], instruction), Constant.SET_PRINTER_RESET_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取设置打印密度
     *
     * @return
     */
    protected int getPrintDensity() {
        // Each getter sends a fresh query and then returns the static cache. If the printer is
        // unreachable or the reply does not match, the previous value comes back. That is -1 at
        // first for most fields, 1 for the device type and an empty string for the serial.
        getPrintInfo(0);
        return sPrintDensity;
    }

    /**
     * 获取设置打印速度
     *
     * @return
     */
    protected int getPrintSpeed() {
        getPrintInfo(1);
        return sPrintSpeed;
    }

    /**
     * 获取设置标签类型
     *
     * @return
     */
    protected int getLabelType() {
        getPrintInfo(2);
        return sLabelType;
    }

    /**
     * 获取语言
     *
     * @return
     */
    protected int getLanguageType() {
        getPrintInfo(5);
        return sLanguageType;
    }

    /**
     * 自动关机时间
     *
     * @return
     */
    protected int getAutoShutDownTime() {
        getPrintInfo(6);
        return sAutoShutDownTime;
    }

    /**
     * 设备型号
     *
     * @return
     */
    protected int getDeviceType() {
        // checkConnect also calls this on every successful connection. The default of 1 stays when
        // the reply is not recognised, and that selects the type-1 print path in sendData.
        getPrintInfo(7);
        return sDeviceType;
    }

    /**
     * 软件版本号
     *
     * @return
     */
    protected double getSoftWareVersion() {
        getPrintInfo(8);
        return sSoftWareVersion;
    }

    /**
     * 电量
     *
     * @return
     */
    protected int getElectricity() {
        // isConnection only reports battery frames to the callback. sElectricity changes only
        // through this query.
        getPrintInfo(9);
        return sElectricity;
    }

    /**
     * 设备编号
     *
     * @return
     */
    protected String getDeviceSn() {
        getPrintInfo(10);
        return sDeviceSn;
    }

    /**
     * 硬件版本号
     *
     * @return
     */
    protected double getHardWareVersion() {
        getPrintInfo(11);
        return sHardWareVersion;
    }

    /**
     * 查询基本信息
     *
     * @param requestType
     */
    private void getPrintInfo(int requestType) {
        // Queries go out only when the link probe passes, and the reply is read with the retrying
        // request. For example, type 9 sends payload 0x0A with check byte 0x40 ^ 0x01 ^ 0x0A =
        // 0x4B.
        if (isConnection()) {
            try {
                final byte[] bytes = repeatRequestAndTimeoutProcessing(new byte[20], JCPrinter.generateGetPrinterInfoType(requestType));
                switch (requestType) {
                    case 8:
                        // Version reply layout: 55 55 49, then bytes 3 to 5, byte 6 as the XOR of
                        // bytes 2 to 5, and 0xAA 0xAA at bytes 7 and 8 (-86 is 0xAA as a signed
                        // byte). Unlike the isContainData checks, this reply must start at index 0
                        // of the buffer.
                        if (bytes[0] == 85 && bytes[1] == 85 && bytes[2] == 73 && bytes[7] == -86 && bytes[8] == -86) {
                            if (
                                    bytes[6] ==
                                            (
                                                    byte) (
                                                    bytes[2] ^
                                                            bytes[3] ^
                                                            bytes[4] ^
                                                            bytes[5])
                            ) {
                                // Major plus minor divided by 100. Bytes 0x01 and 0x05 give 1.05,
                                // so a version shown as 1.50 needs a minor byte of 50.
                                sSoftWareVersion =
                                        ByteUtils.byte2int(bytes[4]) +
                                                ByteUtils.byte2int(bytes[5]) / 100.0;
                            }
                        }
                        break;
                    case 10:
                        // Serial reply: command 75 (0x4B), five value bytes at indexes 4 to 8, the
                        // XOR of bytes 2 to 8 in byte 9, and the trailer at 10 and 11. It too must
                        // start at index 0.
                        if (bytes[0] == 85 && bytes[1] == 85 && bytes[2] == 75 && bytes[10] == -86 && bytes[11] == -86) {
                            if (
                                    bytes[9] ==
                                            (
                                                    byte) (
                                                    bytes[2] ^
                                                            bytes[3] ^
                                                            bytes[4] ^
                                                            bytes[5] ^
                                                            bytes[6] ^
                                                            bytes[7] ^
                                                            bytes[8])
                            ) {
                                // The five values are joined with dashes, so bytes 1, 2, 3, 4 and
                                // 5 give 1-2-3-4-5. A reply that fails the header, trailer or
                                // check test leaves the cached string unchanged.
                                sDeviceSn =
                                        ByteUtils.byte2int(bytes[4]) + "-" +
                                                ByteUtils.byte2int(bytes[5]) + "-" +
                                                ByteUtils.byte2int(bytes[6]) + "-" +
                                                ByteUtils.byte2int(bytes[7]) + "-" +
                                                ByteUtils.byte2int(bytes[8]);
                            }
                        }
                        break;
                    case 11:
                        // Same layout and decoding as the software version, with command 76
                        // (0x4C).
                        if (bytes[0] == 85 && bytes[1] == 85 && bytes[2] == 76 && bytes[7] == -86 && bytes[8] == -86) {
                            if (
                                    bytes[6] ==
                                            (
                                                    byte) (
                                                    bytes[2] ^
                                                            bytes[3] ^
                                                            bytes[4] ^
                                                            bytes[5])
                            ) {
                                sHardWareVersion =
                                        ByteUtils.byte2int(bytes[4]) +
                                                ByteUtils.byte2int(bytes[5]) / 100.0;
                            }
                        }
                        break;
                    default:
                        // Every other type is matched against the fixed reply frames that
                        // generateCheck builds.
                        checkPrintInfo(requestType, bytes);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分析打印机信息
     *
     * @param requestType
     * @param bytes
     */
    private void checkPrintInfo(int requestType, byte[] bytes) {
        // Each case tries the known values in order and keeps the first one whose frame appears
        // anywhere in the buffer. A reply matching none leaves the cache as it was. Types 3, 4 and
        // any type not listed fall through without effect.
        switch (requestType) {
            case 0:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sPrintDensity = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sPrintDensity = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sPrintDensity = 3;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 4))) {
                    sPrintDensity = 4;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 5))) {
                    sPrintDensity = 5;
                }
                break;
            case 1:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sPrintSpeed = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sPrintSpeed = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sPrintSpeed = 3;
                }
                break;
            case 2:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sLabelType = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sLabelType = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sLabelType = 3;
                }
                break;
            case 5:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sLanguageType = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sLanguageType = 2;
                }
                break;
            case 6:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sAutoShutDownTime = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sAutoShutDownTime = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sAutoShutDownTime = 3;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 4))) {
                    sAutoShutDownTime = 4;
                }
                break;
            case 7:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sDeviceType = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sDeviceType = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sDeviceType = 3;
                }
                break;
            // Levels 0 to 4 use the same frames that isConnection and the print wait treat as
            // battery notices.
            case 9:
                if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 0))) {
                    sElectricity = 0;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 1))) {
                    sElectricity = 1;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 2))) {
                    sElectricity = 2;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 3))) {
                    sElectricity = 3;
                } else if (
                        isContainData(bytes,
                                JCPrinter.generateCheck(requestType, 4))) {
                    sElectricity = 4;
                }
                break;
        }
    }

    /**
     * 打印机参数
     */
    public class PrinterParams {
        /**
         * Fields start at these defaults. Only a reply with no abnormal frame fills them, and only
         * the fields of the requested type change; the others keep their defaults.
         */
        private double batteryVoltage = 0.00;//电池电压
        private double reflectionVoltage = 0.00;//反射电压
        private double penetrationVoltage = 0.00;//穿透电压
        private int ambientTemperature = 0;//环境温度
        private int movementTemperature = 0;//机芯温度
        private int closingState = 1;//开关盖状态
        private int powerLevel = 4;//电量等级
        private int printQuantity = 0;//打印总数
        private int paperDistance = 0;//总走纸距离
        private int printDistance = 0;//总打印距离

        public double getBatteryVoltage() {
            return batteryVoltage;
        }

        public double getReflectionVoltage() {
            return reflectionVoltage;
        }

        public double getPenetrationVoltage() {
            return penetrationVoltage;
        }

        public int getAmbientTemperature() {
            return ambientTemperature;
        }

        public int getMovementTemperature() {
            return movementTemperature;
        }

        public int getClosingState() {
            return closingState;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public int getPrintQuantity() {
            return printQuantity;
        }

        public int getPaperDistance() {
            return paperDistance;
        }

        public int getPrintDistance() {
            return printDistance;
        }

    }

    /**
     * 获取打印机高级参数
     *
     * @param type 0电机状态参数查询请求 1打印统计请求
     */
    protected PrinterParams getPrinterAdvancedParameters(int type) {
        // A fresh object is always returned and never null. When the link probe fails, nothing is
        // queried and the defaults come back, so callers cannot tell a default from a real
        // reading.
        PrinterParams p = new PrinterParams();
        if (isConnection()) {
            try {
                final byte[] bytes = repeatRequestAndTimeoutProcessing(new byte[20], generatePrinterAdvanceParameters(type));
                // Abnormal frames 0 to 7 are checked first and reported to the callback. The
                // fields are decoded only when none of them is present.
                if (isContainData(bytes, generateAbnormalResponse(0))) {
                    mCallBack.onAbnormalResponse(0);
                } else if (isContainData(bytes, generateAbnormalResponse(1))) {
                    mCallBack.onAbnormalResponse(1);
                } else if (isContainData(bytes, generateAbnormalResponse(2))) {
                    mCallBack.onAbnormalResponse(2);
                } else if (isContainData(bytes, generateAbnormalResponse(3))) {
                    mCallBack.onAbnormalResponse(3);
                } else if (isContainData(bytes, generateAbnormalResponse(4))) {
                    mCallBack.onAbnormalResponse(4);
                } else if (isContainData(bytes, generateAbnormalResponse(5))) {
                    mCallBack.onAbnormalResponse(5);
                } else if (isContainData(bytes, generateAbnormalResponse(6))) {
                    mCallBack.onAbnormalResponse(6);
                } else if (isContainData(bytes, generateAbnormalResponse(7))) {
                    mCallBack.onAbnormalResponse(7);
                } else {
                    if (type == 0) {//电机状态参数查询请求
                        // Decoding reads fixed indexes, so the reply is expected at index 0.
                        // Voltages are big-endian 16-bit values in hundredths: bytes 0x01 and 0x64
                        // give 356, that is 3.56. Temperatures carry a +50 bias, so a byte of 75
                        // gives 25.
                        p.batteryVoltage = (ByteUtils.byte2int(bytes[4]) * 256 + ByteUtils.byte2int(bytes[5])) / 100.00;
                        p.reflectionVoltage = (ByteUtils.byte2int(bytes[6]) * 256 + ByteUtils.byte2int(bytes[7])) / 100.00;
                        p.penetrationVoltage = (ByteUtils.byte2int(bytes[8]) * 256 + ByteUtils.byte2int(bytes[9])) / 100.00;
                        p.ambientTemperature = ByteUtils.byte2int(bytes[10]) - 50;
                        p.movementTemperature = ByteUtils.byte2int(bytes[11]) - 50;
                        p.closingState = ByteUtils.byte2int(bytes[12]);
                        p.powerLevel = ByteUtils.byte2int(bytes[13]);
                    } else if (type == 1) {//打印统计请求
                        // Counters are big-endian 32-bit values: bytes 00 00 01 00 give 256. The
                        // fields are int, so a counter at or above 2^31 comes out negative.
                        p.printQuantity = ByteUtils.byte2int(bytes[4]) * 256 * 256 * 256 + ByteUtils.byte2int(bytes[5]) * 256 * 256 + ByteUtils.byte2int(bytes[6]) * 256 + ByteUtils.byte2int(bytes[7]);
                        p.paperDistance = ByteUtils.byte2int(bytes[8]) * 256 * 256 * 256 + ByteUtils.byte2int(bytes[9]) * 256 * 256 + ByteUtils.byte2int(bytes[10]) * 256 + ByteUtils.byte2int(bytes[11]);
                        p.printDistance = ByteUtils.byte2int(bytes[12]) * 256 * 256 * 256 + ByteUtils.byte2int(bytes[13]) * 256 * 256 + ByteUtils.byte2int(bytes[14]) * 256 + ByteUtils.byte2int(bytes[15]);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return p;
    }

    /**
     * 获取打印机高级参数 指令生成
     *
     * @param type
     * @return
     */
    private static byte[] generatePrinterAdvanceParameters(int type) {
        // Command 0xDC with length 1. Type 0 sends payload 1 and type 1 sends payload 2; for type
        // 1 the check byte is 0xDC ^ 0x01 ^ 0x02 = 0xDF. Any other type leaves the payload at 0.
        byte[] instruction = new byte[8];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        instruction[2] = (byte) 0xDC;
        instruction[3] = (byte) 0x01;
        if (type == 0) {//电机状态参数查询
            instruction[4] = (byte) 0x01;
        } else if (type == 1) {//打印统计查询
            instruction[4] = (byte) 0x02;
        }
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 复检指令生成
     *
     * @param infoType
     * @param type
     * @return
     */
    private static byte[] generateCheck(int infoType, int type) {
        // Builds the expected reply to an info query: command 0x41 plus infoType for 0 to 7, or
        // 0x4A for 9, then length 1, the value, the XOR check byte and the trailer. For example,
        // generateCheck(0, 2) gives 55 55 41 01 02 42 AA AA. An infoType or value outside the
        // switch leaves that byte at 0.
        byte[] instruction = new byte[8];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        switch (infoType) {
            case 0:
                instruction[2] = (byte) 0x41;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                    case 4:
                        instruction[4] = (byte) 0x04;
                        break;
                    case 5:
                        instruction[4] = (byte) 0x05;
                        break;
                }
                break;
            case 1:
                instruction[2] = (byte) 0x42;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                }
                break;
            case 2:
                instruction[2] = (byte) 0x43;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                }
                break;
            case 3:
                instruction[2] = (byte) 0x44;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                }
                break;
            case 4:
                instruction[2] = (byte) 0x45;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                }
                break;
            case 5:
                instruction[2] = (byte) 0x46;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                }
                break;
            case 6:
                instruction[2] = (byte) 0x47;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                    case 4:
                        instruction[4] = (byte) 0x04;
                        break;
                }
                break;
            case 7:
                instruction[2] = (byte) 0x48;
                switch (type) {
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                }
                break;
            case 9:
                instruction[2] = (byte) 0x4A;
                switch (type) {
                    case 0:
                        instruction[4] = (byte) 0x00;
                        break;
                    case 1:
                        instruction[4] = (byte) 0x01;
                        break;
                    case 2:
                        instruction[4] = (byte) 0x02;
                        break;
                    case 3:
                        instruction[4] = (byte) 0x03;
                        break;
                    case 4:
                        instruction[4] = (byte) 0x04;
                        break;
                }
                break;
        }
        instruction[3] = (byte) 0x01;
        // The length byte and check byte are filled after the switch so that every case shares
        // them.
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 重复指令与超时处理
     *
     * @param cacheBytes
     * @param instruction
     * @return
     * @throws IOException
     */
    private byte[] repeatRequestAndTimeoutProcessing(byte[] cacheBytes, byte[] instruction) throws IOException {
        // Runs up to 10 rounds. Each round drains stale input, writes the frame, then polls
        // available() 10 times at 50 ms. The first round that sees any bytes returns after one
        // read, whatever the bytes contain, so callers must check the content. After 10 silent
        // rounds, about 5 s, the buffer comes back without a new read.
        for (int m = 0; m < REPEAT_REQUEST_COUNTS; m++) {
            cacheBytes = clearCache(cacheBytes);
            mOutputStream.write(instruction);
            boolean timeout = false;
            for (int k = 0; k < TIME_OUT; k++) {
                if (mInputStream.available() > 0) {
                    timeout = true;
                    break;
                }
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (timeout) {
                // A single read can hold a partial reply or several frames together. Callers
                // search the buffer with isContainData, which also finds a frame that shares the
                // buffer with other bytes.
                mInputStream.read(cacheBytes);
                return cacheBytes;
            }
        }
        return cacheBytes;
    }

    /**
     * 发送打印数据stream去除buff
     */
    private Boolean sendData(int copies) {
        try {
            Boolean result = false;
            // sDeviceType is whatever the last type query left, 1 by default. Type 1 sends each
            // copy as its own full page exchange. Other types send the copy count once and then
            // wait for progress reports.
            if (sDeviceType == 1) {
                // The list normally holds one page because startPage clears it. Each entry is
                // encoded once and its frames are reused for every copy.
                int bitmapsSize = sPrintBitmaps.size();
                for (int j = 0; j < bitmapsSize; j++) {
                    // over stops both loops at the first failed copy, and result then holds false.
                    Boolean over = false;
                    // The commit width is the row length and the commit height the row count.
                    // sendData splits the same commit height into 200-row blocks, so both sides
                    // agree on the block count.
                    List<List<List<Byte>>> dataList = processingData(sPrintBitmaps.get(j), (int) mCommitJobWidth, (int) mCommitJobHeight);
                    for (int i = 0; i < copies; i++) {
                        // Each copy repeats the request, height, blocks and end page. No copy
                        // count is sent on this path.
                        result = sendData((int) mCommitJobHeight, dataList);
                        if (!result) {
                            over = true;
                            break;
                        }
                    }
                    if (over) break;
                }
            } else {
                // The three-argument sendData sends the copy count itself, so each page goes out
                // once.
                for (int i = 0, len = sPrintBitmaps.size(); i < len; i++) {
                    List<List<List<Byte>>> postDatas = processingData(sPrintBitmaps.get(i), (int) mCommitJobWidth, (int) mCommitJobHeight);
                    result = sendData((int) mCommitJobHeight, postDatas, copies);
                    if (!result) {
                        break;
                    }
                    // 等待打印机回应,电量和进度通知后继续等待
                    while (true) {
                        // Each wait round polls available() up to 100 times at 20 ms, about 2 s in
                        // all. If nothing arrives, the wait ends and the result is false.
                        boolean ok = false;
                        int m = 0;
                        while (!ok) {
                            ok = mInputStream.available() != 0;
                            if (++m > 100) {
                                break;
                            }
                            try {
                                Thread.sleep(20L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!ok) {
                            result = false;
                            break;
                        }
                        // One read of up to 20 bytes per round. Battery frames are checked first,
                        // so a read that holds a battery frame is treated only as a notice, and a
                        // progress frame in the same buffer is not examined.
                        byte[] bytes = new byte[20];
                        mInputStream.read(bytes);
                        if (isContainData(bytes, JCPrinter.generateCheck(9, 0))) {
                            mCallBack.electricityChange(0);
                            continue;
                        } else if (isContainData(bytes, JCPrinter.generateCheck(9, 1))) {
                            mCallBack.electricityChange(1);
                            continue;
                        } else if (isContainData(bytes, JCPrinter.generateCheck(9, 2))) {
                            mCallBack.electricityChange(2);
                            continue;
                        } else if (isContainData(bytes, JCPrinter.generateCheck(9, 3))) {
                            mCallBack.electricityChange(3);
                            continue;
                        } else if (isContainData(bytes, JCPrinter.generateCheck(9, 4))) {
                            mCallBack.electricityChange(4);
                            continue;
                        }
                        // An abnormal frame is reported to the callback and ends the wait with a
                        // false result.
                        if (isContainData(bytes, generateAbnormalResponse(0))) {
                            mCallBack.onAbnormalResponse(0);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(1))) {
                            mCallBack.onAbnormalResponse(1);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(2))) {
                            mCallBack.onAbnormalResponse(2);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(3))) {
                            mCallBack.onAbnormalResponse(3);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(4))) {
                            mCallBack.onAbnormalResponse(4);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(5))) {
                            mCallBack.onAbnormalResponse(5);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(6))) {
                            mCallBack.onAbnormalResponse(6);
                            result = false;
                        } else if (isContainData(bytes, generateAbnormalResponse(7))) {
                            mCallBack.onAbnormalResponse(7);
                            result = false;
                        } else {//处理打印回调
                            // Progress comes from the 0xE0 frame. Waiting continues until the
                            // reported count equals printCopies, which is the sum of every copies
                            // value passed to commitJob since startJob last reset it. A reply
                            // with no progress frame gives -1 and also keeps the wait going.
                            int printQuantity = checkPrintQuantity(bytes);
                            if (mPrintCallBack != null) {
                                mPrintCallBack.printProgress(printQuantity);
                                if (printQuantity != this.printCopies) {
                                    continue;
                                }
                                mPrintCallBack.printPageCompleted();
                            } else if (printQuantity != this.printCopies) {
                                continue;
                            }
                        }
                        // Reached after an abnormal frame, or once the reported count equals
                        // printCopies. The continue statements above resume waiting instead.
                        break;
                    }
                }
            }
            // The result is the outcome of the last page or copy attempted.
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检测打印进度
     */
    private int checkPrintQuantity(byte[] instructionBytes) {
        // Scans every offset for the 9-byte progress frame: 55 55 E0 02, count high and low, the
        // XOR of bytes 2 to 5, then AA AA. For example, count bytes 00 03 need check 0xE0 ^ 0x02 ^
        // 0x00 ^ 0x03 = 0xE1 and give 3. With several matches the last one wins; with none the
        // result is -1.
        int instructionLen = instructionBytes.length;
        int count = -1;
        if (instructionLen != 0) {
            for (int i = 0; i < instructionLen; i++) {
                // The i + 9 <= length test keeps the whole frame inside the buffer, so a frame cut
                // off at the end of a read is ignored.
                if (instructionBytes[i] == 85 && i + 9 <= instructionLen) {
                    if (instructionBytes[i + 1] == 85) {
                        if (instructionBytes[i + 2] == (byte) 0xe0) {
                            if (instructionBytes[i + 3] == 2) {
                                if (instructionBytes[i + 6] == (byte) (instructionBytes[i + 2] ^ instructionBytes[i + 3] ^ instructionBytes[i + 4] ^ instructionBytes[i + 5])) {
                                    if (instructionBytes[i + 7] == -86) {
                                        if (instructionBytes[i + 8] == -86) {
                                            // The count is big-endian: bytes 01 2C give 300.
                                            count = ByteUtils.byte2int(instructionBytes[i + 4]) * 256 + ByteUtils.byte2int(instructionBytes[i + 5]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 发送指定一页标签(stream去除buff)
     *
     * @return
     */
    private Boolean sendData(int height, List<List<List<Byte>>> postData, int copies) throws IOException {
        // The block counter restarts at 1 for each page. checkResponseData(3) names the block it
        // expects through this static value.
        mNumberOfCheck200 = 1;
        // 申请打印
        byte[] recData = new byte[20];
        boolean isPrintAllowed = false;
        int m = 0;
        // Print request handling: a refusal waits 500 ms and retries, silence retries after the
        // 500 ms poll, and any other reply goes to exceptionHandling and ends the attempt. At most
        // 10 tries.
        while (m < REPEAT_REQUEST_COUNTS) {
            // Stale input is drained before each print request so that an old reply is not read as
            // the answer.
            recData = clearCache(recData);
            mOutputStream.write(Constant.REQUEST_PRINT);
            boolean print = false;
            int k = 0;
            while (true) {
                if (k >= TIME_OUT) {
                    break;
                }
                if (mInputStream.available() > 0) {
                    print = true;
                    break;
                }
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                k++;
            }
            if (print) {
                mInputStream.read(recData);
                isPrintAllowed = isContainData(recData, Constant.ALLOW_PRINTING);
                if (isPrintAllowed) {
                    break;
                }
                if (isContainData(recData, Constant.REFUSE_PRINTING)) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // isPrintAllowed stays false, so neither height, copies nor data are
                    // sent and the method returns false.
                    exceptionHandling(recData);
                    break;
                }
            }
            m++;
        }
        byte[] height_instruction;
        // 0x13发送页面高度
        if (isPrintAllowed) {
            // The height goes out big-endian in bytes 4 and 5. The check byte a = c ^ 0x11 ^ d,
            // where 0x11 = 0x13 ^ 0x02 folds in the command and length. For 363 rows: c = 0x01, d
            // = 0x6B, a = 0x7B. Heights of 65536 or more lose their high bits.
            byte c = (byte) (height / 256);
            byte d = (byte) (height % 256);
            byte a = (byte) (c ^ 0x11 ^ d);
            height_instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x13, (byte) 0x02, c, d, a, (byte) 0xAA, (byte) 0xAA};
            boolean setPageHeight = false;
            // Up to 10 tries. A reply other than RECEIVED_PAGE_HEIGHT waits 500 ms and retries,
            // and silence retries at once. An interrupt during the waits ends the tries with
            // setPageHeight still false.
            recData = new byte[20];
            int z = 0;
            while (true) {
                if (z >= REPEAT_REQUEST_COUNTS) {
                    break;
                }
                try {
                    recData = clearCache(recData);
                    mOutputStream.write(height_instruction);
                    boolean receivedPageHeight = false;
                    int v = 0;
                    while (true) {
                        if (v >= TIME_OUT) {
                            break;
                        }
                        if (mInputStream.available() > 0) {
                            receivedPageHeight = true;
                            break;
                        }
                        Thread.sleep(50L);
                        v++;
                    }
                    if (receivedPageHeight) {
                        mInputStream.read(recData);
                        setPageHeight = isContainData(recData, Constant.RECEIVED_PAGE_HEIGHT);
                        if (setPageHeight) {
                            break;
                        }
                        Thread.sleep(500L);
                    }
                    z++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // 0x15发送打印份数
            if (setPageHeight) {
                // Same retry pattern as the height step: 10 tries, with a 500 ms pause after a
                // wrong reply and none after silence.
                boolean setCopies = false;
                recData = new byte[20];
                for (int w = 0; w < REPEAT_REQUEST_COUNTS; w++) {
                    recData = clearCache(recData);
                    // The copy count goes out in a 0x15 frame and is confirmed by the fixed 0x16
                    // frame from generateSendPrintQuantity(copies, 1).
                    mOutputStream.write(generateSendPrintQuantity(copies, 0));
                    boolean receivedCopies = false;
                    for (int k = 0; k < TIME_OUT; k++) {
                        if (mInputStream.available() > 0) {
                            receivedCopies = true;
                            break;
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (receivedCopies) {
                        mInputStream.read(recData);
                        setCopies = isContainData(recData, generateSendPrintQuantity(copies, 1));
                        if (setCopies) {
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (setCopies) {
                    if (height > 0) {
                        // The block count is ceil(height / 200), matching processingData. 450 rows
                        // give remainder 50 and count 3; 400 rows give remainder 0 and count 2.
                        int remainder = height % CHECK_FOR_200;// 每块最多200行
                        int count;
                        if (remainder == 0) {
                            count = height / CHECK_FOR_200;
                        } else {
                            count = height / CHECK_FOR_200 + 1;
                        }
                        // A single block is confirmed with checkResponseData(3) only when it is
                        // exactly 200 rows. A shorter block goes straight to the end-page
                        // exchange, whose result becomes the method's result.
                        if (count == 1) {
                            sendData(postData.get(0));
                            if (remainder == 0) {
                                if (checkResponseData(3)) {
                                    if (checkResponseData(1)) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                if (checkResponseData(1)) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else {
                            // Every block except the last must be confirmed before the next one is
                            // sent. For 450 rows, blocks 1 and 2 are confirmed at rows 199 and
                            // 399, and mNumberOfCheck200 ends at 3.
                            for (int i = 0; i < count - 1; i++) {
                                sendData(postData.get(i));
                                if (!checkResponseData(3)) {
                                    return false;
                                }
                                // The counter rises only after a confirmed block, so the next
                                // check names the last row of the next block.
                                mNumberOfCheck200++;
                            }
                            // The last block is confirmed only when it is full (remainder 0). A
                            // partial last block is followed directly by the end-page frame.
                            sendData(postData.get(count - 1));
                            if (remainder == 0) {
                                if (checkResponseData(3)) {
                                    if (checkResponseData(1)) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                if (checkResponseData(1)) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }
                    } else {
                        // With a height of zero or less, nothing is sent after the copy count and
                        // the page counts as failed.
                        return false;
                    }
                }
            }
        }
        // Reached when permission, height or copy count was not acknowledged.
        return false;
    }

    /**
     * 发送指定一页标签
     *
     * @return
     */
    private Boolean sendData(int height, List<List<List<Byte>>> postData) throws IOException {
        // Variant without a copy count, used for device type 1, which repeats the whole exchange
        // per copy. Unlike the copies variant, it does not drain input before the print request.
        // An unrecognised reply is retried after 500 ms instead of ending the attempt.
        mNumberOfCheck200 = 1;
        // 申请打印
        byte[] recData = new byte[20];
        boolean isPrintAllowed = false;
        int m = 0;
        while (m < REPEAT_REQUEST_COUNTS) {
            mOutputStream.write(Constant.REQUEST_PRINT);

            boolean print = false;
            int k = 0;
            while (true) {
                if (k >= TIME_OUT) {
                    break;
                }
                if (mInputStream.available() > 0) {
                    print = true;
                    break;
                }
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                k++;
            }
            if (print) {
                mInputStream.read(recData);
                isPrintAllowed = isContainData(recData, Constant.ALLOW_PRINTING);
                if (isPrintAllowed) {
                    break;
                } else if (isContainData(recData, Constant.REFUSE_PRINTING)) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Abnormal replies are reported and end the requests with isPrintAllowed still
                    // false, so the method returns false without sending the height.
                    if (isContainData(recData, generateAbnormalResponse(0))) {
                        mCallBack.onAbnormalResponse(0);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(1))) {
                        mCallBack.onAbnormalResponse(1);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(2))) {
                        mCallBack.onAbnormalResponse(2);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(3))) {
                        mCallBack.onAbnormalResponse(3);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(4))) {
                        mCallBack.onAbnormalResponse(4);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(5))) {
                        mCallBack.onAbnormalResponse(5);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(6))) {
                        mCallBack.onAbnormalResponse(6);
                        break;
                    } else if (isContainData(recData, generateAbnormalResponse(7))) {
                        mCallBack.onAbnormalResponse(7);
                        break;
                    } else {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            m++;
        }
        byte[] height_instruction;
        // 0x13发送页面高度
        if (isPrintAllowed) {
            // The height frame is built the same way as in the copies variant. No copy count
            // follows, and the blocks go out as soon as the height is acknowledged.
            byte c = (byte) (height / 256);
            byte d = (byte) (height % 256);
            byte a = (byte) (c ^ 0x11 ^ d);
            height_instruction = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x13, (byte) 0x02, c, d, a, (byte) 0xAA, (byte) 0xAA};
            boolean setPageHeight = false;
            recData = new byte[20];
            int z = 0;
            // Height acknowledgement uses the same 10 tries: a 500 ms pause after a wrong reply,
            // an immediate retry after silence.
            while (z < REPEAT_REQUEST_COUNTS) {
                try {
                    recData = clearCache(recData);
                    mOutputStream.write(height_instruction);
                    boolean receivedPageHeight = false;
                    int v = 0;
                    while (true) {
                        if (v >= TIME_OUT) {
                            break;
                        }
                        if (mInputStream.available() > 0) {
                            receivedPageHeight = true;
                            break;
                        }
                        Thread.sleep(50L);
                        v++;
                    }
                    if (receivedPageHeight) {
                        mInputStream.read(recData);
                        setPageHeight = isContainData(recData, Constant.RECEIVED_PAGE_HEIGHT);
                        if (setPageHeight) {
                            break;
                        }
                        Thread.sleep(500L);
                    }
                    z++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            if (setPageHeight) {
                if (height > 0) {
                    int remainder = height % CHECK_FOR_200;//每块最多200行
                    int count;
                    if (remainder == 0) {
                        count = height / CHECK_FOR_200;
                    } else {
                        count = height / CHECK_FOR_200 + 1;
                    }
                    // printStart fires once per page. With a single block it fires just before the
                    // end-page exchange; with several blocks it fires after block 1 is confirmed.
                    if (count == 1) {
                        sendData(postData.get(0));
                        if (remainder == 0 && checkResponseData(3)) {
                            if (mPrintCallBack != null) {
                                mPrintCallBack.printStart();
                            }
                            if (checkResponseData(1)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        if (mPrintCallBack != null) {
                            mPrintCallBack.printStart();
                        }
                        if (checkResponseData(1)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        // Blocks before the last must be confirmed. If block 1 fails its check,
                        // the method returns false before printStart has fired.
                        for (int i = 0; i < count - 1; i++) {
                            sendData(postData.get(i));
                            if (!checkResponseData(3)) {
                                return false;
                            } else {
                                if (i == 0) {
                                    if (mPrintCallBack != null) {
                                        mPrintCallBack.printStart();
                                    }
                                }
                                mNumberOfCheck200++;
                            }
                        }
                        sendData(postData.get(count - 1));
                        if (remainder == 0 && checkResponseData(3)) {
                            if (checkResponseData(1)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        if (checkResponseData(1)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 逐包发送数据
     *
     * @param datas
     * @throws IOException
     */
    private void sendData(List<List<Byte>> datas) throws IOException {
        // Each frame is copied out of its boxed list into a byte array and written separately,
        // with a 1 ms sleep between frames. An interrupt ends the loop early and is only logged.
        try {
            for (int i = 0, iLen = datas.size(); i < iLen; i++) {
                byte[] datasBytes = new byte[datas.get(i).size()];
                for (int j = 0, jLen = datasBytes.length; j < jLen; j++) {
                    datasBytes[j] = datas.get(i).get(j);
                }
                mOutputStream.write(datasBytes);
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异常抛出
     */
    private void exceptionHandling(byte[] recData) {
        // Maps abnormal frames to callback codes 0 to 7, which carry payloads 1 to 8. The first
        // one found wins, and a buffer with none fires nothing.
        if (isContainData(recData, generateAbnormalResponse(0))) {
            mCallBack.onAbnormalResponse(0);
        } else if (isContainData(recData, generateAbnormalResponse(1))) {
            mCallBack.onAbnormalResponse(1);
        } else if (isContainData(recData, generateAbnormalResponse(2))) {
            mCallBack.onAbnormalResponse(2);
        } else if (isContainData(recData, generateAbnormalResponse(3))) {
            mCallBack.onAbnormalResponse(3);
        } else if (isContainData(recData, generateAbnormalResponse(4))) {
            mCallBack.onAbnormalResponse(4);
        } else if (isContainData(recData, generateAbnormalResponse(5))) {
            mCallBack.onAbnormalResponse(5);
        } else if (isContainData(recData, generateAbnormalResponse(6))) {
            mCallBack.onAbnormalResponse(6);
        } else if (isContainData(recData, generateAbnormalResponse(7))) {
            mCallBack.onAbnormalResponse(7);
        }
    }

    /**
     * 判断返回结果
     *
     * @param type
     * @return
     */
    private boolean checkResponseData(int type) throws IOException {
        // Selects an exchange by type: 1 is the end-page frame (0xE3), 2 and any unlisted value
        // send the 0xF3 frame, and 3 is the block check. Case 3 returns from inside its branches
        // except after an interrupt, which falls through to the final return with false.
        ArrayList<Byte> sends = new ArrayList();
        byte[] recData = new byte[20];
        boolean isPrintCompleted = false;
        switch (type) {
            // The frame is 55 55 E3 01 01 E3 AA AA, written one byte at a time; its check byte is
            // 0xE3 ^ 0x01 ^ 0x01 = 0xE3.
            case 1:// 0xE3结束页面打印
                sends.clear();
                sends.add((byte) 0x55);
                sends.add((byte) 0x55);
                sends.add((byte) 0xE3);
                sends.add((byte) 0x01);
                sends.add((byte) 0x01);
                sends.add((byte) 0xE3);
                sends.add((byte) 0xAA);
                sends.add((byte) 0xAA);
                int p = 0;
                while (p < REPEAT_REQUEST_COUNTS) {
                    try {
                        // This case does not drain input before writing; it only renews the buffer
                        // on each try.
                        recData = new byte[20];
                        for (byte send : sends) {
                            mOutputStream.write(send);
                        }
                        boolean printComplete = false;
                        int v = 0;
                        while (true) {
                            if (v >= TIME_OUT) {
                                break;
                            }
                            if (mInputStream.available() > 0) {
                                printComplete = true;
                                break;
                            }
                            Thread.sleep(50L);
                            v++;
                        }
                        if (printComplete) {
                            mInputStream.read(recData);
                            // END_PAGE ends the tries with true. REFUSE_END_PAGE or an unknown
                            // reply waits 500 ms and retries. An abnormal frame is reported and
                            // ends with false. Silence retries at once.
                            isPrintCompleted = isContainData(recData, Constant.END_PAGE);
                            if (isPrintCompleted) {
                                break;
                            }
                            if (isContainData(recData, Constant.REFUSE_END_PAGE)) {
                                Thread.sleep(500L);
                            } else {// 其他情况结束
                                if (isContainData(recData, generateAbnormalResponse(0))) {
                                    mCallBack.onAbnormalResponse(0);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(1))) {
                                    mCallBack.onAbnormalResponse(1);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(2))) {
                                    mCallBack.onAbnormalResponse(2);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(3))) {
                                    mCallBack.onAbnormalResponse(3);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(4))) {
                                    mCallBack.onAbnormalResponse(4);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(5))) {
                                    mCallBack.onAbnormalResponse(5);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(6))) {
                                    mCallBack.onAbnormalResponse(6);
                                    break;
                                } else if (isContainData(recData, generateAbnormalResponse(7))) {
                                    mCallBack.onAbnormalResponse(7);
                                    break;
                                } else {
                                    Thread.sleep(500L);
                                }
                            }
                        }
                        p++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 2:// 0xF3打印完成
                sends.clear();
                sends.add((byte) 0x55);
                sends.add((byte) 0x55);
                sends.add((byte) 0xF3);
                sends.add((byte) 0x01);
                sends.add((byte) 0x01);
                sends.add((byte) 0xF3);
                sends.add((byte) 0xAA);
                sends.add((byte) 0xAA);
                // Up to 10 tries, with a drain before each write. END_PRINT anywhere in the reply
                // ends with true; anything else waits 500 ms and retries, and silence retries at
                // once. Abnormal frames are not reported here.
                for (int z = 0; z < REPEAT_REQUEST_COUNTS; z++) {
                    recData = new byte[20];
                    recData = clearCache(recData);
                    byte[] buf = new byte[8];
                    for (int m = 0; m < sends.size(); m++) {
                        buf[m] = sends.get(m);
                    }
                    // Sent as one 8-byte array, unlike the byte-by-byte writes of case 1.
                    mOutputStream.write(buf);
                    int v = 0;
                    boolean printCompleted = false;
                    while (v < TIME_OUT) {
                        if (mInputStream.available() > 0) {
                            printCompleted = true;
                            break;
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        v++;
                    }
                    if (printCompleted) {
                        mInputStream.read(recData);
                        isPrintCompleted = isContainData(recData, Constant.END_PRINT);
                        if (isPrintCompleted) {
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 3:// 校验已接收的数据块
                // Waits up to 500 ms for the printer's own reply to the block before sending any
                // query.
                try {
                    int t = 0;
                    boolean tSuccess = false;
                    while (true) {
                        if (t >= TIME_OUT) {
                            break;
                        }
                        if (mInputStream.available() > 0) {
                            tSuccess = true;
                            break;
                        }
                        Thread.sleep(50L);
                        t++;
                    }
                    if (tSuccess) {
                        mInputStream.read(recData);
                        // generateSendCheck200(n, 0) is the done frame for block n. The payload-0
                        // variant (showTypes 1) leads to up to 10 re-queries, 500 ms apart. Any
                        // other answer to a re-query ends with false after exceptionHandling.
                        if (isContainData(recData, generateSendCheck200(mNumberOfCheck200, 0))) {
                            return true;
                        } else if (isContainData(recData, generateSendCheck200(mNumberOfCheck200, 1))) {
                            // Each re-query sleeps 500 ms, sends the 0x86 query for the same block
                            // and polls for up to 500 ms. A silent round simply moves on, so this
                            // path can take about 10 s before returning false.
                            for (int o = 0; o < REPEAT_REQUEST_COUNTS; o++) {
                                Thread.sleep(500L);
                                sends.clear();
                                mOutputStream.write(generateSendCheck200(mNumberOfCheck200, 3));
                                byte[] recData2 = new byte[20];
                                boolean nextSendSuccess = false;
                                for (int a = 0; a < TIME_OUT; a++) {
                                    if (mInputStream.available() > 0) {
                                        nextSendSuccess = true;
                                        break;
                                    }
                                    Thread.sleep(50L);
                                }
                                if (nextSendSuccess) {
                                    mInputStream.read(recData2);
                                    if (isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 0))) {
                                        return true;
                                    } else if (!isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 1))) {
                                        exceptionHandling(recData2);
                                        return false;
                                    }
                                }
                            }
                            return false;
                        } else {//其他情况结束
                            // An abnormal frame in the first reply is reported and fails the block
                            // at once.
                            if (isContainData(recData, generateAbnormalResponse(0))) {
                                mCallBack.onAbnormalResponse(0);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(1))) {
                                mCallBack.onAbnormalResponse(1);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(2))) {
                                mCallBack.onAbnormalResponse(2);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(3))) {
                                mCallBack.onAbnormalResponse(3);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(4))) {
                                mCallBack.onAbnormalResponse(4);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(5))) {
                                mCallBack.onAbnormalResponse(5);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(6))) {
                                mCallBack.onAbnormalResponse(6);
                                return false;
                            } else if (isContainData(recData, generateAbnormalResponse(7))) {
                                mCallBack.onAbnormalResponse(7);
                                return false;
                            }
                            {
                                // 一旦收到过数据,之后的每轮都直接读取
                                boolean nextSendSuccess = false;
                                for (int w = 0; w < REPEAT_REQUEST_COUNTS; w++) {
                                    sends.clear();
                                    mOutputStream.write(generateSendCheck200(mNumberOfCheck200, 3));
                                    byte[] recData2 = new byte[20];
                                    for (int y = 0; y < TIME_OUT; y++) {
                                        if (mInputStream.available() > 0) {
                                            nextSendSuccess = true;
                                            break;
                                        }
                                        Thread.sleep(50L);
                                    }
                                    if (nextSendSuccess) {
                                        mInputStream.read(recData2);
                                        // A done frame returns true. Abnormal frames are reported
                                        // and return false. Any reply that is neither done,
                                        // abnormal nor the retry frame returns false without a
                                        // report. The retry frame waits 500 ms and queries again.
                                        if (isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 0))) {
                                            return true;
                                        } else if (isContainData(recData2, generateAbnormalResponse(0))) {
                                            mCallBack.onAbnormalResponse(0);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(1))) {
                                            mCallBack.onAbnormalResponse(1);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(2))) {
                                            mCallBack.onAbnormalResponse(2);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(3))) {
                                            mCallBack.onAbnormalResponse(3);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(4))) {
                                            mCallBack.onAbnormalResponse(4);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(5))) {
                                            mCallBack.onAbnormalResponse(5);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(6))) {
                                            mCallBack.onAbnormalResponse(6);
                                            return false;
                                        } else if (isContainData(recData2, generateAbnormalResponse(7))) {
                                            mCallBack.onAbnormalResponse(7);
                                            return false;
                                        } else if (!isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 1))) {
                                            return false;
                                        }
                                        Thread.sleep(500L);
                                    }
                                }
                                return false;
                            }
                        }
                    } else {
                        // 未收到回应,重复请求校验
                        for (int w = 0; w < REPEAT_REQUEST_COUNTS; w++) {
                            sends.clear();
                            mOutputStream.write(generateSendCheck200(mNumberOfCheck200, 3));
                            byte[] recData2 = new byte[20];
                            // Each round waits for new bytes before it reads.
                            tSuccess = false;
                            for (int y = 0; y < TIME_OUT; y++) {
                                if (mInputStream.available() > 0) {
                                    tSuccess = true;
                                    break;
                                }
                                Thread.sleep(50L);
                            }
                            if (tSuccess) {
                                mInputStream.read(recData2);
                                if (isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 0))) {
                                    return true;
                                }
                                if (!isContainData(recData2, generateSendCheck200(mNumberOfCheck200, 1))) {
                                    exceptionHandling(recData2);
                                    return false;
                                }
                            }
                        }
                        return false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Sends the same 0xF3 frame as case 2, but success is decided by
                // StreamUtils.isEqual between END_PRINT and the whole buffer, not by
                // isContainData.
                sends.clear();
                sends.add((byte) 0x55);
                sends.add((byte) 0x55);
                sends.add((byte) 0xF3);
                sends.add((byte) 0x01);
                sends.add((byte) 0x01);
                sends.add((byte) 0xF3);
                sends.add((byte) 0xAA);
                sends.add((byte) 0xAA);
                for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                    recData = new byte[20];
                    recData = clearCache(recData);
                    for (Byte send : sends) {
                        mOutputStream.write(send);
                    }
                    boolean printCompleted = false;
                    for (int z = 0; z < TIME_OUT; z++) {
                        if (mInputStream.available() > 0) {
                            printCompleted = true;
                            break;
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (printCompleted) {
                        mInputStream.read(recData);
                        isPrintCompleted = StreamUtils.isEqual(Constant.END_PRINT, recData);
                        if (isPrintCompleted) {
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        return isPrintCompleted;
    }

    /**
     * A plain substring search: true when instructionBytes occurs as one contiguous run anywhere
     * in targetBytes. For example, a target of 00 55 55 E3 … holds 55 55 E3 at index 1. An empty
     * array on either side gives false.
     */
    private boolean isContainData(byte[] targetBytes, byte[] instructionBytes) {
        int targetBytesLen = targetBytes.length;
        int instructionBytesLen = instructionBytes.length;
        if (targetBytesLen == 0 || instructionBytesLen == 0) {
            return false;
        }
        for (int i = 0; i < targetBytesLen; i++) {
            if (targetBytes[i] == instructionBytes[0]) {
                // A candidate start too close to the end of the target is skipped instead of being
                // read past the array.
                if (i + instructionBytesLen > targetBytesLen) {
                    continue;
                }
                int j = 1;
                while (j < instructionBytesLen) {
                    if (targetBytes[i + j] != instructionBytes[j]) {
                        break;
                    }
                    j += 1;
                }
                if (j == instructionBytesLen) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成一页标签的发送指令,按每200行分块
     *
     * @param postData
     * @param rowLength
     * @param rowCount
     * @return
     */
    protected List<List<List<Byte>>> processingData(Bitmap postData, int rowLength, int rowCount) {
        // Produces one list per 200-row block, each holding encoded row frames in send order. A
        // rowCount of 0 or less gives an empty list. Both branches yield ceil(rowCount / 200)
        // blocks: 450 rows give rows 0–199, 200–399 and 400–449, and 400 rows give two full
        // blocks.
        List<List<List<Byte>>> returnData = new ArrayList();//sendData 页 行
        // Rows go to pointProcessing strictly from 0 upward, because its static run state depends
        // on that order. It flushes the open run at rows 199, 399 and so on, and at rowCount - 1,
        // so every block ends on complete frames.
        if (rowCount > 0) {
            if (rowCount % CHECK_FOR_200 == 0) {
                int count = rowCount / CHECK_FOR_200;
                if (count == 1) {
                    List<List<Byte>> datas = new ArrayList();
                    for (int i = 0; i < rowCount; i++) {
                        List<List<Byte>> points = pointProcessing(postData, i, rowLength, rowCount);
                        for (int j = 0, jLen = points.size(); j < jLen; j++) {
                            datas.add(points.get(j));
                        }
                    }
                    returnData.add(datas);
                    return returnData;
                } else {
                    for (int i = 0; i < count - 1; i++) {
                        List<List<Byte>> datas = new ArrayList();
                        // Block i covers rows i*200 through i*200 + 199; block 1 is rows 200 to
                        // 399.
                        for (int j = i * CHECK_FOR_200; j <= i * CHECK_FOR_200 + CHECK_FOR_200 - 1; j++) {
                            List<List<Byte>> points = pointProcessing(postData, j, rowLength, rowCount);
                            for (int k = 0, kLen = points.size(); k < kLen; k++) {
                                datas.add(points.get(k));
                            }
                        }
                        returnData.add(datas);
                    }
                    List<List<Byte>> datas = new ArrayList();
                    // The last block takes the remaining rows, which in this divisible branch is
                    // exactly 200.
                    for (int i = (count - 1) * CHECK_FOR_200; i < rowCount; i++) {
                        List<List<Byte>> points = pointProcessing(postData, i, rowLength, rowCount);
                        for (int j = 0, jLen = points.size(); j < jLen; j++) {
                            datas.add(points.get(j));
                        }
                    }
                    returnData.add(datas);
                    return returnData;
                }
            } else {
                // A height that is not a multiple of 200 adds one partial last block. 450 rows
                // give count 3, with rows 400 to 449 in the last block.
                int count = rowCount / CHECK_FOR_200 + 1;
                // Fewer than 200 rows form a single block.
                if (count == 1) {
                    List<List<Byte>> datas = new ArrayList<>();
                    for (int i = 0; i < rowCount; i++) {
                        List<List<Byte>> byteData = pointProcessing(postData, i, rowLength, rowCount);
                        for (int j = 0, jLen = byteData.size(); j < jLen; j++) {
                            datas.add(byteData.get(j));
                        }
                    }
                    returnData.add(datas);
                    return returnData;
                } else {
                    for (int i = 0; i < count - 1; i++) {
                        List<List<Byte>> datas = new ArrayList();
                        for (int j = i * CHECK_FOR_200; j <= i * CHECK_FOR_200 + CHECK_FOR_200 - 1; j++) {
                            List<List<Byte>> byteData = pointProcessing(postData, j, rowLength, rowCount);
                            for (int k = 0, kLen = byteData.size(); k < kLen; k++) {
                                datas.add(byteData.get(k));
                            }
                        }
                        returnData.add(datas);
                    }
                    List<List<Byte>> datas = new ArrayList();
                    for (int i = (count - 1) * CHECK_FOR_200; i < rowCount; i++) {
                        List<List<Byte>> byteData = pointProcessing(postData, i, rowLength, rowCount);
                        for (int j = 0, jLen = byteData.size(); j < jLen; j++) {
                            datas.add(byteData.get(j));
                        }
                    }
                    returnData.add(datas);
                    return returnData;
                }
            }
        } else {
            return returnData;
        }
    }

    /**
     * 返回单个字节码
     */
    private static List<List<Byte>> pointProcessing(Bitmap postData, int i, int rowLength, int rowCount) {
        //当前行灰度像素点集合
        List<List<BitmapUtils.ImageData>> byGrayPoint = BitmapUtils.getGrayPointInLine(postData, rowLength, i);
        // List 0 from BitmapUtils.getGrayPointInLine is the set used to compare rows and to choose
        // the encoding. The whole set of lists is kept for dealRowBtPostData.
        List<BitmapUtils.ImageData> blackPoints = byGrayPoint.get(0);
        List<List<Byte>> byteData = new ArrayList();
        // A null sLastLine means no run is open, either at the start of a page or right after a
        // block flush. This row opens a run with count 1 and emits nothing yet.
        if (sLastLine == null) {
            sLastGrayPointInLine = byGrayPoint;
            sLastLine = blackPoints;
            sReCount = 1;
            sRow = i;
        } else {
            // A row equal to the open run (same size and containsAll of its points, so
            // BitmapUtils.ImageData equality decides) only raises the repeat count. Example with 6
            // rows, rows 0 to 4 blank and row 5 not: rows 1 to 4 bring sReCount to 5, and row 5
            // then emits the frame for row 0 with count 5.
            if (blackPoints.size() == sLastLine.size() && blackPoints.containsAll(sLastLine)) {
                sReCount++;
            } else {
                // A different row closes the open run, using the run's first row and its count,
                // then starts a new run at this row.
                List<Byte> datas = dealRowBtPostData(sRow, sLastGrayPointInLine, sLastLine);
                sLastGrayPointInLine = byGrayPoint;
                sLastLine = blackPoints;
                sReCount = 1;
                sRow = i;
                byteData.add(datas);
                // If the differing row is also the last row of a block or page, its one-row run is
                // flushed as well and the call returns two frames. In the example, row 5 also
                // emits row 5 with count 1.
                if (((i % CHECK_FOR_200) == 199) || (i == rowCount - 1)) {//单页200行打印
                    datas = dealRowBtPostData(sRow, sLastGrayPointInLine, sLastLine);
                    sLastLine = null;
                    byteData.add(datas);
                }
                return byteData;
            }
        }
        // At the end of a block or page the open run is flushed and cleared. Runs therefore never
        // span blocks, and sReCount stays at most 200, which fits in one unsigned byte.
        if (((i % CHECK_FOR_200) == 199) || (i == rowCount - 1)) {//单页200行打印
            List<Byte> datas = dealRowBtPostData(sRow, sLastGrayPointInLine, sLastLine);
            sLastLine = null;
            byteData.add(datas);
            return byteData;
        }
        // Rows that only extend a run return an empty list.
        return byteData;
    }

    @NonNull
    private static List<Byte> dealRowBtPostData(int row, List<List<BitmapUtils.ImageData>> byGrayPoint, List<BitmapUtils.ImageData> blackPoints) {
        // The sizes of lists 2, 3 and 4 go out as single bytes, so a size above 255 keeps only its
        // low byte.
        int indexLByGrayPoint = byGrayPoint.get(2).size();
        int indexRByGrayPoint = byGrayPoint.get(3).size();
        int countLByGrayPoint = byGrayPoint.get(4).size();
        // The row index is big-endian, so row 300 gives 0x01 and 0x2C. Rows from 65536 up wrap
        // around.
        byte showRow1 = (byte) (row / 256);
        byte showRow2 = (byte) (row % 256);
        // A run with fewer than maxPoint points is sent as coordinates; a run with more is sent as
        // packed row data. The limit is 36, or 6 on device type 2, read from sDeviceType when the
        // row is encoded.
        int maxPoint = 36;
        if (sDeviceType == 2) {
            maxPoint = 6;
        }
        // A blank run sends only its row and count. For row 300 repeated 5 times the frame is 55
        // 55 84 03 01 2C 05 AF AA AA, where 0xAF = 0x2C ^ 0x01 ^ 0x84 ^ 0x03 ^ 0x05.
        if (blackPoints.size() == 0) {//空白行只发重复行数
            List<Byte> postData = new ArrayList();
            postData.add((byte) 0x55);
            postData.add((byte) 0x55);
            postData.add((byte) 0x84);
            postData.add((byte) 0x03);
            postData.add(showRow1);
            postData.add(showRow2);
            // For counts from 128 to 200 the cast gives a negative Java byte with the same bit
            // pattern as the unsigned count.
            postData.add((byte) sReCount);
            postData.add((byte) (showRow2 ^ showRow1 ^ 0x84 ^ 0x03 ^ sReCount));
            postData.add((byte) 0xAA);
            postData.add((byte) 0xAA);
            return postData;
        } else if (blackPoints.size() < maxPoint) {//坐标点较少时按坐标发送
            byte[] mByte = DataUtils.getPointByCoordinates(blackPoints);
            // The length byte counts the payload after it: 6 fixed bytes (row high, row low, the
            // three list sizes and the repeat count) plus the point bytes. A total above 255 keeps
            // only its low byte.
            int addInstructionLen = mByte.length + 6;//数据内容字节数
            List<Byte> postData = new ArrayList();
            postData.add((byte) 0x55);
            postData.add((byte) 0x55);
            postData.add((byte) 0x83);
            postData.add((byte) (addInstructionLen));
            postData.add(showRow1);
            postData.add(showRow2);
            postData.add((byte) (indexLByGrayPoint));
            postData.add((byte) (indexRByGrayPoint));
            postData.add((byte) (countLByGrayPoint));
            postData.add((byte) sReCount);
            // The check starts from the header fields and takes in each point byte as it is
            // appended.
            byte a = (byte) (showRow2 ^ 0x83 ^ addInstructionLen ^ showRow1 ^ indexLByGrayPoint ^ indexRByGrayPoint ^ countLByGrayPoint ^ sReCount);
            for (int i = 0, iLen = mByte.length; i < iLen; i++) {
                postData.add(mByte[i]);
                a = (byte) (a ^ mByte[i]);
            }
            postData.add(a);
            postData.add((byte) 0xAA);
            postData.add((byte) 0xAA);
            return postData;
        } else {
            // Dense rows: list 1 goes through DataUtils.getPointByData and is compressed by
            // ByteUtils.packBits. Each packed int contributes element 3 of its
            // ByteUtils.int2ByteArray form, both to the frame and to the check byte.
            List<Integer> packedBytes = ByteUtils.packBits(DataUtils.getPointByData(byGrayPoint.get(1)));
            int addInstructionLen = packedBytes.size() + 6;
            byte a = (byte) (0x85 ^ addInstructionLen ^ showRow1 ^ showRow2 ^ indexLByGrayPoint ^ indexRByGrayPoint ^ countLByGrayPoint ^ sReCount);
            List<Byte> postData = new ArrayList();
            postData.add((byte) 0x55);
            postData.add((byte) 0x55);
            postData.add((byte) 0x85);
            postData.add((byte) addInstructionLen);
            postData.add(showRow1);
            postData.add(showRow2);
            postData.add((byte) (indexLByGrayPoint));
            postData.add((byte) (indexRByGrayPoint));
            postData.add((byte) (countLByGrayPoint));
            postData.add((byte) sReCount);
            for (int i = 0, iLen = packedBytes.size(); i < iLen; i++) {
                postData.add(ByteUtils.int2ByteArray(packedBytes.get(i))[3]);
                a = (byte) (a ^ ByteUtils.int2ByteArray(packedBytes.get(i))[3]);
            }
            postData.add(a);
            postData.add((byte) 0xAA);
            postData.add((byte) 0xAA);
            return postData;
        }
    }

    /**
     * 打印份数指令
     *
     * @param postPageCount
     * @param showTypes     0 请求指令 1 应答指令
     * @return
     */
    private static byte[] generateSendPrintQuantity(int postPageCount, int showTypes) {
        // Request form: command 0x15, length 2, the copy count big-endian, then the XOR check. For
        // 3 copies the frame is 55 55 15 02 00 03 14 AA AA. Any other showTypes gives the fixed
        // acknowledgement 55 55 16 01 01 16 AA AA, whatever the count. Counts of 65536 or more
        // lose their high bits.
        byte[] instruction;
        if (showTypes == 0) {
            instruction = new byte[9];
            instruction[0] = (byte) 0x55;
            instruction[1] = (byte) 0x55;
            instruction[2] = (byte) 0x15;
            instruction[3] = (byte) 0x02;
            instruction[4] = (byte) (postPageCount / 256);
            instruction[5] = (byte) (postPageCount % 256);
            instruction[6] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4] ^ instruction[5]);
            instruction[7] = (byte) 0xAA;
            instruction[8] = (byte) 0xAA;
        } else {
            instruction = new byte[8];
            instruction[0] = (byte) 0x55;
            instruction[1] = (byte) 0x55;
            instruction[2] = (byte) 0x16;
            instruction[3] = (byte) 0x01;
            instruction[4] = (byte) 0x01;
            instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
            instruction[6] = (byte) 0xAA;
            instruction[7] = (byte) 0xAA;
        }
        return instruction;
    }

    /**
     * 发送200解析
     *
     * @param block
     * @param showTypes
     * @return
     */
    private byte[] generateSendCheck200(int block, int showTypes) {
        // The frame names the last row of the given block: block 1 is row 199 (0x00, 0xC7),
        // block 2 is row 399 (0x01, 0x8F). Above block 327 the two-byte row index wraps. showTypes
        // 3 builds the query form with command 0x86. Other values build the reply form with
        // command 0xD3, with payload 1, except showTypes 1, which has payload 0. Example, block 2
        // with showTypes 0: checksum 0xD3 ^ 0x03 ^ 0x01 ^ 0x8F ^ 0x01 = 0x5F.
        byte[] instruction = new byte[10];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        if (showTypes == 3) {
            instruction[2] = (byte) 0x86;
            instruction[3] = (byte) 0x03;
        } else {
            instruction[2] = (byte) 0xD3;
            instruction[3] = (byte) 0x03;
        }
        int j = (block * CHECK_FOR_200 - 1);
        instruction[4] = (byte) (j / 256);
        instruction[5] = (byte) (j % 256);
        if (showTypes == 1) {
            instruction[6] = (byte) 0x00;
        } else {
            instruction[6] = (byte) 0x01;
        }
        instruction[7] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4] ^ instruction[5] ^ instruction[6]);
        instruction[8] = (byte) 0xAA;
        instruction[9] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 异常指令生成
     *
     * @param showTypes
     * @return
     */
    private byte[] generateAbnormalResponse(int showTypes) {
        // Command 0xDB, length 1, and payload showTypes + 1 for showTypes 0 to 7. For showTypes 0
        // the check byte is 0xDB ^ 0x01 ^ 0x01 = 0xDB. Any other value leaves the payload at 0.
        byte[] instruction = new byte[8];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        instruction[2] = (byte) 0xDB;
        instruction[3] = (byte) 0x01;
        switch (showTypes) {
            case 0:
                instruction[4] = (byte) 0x01;
                break;
            case 1:
                instruction[4] = (byte) 0x02;
                break;
            case 2:
                instruction[4] = (byte) 0x03;
                break;
            case 3:
                instruction[4] = (byte) 0x04;
                break;
            case 4:
                instruction[4] = (byte) 0x05;
                break;
            case 5:
                instruction[4] = (byte) 0x06;
                break;
            case 6:
                instruction[4] = (byte) 0x07;
                break;
            case 7:
                instruction[4] = (byte) 0x08;
                break;

        }
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 信息获取
     *
     * @param infoType
     * @return
     */
    private static byte[] generateGetPrinterInfoType(int infoType) {
        // Command 0x40, length 1, and payload infoType + 1 for infoType 0 to 11. Unknown types
        // fall back to payload 1, the same as type 0.
        byte[] instruction = new byte[8];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        instruction[2] = (byte) 0x40;
        instruction[3] = (byte) 0x01;
        switch (infoType) {
            case 0:
                instruction[4] = (byte) 0x01;
                break;
            case 1:
                instruction[4] = (byte) 0x02;
                break;
            case 2:
                instruction[4] = (byte) 0x03;
                break;
            case 3:
                instruction[4] = (byte) 0x04;
                break;
            case 4:
                instruction[4] = (byte) 0x05;
                break;
            case 5:
                instruction[4] = (byte) 0x06;
                break;
            case 6:
                instruction[4] = (byte) 0x07;
                break;
            case 7:
                instruction[4] = (byte) 0x08;
                break;
            case 8:
                instruction[4] = (byte) 0x09;
                break;
            case 9:
                instruction[4] = (byte) 0x0A;
                break;
            case 10:
                instruction[4] = (byte) 0x0B;
                break;
            case 11:
                instruction[4] = (byte) 0x0C;
                break;
            default:
                instruction[4] = (byte) 0x01;
                break;
        }
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 终止固件升级请求
     */
    protected void stopUpdateFirmwareRequest() {
        // Only clears the flag. A transfer running on another thread sees it at its next loop turn
        // and returns 8. If the request has not been sent yet, the method also returns 8.
        isSendData = false;
    }

    /**
     * 发送固件升级请求
     *
     * @param version
     * @return
     */
    protected int sendUpdateFirmwareRequest(String version, String path) {
        // Return codes: 0 done, 1 file not parsed, 3 printer declined the request, 4 any other
        // reply, 5 no first block request within about 5 s, 6 transfer ended without the success
        // frame, 7 not connected or I/O error, 8 stopped. version must have the form
        // "major.minor", e.g. "1.5". Anything else makes generateUpdateFirmwareInstruction throw
        // an unchecked exception that this method does not catch.
        if (isConnection()) {
            isSendData = true;
            // The file is parsed before the link is used. A null result means the file or path
            // could not be read, and nothing is sent.
            byte[] data = FirmwareFileParsingUtil.FileParsing(mContext, path);
            if (data == null) {//表示文件或地址有误
                return 1;
            }
            int dataSize = data.length;
            try {
                // 发送升级请求
                byte[] bytes = new byte[20];
                // The request frame is built twice: once for this check and once to send.
                if (generateUpdateFirmwareInstruction(version) == null) {
                    return 2;
                }
                if (isSendData) {
                    bytes = repeatRequestAndTimeoutProcessing(bytes, generateUpdateFirmwareInstruction(version));
                    // Acceptance and refusal are tested with StreamUtils.isEqual against the whole
                    // 20-byte buffer instead of isContainData.
                    if (StreamUtils.isEqual(generateUpdateFirmwareInstructionCheck(0), bytes)) {
                        boolean isOk = false;
                        boolean isFwUpdateOver = false;
                        boolean isStopped = false;
                        // Stale bytes are drained, then the first block request is awaited for up
                        // to 100 polls of 50 ms, about 5 s.
                        bytes = clearCache(bytes);
                        for (int i = 0; i < 100; i++) {
                            if (mInputStream.available() > 0) {
                                isOk = true;
                                break;
                            }
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (isOk) {
                            mInputStream.read(bytes);
                            // Each turn of the loop parses the last read as a block request. A
                            // request inside the data gets that 200-byte block and then waits up
                            // to 500 ms for the next request. A request at or past the end gets
                            // the end frame and waits for UPDATE_SUCCESS. A bad frame or silence
                            // ends the loop with code 6.
                            while (true) {
                                if (isSendData) {
                                    int isCanSend = updateFirmwareRequestProcessing(bytes, dataSize);
                                    if (isCanSend == 0) {
                                        // bytes still holds the request just read, so
                                        // generateSendInstruction takes the block index from it.
                                        List<Byte> bytesList = generateSendInstruction(bytes, 0, data);
                                        byte[] buf = new byte[bytesList.size()];
                                        for (int m = 0, mLen = bytesList.size(); m < mLen; m++) {
                                            buf[m] = bytesList.get(m);
                                        }
                                        // If no reply comes, the loop ends with code 6. If
                                        // clearCache did drain something, the fresh zeroed buffer
                                        // fails parsing and the loop ends with code 6 too.
                                        mOutputStream.write(buf);
                                        bytes = clearCache(bytes);
                                        isOk = false;
                                        for (int i = 0; i < TIME_OUT; i++) {
                                            if (mInputStream.available() > 0) {
                                                isOk = true;
                                                break;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (isOk) {
                                            mInputStream.read(bytes);
                                        } else {
                                            break;
                                        }
                                    } else if (isCanSend == 1) {
                                        List<Byte> bytesList = generateSendInstruction(bytes, 1, data);
                                        byte[] buf = new byte[bytesList.size()];
                                        for (int m = 0, mLen = bytesList.size(); m < mLen; m++) {
                                            buf[m] = bytesList.get(m);
                                        }
                                        mOutputStream.write(buf);
                                        bytes = clearCache(bytes);
                                        isOk = false;
                                        for (int i = 0; i < TIME_OUT; i++) {
                                            if (mInputStream.available() > 0) {
                                                isOk = true;
                                                break;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (isOk) {
                                            mInputStream.read(bytes);
                                            // Any reply other than UPDATE_SUCCESS loops back and
                                            // is parsed as a block request.
                                            if (StreamUtils.isEqual(Constant.UPDATE_SUCCESS, bytes)) {
                                                isFwUpdateOver = true;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                } else {
                                    isStopped = true;
                                    break;
                                }
                            }
                            // Success takes priority over a stop. A transfer that ended any other
                            // way gives 6.
                            switch (isFwUpdateOver ? 1 : isStopped ? 2 : 0) {
                                case 1:
                                    return 0;
                                case 2:
                                    return 8;
                            }
                            return 6;
                        } else {
                            // Code 5: the request was accepted, but no first block request
                            // arrived.
                            return 5;
                        }
                    } else if (StreamUtils.isEqual(generateUpdateFirmwareInstructionCheck(1), bytes)) {
                        // Codes 3 and 4 cover a refusal and any other reply. For other replies,
                        // exceptionHandling reports abnormal frames first.
                        return 3;
                    } else {//表示失败
                        exceptionHandling(bytes);
                        return 4;
                    }
                } else {
                    return 8;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return 7;
            }
        }
        return 7;
    }

    /**
     * 升级请求
     *
     * @param version
     * @return
     */
    private byte[] generateUpdateFirmwareInstruction(String version) {
        // Each part of version becomes one byte: "1.5" gives payload 1, 5 and checksum 0xF5 ^
        // 0x02 ^ 0x01 ^ 0x05 = 0xF3. The cast keeps only the low byte of a part above 255.
        byte[] instruction = new byte[9];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        instruction[2] = (byte) 0xF5;
        instruction[3] = (byte) 0x02;
        // String.valueOf turns a null version into the text null, which then fails
        // Integer.parseInt.
        String[] s = String.valueOf(version).split("\\.");
        instruction[4] = (byte) Integer.parseInt(s[0]);
        instruction[5] = (byte) Integer.parseInt(s[1]);
        instruction[6] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4] ^ instruction[5]);
        instruction[7] = (byte) 0xAA;
        instruction[8] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 单片机固件升级返回状态
     *
     * @param requestBytesType
     * @return
     */
    private byte[] generateUpdateFirmwareInstructionCheck(int requestBytesType) {
        // Reply frames with command 0xF6. Type 0 expects payload 1, the frame the transfer
        // proceeds on; any other type expects payload 0. Type 0 gives 55 55 F6 01 01 F6 AA AA.
        byte[] instruction = new byte[8];
        instruction[0] = (byte) 0x55;
        instruction[1] = (byte) 0x55;
        instruction[2] = (byte) 0xF6;
        instruction[3] = (byte) 0x01;
        if (requestBytesType == 0) {
            instruction[4] = (byte) 0x01;
        } else {
            instruction[4] = (byte) 0x00;
        }
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * Block request frame: 55 55 9A, block index high/low in bytes 3–4, bytes 5–6, XOR of bytes
     * 2–6 in byte 7, AA AA in bytes 8–9 (-102 is 0x9A signed). Returns 0 while block j starts
     * inside the data and 1 once it starts at or past the end. For 450 bytes, j = 0, 1 and 2 give
     * 0 and j = 3 gives 1. Any other frame is reported through exceptionHandling and gives -1.
     */
    private int updateFirmwareRequestProcessing(byte[] recData, int dataSize) {
        if (recData[0] == 85 && recData[1] == 85 && recData[2] == -102 && recData[8] == -86 && recData[9] == -86) {
            if (recData[7] == (byte) (recData[2] ^ recData[3] ^ recData[4] ^ recData[5] ^ recData[6])) {
                int j = ByteUtils.byte2int(recData[3]) * 256 + ByteUtils.byte2int(recData[4]);
                if (j * 200 < dataSize) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
        exceptionHandling(recData);
        return -1;
    }

    /**
     * Data frame for the requested block j: 55 55 9B, j high and low, the length, up to 200 data
     * bytes from offset j*200, the XOR of command, index, length and data, then AA AA. For a
     * 450-byte file, j = 0 sends length 0xC8 (200) with bytes 0 to 199, and j = 2 sends length 50
     * with bytes 400 to 449. showTypes 1 builds the fixed end frame instead.
     */
    private List<Byte> generateSendInstruction(byte[] recData, int showTypes, byte[] data) {
        int j = ByteUtils.byte2int(recData[3]) * 256 + ByteUtils.byte2int(recData[4]);
        int dataSize = data.length;
        List<Byte> bytesList = new ArrayList<>();
        bytesList.add((byte) 0x55);
        bytesList.add((byte) 0x55);
        if (showTypes == 0) {
            bytesList.add((byte) 0x9B);
            bytesList.add(recData[3]);
            bytesList.add(recData[4]);
            // dataSize is narrowed to the end of the block so that the copy loop stops after 200
            // bytes.
            if ((j + 1) * 200 < dataSize) {
                bytesList.add((byte) 0xC8);
                dataSize = (j + 1) * 200;
            } else {
                // The caller asks for a data frame only while j*200 is below the file size, so
                // this length lies between 1 and 200.
                bytesList.add((byte) ((dataSize) - j * 200));
            }
            byte a = (byte) (0x9B ^ recData[3] ^ recData[4] ^ bytesList.get(5));
            for (int i = j * 200; i < dataSize; i++) {
                bytesList.add(data[i]);
                a = (byte) (a ^ data[i]);
            }
            bytesList.add(a);
        } else {
            // The end frame is 55 55 9C 00 00 01 01 9C AA AA, whatever the request held.
            bytesList.add((byte) 0x9C);
            bytesList.add((byte) 0x00);
            bytesList.add((byte) 0x00);
            bytesList.add((byte) 0x01);
            bytesList.add((byte) 0x01);
            bytesList.add((byte) 0x9C);
        }
        bytesList.add((byte) 0xAA);
        bytesList.add((byte) 0xAA);
        return bytesList;
    }

    /**
     * x, y, w, h and fontSize are millimetres. fontSpace is letter spacing in ems and lineSpace is
     * the line spacing multiplier. rotate is normalised by checkRotate.
     */
    protected void drawText(String text, double x, double y, double w, double h, double fontSize, double fontSpace, float lineSpace, int effect, int align, int rotate, String fontFamilyPath) {
        // Nothing is drawn before startJob has created a canvas, or when the box has a zero or
        // negative size.
        if (mCanvas != null && h > 0 && w > 0) {
            double xStartPointC;
            double yStartPointC;
            // Coordinates are millimetres: the offset pair for the label type is subtracted and
            // the result multiplied by 8. For example, x = 10 mm with sOffsetX2 = 1.75 gives 66
            // px.
            if (JCPrinter.sLabelType == 2) {
                xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
                yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
            } else {
                xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
                yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
            }
            double wTextBoxC = mm2Pix(w);
            double hTextBoxC = mm2Pix(h);
            // Box and font sizes are rounded up to whole pixels by getLineWidth; for example, 3.2
            // mm is 25.6 px and becomes 26.
            wTextBoxC = getLineWidth(wTextBoxC);
            hTextBoxC = getLineWidth(hTextBoxC);
            double fontSizeC = mm2Pix(fontSize);
            fontSizeC = getLineWidth(fontSizeC);
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            // Anti-aliasing and dithering are off, so glyph edges stay solid black instead of grey
            // blends.
            textPaint.setAntiAlias(false);
            textPaint.setDither(false);
            textPaint.setHinting(Paint.HINTING_ON);

            // A missing or empty font path falls back to the default typeface.
            if (fontFamilyPath != null && isHasFontFamilyFile(fontFamilyPath)) {//判断字体路径是否有效
                textPaint.setTypeface(Typeface.createFromFile(fontFamilyPath));
            } else {
                textPaint.setTypeface(Typeface.DEFAULT);
            }

            // Effect codes combine fake bold, a -0.25 skew and underline: 1 bold, 2 skew, 3
            // underline, 4 bold and skew, 5 bold and underline, 6 skew and underline, 7 all three.
            // Any other value draws plain text.
            switch (effect) {
                case 1:
                    textPaint.setFakeBoldText(true);
                    break;
                case 2:
                    textPaint.setTextSkewX(-0.25f);
                    break;
                case 3:
                    textPaint.setUnderlineText(true);
                    break;
                case 4:
                    textPaint.setFakeBoldText(true);
                    textPaint.setTextSkewX(-0.25f);
                    break;
                case 5:
                    textPaint.setFakeBoldText(true);
                    textPaint.setUnderlineText(true);
                    break;
                case 6:
                    textPaint.setTextSkewX(-0.25f);
                    textPaint.setUnderlineText(true);
                    break;
                case 7:
                    textPaint.setFakeBoldText(true);
                    textPaint.setUnderlineText(true);
                    textPaint.setTextSkewX(-0.25f);
                    break;
            }
            // setTextSize takes pixels, so the rounded pixel size computed from fontSize sets the
            // glyph size.
            textPaint.setTextSize((float) fontSizeC);
            // Paint.setLetterSpacing exists only from Lollipop on, so older versions ignore
            // fontSpace.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textPaint.setLetterSpacing((float) fontSpace);
            }
            StaticLayout mTextLayout = null;
            // The layout wraps text at the box width. Align 1 centres the text, 2 uses the
            // opposite side, and any other value uses normal alignment.
            switch (align) {
                case 1:
                    mTextLayout = new StaticLayout(text, textPaint, (int) wTextBoxC, Layout.Alignment.ALIGN_CENTER, lineSpace, 0f, true);
                    break;
                case 2:
                    mTextLayout = new StaticLayout(text, textPaint, (int) wTextBoxC, Layout.Alignment.ALIGN_OPPOSITE, lineSpace, 0f, true);
                    break;
                default:
                    mTextLayout = new StaticLayout(text, textPaint, (int) wTextBoxC, Layout.Alignment.ALIGN_NORMAL, lineSpace, 0f, true);
                    break;
            }

            //记录文本框描点坐标,对文本框进行移动
            mCanvas.save();
            // The layout draws at its origin, so the canvas is moved to the box corner first. save
            // and restore keep this move and the rotation off later drawings.
            mCanvas.translate((float) xStartPointC, (float) yStartPointC);
            rotate = this.checkRotate(rotate);
            if (rotate != 0) {
                // Rotation pivots on the centre of the text layout, in the already translated
                // coordinates. Angles other than 0, 90, 180 and 270 draw unrotated.
                mCanvas.rotate(rotate, mTextLayout.getWidth() / 2, mTextLayout.getHeight() / 2);
            }
            //绘制文本
            mTextLayout.draw(mCanvas);
            mCanvas.restore();
        }
    }

    private boolean isHasFontFamilyFile(String fontFamilyPath) {
        if (TextUtils.isEmpty(fontFamilyPath)) {
            return false;
        }
        File f = new File(fontFamilyPath);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 获取默认二维码宽度
     *
     * @param text
     * @return
     */
    protected int getQrCodeStandardWidth(String text) {
        // Returns -1 for null or empty text; otherwise EncodingUtils computes the width for this
        // content.
        if (text == null || TextUtils.isEmpty(text)) {
            return -1;
        }
        return EncodingUtils.getQrCodeStandardWidth(text);
    }

    protected void drawQrCode(String text, double x, double y, double h, int rotate) {
        // Only a positive size draws, and the QR image is sized from h alone, converted to pixels.
        if (h > 0) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            double xStartPointC;
            double yStartPointC;
            if (JCPrinter.sLabelType == 2) {
                xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
                yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
            } else {
                xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
                yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
            }
            double hTextBoxC = mm2Pix(h);
            Paint paintC = new Paint();
            paintC.setColor(Color.BLACK);
            paintC.setStyle(Paint.Style.FILL);
            paintC.setAntiAlias(false);
            paintC.setDither(false);
            rotate = this.checkRotate(rotate);
            // Unlike the other shapes, the QR bitmap itself is rotated before drawing and then
            // drawn unrotated at the top-left point.
            Bitmap codeBitmap = generateQrCode(text, hTextBoxC, rotate);
            if (codeBitmap != null)
                mCanvas.drawBitmap(codeBitmap, (int) xStartPointC, (int) yStartPointC, paintC);
            mCanvas.save();
        }
    }

    /**
     * 获取默认条形码宽度
     *
     * @param barcodeContent
     * @param codeType
     * @return
     */
    protected int getBarCodeStandardWidth(String barcodeContent, int codeType) {
        // Stays -1 unless BarCodeUtils.barcodeFormatCheck returns 0, which uses the content as
        // given, or 1, which reformats the content first.
        int width = -1;
        String barCodeFormat = "";
        switch (BarCodeUtils.barcodeFormatCheck(codeType, barcodeContent)) {
            case 0:
                barCodeFormat = barcodeContent;
                width = EncodingUtils.getBarCodeStandardWidth(barCodeFormat, codeType);
                break;
            case 1:
                barCodeFormat = BarCodeUtils.barcodeContentFormat(codeType, barcodeContent);
                width = EncodingUtils.getBarCodeStandardWidth(barCodeFormat, codeType);
                break;
        }
        return width;
    }

    /**
     * 绘制条形码
     *
     * @param barcodeContent
     * @param codeType
     * @param x
     * @param y
     * @param w
     * @param h
     * @param barPadding
     * @param rotate
     */
    protected void drawBarCode(String barcodeContent, int codeType, double x, double y, double w, double h, double barPadding, int rotate, int fillType) {
        // Drawing needs a positive box. A format check result other than 0 or 1 draws nothing.
        if (h > 0 && w > 0) {
            String barCodeFormat = "";
            //判断条形码格式
            switch (BarCodeUtils.barcodeFormatCheck(codeType, barcodeContent)) {
                case 0:
                    barCodeFormat = barcodeContent;
                    double xStartPointC;
                    double yStartPointC;
                    if (JCPrinter.sLabelType == 2) {
                        xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
                        yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
                    } else {
                        xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
                        yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
                    }
                    double wTextBoxC = mm2Pix(w);
                    double hTextBoxC = mm2Pix(h);
                    boolean isShow = true;
                    // The barcode is skipped when its pixel width or height reaches the longer
                    // page side. On a page 384 px wide and 400 px high, a barcode 50 mm (400 px)
                    // high is not drawn.
                    if (sHeight >= sWidth) {
                        if (wTextBoxC >= sHeight || hTextBoxC >= sHeight) {
                            isShow = false;
                        }
                    } else {
                        if (wTextBoxC >= sWidth || hTextBoxC >= sWidth) {
                            isShow = false;
                        }
                    }
                    if (isShow) {
                        double barPaddingC = mm2Pix(barPadding);
                        Paint paintC = new Paint();
                        paintC.setColor(Color.BLACK);
                        paintC.setStyle(Paint.Style.FILL);
                        paintC.setAntiAlias(false);
                        paintC.setDither(false);
                        rotate = this.checkRotate(rotate);
                        // A fillType other than 0 or 1 becomes 0 before the barcode is generated.
                        if (fillType != 1 && fillType != 0) {
                            fillType = 0;
                        }
                        Bitmap barCodeBitmap = generateBarCode(barCodeFormat, codeType, wTextBoxC, hTextBoxC, barPaddingC, fillType);
                        if (barCodeBitmap != null) {
                            float barCodeHeight = barCodeBitmap.getHeight();
                            mCanvas.save();
                            // Rotation pivots on the box's horizontal centre and the generated
                            // bitmap's vertical centre, since the bitmap height can differ from h.
                            mCanvas.rotate(rotate, (float) (xStartPointC + wTextBoxC / 2), (float) (yStartPointC + barCodeHeight / 2));
                            mCanvas.drawBitmap(barCodeBitmap, (float) xStartPointC, (float) yStartPointC, paintC);
                            mCanvas.restore();
                        }
                        mCanvas.save();
                    }
                    break;
                case 1:
                    // Content that needs reformatting is rewritten by BarCodeUtils before
                    // generation; the rest mirrors case 0.
                    barCodeFormat = BarCodeUtils.barcodeContentFormat(codeType, barcodeContent);
                    double xStartPointC2;
                    double yStartPointC2;
                    if (JCPrinter.sLabelType == 2) {
                        xStartPointC2 = mm2Pix(x - JCPrinter.sOffsetX2);
                        yStartPointC2 = mm2Pix(y - JCPrinter.sOffsetY2);
                    } else {
                        xStartPointC2 = mm2Pix(x - JCPrinter.sOffsetX1);
                        yStartPointC2 = mm2Pix(y - JCPrinter.sOffsetY1);
                    }
                    double wTextBoxC2 = mm2Pix(w);
                    double hTextBoxC2 = mm2Pix(h);
                    boolean isShow2 = true;
                    if (sHeight >= sWidth) {
                        if (wTextBoxC2 >= sHeight || hTextBoxC2 >= sHeight) {
                            isShow2 = false;
                        }
                    } else {
                        if (wTextBoxC2 >= sWidth || hTextBoxC2 >= sWidth) {
                            isShow2 = false;
                        }
                    }
                    if (isShow2) {
                        double barPaddingC = mm2Pix(barPadding);
                        Paint paintC = new Paint();
                        paintC.setColor(Color.BLACK);
                        paintC.setStyle(Paint.Style.FILL);
                        paintC.setAntiAlias(false);
                        paintC.setDither(false);
                        rotate = this.checkRotate(rotate);
                        Bitmap barCodeBitmap = generateBarCode(barCodeFormat, codeType, wTextBoxC2, hTextBoxC2, barPaddingC, (fillType == 1 || fillType == 0) ? fillType : 0);
                        if (barCodeBitmap != null) {
                            float barCodeHeight = barCodeBitmap.getHeight();
                            mCanvas.save();
                            mCanvas.rotate(rotate, (float) (xStartPointC2 + wTextBoxC2 / 2), (float) (yStartPointC2 + barCodeHeight / 2));
                            mCanvas.drawBitmap(barCodeBitmap, (float) xStartPointC2, (float) yStartPointC2, paintC);
                            mCanvas.restore();
                        }
                        mCanvas.save();
                    }
                    break;
            }
        }
    }

    /**
     * 绘制图片,rotate 只取0,90,180,270
     */
    protected void drawBitmap(Bitmap imageBitmap, double x, double y, double w, double h, int rotate) {
        // A null image is ignored. startJob must already have created the canvas.
        if (imageBitmap == null) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wImageBitmapC = mm2Pix(w);
        double hImageBitmapC = mm2Pix(h);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        // Sizing: with both sizes 0 the image is drawn at its own pixel size. With one size 0, the
        // other is scaled to keep the aspect ratio. With both given, the image is stretched to
        // that box. For example, a 100 by 50 px image with h = 5 mm (40 px) and w = 0 gets a width
        // of 40 / 50 * 100 = 80 px.
        if (wImageBitmapC == 0 && hImageBitmapC == 0) {
            if (rotate != 0) {
                mCanvas.rotate(rotate, (float) (xStartPointC + imageBitmap.getWidth() / 2), (float) (yStartPointC + imageBitmap.getHeight() / 2));
            }
            mCanvas.drawBitmap(imageBitmap, (int) xStartPointC, (int) yStartPointC, null);
        } else if (hImageBitmapC != 0 && wImageBitmapC == 0) {
            // 按高度等比缩放
            wImageBitmapC = hImageBitmapC / imageBitmap.getHeight() * imageBitmap.getWidth();
            if (rotate != 0) {
                mCanvas.rotate(rotate, (float) (xStartPointC + wImageBitmapC / 2), (float) (yStartPointC + hImageBitmapC / 2));
            }
            // BitmapUtils.resizeImage receives sizes truncated to int, so a scaled size below 1 px
            // becomes 0.
            mCanvas.drawBitmap(BitmapUtils.resizeImage(imageBitmap, (int) wImageBitmapC, (int) hImageBitmapC), (int) xStartPointC, (int) yStartPointC, null);
        } else if (hImageBitmapC == 0 && wImageBitmapC != 0) {
            // 按宽度等比缩放
            hImageBitmapC = wImageBitmapC / imageBitmap.getWidth() * imageBitmap.getHeight();
            if (rotate != 0) {
                mCanvas.rotate(rotate, (float) (xStartPointC + wImageBitmapC / 2), (float) (yStartPointC + hImageBitmapC / 2));
            }
            mCanvas.drawBitmap(BitmapUtils.resizeImage(imageBitmap, (int) wImageBitmapC, (int) hImageBitmapC), (int) xStartPointC, (int) yStartPointC, null);
        } else {
            if (rotate != 0) {
                mCanvas.rotate(rotate, (float) (xStartPointC + wImageBitmapC / 2), (float) (yStartPointC + hImageBitmapC / 2));
            }
            mCanvas.drawBitmap(BitmapUtils.resizeImage(imageBitmap, (int) wImageBitmapC, (int) hImageBitmapC), (int) xStartPointC, (int) yStartPointC, null);
        }
        mCanvas.restore();
    }

    /**
     * 生成条形码
     *
     * @param barCode
     * @param type
     * @return
     */
    private static Bitmap generateBarCode(String barCode, int codeType, double wImageBitmapC, double hImageBitmapC, double barPaddingC, int type) {
        // Pixel sizes are truncated to int here, and fillType is passed through as type.
        return EncodingUtils.createBarcodeCode(barCode, codeType, (int) wImageBitmapC, (int) hImageBitmapC, barPaddingC, type);
    }

    /**
     * @param strContent
     * @param hImageBitmapC
     * @return
     */
    private static Bitmap generateQrCode(String strContent, double hImageBitmapC, int rotate) {
        // The Matrix rotates about the origin, and Bitmap.createBitmap returns a bitmap that
        // bounds the rotated content, so the image again starts at 0,0. A null QR result is
        // returned as null.
        Bitmap bitmap = EncodingUtils.createQrCode(strContent, (int) hImageBitmapC, null);
        Matrix matrix = new Matrix();
        if (rotate != 0) {
            matrix.setRotate(rotate);
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * The endpoints (x, y) and (r1, r2) are millimetres, shifted like the other shapes. With
     * center set, the line moves down by half its thickness, so the stroke's top edge sits on y
     * instead of being centred on it. For example, a 0.5 mm (4 px) line is drawn at y + 2 px.
     */
    protected void drawLine(double x, double y, double r1, double r2, double lineThickness, int rotate, boolean center) {
        double startX, startY, endX, endY;
        if (JCPrinter.sLabelType == 2) {
            startX = mm2Pix(x - JCPrinter.sOffsetX2);
            startY = mm2Pix(y - JCPrinter.sOffsetY2);
            endX = mm2Pix(r1 - JCPrinter.sOffsetX2);
            endY = mm2Pix(r2 - JCPrinter.sOffsetY2);
        } else {
            startX = mm2Pix(x - JCPrinter.sOffsetX1);
            startY = mm2Pix(y - JCPrinter.sOffsetY1);
            endX = mm2Pix(r1 - JCPrinter.sOffsetX1);
            endY = mm2Pix(r2 - JCPrinter.sOffsetY1);
        }
        // Thickness goes through mm2Pix and is rounded up to a whole pixel, like the other sizes.
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        paint.setStrokeWidth((float) lineThicknessC);
        paint.setDither(false);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            // Rotation pivots on the line's midpoint. For center lines an extra shift follows at
            // 90, 180 and 270.
            mCanvas.rotate(rotate, (float) (startX + endX) / 2, (float) (startY + endY) / 2);
            if (center && rotate == 90) {
                mCanvas.translate((float) (lineThicknessC / 2), -(float) (lineThicknessC / 2));
            } else if (center && rotate == 180) {
                mCanvas.translate(0, -(float) lineThicknessC);
            } else if (center && rotate == 270) {
                mCanvas.translate(-(float) (lineThicknessC / 2), -(float) (lineThicknessC / 2));
            }
        }
        if (center) {
            mCanvas.drawLine((float) startX, (float) (startY + lineThicknessC / 2), (float) endX, (float) (endY + lineThicknessC / 2), paint);
        } else {
            mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
        }
        mCanvas.restore();
    }

    /**
     * Dashed variant: a and b are the dash and gap lengths in millimetres, converted to pixels for
     * DashPathEffect. The rest matches the solid drawLine above.
     */
    protected void drawLine(double x, double y, double r1, double r2, double a, double b, double lineThickness, int rotate, boolean center) {
        double startX, startY, endX, endY;
        if (JCPrinter.sLabelType == 2) {
            startX = mm2Pix(x - JCPrinter.sOffsetX2);
            startY = mm2Pix(y - JCPrinter.sOffsetY2);
            endX = mm2Pix(r1 - JCPrinter.sOffsetX2);
            endY = mm2Pix(r2 - JCPrinter.sOffsetY2);
        } else {
            startX = mm2Pix(x - JCPrinter.sOffsetX1);
            startY = mm2Pix(y - JCPrinter.sOffsetY1);
            endX = mm2Pix(r1 - JCPrinter.sOffsetX1);
            endY = mm2Pix(r2 - JCPrinter.sOffsetY1);
        }
        double aC = mm2Pix(a);
        double bC = mm2Pix(b);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        paint.setStrokeWidth((float) lineThicknessC);
        paint.setDither(false);
        PathEffect effects = new DashPathEffect(new float[]{(float) aC, (float) bC}, 0);
        paint.setPathEffect(effects);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (startX + endX) / 2, (float) (startY + endY) / 2);
            if (center && rotate == 90) {
                mCanvas.translate((float) (lineThicknessC / 2), -(float) (lineThicknessC / 2));
            } else if (center && rotate == 180) {
                mCanvas.translate(0, -(float) lineThicknessC);
            } else if (center && rotate == 270) {
                mCanvas.translate(-(float) (lineThicknessC / 2), -(float) (lineThicknessC / 2));
            }
        }
        if (center) {
            mCanvas.drawLine((float) startX, (float) (startY + lineThicknessC / 2), (float) endX, (float) (endY + lineThicknessC / 2), paint);
        } else {
            mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
        }
        mCanvas.restore();
    }

    protected void drawRectangle(double x, double y, double w, double h, double lineThickness, int rotate, int fillType) {
        // Non-positive sizes draw nothing. fillType 1 fills; any other value is treated as 0 and
        // draws only the outline.
        if (h <= 0 || w <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wRectangleC = mm2Pix(w);
        double hRectangleC = mm2Pix(h);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType != 1 && fillType != 0) {
            fillType = 0;
        }
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            // FILL_AND_STROKE fills the inside and also draws the outline, so a filled shape grows
            // by half the stroke width on each side.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wRectangleC / 2), (float) (yStartPointC + hRectangleC / 2));
        }
        // The stroke is centred on the rectangle edge, so half the line thickness lies outside the
        // given box.
        mCanvas.drawRect((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wRectangleC), (float) (yStartPointC + hRectangleC), paint);
        mCanvas.restore();
    }

    /**
     * Same as drawRectangle, with an outline dash of a mm and a gap of b mm.
     */
    protected void drawRectangle(double x, double y, double w, double h, double a, double b, double lineThickness, int rotate, int fillType) {
        if (h <= 0 || w <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wRectangleC = mm2Pix(w);
        double hRectangleC = mm2Pix(h);
        double aC = mm2Pix(a);
        double bC = mm2Pix(b);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType != 1 && fillType != 0) {
            fillType = 0;
        }
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        PathEffect effects = new DashPathEffect(new float[]{(float) aC, (float) bC}, 0);
        paint.setPathEffect(effects);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wRectangleC / 2), (float) (yStartPointC + hRectangleC / 2));
        }
        mCanvas.drawRect((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wRectangleC), (float) (yStartPointC + hRectangleC), paint);
        mCanvas.restore();
    }

    /**
     * The corner radius r is in millimetres and used for both axes. fillType is not normalised
     * here: 0 outlines and every other value fills.
     */
    protected void drawRoundRect(double x, double y, double w, double h, double r, double lineThickness, int rotate, int fillType) {
        if (h <= 0 || w <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wRoundRectC = mm2Pix(w);
        double hRoundRectC = mm2Pix(h);
        double rRoundRectC = mm2Pix(r);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wRoundRectC / 2), (float) (yStartPointC + hRoundRectC / 2));
        }
        mCanvas.drawRoundRect(new RectF((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wRoundRectC), (float) (yStartPointC + hRoundRectC)), (float) rRoundRectC, (float) rRoundRectC, paint);
        mCanvas.restore();
    }

    /**
     * Dashed variant of drawRoundRect, with dash a and gap b in millimetres. Any fillType other
     * than 0 fills.
     */
    protected void drawRoundRect(double x, double y, double w, double h, double r, double a, double b, double lineThickness, int rotate, int fillType) {
        if (h <= 0 || w <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wRoundRectC = mm2Pix(w);
        double hRoundRectC = mm2Pix(h);
        double rRoundRectC = mm2Pix(r);
        double aC = mm2Pix(a);
        double bC = mm2Pix(b);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        PathEffect effects = new DashPathEffect(new float[]{(float) aC, (float) bC}, 0);
        paint.setPathEffect(effects);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wRoundRectC / 2), (float) (yStartPointC + hRoundRectC / 2));
        }
        mCanvas.drawRoundRect(new RectF((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wRoundRectC), (float) (yStartPointC + hRoundRectC)), (float) rRoundRectC, (float) rRoundRectC, paint);
        mCanvas.restore();
    }

    /**
     * The centre and radius are millimetres, and there is no rotation parameter. Only fillType 0
     * outlines; every other value fills.
     */
    protected void drawCircle(double cx, double cy, double radius, double lineThickness, int fillType) {
        if (radius <= 0) {
            return;
        }
        double xCircleC;
        double yCircleC;
        if (JCPrinter.sLabelType == 2) {
            xCircleC = mm2Pix(cx - JCPrinter.sOffsetX2);
            yCircleC = mm2Pix(cy - JCPrinter.sOffsetY2);
        } else {
            xCircleC = mm2Pix(cx - JCPrinter.sOffsetX1);
            yCircleC = mm2Pix(cy - JCPrinter.sOffsetY1);
        }
        double rCircleC = mm2Pix(radius);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        mCanvas.drawCircle((float) xCircleC, (float) yCircleC, (float) rCircleC, paint);
        mCanvas.save();
    }

    /**
     * Dashed variant of drawCircle, with dash a and gap b in millimetres.
     */
    protected void drawCircle(double cx, double cy, double radius, double a, double b, double lineThickness, int fillType) {
        if (radius <= 0) {
            return;
        }
        double xCircleC;
        double yCircleC;
        if (JCPrinter.sLabelType == 2) {
            xCircleC = mm2Pix(cx - JCPrinter.sOffsetX2);
            yCircleC = mm2Pix(cy - JCPrinter.sOffsetY2);
        } else {
            xCircleC = mm2Pix(cx - JCPrinter.sOffsetX1);
            yCircleC = mm2Pix(cy - JCPrinter.sOffsetY1);
        }
        double rCircleC = mm2Pix(radius);
        double aC = mm2Pix(a);
        double bC = mm2Pix(b);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        PathEffect effects = new DashPathEffect(new float[]{(float) aC, (float) bC}, 0);
        paint.setPathEffect(effects);
        mCanvas.drawCircle((float) xCircleC, (float) yCircleC, (float) rCircleC, paint);
        mCanvas.save();
    }

    /**
     * The oval fills the box w1 wide and w2 high from (x, y) and rotates about the box centre.
     */
    protected void drawOval(double x, double y, double w1, double w2, double lineThickness, int rotate, int fillType) {
        if (w1 <= 0 || w2 <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wOvalC = mm2Pix(w1);
        double hOvalC = mm2Pix(w2);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wOvalC / 2), (float) (yStartPointC + hOvalC / 2));
        }
        mCanvas.drawOval(new RectF((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wOvalC), (float) (yStartPointC + hOvalC)), paint);
        mCanvas.restore();
    }

    /**
     * Dashed variant of drawOval, with dash a and gap b in millimetres.
     */
    protected void drawOval(double x, double y, double w1, double w2, double a, double b, double lineThickness, int rotate, int fillType) {
        if (w1 <= 0 || w2 <= 0) {
            return;
        }
        double xStartPointC;
        double yStartPointC;
        if (JCPrinter.sLabelType == 2) {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX2);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY2);
        } else {
            xStartPointC = mm2Pix(x - JCPrinter.sOffsetX1);
            yStartPointC = mm2Pix(y - JCPrinter.sOffsetY1);
        }
        double wOvalC = mm2Pix(w1);
        double hOvalC = mm2Pix(w2);
        double aC = mm2Pix(a);
        double bC = mm2Pix(b);
        double lineThicknessC = mm2Pix(lineThickness);
        lineThicknessC = getLineWidth(lineThicknessC);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (fillType == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) lineThicknessC);
        PathEffect effects = new DashPathEffect(new float[]{(float) aC, (float) bC}, 0);
        paint.setPathEffect(effects);
        mCanvas.save();
        rotate = this.checkRotate(rotate);
        if (rotate != 0) {
            mCanvas.rotate(rotate, (float) (xStartPointC + wOvalC / 2), (float) (yStartPointC + hOvalC / 2));
        }
        mCanvas.drawOval(new RectF((float) xStartPointC, (float) yStartPointC, (float) (xStartPointC + wOvalC), (float) (yStartPointC + hOvalC)), paint);
        mCanvas.restore();
    }

    /**
     * 线条粗细 精确
     *
     * @param paintWidth
     * @return
     */
    private double getLineWidth(double paintWidth) {
        // Rounds any fractional part above 1e-10 up to the next whole number: 25.6 becomes 26 and
        // 24.0 stays 24. Because of the threshold, a value off a whole number only by rounding
        // noise is not pushed up a pixel.
        double result = paintWidth;
        double working = paintWidth - Math.floor(paintWidth);
        double threshold = 0.0000000001D;
        if (working >= threshold) {
            // The (int) cast truncates, so adding 1 rounds positive values up.
            result = (int) paintWidth + 1;
        }
        return result;
    }

    /**
     * 预览
     *
     * @param i
     * @return
     */
    protected Bitmap printPreview(int i) {
        Bitmap bitmap;
        // With no committed pages, a blank bitmap is returned. For orientations 0 and 180 it is
        // sHeight wide and sWidth tall; otherwise it is sWidth by sHeight.
        if (sPrintBitmaps.size() == 0) {
            bitmap = sOrientation == 0 || sOrientation == 180 ? Bitmap.createBitmap((int) sHeight, (int) sWidth, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap((int) sWidth, (int) sHeight, Bitmap.Config.ARGB_8888);
        } else {
            // i must index an existing page. Pages come from endPage and are already rotated by
            // sOrientation.
            Bitmap mPostData = sPrintBitmaps.get(i);
            bitmap = Bitmap.createBitmap((int) sWidth, (int) sHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            // A new ARGB_8888 bitmap starts fully transparent, so the background is painted white
            // first.
            canvas.drawColor(Color.WHITE); // 设置画布背景为白色
            canvas.save();
            // The translations add the offsets back in pixels (mm × 8, as mm2Pix does). At
            // orientation 0 a shape drawn at x mm lands at x × 8 px in the preview, undoing the
            // subtraction made by the draw methods. The other orientations first rotate by
            // -sOrientation to undo endPage's rotation.
            if (JCPrinter.sLabelType == 2) {
                switch (sOrientation) {
                    case 0:
                        canvas.translate((float) (sOffsetX2 * 8), (float) (sOffsetY2 * 8));
                        break;
                    case 90://逆时针代表角度为 90,告诉它往负方向转，所以它是逆时针转动
                        canvas.rotate(-sOrientation, 0, 0);
                        canvas.translate(-mPostData.getWidth(), 0);
                        canvas.translate((float) (-sOffsetY2 * 8), 0);
                        break;
                    case 180:
                        canvas.rotate(-sOrientation, (float) (sWidth / 2), (float) (sHeight / 2));
                        canvas.translate((float) (-sOffsetX2 * 8), (float) (-sOffsetY2 * 8));
                        break;
                    case 270:
                        canvas.rotate(-sOrientation, 0, 0);
                        canvas.translate(0, -mPostData.getHeight());
                        canvas.translate((float) (sOffsetY2 * 8), 0);
                        break;
                }
            } else {
                switch (sOrientation) {
                    case 0:
                        canvas.translate((float) (sOffsetX1 * 8), (float) (sOffsetY1 * 8));
                        break;
                    case 90://逆时针代表角度为 90,告诉它往负方向转，所以它是逆时针转动
                        canvas.rotate(-sOrientation, 0, 0);
                        canvas.translate(-mPostData.getWidth(), 0);
                        canvas.translate((float) (-sOffsetY1 * 8), (float) (sOffsetX1 * 8));
                        break;
                    case 180:
                        canvas.rotate(-sOrientation, (float) (sWidth / 2), (float) (sHeight / 2));
                        canvas.translate((float) (-sOffsetX1 * 8), (float) (-sOffsetY1 * 8));
                        break;
                    case 270:
                        canvas.rotate(-sOrientation, 0, 0);
                        canvas.translate(0, -mPostData.getHeight());
                        canvas.translate((float) (sOffsetY1 * 8), (float) (-sOffsetX1 * 8));
                        break;
                }
            }
            // The page is drawn after the transforms so that only its image moves; restore then
            // clears them.
            canvas.drawBitmap(mPostData, 0, 0, null);  // 将标签画到画布上
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * 每页开始页
     */
    protected void startPage() {
        // Clears the page list, so a page must be committed before the next startPage or it is
        // lost. Nothing happens before startJob, and for orientations other than the four right
        // angles no new bitmap is created.
        if (sPrintBitmaps != null) {
            sPrintBitmaps.clear();
            if (sOrientation == 0 || sOrientation == 90 || sOrientation == 180 || sOrientation == 270) {
                // The bitmap is capped at 576 px, which is mm2Pix(72), on the side that becomes
                // the row length: the width at 0 and 180, the height at 90 and 270.
                sPageBitmap = sOrientation == 0 || sOrientation == 180 ? Bitmap.createBitmap((int) (sWidth > 576 ? 576 : sWidth), (int) sHeight, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap((int) sWidth, (int) (sHeight > 576 ? 576 : sHeight), Bitmap.Config.ARGB_8888);
                mCanvas.setBitmap(sPageBitmap);
                mCanvas.drawColor(Color.WHITE); // 设置画布背景为白色
            }
        }
    }

    /**
     * 每页结束页
     */
    protected void endPage() {
        // Turns the drawn page into a print page. For a non-zero orientation it is rotated about
        // the origin by Bitmap.createBitmap, which swaps width and height at 90 and 270, and
        // commitJob swaps its sizes to match. Because sPageBitmap is cleared afterwards, a second
        // endPage without startPage adds nothing.
        Bitmap bitmap;
        if (sPageBitmap != null) {
            if (sOrientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(sOrientation, 0, 0);
                // The source region is sWidth by sHeight. At orientation 0 no copy is made, and
                // the list holds the canvas bitmap itself.
                bitmap = Bitmap.createBitmap(sPageBitmap, 0, 0, (int) sWidth, (int) sHeight, matrix, true);
            } else {
                bitmap = sPageBitmap;
            }
            sPrintBitmaps.add(bitmap);
            sPageBitmap = null;
        }
    }

    /**
     * 提交需要打印的页面
     */
    protected boolean commitJob(int copies) {
        // printCopies grows by copies as passed, before any check and before values below 1 are
        // raised to 1. It is the total that the progress wait in sendData compares against.
        printCopies += copies;
        // isSetSuccess comes from the last startJob; when the label setup failed, nothing is sent.
        if (isSetSuccess) {
            // Only the first commit after startJob probes the link and sends START_PRINT; later
            // commits go straight to the page data.
            if (isPrintFirstPage) {
                isPrintFirstPage = false;
                if (!isConnection()) {
                    isPagePrintSuccess = false;
                    return false;
                }
                //开始打印
                byte[] printOverBytes = new byte[20];
                try {
                    // An I/O error on the start request is only logged, and the buffer is then
                    // checked as if no reply had come.
                    printOverBytes = repeatRequestAndTimeoutProcessing(printOverBytes, Constant.START_PRINT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isContainData(printOverBytes, Constant.ALLOW_START_PRINT)) {
                    if (copies <= 0) {
                        copies = 1;
                    }
                    // An empty page list, meaning no endPage since startPage, fails this commit
                    // without sending data. On a first commit START_PRINT has already been
                    // accepted at this point.
                    if (sPrintBitmaps.size() == 0) {
                        isPagePrintSuccess = false;
                        return false;
                    }
                    // At 90 and 270 endPage's rotation has swapped the page. For example, a
                    // startJob at 90 with sWidth 400 and sHeight 320 gives a rotated bitmap 320
                    // wide and 400 tall, committed as 400 rows of 320 px.
                    if (sOrientation == 90 || sOrientation == 270) {
                        mCommitJobWidth = sHeight;
                        mCommitJobHeight = sWidth;
                    } else {
                        mCommitJobHeight = sHeight;
                        mCommitJobWidth = sWidth;
                    }
                    // copies is at least 1 here. sendData decides by device type whether it is
                    // sent once or the page is repeated.
                    isPagePrintSuccess = sendData(copies);
                } else if (isContainData(printOverBytes, Constant.REFUSE_START_PRINT)) {
                    isPagePrintSuccess = false;
                } else {
                    exceptionHandling(printOverBytes);
                    isPagePrintSuccess = false;
                }
            } else {
                if (copies <= 0) {
                    copies = 1;
                }
                if (sPrintBitmaps.size() == 0) {
                    isPagePrintSuccess = false;
                    return false;
                }
                if (sOrientation == 90 || sOrientation == 270) {
                    mCommitJobWidth = sHeight;
                    mCommitJobHeight = sWidth;
                } else {
                    mCommitJobHeight = sHeight;
                    mCommitJobWidth = sWidth;
                }
                isPagePrintSuccess = sendData(copies);
            }
        } else {
            // Without a successful setup, isPagePrintSuccess is false, and endJob reads that too.
            isPagePrintSuccess = false;
        }
        return isPagePrintSuccess;
    }

    /**
     * 提交需要打印的页面
     */
    protected boolean commitJob(int copies, JCAPI.PrintCallBack printCallBack) {
        // Stores the callback for this commit and later ones; otherwise identical to
        // commitJob(int).
        this.mPrintCallBack = printCallBack;
        printCopies += copies;
        if (isSetSuccess) {
            if (isPrintFirstPage) {
                isPrintFirstPage = false;
                if (!isConnection()) {
                    isPagePrintSuccess = false;
                    return false;
                }
                //开始打印
                byte[] printOverBytes = new byte[20];
                try {
                    printOverBytes = repeatRequestAndTimeoutProcessing(printOverBytes, Constant.START_PRINT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isContainData(printOverBytes, Constant.ALLOW_START_PRINT)) {
                    if (copies <= 0) {
                        copies = 1;
                    }
                    if (sPrintBitmaps.size() == 0) {
                        isPagePrintSuccess = false;
                        return false;
                    }
                    if (sOrientation == 90 || sOrientation == 270) {
                        mCommitJobWidth = sHeight;
                        mCommitJobHeight = sWidth;
                    } else {
                        mCommitJobHeight = sHeight;
                        mCommitJobWidth = sWidth;
                    }
                    isPagePrintSuccess = sendData(copies);
                } else if (isContainData(printOverBytes, Constant.REFUSE_START_PRINT)) {
                    isPagePrintSuccess = false;
                } else {
                    exceptionHandling(printOverBytes);
                    isPagePrintSuccess = false;
                }
            } else {
                if (copies <= 0) {
                    copies = 1;
                }
                if (sPrintBitmaps.size() == 0) {
                    isPagePrintSuccess = false;
                    return false;
                }
                if (sOrientation == 90 || sOrientation == 270) {
                    mCommitJobWidth = sHeight;
                    mCommitJobHeight = sWidth;
                } else {
                    mCommitJobHeight = sHeight;
                    mCommitJobWidth = sWidth;
                }
                isPagePrintSuccess = sendData(copies);
            }
        } else {
            isPagePrintSuccess = false;
        }
        return isPagePrintSuccess;
    }

    /**
     * 打印前的准备
     */
    protected void startJob(double width, double height, int orientation, int labelType, int density) {
        // Resets the canvas, page list, copy count and first-page flag. Device type 2 (as last
        // queried) uses no offsets, sets sLabelType locally and sends only the density. Other
        // types use fixed offsets per orientation. For label type 2 they trim 4.625 mm from the
        // height at 0 and 180 and from the width at 90 and 270. They then send label type and
        // density, and density is not sent when label type fails. Example: a 50 mm high type-2 label at orientation 0
        // gets sHeight = 45.375 mm = 363 px.
        isPrintFirstPage = true;
        printCopies = 0;
        mCanvas = new Canvas();
        sOrientation = orientation;
        sPrintBitmaps = new ArrayList<>();
        if (sDeviceType == 2) {
            sLabelType = labelType;
            if (sOrientation == 0 || sOrientation == 180) {
                sOffsetX1 = 0;
                sOffsetX2 = 0;
                sOffsetY1 = 0;
                sOffsetY2 = 0;
                // Width is capped at 72 mm, so 80 mm becomes 576 px, while the height is not
                // capped at 0 and 180.
                if (width >= 72) {
                    sWidth = mm2Pix(72);
                } else {
                    sWidth = mm2Pix(width);
                }
                sHeight = mm2Pix(height);
            } else {
                sOffsetX1 = 0;
                sOffsetX2 = 0;
                sOffsetY1 = 0;
                sOffsetY2 = 0;
                // At 90 and 270 the height is capped instead, because after endPage's rotation it
                // becomes the row length.
                sWidth = mm2Pix(width);
                if (height >= 72) {
                    sHeight = mm2Pix(72);
                } else {
                    sHeight = mm2Pix(height);
                }
            }
            isSetSuccess = setPrintDensity(density);
        } else {
            switch (sOrientation) {
                case 0:
                    sOffsetX1 = 0;
                    sOffsetX2 = 1.75;
                    sOffsetY1 = 1.625;
                    sOffsetY2 = 4.625;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        // Example for orientation 0 and label type 1, 40 mm wide and 30 mm high:
                        // sWidth 320 px, sHeight 240 px, offsets X1 0 and Y1 1.625.
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 90:
                    sOffsetX1 = 1.625;
                    sOffsetX2 = 4.625;
                    sOffsetY1 = 0;
                    sOffsetY2 = -2.125;
                    if (labelType == 2) {//width
                        sWidth = mm2Pix(width - 4.625);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (height >= 72) {//height
                        sHeight = mm2Pix(72);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 180:
                    sOffsetX1 = -0.25;
                    sOffsetX2 = -1.75;
                    sOffsetY1 = -2;
                    sOffsetY2 = 0;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 270:
                    sOffsetX1 = -2;
                    sOffsetX2 = 0;
                    sOffsetY1 = -0.25;
                    sOffsetY2 = 2.875;
                    if (labelType == 2) {//width
                        sWidth = mm2Pix(width - 4.625);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (height >= 72) {//height
                        sHeight = mm2Pix(72);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                default:
                    sOffsetX1 = 0;
                    sOffsetX2 = 1.75;
                    sOffsetY1 = 1.625;
                    sOffsetY2 = 4.625;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
            }
            // sLabelType keeps its old value unless both exchanges succeed, and that old value
            // then selects which offset pair the draw methods use.
            if (setLabelType(labelType) && setPrintDensity(density)) {
                JCPrinter.sLabelType = labelType;
                isSetSuccess = true;
            } else {
                isSetSuccess = false;
            }
        }
    }

    /**
     * Same setup as the five-argument form without a density exchange. On device type 2 no frame
     * is sent and isSetSuccess is set to true. The 180, 270 and default cases use different
     * offsets from the five-argument form: 180 uses X1 0.25 and Y1 2, 270 zeroes every offset
     * except Y2 at 2.875, and the default uses X2 1.7.
     */
    protected void startJob(double width, double height, int orientation, int labelType) {
        isPrintFirstPage = true;
        printCopies = 0;
        mCanvas = new Canvas();
        sOrientation = orientation;
        sPrintBitmaps = new ArrayList<>();
        if (sDeviceType == 2) {
            sLabelType = labelType;
            if (sOrientation == 0 || sOrientation == 180) {
                sOffsetX1 = 0;
                sOffsetX2 = 0;
                sOffsetY1 = 0;
                sOffsetY2 = 0;
                if (width >= 72) {
                    sWidth = mm2Pix(72);
                } else {
                    sWidth = mm2Pix(width);
                }
                sHeight = mm2Pix(height);
            } else {
                sOffsetX1 = 0;
                sOffsetX2 = 0;
                sOffsetY1 = 0;
                sOffsetY2 = 0;
                sWidth = mm2Pix(width);
                if (height >= 72) {
                    sHeight = mm2Pix(72);
                } else {
                    sHeight = mm2Pix(height);
                }
            }
            // With no traffic on device type 2, the job counts as set up even while the printer is
            // unreachable; the first commitJob then finds out through its link probe.
            isSetSuccess = true;
        } else {
            switch (sOrientation) {
                case 0:
                    sOffsetX1 = 0;
                    sOffsetX2 = 1.75;
                    sOffsetY1 = 1.625;
                    sOffsetY2 = 4.625;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 90:
                    sOffsetX1 = 1.625;
                    sOffsetX2 = 4.625;
                    sOffsetY1 = 0;
                    sOffsetY2 = -2.125;
                    if (labelType == 2) {//width
                        sWidth = mm2Pix(width - 4.625);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (height >= 72) {//height
                        sHeight = mm2Pix(72);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 180:
                    sOffsetX1 = 0.25;
                    sOffsetX2 = -1.75;
                    sOffsetY1 = 2;
                    sOffsetY2 = 0;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                case 270:
                    sOffsetX1 = 0;
                    sOffsetX2 = 0;
                    sOffsetY1 = 0;
                    sOffsetY2 = 2.875;
                    if (labelType == 2) {//width
                        sWidth = mm2Pix(width - 4.625);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (height >= 72) {//height
                        sHeight = mm2Pix(72);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
                default:
                    sOffsetX1 = 0;
                    sOffsetX2 = 1.7;
                    sOffsetY1 = 1.625;
                    sOffsetY2 = 4.625;
                    if (width >= 72) {//width
                        sWidth = mm2Pix(72);
                    } else {//width
                        sWidth = mm2Pix(width);
                    }
                    if (labelType == 2) {//height
                        sHeight = mm2Pix(height - 4.625);
                    } else {//height
                        sHeight = mm2Pix(height);
                    }
                    break;
            }
            // The label type is the only setting sent, and its success alone decides isSetSuccess.
            if (setLabelType(labelType)) {
                JCPrinter.sLabelType = labelType;
                isSetSuccess = true;
            } else {
                isSetSuccess = false;
            }
        }
    }

    /**
     * 结束打印页面
     */
    protected boolean endJob() {
        try {
            // The finish frame is sent whenever the link probe passes. The result is true only if
            // that frame is acknowledged and the last commitJob succeeded; the results of earlier
            // pages do not count.
            if (isConnection()) {
                return checkResponseData(2) && isPagePrintSuccess;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 角度矫正
     *
     * @param o
     * @return
     */
    private int checkRotate(int o) {
        // Only right angles are kept; 45 or -90, for example, becomes 0.
        if (o != 0 && o != 90 && o != 180 && o != 270) {
            o = 0;
        }
        return o;
    }

    /**
     * 毫米转像素
     *
     * @param targetLen MM
     * @return PX
     */
    private double mm2Pix(double targetLen) {
        // 8 px per mm, so 72 mm gives 576 px, the cap used on the row-length side.
        return targetLen * 8;
    }
}
