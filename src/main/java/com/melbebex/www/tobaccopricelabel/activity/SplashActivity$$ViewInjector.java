/*
 * Binds the splash screen's title text view and start button to the activity's fields by id, and
 * reset nulls both fields again. A missing id or a view of the wrong type makes the binding fail.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mSystemName = finder.castView(finder.findRequiredView(source, R.id.system_name, "field 'mSystemName'"), R.id.system_name, "field 'mSystemName'");
        target.mBtnStart = finder.castView(finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart'"), R.id.btn_start, "field 'mBtnStart'");
    }

    @Override
    public void reset(T target) {
        target.mSystemName = null;
        target.mBtnStart = null;
    }
}
