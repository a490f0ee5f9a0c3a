/*
 * Binds each view in the product detail layout to the matching package-visible field of
 * ProductInfoActivity, and clears those fields again. inject walks a fixed list of resource id and
 * field pairs. For each pair it asks the ButterKnife finder to locate the view inside the source
 * and cast it to the field's declared type, then stores it on the target. reset sets the same 45
 * fields back to null so the activity stops holding the views. ButterKnife.inject(this) in the
 * activity's onCreate drives inject, so it runs after setContentView and before any of these
 * fields are read.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * The bound on ProductInfoActivity lets every assignment write the activity's fields directly, so
 * those fields must stay non-private and in this package for the writes to compile.
 */
public class ProductInfoActivity$$ViewInjector<T extends ProductInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with an error naming the quoted field when
   * the id is not found in the source, so a layout that drops any of these ids stops the binding.
   * The order of the pairs carries no meaning, because each pair touches only its own field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups; it only carries a view from the find step to the cast
    // step of the same pair.
    View view;
    // The quoted text is only the label used in a failure message; it does not choose the field,
    // which the assignment on the next line does.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    // castView returns the view typed to match the field being assigned, here an image button, so
    // a mismatch between the layout widget and the field type is reported at this step.
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.ll_barcode, "field 'llBarcode'");
    target.llBarcode = finder.castView(view, R.id.ll_barcode, "field 'llBarcode'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.ll_brand_name, "field 'llBrandName'");
    target.llBrandName = finder.castView(view, R.id.ll_brand_name, "field 'llBrandName'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
    view = finder.findRequiredView(source, R.id.ll_category_name, "field 'llCategoryName'");
    target.llCategoryName = finder.castView(view, R.id.ll_category_name, "field 'llCategoryName'");
    view = finder.findRequiredView(source, R.id.tv_product_place, "field 'tvProductPlace'");
    target.tvProductPlace = finder.castView(view, R.id.tv_product_place, "field 'tvProductPlace'");
    view = finder.findRequiredView(source, R.id.ll_product_place, "field 'llProductPlace'");
    target.llProductPlace = finder.castView(view, R.id.ll_product_place, "field 'llProductPlace'");
    view = finder.findRequiredView(source, R.id.tv_sales_unit, "field 'tvSalesUnit'");
    target.tvSalesUnit = finder.castView(view, R.id.tv_sales_unit, "field 'tvSalesUnit'");
    view = finder.findRequiredView(source, R.id.ll_sales_unit, "field 'llSalesUnit'");
    target.llSalesUnit = finder.castView(view, R.id.ll_sales_unit, "field 'llSalesUnit'");
    view = finder.findRequiredView(source, R.id.tv_item_retail_price, "field 'tvItemRetailPrice'");
    target.tvItemRetailPrice = finder.castView(view, R.id.tv_item_retail_price, "field 'tvItemRetailPrice'");
    view = finder.findRequiredView(source, R.id.ll_item_retail_price, "field 'llItemRetailPrice'");
    target.llItemRetailPrice = finder.castView(view, R.id.ll_item_retail_price, "field 'llItemRetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_adjuster, "field 'tvAdjuster'");
    target.tvAdjuster = finder.castView(view, R.id.tv_adjuster, "field 'tvAdjuster'");
    view = finder.findRequiredView(source, R.id.ll_adjuster, "field 'llAdjuster'");
    target.llAdjuster = finder.castView(view, R.id.ll_adjuster, "field 'llAdjuster'");
    view = finder.findRequiredView(source, R.id.tv_periods, "field 'tvPeriods'");
    target.tvPeriods = finder.castView(view, R.id.tv_periods, "field 'tvPeriods'");
    view = finder.findRequiredView(source, R.id.ll_periods, "field 'llPeriods'");
    target.llPeriods = finder.castView(view, R.id.ll_periods, "field 'llPeriods'");
    view = finder.findRequiredView(source, R.id.tv_production_date, "field 'tvProductionDate'");
    target.tvProductionDate = finder.castView(view, R.id.tv_production_date, "field 'tvProductionDate'");
    view = finder.findRequiredView(source, R.id.ll_production_date, "field 'llProductionDate'");
    target.llProductionDate = finder.castView(view, R.id.ll_production_date, "field 'llProductionDate'");
    view = finder.findRequiredView(source, R.id.tv_cigarette_type, "field 'tvCigaretteType'");
    target.tvCigaretteType = finder.castView(view, R.id.tv_cigarette_type, "field 'tvCigaretteType'");
    view = finder.findRequiredView(source, R.id.ll_cigarette_type, "field 'llCigaretteType'");
    target.llCigaretteType = finder.castView(view, R.id.ll_cigarette_type, "field 'llCigaretteType'");
    view = finder.findRequiredView(source, R.id.tv_tar_amount, "field 'tvTarAmount'");
    target.tvTarAmount = finder.castView(view, R.id.tv_tar_amount, "field 'tvTarAmount'");
    view = finder.findRequiredView(source, R.id.ll_tar_amount, "field 'llTarAmount'");
    target.llTarAmount = finder.castView(view, R.id.ll_tar_amount, "field 'llTarAmount'");
    view = finder.findRequiredView(source, R.id.tv_smoke_nicotine, "field 'tvSmokeNicotine'");
    target.tvSmokeNicotine = finder.castView(view, R.id.tv_smoke_nicotine, "field 'tvSmokeNicotine'");
    view = finder.findRequiredView(source, R.id.ll_smoke_nicotine, "field 'llSmokeNicotine'");
    target.llSmokeNicotine = finder.castView(view, R.id.ll_smoke_nicotine, "field 'llSmokeNicotine'");
    view = finder.findRequiredView(source, R.id.tv_smoke_carbon_monoxide, "field 'tvSmokeCarbonMonoxide'");
    target.tvSmokeCarbonMonoxide = finder.castView(view, R.id.tv_smoke_carbon_monoxide, "field 'tvSmokeCarbonMonoxide'");
    // The description row pair sits between the carbon monoxide text and its container row; since
    // each pair is independent, this placement changes nothing.
    view = finder.findRequiredView(source, R.id.ll_description_name, "field 'llDescriptionName'");
    target.llDescriptionName = finder.castView(view, R.id.ll_description_name, "field 'llDescriptionName'");
    view = finder.findRequiredView(source, R.id.tv_description_name, "field 'tvDescriptionName'");
    target.tvDescriptionName = finder.castView(view, R.id.tv_description_name, "field 'tvDescriptionName'");
    view = finder.findRequiredView(source, R.id.ll_smoke_carbon_monoxide, "field 'llSmokeCarbonMonoxide'");
    target.llSmokeCarbonMonoxide = finder.castView(view, R.id.ll_smoke_carbon_monoxide, "field 'llSmokeCarbonMonoxide'");
    view = finder.findRequiredView(source, R.id.tv_smoke_length, "field 'tvSmokeLength'");
    target.tvSmokeLength = finder.castView(view, R.id.tv_smoke_length, "field 'tvSmokeLength'");
    view = finder.findRequiredView(source, R.id.ll_smoke_length, "field 'llSmokeLength'");
    target.llSmokeLength = finder.castView(view, R.id.ll_smoke_length, "field 'llSmokeLength'");
    view = finder.findRequiredView(source, R.id.tv_specs, "field 'tvSpecs'");
    target.tvSpecs = finder.castView(view, R.id.tv_specs, "field 'tvSpecs'");
    view = finder.findRequiredView(source, R.id.ll_specs, "field 'llSpecs'");
    target.llSpecs = finder.castView(view, R.id.ll_specs, "field 'llSpecs'");
    // The two print buttons and their container row are bound as plain fields; their click
    // handlers are attached later by the activity, not here.
    view = finder.findRequiredView(source, R.id.btn_print_preview, "field 'btnPrintPreview'");
    target.btnPrintPreview = finder.castView(view, R.id.btn_print_preview, "field 'btnPrintPreview'");
    view = finder.findRequiredView(source, R.id.btn_print_now, "field 'btnPrintNow'");
    target.btnPrintNow = finder.castView(view, R.id.btn_print_now, "field 'btnPrintNow'");
    view = finder.findRequiredView(source, R.id.ll_btn_area, "field 'llBtnArea'");
    target.llBtnArea = finder.castView(view, R.id.ll_btn_area, "field 'llBtnArea'");
    // The connect image button is bound like the rest; the activity later swaps its image and
    // hides or shows it depending on the product status.
    view = finder.findRequiredView(source, R.id.connect, "field 'connect'");
    target.connect = finder.castView(view, R.id.connect, "field 'connect'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text_btn, "field 'toolbarRightTextBtn'");
    target.toolbarRightTextBtn = finder.castView(view, R.id.toolbar_right_text_btn, "field 'toolbarRightTextBtn'");
    view = finder.findRequiredView(source, R.id.ll_fieldone, "field 'llFieldone'");
    target.llFieldone = finder.castView(view, R.id.ll_fieldone, "field 'llFieldone'");
    view = finder.findRequiredView(source, R.id.ll_fieldtwo, "field 'llFieldtwo'");
    target.llFieldtwo = finder.castView(view, R.id.ll_fieldtwo, "field 'llFieldtwo'");
    view = finder.findRequiredView(source, R.id.ll_fieldthree, "field 'llFieldthree'");
    target.llFieldthree = finder.castView(view, R.id.ll_fieldthree, "field 'llFieldthree'");
    // The three numbered extra rows are bound like the fixed rows, with the text view going to the
    // tv field and the container to the ll field.
    view = finder.findRequiredView(source, R.id.tv_fieldone, "field 'tvFieldone'");
    target.tvFieldone = finder.castView(view, R.id.tv_fieldone, "field 'tvFieldone'");
    view = finder.findRequiredView(source, R.id.tv_fieldtwo, "field 'tvFieldtwo'");
    target.tvFieldtwo = finder.castView(view, R.id.tv_fieldtwo, "field 'tvFieldtwo'");
    view = finder.findRequiredView(source, R.id.tv_fieldthree, "field 'tvFieldthree'");
    target.tvFieldthree = finder.castView(view, R.id.tv_fieldthree, "field 'tvFieldthree'");
  }

  /**
   * Nulls the same fields inject filled, in the same order, so afterwards any read of these fields
   * in the activity gets null instead of a view from the old layout.
   */
  @Override public void reset(T target) {
    // Setting each field to null only drops the activity's link to that view; the views themselves
    // are not changed.
    target.toolbarLeftImgBtn = null;
    target.toolbarTitle = null;
    target.tvBarcode = null;
    target.llBarcode = null;
    target.tvBrandName = null;
    target.llBrandName = null;
    target.tvCategoryName = null;
    target.llCategoryName = null;
    target.tvProductPlace = null;
    target.llProductPlace = null;
    target.tvSalesUnit = null;
    target.llSalesUnit = null;
    target.tvItemRetailPrice = null;
    target.llItemRetailPrice = null;
    target.tvAdjuster = null;
    target.llAdjuster = null;
    target.tvPeriods = null;
    target.llPeriods = null;
    target.tvProductionDate = null;
    target.llProductionDate = null;
    target.tvCigaretteType = null;
    target.llCigaretteType = null;
    target.tvTarAmount = null;
    target.llTarAmount = null;
    target.tvSmokeNicotine = null;
    target.llSmokeNicotine = null;
    target.tvSmokeCarbonMonoxide = null;
    target.llDescriptionName = null;
    target.tvDescriptionName = null;
    target.llSmokeCarbonMonoxide = null;
    target.tvSmokeLength = null;
    target.llSmokeLength = null;
    target.tvSpecs = null;
    target.llSpecs = null;
    target.btnPrintPreview = null;
    target.btnPrintNow = null;
    target.llBtnArea = null;
    target.connect = null;
    target.toolbarRightTextBtn = null;
    target.llFieldone = null;
    target.llFieldtwo = null;
    target.llFieldthree = null;
    target.tvFieldone = null;
    target.tvFieldtwo = null;
    target.tvFieldthree = null;
  }
}
