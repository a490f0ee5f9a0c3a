/*
 * Shared touch helpers for the package's input fields. hit maps a finger-up event to the left or
 * right compound icon. defaultRight puts a grey system icon on the right when the layout gave
 * none. Both read getCompoundDrawables as left, top, right, bottom.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 输入框左右图标的点击判断，供本包的输入框共用。
 */
final class IconTouch {

    static final int NONE = -1;
    static final int LEFT = 0;
    /**
     * LEFT and RIGHT equal the array indexes of the left and right drawables.
     */
    static final int RIGHT = 2;

    private IconTouch() {
    }

    /**
     * 抬手时落在哪个图标上：LEFT、RIGHT 或 NONE（图标区含该侧内边距）。
     */
    static int hit(TextView view, MotionEvent event) {
        // Only the finger-up event counts, so one tap gives one hit.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return NONE;
        }
        Drawable[] drawables = view.getCompoundDrawables();
        // The right zone runs from the width minus the total right padding, which includes the
        // icon, to the edge. For example, with width 300 and total right padding 60, a hit needs x
        // ≥ 240. Right is tested before left.
        if (drawables[2] != null && event.getX() >= view.getWidth() - view.getTotalPaddingRight()) {
            return RIGHT;
        }
        if (drawables[0] != null && event.getX() <= view.getTotalPaddingLeft()) {
            return LEFT;
        }
        return NONE;
    }

    /**
     * 布局没有给右侧图标时，放上系统图标（灰色，行高大小）。
     */
    static void defaultRight(TextView view, int resId) {
        Drawable[] drawables = view.getCompoundDrawables();
        // A drawable set as drawableEnd is also respected, so it is not covered over.
        if (drawables[2] != null || view.getCompoundDrawablesRelative()[2] != null) {
            return;
        }
        // mutate lets the colour filter stay on this copy instead of spreading to other users of
        // the same resource.
        Drawable icon = ContextCompat.getDrawable(view.getContext(), resId).mutate();
        icon.setColorFilter(0xFF888888, PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables draws with the bounds as given, so they are set to the line height
        // first.
        int size = view.getLineHeight();
        icon.setBounds(0, 0, size, size);
        view.setCompoundDrawables(drawables[0], drawables[1], icon, drawables[3]);
    }
}
