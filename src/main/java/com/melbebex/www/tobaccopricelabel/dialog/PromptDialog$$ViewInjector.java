package com.melbebex.www.tobaccopricelabel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class PromptDialog$$ViewInjector<T extends PromptDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.cancelBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
        target.confirmBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
