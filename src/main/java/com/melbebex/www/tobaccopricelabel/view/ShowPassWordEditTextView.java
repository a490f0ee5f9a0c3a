/*
 * An EditText whose right icon, the system view icon unless the layout sets one, reports taps to
 * passwordShowAndHideListener. The field never changes its own input type here; the listener does
 * that.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 密码输入框：点击右侧的显示/隐藏图标时通知监听器，由页面切换明文或密文。
 */
public class ShowPassWordEditTextView extends EditText {

    public interface passwordShowAndHideListener {
        void passwordShowAndHideIconClick(View view);
    }

    private passwordShowAndHideListener mListener;

    public ShowPassWordEditTextView(Context context) {
        super(context);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_view);
    }

    public ShowPassWordEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_view);
    }

    public ShowPassWordEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IconTouch.defaultRight(this, android.R.drawable.ic_menu_view);
    }

    public void setPasswordShowAndHideIconListener(passwordShowAndHideListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Only RIGHT counts, so a tap on a left icon is ignored. The superclass result is still
        // returned, so editing behaves as usual.
        if (mListener != null && IconTouch.hit(this, event) == IconTouch.RIGHT) {
            mListener.passwordShowAndHideIconClick(this);
        }
        return handled;
    }
}
