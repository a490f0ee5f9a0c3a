/*
 * A DrawerLayout with no behaviour of its own. Its three constructors only pass their arguments to
 * the superclass, so layouts can inflate it under this name.
 */
package com.melbebex.www.tobaccopricelabel.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 商品列表页的根布局：带侧滑筛选菜单的 DrawerLayout。
 */
public class KeyboardLayout extends DrawerLayout {

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
