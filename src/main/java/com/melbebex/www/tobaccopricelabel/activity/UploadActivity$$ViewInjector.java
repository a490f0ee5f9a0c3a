package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.view.ScanEditTextView;

public class UploadActivity$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.activity.UploadActivity> implements ButterKnife.Injector<T> {
	/**
	 * Binds each field from source by id. findRequiredView fails with the quoted field name when
	 * the layout lacks the id, and castView fails the same way when the view's type does not fit
	 * the field's declared type.
	 */
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// Each line is independent, so their order does not matter, but a failing line stops the
		// ones after it and leaves later fields unset.
		target.mToolbarLeftImgBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'"), R.id.toolbar_left_img_btn, "field 'mToolbarLeftImgBtn'");
		target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
		// The layout view with this id must be a ScanEditTextView, because initEvent calls
		// setScanListener on it.
		target.etBarcode = (ScanEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'"), R.id.et_barcode, "field 'etBarcode'");
		target.etCategoryName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_category_name, "field 'etCategoryName'"), R.id.et_category_name, "field 'etCategoryName'");
		target.tvProductPlaceSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_place_select, "field 'tvProductPlaceSelect'"), R.id.tv_product_place_select, "field 'tvProductPlaceSelect'");
		target.tvSalesUnitSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sales_unit_select, "field 'tvSalesUnitSelect'"), R.id.tv_sales_unit_select, "field 'tvSalesUnitSelect'");
		target.etItemRetailPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_item_retail_price, "field 'etItemRetailPrice'"), R.id.et_item_retail_price, "field 'etItemRetailPrice'");
		target.etAdjuster = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_adjuster, "field 'etAdjuster'"), R.id.et_adjuster, "field 'etAdjuster'");
		target.etDescriptionName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_description_name, "field 'etDescriptionName'"), R.id.et_description_name, "field 'etDescriptionName'");
		target.etPeriods = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_periods, "field 'etPeriods'"), R.id.et_periods, "field 'etPeriods'");
		target.tvProductionDateSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_production_date_select, "field 'tvProductionDateSelect'"), R.id.tv_production_date_select, "field 'tvProductionDateSelect'");
		target.etTarAmount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tar_amount, "field 'etTarAmount'"), R.id.et_tar_amount, "field 'etTarAmount'");
		target.etSmokeNicotine = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_smoke_nicotine, "field 'etSmokeNicotine'"), R.id.et_smoke_nicotine, "field 'etSmokeNicotine'");
		target.etSmokeCarbonMonoxide = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_smoke_carbon_monoxide, "field 'etSmokeCarbonMonoxide'"), R.id.et_smoke_carbon_monoxide, "field 'etSmokeCarbonMonoxide'");
		target.etSmokeLength = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_smoke_length, "field 'etSmokeLength'"), R.id.et_smoke_length, "field 'etSmokeLength'");
		target.etSpecs = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_specs, "field 'etSpecs'"), R.id.et_specs, "field 'etSpecs'");
		target.etFieldone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_fieldone, "field 'etFieldone'"), R.id.et_fieldone, "field 'etFieldone'");
		target.etFieldtwo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_fieldtwo, "field 'etFieldtwo'"), R.id.et_fieldtwo, "field 'etFieldtwo'");
		target.etFieldthree = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_fieldthree, "field 'etFieldthree'"), R.id.et_fieldthree, "field 'etFieldthree'");
		target.tvCigaretteTypeSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cigarette_type_select, "field 'tvCigaretteTypeSelect'"), R.id.tv_cigarette_type_select, "field 'tvCigaretteTypeSelect'");
		// The layout view with this id must be a Button or a subclass of it.
		target.btnSubmitPrint = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit_print, "field 'btnSubmitPrint'"), R.id.btn_submit_print, "field 'btnSubmitPrint'");
		target.tvBrandSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_select, "field 'tvBrandSelect'"), R.id.tv_brand_select, "field 'tvBrandSelect'");
		target.tvBarcodeSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_barcode_sign, "field 'tvBarcodeSign'"), R.id.tv_barcode_sign, "field 'tvBarcodeSign'");
		target.tvBrandSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_sign, "field 'tvBrandSign'"), R.id.tv_brand_sign, "field 'tvBrandSign'");
		target.tvCategorySign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_sign, "field 'tvCategorySign'"), R.id.tv_category_sign, "field 'tvCategorySign'");
		target.tvPlaceSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_place_sign, "field 'tvPlaceSign'"), R.id.tv_place_sign, "field 'tvPlaceSign'");
		target.tvBarcodeHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_barcode_hint, "field 'tvBarcodeHint'"), R.id.tv_barcode_hint, "field 'tvBarcodeHint'");
		target.tvBrandHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_hint, "field 'tvBrandHint'"), R.id.tv_brand_hint, "field 'tvBrandHint'");
		target.tvCategoryHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_hint, "field 'tvCategoryHint'"), R.id.tv_category_hint, "field 'tvCategoryHint'");
		target.tvCigaretteHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cigarette_hint, "field 'tvCigaretteHint'"), R.id.tv_cigarette_hint, "field 'tvCigaretteHint'");
		target.tvProductHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_hint, "field 'tvProductHint'"), R.id.tv_product_hint, "field 'tvProductHint'");
		target.tvTarHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tar_hint, "field 'tvTarHint'"), R.id.tv_tar_hint, "field 'tvTarHint'");
		target.tvSmokeHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_smoke_hint, "field 'tvSmokeHint'"), R.id.tv_smoke_hint, "field 'tvSmokeHint'");
		target.tvCarbonHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_carbon_hint, "field 'tvCarbonHint'"), R.id.tv_carbon_hint, "field 'tvCarbonHint'");
		target.tvSmokeLengthHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_smoke_length_hint, "field 'tvSmokeLengthHint'"), R.id.tv_smoke_length_hint, "field 'tvSmokeLengthHint'");
		// The connect icon is swapped in onResume, so this view has to be bound before the first
		// resume.
		target.connect = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.connect, "field 'connect'"), R.id.connect, "field 'connect'");
		// Both the Up/Down layouts and the plain ones are required, since initView switches
		// between them by visibility.
		target.llItemOriginUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_origin_up, "field 'llItemOriginUp'"), R.id.ll_item_origin_up, "field 'llItemOriginUp'");
		target.llCigaretteTypeDown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cigarette_type_down, "field 'llCigaretteTypeDown'"), R.id.ll_cigarette_type_down, "field 'llCigaretteTypeDown'");
		target.llItemOrigin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_origin, "field 'llItemOrigin'"), R.id.ll_item_origin, "field 'llItemOrigin'");
		target.llCigaretteType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cigarette_type, "field 'llCigaretteType'"), R.id.ll_cigarette_type, "field 'llCigaretteType'");
		target.tvProductPlaceSelectUp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_place_select_up, "field 'tvProductPlaceSelectUp'"), R.id.tv_product_place_select_up, "field 'tvProductPlaceSelectUp'");
		target.tvCigaretteTypeSelectDown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cigarette_type_select_down, "field 'tvCigaretteTypeSelectDown'"), R.id.tv_cigarette_type_select_down, "field 'tvCigaretteTypeSelectDown'");
	}

	/**
	 * Sets every bound field back to null. After this, any listener that still reads one of these
	 * fields sees null.
	 */
	public void reset(T target) {
		// Needs one line for each field bound in inject, kept to the same set.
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
