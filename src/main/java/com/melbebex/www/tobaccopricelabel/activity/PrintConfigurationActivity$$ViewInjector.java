/*
 * Binds the view fields of PrintConfigurationActivity to the views in its layout through
 * ButterKnife's Injector contract. inject resolves each of thirteen resource ids against source
 * via the finder, casts the found view to the field's declared type and stores it on the target.
 * reset sets the same thirteen fields back to null. inject must run after the layout is in place,
 * because every lookup searches whatever view hierarchy source already holds.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

public class PrintConfigurationActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.PrintConfigurationActivity> implements ButterKnife.Injector<T> {
    /**
     * Each assignment uses findRequiredView, so a layout that lacks any of these ids makes
     * injection fail instead of leaving a null field. The quoted field text only names the field
     * being bound, for the lookup failure and for a castView type mismatch. Assignments run top to
     * bottom, so a failure stops before the later fields are set.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarLeftImgBtn = (android.widget.ImageButton) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'"), com.melbebex.www.tobaccopricelabel.R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
        target.mToolbarTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.toolbar_title, "field 'mToolbarTitle'"), com.melbebex.www.tobaccopricelabel.R.id.toolbar_title, "field 'mToolbarTitle'");
        target.etCopiesNumber = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.et_copies_number, "field 'etCopiesNumber'"), com.melbebex.www.tobaccopricelabel.R.id.et_copies_number, "field 'etCopiesNumber'");
        target.etPricePart = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.et_price_part, "field 'etPricePart'"), com.melbebex.www.tobaccopricelabel.R.id.et_price_part, "field 'etPricePart'");
        target.tvYearChoice = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.tv_year_choice, "field 'tvYearChoice'"), com.melbebex.www.tobaccopricelabel.R.id.tv_year_choice, "field 'tvYearChoice'");
        target.tvChargeUnitChoice = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.tv_charge_unit_choice, "field 'tvChargeUnitChoice'"), com.melbebex.www.tobaccopricelabel.R.id.tv_charge_unit_choice, "field 'tvChargeUnitChoice'");
        target.btnSave = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.btn_save, "field 'btnSave'"), com.melbebex.www.tobaccopricelabel.R.id.btn_save, "field 'btnSave'");
        target.rlCopiesNumber = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.rl_copies_number, "field 'rlCopiesNumber'"), com.melbebex.www.tobaccopricelabel.R.id.rl_copies_number, "field 'rlCopiesNumber'");
        target.rlPricePart = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.rl_price_part, "field 'rlPricePart'"), com.melbebex.www.tobaccopricelabel.R.id.rl_price_part, "field 'rlPricePart'");
        // llYear and llChargeUnit are cast to RelativeLayout to match the activity's field types,
        // so castView succeeds only if the views under those ids really are RelativeLayouts.
        target.llYear = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.ll_year, "field 'llYear'"), com.melbebex.www.tobaccopricelabel.R.id.ll_year, "field 'llYear'");
        target.llChargeUnit = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.ll_charge_unit, "field 'llChargeUnit'"), com.melbebex.www.tobaccopricelabel.R.id.ll_charge_unit, "field 'llChargeUnit'");
        target.ckCopiesh = (android.widget.CheckBox) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.ck_copiesh, "field 'ckCopiesh'"), com.melbebex.www.tobaccopricelabel.R.id.ck_copiesh, "field 'ckCopiesh'");
        target.ckPrintFieldValue = (android.widget.CheckBox) finder.castView((android.view.View) finder.findRequiredView(source, com.melbebex.www.tobaccopricelabel.R.id.ck_print_field_value, "field 'ckPrintFieldValue'"), com.melbebex.www.tobaccopricelabel.R.id.ck_print_field_value, "field 'ckPrintFieldValue'");
    }

    /**
     * Undoes inject by dropping every bound view reference. After reset the target holds no views,
     * so nothing may touch these fields until inject runs again.
     */
    public void reset(T target) {
        target.mToolbarLeftImgBtn = null;
        target.mToolbarTitle = null;
        target.etCopiesNumber = null;
        target.etPricePart = null;
        target.tvYearChoice = null;
        target.tvChargeUnitChoice = null;
        target.btnSave = null;
        target.rlCopiesNumber = null;
        target.rlPricePart = null;
        target.llYear = null;
        target.llChargeUnit = null;
        target.ckCopiesh = null;
        target.ckPrintFieldValue = null;
    }
}
