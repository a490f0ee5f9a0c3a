package com.melbebex.www.jcapi.constant;

/**
 * The fixed request and reply frames of the printer protocol. Every frame is 0x55 0x55, command,
 * payload length, payload, XOR of command, length and payload, 0xAA 0xAA. A reply answers its
 * request with the next command number; payload 1 means yes or done, payload 0 means refused.
 */
public class Constant {
    /**
     * 连接/心跳 and its answer. The printer may answer CONNECT with a battery frame (0x4A) instead.
     */
    public static final byte[] CONNECT = frame(0xC1, 0x01);
    public static final byte[] RESPONSE = frame(0xC2, 0x01);

    /**
     * Answers to the setting frames 0x21 density, 0x22 speed, 0x23 label type, 0x26 language,
     * 0x27 auto shutdown and 0x28 reset.
     */
    public static final byte[] SET_PRINT_DENSITY_SUCCESS = frame(0x31, 0x01);
    public static final byte[] SET_PRINT_SPEED_SUCCESS = frame(0x32, 0x01);
    public static final byte[] SET_LABEL_TYPE_SUCCESS = frame(0x33, 0x01);
    public static final byte[] SET_PRINT_LANGUAGE_SUCCESS = frame(0x36, 0x01);
    public static final byte[] SET_PRINTER_AUTO_SHUTDOWN_TIME_SUCCESS = frame(0x37, 0x01);
    public static final byte[] SET_PRINTER_RESET_SUCCESS = frame(0x38, 0x01);

    /**
     * 开始打印任务, sent once per job before the first page.
     */
    public static final byte[] START_PRINT = frame(0x01, 0x01);
    public static final byte[] ALLOW_START_PRINT = frame(0x02, 0x01);
    public static final byte[] REFUSE_START_PRINT = frame(0x02, 0x00);

    /**
     * 申请打印一页, before the page height (0x13) is sent.
     */
    public static final byte[] REQUEST_PRINT = frame(0x03, 0x01);
    public static final byte[] ALLOW_PRINTING = frame(0x04, 0x01);
    public static final byte[] REFUSE_PRINTING = frame(0x04, 0x00);

    /**
     * Answer to the page height frame 0x13.
     */
    public static final byte[] RECEIVED_PAGE_HEIGHT = frame(0x14, 0x01);

    /**
     * Answers to the end-of-page frame 0xE3.
     */
    public static final byte[] END_PAGE = frame(0xE4, 0x01);
    public static final byte[] REFUSE_END_PAGE = frame(0xE4, 0x00);

    /**
     * Answer to the end-of-job frame 0xF3.
     */
    public static final byte[] END_PRINT = frame(0xF4, 0x01);

    /**
     * Answer to the firmware end frame 0x9C once the printer has taken the whole file.
     */
    public static final byte[] UPDATE_SUCCESS = frame(0x9D, 0x01);

    private static byte[] frame(int command, int... payload) {
        byte[] frame = new byte[payload.length + 7];
        frame[0] = (byte) 0x55;
        frame[1] = (byte) 0x55;
        frame[2] = (byte) command;
        frame[3] = (byte) payload.length;
        byte check = (byte) (frame[2] ^ frame[3]);
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = (byte) payload[i];
            check ^= frame[4 + i];
        }
        frame[payload.length + 4] = check;
        frame[payload.length + 5] = (byte) 0xAA;
        frame[payload.length + 6] = (byte) 0xAA;
        return frame;
    }
}
