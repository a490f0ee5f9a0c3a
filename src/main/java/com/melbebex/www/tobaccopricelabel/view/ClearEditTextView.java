/*
 * An EditText that clears its text when a touch counts as a hit on the right-hand icon, as decided
 * by IconTouch.hit.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：点击右侧图标时清空文字。图标由页面按内容显示或去掉。
 */
public class ClearEditTextView extends EditText {

    public ClearEditTextView(Context context) {
        super(context);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent handles the event first, and its result is returned unchanged, so clearing
        // the text does not alter normal touch handling.
        boolean handled = super.onTouchEvent(event);
        if (IconTouch.hit(this, event) == IconTouch.RIGHT) {
            setText("");
        }
        return handled;
    }
}
