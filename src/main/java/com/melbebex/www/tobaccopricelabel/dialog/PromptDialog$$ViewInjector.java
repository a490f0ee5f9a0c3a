/*
 * Binds the four views PromptDialog uses from an inflated layout into its fields and clears them
 * again. findRequiredView fails if any id is missing, and castView converts each found view to its
 * field's type.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class PromptDialog$$ViewInjector<T extends PromptDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
        target.confirmBtn = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no reference to a destroyed view.
     * PromptDialog reaches this through ButterKnife.reset in onDestroyView.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
