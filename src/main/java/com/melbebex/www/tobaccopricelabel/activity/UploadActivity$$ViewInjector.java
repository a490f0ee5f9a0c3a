/*
 * Binds UploadActivity's @InjectView fields to views in its inflated layout, and clears them
 * again. When ButterKnife.inject is called, ButterKnife looks up this class by the target class
 * name plus the $$ViewInjector suffix and calls inject with a Finder and the source. inject looks
 * up each id once and stores the view in the matching field. reset later sets every one of those
 * fields back to null. The bindings listed here must match both the annotated fields in
 * UploadActivity and the ids in its layout, because every lookup is required.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * The type parameter lets one injector serve UploadActivity and its subclasses. The target's bound
 * fields are assigned directly from this package-level class, so they must not be private.
 */
public class UploadActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.UploadActivity> implements ButterKnife.Injector<T> {
	/**
	 * inject must run after the activity has set its content view, because each lookup searches
	 * the source's views for an id. With ButterKnife.inject(this) the source is the activity
	 * itself, and the Finder decides how a lookup is done on it.
	 */
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// Each binding takes two steps. findRequiredView fails with an error naming the quoted
		// field when the id is missing, and castView casts the found view to the field's declared
		// type, naming the same field if the cast fails. A layout missing any one of these ids
		// therefore stops the whole injection instead of leaving that field null.
		target.mToolbarLeftImgBtn = finder.castView(finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
		target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
		// etBarcode is declared as the custom ScanEditTextView. The view with this id in the
		// layout must be that class or a subclass, or the cast fails at inject time.
		target.etBarcode = finder.castView(finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'"), R.id.et_barcode, "field 'etBarcode'");
		target.etCategoryName = finder.castView(finder.findRequiredView(source, R.id.et_category_name, "field 'etCategoryName'"), R.id.et_category_name, "field 'etCategoryName'");
		target.tvProductPlaceSelect = finder.castView(finder.findRequiredView(source, R.id.tv_product_place_select, "field 'tvProductPlaceSelect'"), R.id.tv_product_place_select, "field 'tvProductPlaceSelect'");
		target.tvSalesUnitSelect = finder.castView(finder.findRequiredView(source, R.id.tv_sales_unit_select, "field 'tvSalesUnitSelect'"), R.id.tv_sales_unit_select, "field 'tvSalesUnitSelect'");
		target.etItemRetailPrice = finder.castView(finder.findRequiredView(source, R.id.et_item_retail_price, "field 'etItemRetailPrice'"), R.id.et_item_retail_price, "field 'etItemRetailPrice'");
		target.etAdjuster = finder.castView(finder.findRequiredView(source, R.id.et_adjuster, "field 'etAdjuster'"), R.id.et_adjuster, "field 'etAdjuster'");
		target.etDescriptionName = finder.castView(finder.findRequiredView(source, R.id.et_description_name, "field 'etDescriptionName'"), R.id.et_description_name, "field 'etDescriptionName'");
		target.etPeriods = finder.castView(finder.findRequiredView(source, R.id.et_periods, "field 'etPeriods'"), R.id.et_periods, "field 'etPeriods'");
		target.tvProductionDateSelect = finder.castView(finder.findRequiredView(source, R.id.tv_production_date_select, "field 'tvProductionDateSelect'"), R.id.tv_production_date_select, "field 'tvProductionDateSelect'");
		target.etTarAmount = finder.castView(finder.findRequiredView(source, R.id.et_tar_amount, "field 'etTarAmount'"), R.id.et_tar_amount, "field 'etTarAmount'");
		target.etSmokeNicotine = finder.castView(finder.findRequiredView(source, R.id.et_smoke_nicotine, "field 'etSmokeNicotine'"), R.id.et_smoke_nicotine, "field 'etSmokeNicotine'");
		target.etSmokeCarbonMonoxide = finder.castView(finder.findRequiredView(source, R.id.et_smoke_carbon_monoxide, "field 'etSmokeCarbonMonoxide'"), R.id.et_smoke_carbon_monoxide, "field 'etSmokeCarbonMonoxide'");
		target.etSmokeLength = finder.castView(finder.findRequiredView(source, R.id.et_smoke_length, "field 'etSmokeLength'"), R.id.et_smoke_length, "field 'etSmokeLength'");
		target.etSpecs = finder.castView(finder.findRequiredView(source, R.id.et_specs, "field 'etSpecs'"), R.id.et_specs, "field 'etSpecs'");
		target.etFieldone = finder.castView(finder.findRequiredView(source, R.id.et_fieldone, "field 'etFieldone'"), R.id.et_fieldone, "field 'etFieldone'");
		target.etFieldtwo = finder.castView(finder.findRequiredView(source, R.id.et_fieldtwo, "field 'etFieldtwo'"), R.id.et_fieldtwo, "field 'etFieldtwo'");
		target.etFieldthree = finder.castView(finder.findRequiredView(source, R.id.et_fieldthree, "field 'etFieldthree'"), R.id.et_fieldthree, "field 'etFieldthree'");
		target.tvCigaretteTypeSelect = finder.castView(finder.findRequiredView(source, R.id.tv_cigarette_type_select, "field 'tvCigaretteTypeSelect'"), R.id.tv_cigarette_type_select, "field 'tvCigaretteTypeSelect'");
		// btnSubmitPrint is the button whose click runs the activity's input check before upload.
		// A missing or wrongly typed view here stops the whole screen from binding.
		target.btnSubmitPrint = finder.castView(finder.findRequiredView(source, R.id.btn_submit_print, "field 'btnSubmitPrint'"), R.id.btn_submit_print, "field 'btnSubmitPrint'");
		target.tvBrandSelect = finder.castView(finder.findRequiredView(source, R.id.tv_brand_select, "field 'tvBrandSelect'"), R.id.tv_brand_select, "field 'tvBrandSelect'");
		target.tvBarcodeSign = finder.castView(finder.findRequiredView(source, R.id.tv_barcode_sign, "field 'tvBarcodeSign'"), R.id.tv_barcode_sign, "field 'tvBarcodeSign'");
		target.tvBrandSign = finder.castView(finder.findRequiredView(source, R.id.tv_brand_sign, "field 'tvBrandSign'"), R.id.tv_brand_sign, "field 'tvBrandSign'");
		target.tvCategorySign = finder.castView(finder.findRequiredView(source, R.id.tv_category_sign, "field 'tvCategorySign'"), R.id.tv_category_sign, "field 'tvCategorySign'");
		target.tvPlaceSign = finder.castView(finder.findRequiredView(source, R.id.tv_place_sign, "field 'tvPlaceSign'"), R.id.tv_place_sign, "field 'tvPlaceSign'");
		// The sign and hint labels are bound only so the activity can recolour or clear them in
		// its read-only mode. They still count as required lookups.
		target.tvBarcodeHint = finder.castView(finder.findRequiredView(source, R.id.tv_barcode_hint, "field 'tvBarcodeHint'"), R.id.tv_barcode_hint, "field 'tvBarcodeHint'");
		target.tvBrandHint = finder.castView(finder.findRequiredView(source, R.id.tv_brand_hint, "field 'tvBrandHint'"), R.id.tv_brand_hint, "field 'tvBrandHint'");
		target.tvCategoryHint = finder.castView(finder.findRequiredView(source, R.id.tv_category_hint, "field 'tvCategoryHint'"), R.id.tv_category_hint, "field 'tvCategoryHint'");
		target.tvCigaretteHint = finder.castView(finder.findRequiredView(source, R.id.tv_cigarette_hint, "field 'tvCigaretteHint'"), R.id.tv_cigarette_hint, "field 'tvCigaretteHint'");
		target.tvProductHint = finder.castView(finder.findRequiredView(source, R.id.tv_product_hint, "field 'tvProductHint'"), R.id.tv_product_hint, "field 'tvProductHint'");
		target.tvTarHint = finder.castView(finder.findRequiredView(source, R.id.tv_tar_hint, "field 'tvTarHint'"), R.id.tv_tar_hint, "field 'tvTarHint'");
		target.tvSmokeHint = finder.castView(finder.findRequiredView(source, R.id.tv_smoke_hint, "field 'tvSmokeHint'"), R.id.tv_smoke_hint, "field 'tvSmokeHint'");
		target.tvCarbonHint = finder.castView(finder.findRequiredView(source, R.id.tv_carbon_hint, "field 'tvCarbonHint'"), R.id.tv_carbon_hint, "field 'tvCarbonHint'");
		target.tvSmokeLengthHint = finder.castView(finder.findRequiredView(source, R.id.tv_smoke_length_hint, "field 'tvSmokeLengthHint'"), R.id.tv_smoke_length_hint, "field 'tvSmokeLengthHint'");
		target.connect = finder.castView(finder.findRequiredView(source, R.id.connect, "field 'connect'"), R.id.connect, "field 'connect'");
		// Both the plain and the Up/Down variants of the origin and cigarette-type rows are bound.
		// The activity hides one of each pair and reads whichever is still visible, so both ids
		// must exist in the layout.
		target.llItemOriginUp = finder.castView(finder.findRequiredView(source, R.id.ll_item_origin_up, "field 'llItemOriginUp'"), R.id.ll_item_origin_up, "field 'llItemOriginUp'");
		target.llCigaretteTypeDown = finder.castView(finder.findRequiredView(source, R.id.ll_cigarette_type_down, "field 'llCigaretteTypeDown'"), R.id.ll_cigarette_type_down, "field 'llCigaretteTypeDown'");
		target.llItemOrigin = finder.castView(finder.findRequiredView(source, R.id.ll_item_origin, "field 'llItemOrigin'"), R.id.ll_item_origin, "field 'llItemOrigin'");
		target.llCigaretteType = finder.castView(finder.findRequiredView(source, R.id.ll_cigarette_type, "field 'llCigaretteType'"), R.id.ll_cigarette_type, "field 'llCigaretteType'");
		target.tvProductPlaceSelectUp = finder.castView(finder.findRequiredView(source, R.id.tv_product_place_select_up, "field 'tvProductPlaceSelectUp'"), R.id.tv_product_place_select_up, "field 'tvProductPlaceSelectUp'");
		target.tvCigaretteTypeSelectDown = finder.castView(finder.findRequiredView(source, R.id.tv_cigarette_type_select_down, "field 'tvCigaretteTypeSelectDown'"), R.id.tv_cigarette_type_select_down, "field 'tvCigaretteTypeSelectDown'");
	}

	/**
	 * Clears every reference that inject set, in the same order, so the target no longer holds its
	 * views. After this, touching any bound field throws NullPointerException until inject runs
	 * again.
	 */
	public void reset(T target) {
		// Each field is nulled one by one, so a field added to inject must also be added here or
		// its view reference will outlive the reset.
		target.mToolbarLeftImgBtn = null;
		target.mToolbarTitle = null;
		target.etBarcode = null;
		target.etCategoryName = null;
		target.tvProductPlaceSelect = null;
		target.tvSalesUnitSelect = null;
		target.etItemRetailPrice = null;
		target.etAdjuster = null;
		target.etDescriptionName = null;
		target.etPeriods = null;
		target.tvProductionDateSelect = null;
		target.etTarAmount = null;
		target.etSmokeNicotine = null;
		target.etSmokeCarbonMonoxide = null;
		target.etSmokeLength = null;
		target.etSpecs = null;
		target.etFieldone = null;
		target.etFieldtwo = null;
		target.etFieldthree = null;
		target.tvCigaretteTypeSelect = null;
		target.btnSubmitPrint = null;
		target.tvBrandSelect = null;
		target.tvBarcodeSign = null;
		target.tvBrandSign = null;
		target.tvCategorySign = null;
		target.tvPlaceSign = null;
		target.tvBarcodeHint = null;
		target.tvBrandHint = null;
		target.tvCategoryHint = null;
		target.tvCigaretteHint = null;
		target.tvProductHint = null;
		target.tvTarHint = null;
		target.tvSmokeHint = null;
		target.tvCarbonHint = null;
		target.tvSmokeLengthHint = null;
		target.connect = null;
		target.llItemOriginUp = null;
		target.llCigaretteTypeDown = null;
		target.llItemOrigin = null;
		target.llCigaretteType = null;
		target.tvProductPlaceSelectUp = null;
		target.tvCigaretteTypeSelectDown = null;
	}
}
