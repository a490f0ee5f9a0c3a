package com.melbebex.www.jcapi.util;

/**
 * Barcode types and content checks for drawBarCode.
 */
public class BarCodeUtils {
    public static final int CODE_128 = 20;
    public static final int UPC_A = 21;
    public static final int EAN_13 = 22;
    public static final int EAN_8 = 23;
    public static final int CODE_39 = 24;
    public static final int ITF = 25;

    private static final String CODE_39_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    /**
     * 0 when the content can be encoded as it is, 1 when barcodeContentFormat must complete it
     * first (a missing check digit, lower case for Code 39, an odd digit count for ITF), -1 when
     * it cannot be encoded as this type.
     */
    public static int barcodeFormatCheck(int codeType, String content) {
        if (content == null || content.isEmpty()) {
            return -1;
        }
        switch (codeType) {
            case CODE_128:
                for (int i = 0; i < content.length(); i++) {
                    if (content.charAt(i) < 0x20 || content.charAt(i) > 0x7E) {
                        return -1;
                    }
                }
                return 0;
            case UPC_A:
                return checkDigits(content, 12);
            case EAN_13:
                return checkDigits(content, 13);
            case EAN_8:
                return checkDigits(content, 8);
            case CODE_39:
                for (int i = 0; i < content.length(); i++) {
                    if (CODE_39_CHARS.indexOf(Character.toUpperCase(content.charAt(i))) < 0) {
                        return -1;
                    }
                }
                return content.equals(content.toUpperCase()) ? 0 : 1;
            case ITF:
                if (!content.matches("\\d+")) {
                    return -1;
                }
                return content.length() % 2 == 0 ? 0 : 1;
            default:
                return -1;
        }
    }

    /**
     * Completes content that barcodeFormatCheck answered with 1: "590123412345" as EAN-13 gives
     * "5901234123457".
     */
    public static String barcodeContentFormat(int codeType, String content) {
        switch (codeType) {
            case UPC_A:
            case EAN_13:
            case EAN_8:
                return content + checkDigit(content);
            case CODE_39:
                return content.toUpperCase();
            case ITF:
                return "0" + content;
            default:
                return content;
        }
    }

    /**
     * Digits only: the full length with a right check digit gives 0, one digit short gives 1.
     */
    private static int checkDigits(String content, int length) {
        if (!content.matches("\\d+")) {
            return -1;
        }
        if (content.length() == length - 1) {
            return 1;
        }
        if (content.length() == length && checkDigit(content.substring(0, length - 1)) == content.charAt(length - 1) - '0') {
            return 0;
        }
        return -1;
    }

    /**
     * GS1 check digit: weights 3, 1, 3, … from the rightmost digit.
     */
    private static int checkDigit(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, w = 3; i >= 0; i--, w = 4 - w) {
            sum += (digits.charAt(i) - '0') * w;
        }
        return (10 - sum % 10) % 10;
    }
}
