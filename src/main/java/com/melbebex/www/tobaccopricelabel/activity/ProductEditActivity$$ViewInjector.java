/*
 * Binds the views of the product edit screen to the fields of a ProductEditActivity, and later
 * clears them. ButterKnife calls inject with a Finder and a source, which is the activity itself
 * when ButterKnife.inject(this) is used. Each field is filled by looking up its view ID and
 * casting the view to the field's declared type. reset undoes this by setting the same fields back
 * to null, so the activity no longer holds its views. Both methods write straight into the
 * activity's package-private fields, so this class must stay in the same package.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * The type parameter lets one injector serve ProductEditActivity or any subclass of it, because it
 * only touches fields declared in ProductEditActivity.
 */
public class ProductEditActivity$$ViewInjector<T extends ProductEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs every lookup in a fixed order with no branching. The first ID the Finder cannot find in
   * source stops the whole injection with an error, and the fields after it stay unset. The quoted
   * string passed to each call only names the field in that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Its value only matters between a find call
    // and the cast on the following line.
    View view;
    // Every binding follows the same two steps: find the view by ID, then cast it to the field's
    // type. If the view's class does not fit the field, for example a plain TextView where an
    // EditText field is declared, the cast fails with the field's name in the message.
    view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The barcode, brand, category, place and sales-unit entries each bind a text view and its
    // enclosing row layout. The activity later makes that row visible when it fills the text.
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
    // The retail price, adjuster and periods text fields are declared as EditText in the activity,
    // so these casts produce editable fields.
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
    // Production date and cigarette type bind plain text views. The activity fills the production
    // date from a picker instead of from typing.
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
    // From here the row and text lookups are no longer in strict pairs. The carbon monoxide text
    // view is bound before the description row and text, and its own row comes after them. The
    // order has no effect, because each lookup is independent.
    view = finder.findRequiredView(source, R.id.tv_smoke_carbon_monoxide, "field 'tvSmokeCarbonMonoxide'");
    target.tvSmokeCarbonMonoxide = finder.castView(view, R.id.tv_smoke_carbon_monoxide, "field 'tvSmokeCarbonMonoxide'");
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
    // The three reserved rows are bound before their three text fields, which are declared as
    // EditText in the activity.
    view = finder.findRequiredView(source, R.id.ll_fieldone, "field 'llFieldone'");
    target.llFieldone = finder.castView(view, R.id.ll_fieldone, "field 'llFieldone'");
    view = finder.findRequiredView(source, R.id.ll_fieldtwo, "field 'llFieldtwo'");
    target.llFieldtwo = finder.castView(view, R.id.ll_fieldtwo, "field 'llFieldtwo'");
    view = finder.findRequiredView(source, R.id.ll_fieldthree, "field 'llFieldthree'");
    target.llFieldthree = finder.castView(view, R.id.ll_fieldthree, "field 'llFieldthree'");
    view = finder.findRequiredView(source, R.id.tv_fieldone, "field 'tvFieldone'");
    target.tvFieldone = finder.castView(view, R.id.tv_fieldone, "field 'tvFieldone'");
    view = finder.findRequiredView(source, R.id.tv_fieldtwo, "field 'tvFieldtwo'");
    target.tvFieldtwo = finder.castView(view, R.id.tv_fieldtwo, "field 'tvFieldtwo'");
    view = finder.findRequiredView(source, R.id.tv_fieldthree, "field 'tvFieldthree'");
    target.tvFieldthree = finder.castView(view, R.id.tv_fieldthree, "field 'tvFieldthree'");
    // The submit button is the last lookup, so a layout missing any earlier ID fails before this
    // button is bound.
    view = finder.findRequiredView(source, R.id.btn_submit_print, "field 'btnSubmitPrint'");
    target.btnSubmitPrint = finder.castView(view, R.id.btn_submit_print, "field 'btnSubmitPrint'");
  }

  /**
   * Sets to null the same 41 fields that inject assigns, leaving the activity with no references
   * to its views. After this, those fields are null until inject runs again.
   */
  @Override public void reset(T target) {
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
    // The nulling order mirrors inject, including the description row and text placed between the
    // two carbon monoxide fields.
    target.llDescriptionName = null;
    target.tvDescriptionName = null;
    target.llSmokeCarbonMonoxide = null;
    target.tvSmokeLength = null;
    target.llSmokeLength = null;
    target.tvSpecs = null;
    target.llSpecs = null;
    target.llFieldone = null;
    target.llFieldtwo = null;
    target.llFieldthree = null;
    target.tvFieldone = null;
    target.tvFieldtwo = null;
    target.tvFieldthree = null;
    // The button is cleared last. No view is detached or changed here; only the activity's
    // references are dropped.
    target.btnSubmitPrint = null;
  }
}
