/*
 * Binds UpDateDialog's two buttons and three text views from an inflated layout into its fields,
 * and clears them again. Each id must exist in the source, because findRequiredView fails
 * otherwise, and castView converts each view to its field's type.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class UpDateDialog$$ViewInjector<T extends UpDateDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
        target.confirmBtn = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
        target.tvVersionCode = finder.castView(finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'"), R.id.tv_version_code, "field 'tvVersionCode'");
        target.tvUpdateContent = finder.castView(finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'"), R.id.tv_update_content, "field 'tvUpdateContent'");
        target.tvVersionSize = finder.castView(finder.findRequiredView(source, R.id.tv_version_size, "field 'tvVersionSize'"), R.id.tv_version_size, "field 'tvVersionSize'");
    }

    /**
     * Sets all five fields to null. UpDateDialog reaches this through ButterKnife.reset in
     * onDestroyView, after its view is destroyed, so no stale view is kept.
     */
    @Override
    public void reset(T target) {
        target.cancelBtn = null;
        target.confirmBtn = null;
        target.tvVersionCode = null;
        target.tvUpdateContent = null;
        target.tvVersionSize = null;
    }
}
