// Stand-in for the handheld scanner SDK's ScannerInerface (name as the SDK spells it). It only
// keeps the scanner's state: scans reach the app as the "android.intent.action.SCANRESULT"
// broadcast with the code in the "value" extra, which the screens register for themselves.
package com.example.iscandemo;

import android.content.Context;

public class ScannerInerface {

    private boolean open;
    private int outputMode;

    public ScannerInerface(Context context) {
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void setOutputMode(int mode) {
        outputMode = mode;
    }

    public boolean isOpen() {
        return open;
    }

    public int getOutputMode() {
        return outputMode;
    }
}
