/*
 * An EditText that reports taps on its compound icons to a ScanListener. Each constructor adds a
 * default camera icon on the right unless the layout supplies one. onTouchEvent asks IconTouch
 * which icon the finger was lifted over.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 条码输入框：点击右侧扫码图标时调用 getScanData，点击左侧图标（布局给了才有）时调用 getSearchData。
 */
public class ScanEditTextView extends EditText {

    public interface ScanListener {
        void getScanData(View view);

        void getSearchData(View view);
    }

    private ScanListener mScanListener;

    public ScanEditTextView(Context context) {
        super(context);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_camera);
    }

    public ScanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_camera);
    }

    public ScanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_camera);
    }

    public void setScanListener(ScanListener listener) {
        mScanListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first so focus and cursor handling still happen. Its result is
        // returned unchanged, and the listener fires in addition to it.
        boolean handled = super.onTouchEvent(event);
        if (mScanListener != null) {
            // No callback without a listener, and none outside ACTION_UP or off both icons.
            int icon = IconTouch.hit(this, event);
            if (icon == IconTouch.RIGHT) {
                mScanListener.getScanData(this);
            } else if (icon == IconTouch.LEFT) {
                mScanListener.getSearchData(this);
            }
        }
        return handled;
    }
}
