/*
 * Binds each view field of a ProductListActivity to its widget in the inflated layout, and unbinds
 * them again. inject walks a fixed list of resource ids. It looks up each id through the
 * ButterKnife Finder and stores the result, cast to the field's type, on the target. reset sets
 * the same fields back to null. inject has to run after the activity's layout is set, because
 * every lookup searches the view hierarchy that source already holds.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

/**
 * The type parameter lets one binder serve ProductListActivity and any subclass of it, since it
 * only touches fields that ProductListActivity declares.
 */
public class ProductListActivity$$ViewInjector<T extends ProductListActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each pair of statements reuses the single local view. findRequiredView resolves the id
	 * against source and throws, quoting the field description, when the id is absent. castView
	 * then converts the view to the field's declared type and throws with the same description if
	 * the widget has another class. A failure on any id ends the method, so fields later in the
	 * list stay unassigned. The description strings only feed those error messages.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The first two ids, toolbar_left_img_btn and search_edit, are also required by
		// SearchProductActivity's binder, so both layouts must define them.
		view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
		target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
		view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
		target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
		view = finder.findRequiredView(source, R.id.tv_name_sort, "field 'tvNameSort'");
		target.tvNameSort = finder.castView(view, R.id.tv_name_sort, "field 'tvNameSort'");
		view = finder.findRequiredView(source, R.id.tv_stay_print_sort, "field 'tvStayPrintSort'");
		target.tvStayPrintSort = finder.castView(view, R.id.tv_stay_print_sort, "field 'tvStayPrintSort'");
		view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
		target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
		view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
		target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
		view = finder.findRequiredView(source, R.id.img_filter, "field 'imgFilter'");
		target.imgFilter = finder.castView(view, R.id.img_filter, "field 'imgFilter'");
		view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
		target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
		view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
		target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.stay_recycler_view, "field 'stayRecyclerView'");
		target.stayRecyclerView = finder.castView(view, R.id.stay_recycler_view, "field 'stayRecyclerView'");
		view = finder.findRequiredView(source, R.id.other_recycler_view, "field 'otherRecyclerView'");
		target.otherRecyclerView = finder.castView(view, R.id.other_recycler_view, "field 'otherRecyclerView'");
		// The field llStayData is filled from the id rl_stay_data, so a rename of either the field
		// or the id must keep this pairing.
		view = finder.findRequiredView(source, R.id.rl_stay_data, "field 'llStayData'");
		target.llStayData = finder.castView(view, R.id.rl_stay_data, "field 'llStayData'");
		view = finder.findRequiredView(source, R.id.ll_other_func, "field 'llOtherFunc'");
		target.llOtherFunc = finder.castView(view, R.id.ll_other_func, "field 'llOtherFunc'");
		view = finder.findRequiredView(source, R.id.btn_choose_list, "field 'btnChooseList'");
		target.btnChooseList = finder.castView(view, R.id.btn_choose_list, "field 'btnChooseList'");
		view = finder.findRequiredView(source, R.id.btn_print, "field 'btnPrint'");
		target.btnPrint = finder.castView(view, R.id.btn_print, "field 'btnPrint'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
		target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
		view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
		view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
		target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
		// The id connect is required like every other id here, so removing that widget from the
		// layout makes inject throw before slideTvTitle and every later field are set.
		view = finder.findRequiredView(source, R.id.connect, "field 'connect'");
		target.connect = finder.castView(view, R.id.connect, "field 'connect'");
		view = finder.findRequiredView(source, R.id.slide_tv_title, "field 'slideTvTitle'");
		target.slideTvTitle = finder.castView(view, R.id.slide_tv_title, "field 'slideTvTitle'");
		view = finder.findRequiredView(source, R.id.tv_brand_head, "field 'tvBrandHead'");
		target.tvBrandHead = finder.castView(view, R.id.tv_brand_head, "field 'tvBrandHead'");
		view = finder.findRequiredView(source, R.id.tv_brand_select, "field 'tvBrandSelect'");
		target.tvBrandSelect = finder.castView(view, R.id.tv_brand_select, "field 'tvBrandSelect'");
		// viewBrandLine takes the found View directly with no castView call, so a widget of any
		// class under this id satisfies the binding; viewRealPriceLine and lineDateSelect below
		// are bound the same way.
		view = finder.findRequiredView(source, R.id.view_brand_line, "field 'viewBrandLine'");
		target.viewBrandLine = view;
		view = finder.findRequiredView(source, R.id.tv_realPrice_head, "field 'tvRealPriceHead'");
		target.tvRealPriceHead = finder.castView(view, R.id.tv_realPrice_head, "field 'tvRealPriceHead'");
		view = finder.findRequiredView(source, R.id.ll_realPrice, "field 'llRealPrice'");
		target.llRealPrice = finder.castView(view, R.id.ll_realPrice, "field 'llRealPrice'");
		view = finder.findRequiredView(source, R.id.view_realPrice_line, "field 'viewRealPriceLine'");
		target.viewRealPriceLine = view;
		view = finder.findRequiredView(source, R.id.tv_create_time_head, "field 'tvCreateTimeHead'");
		target.tvCreateTimeHead = finder.castView(view, R.id.tv_create_time_head, "field 'tvCreateTimeHead'");
		view = finder.findRequiredView(source, R.id.tv_start_time_select, "field 'tvStartTimeSelect'");
		target.tvStartTimeSelect = finder.castView(view, R.id.tv_start_time_select, "field 'tvStartTimeSelect'");
		view = finder.findRequiredView(source, R.id.tv_end_time_select, "field 'tvEndTimeSelect'");
		target.tvEndTimeSelect = finder.castView(view, R.id.tv_end_time_select, "field 'tvEndTimeSelect'");
		view = finder.findRequiredView(source, R.id.ll_date_select, "field 'llDateSelect'");
		target.llDateSelect = finder.castView(view, R.id.ll_date_select, "field 'llDateSelect'");
		view = finder.findRequiredView(source, R.id.slide_btn_reset, "field 'slideBtnReset'");
		target.slideBtnReset = finder.castView(view, R.id.slide_btn_reset, "field 'slideBtnReset'");
		view = finder.findRequiredView(source, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
		target.slideBtnSubmit = finder.castView(view, R.id.slide_btn_submit, "field 'slideBtnSubmit'");
		view = finder.findRequiredView(source, R.id.btn_clear_stayprint, "field 'btnClearStayprint'");
		target.btnClearStayprint = finder.castView(view, R.id.btn_clear_stayprint, "field 'btnClearStayprint'");
		view = finder.findRequiredView(source, R.id.btn_bulk_print, "field 'btnBulkPrint'");
		target.btnBulkPrint = finder.castView(view, R.id.btn_bulk_print, "field 'btnBulkPrint'");
		view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
		target.slide = finder.castView(view, R.id.slide, "field 'slide'");
		view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
		target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
		// The two radio buttons and rg_status_select are bound as three separate fields. Their
		// lookup order only decides which fields are left unset when one id is missing.
		view = finder.findRequiredView(source, R.id.radio_promotion, "field 'radioPromotion'");
		target.radioPromotion = finder.castView(view, R.id.radio_promotion, "field 'radioPromotion'");
		view = finder.findRequiredView(source, R.id.radio_forbidding, "field 'radioForbidding'");
		target.radioForbidding = finder.castView(view, R.id.radio_forbidding, "field 'radioForbidding'");
		view = finder.findRequiredView(source, R.id.rg_status_select, "field 'rgStatusSelect'");
		target.rgStatusSelect = finder.castView(view, R.id.rg_status_select, "field 'rgStatusSelect'");
		view = finder.findRequiredView(source, R.id.line_date_select, "field 'lineDateSelect'");
		target.lineDateSelect = view;
		view = finder.findRequiredView(source, R.id.tv_status_select_head, "field 'tvStatusSelectHead'");
		target.tvStatusSelectHead = finder.castView(view, R.id.tv_status_select_head, "field 'tvStatusSelectHead'");
		view = finder.findRequiredView(source, R.id.ll_btn_area, "field 'llBtnArea'");
		target.llBtnArea = finder.castView(view, R.id.ll_btn_area, "field 'llBtnArea'");
		view = finder.findRequiredView(source, R.id.et_price_input_low, "field 'etPriceInputLow'");
		target.etPriceInputLow = finder.castView(view, R.id.et_price_input_low, "field 'etPriceInputLow'");
		view = finder.findRequiredView(source, R.id.et_price_input_expensive, "field 'etPriceInputExpensive'");
		target.etPriceInputExpensive = finder.castView(view, R.id.et_price_input_expensive, "field 'etPriceInputExpensive'");
		// tvSearch uses the id name tv_search, the same one SearchProductActivity's binder uses.
		// Each binder resolves it only within its own source hierarchy, so the shared name does
		// not link the two screens.
		view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
		target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
		// This is the last binding. If it throws, every earlier field is already set on the
		// target, because each field is assigned as soon as its lookup succeeds.
		view = finder.findRequiredView(source, R.id.et_adjuster_input, "field 'etAdjusterInput'");
		target.etAdjusterInput = finder.castView(view, R.id.et_adjuster_input, "field 'etAdjusterInput'");
	}

	/**
	 * Nulls every field that inject assigns, in the same order, so the target stops holding
	 * references to the views. Reading these fields after this call and before another inject
	 * yields null. A field added to inject must also be added here, or it keeps its view after
	 * reset.
	 */
	@Override public void reset(T target) {
		target.toolbarLeftImgBtn = null;
		target.searchEdit = null;
		target.tvNameSort = null;
		target.tvStayPrintSort = null;
		target.tvOther = null;
		target.tvFilter = null;
		target.imgFilter = null;
		target.llFilter = null;
		target.llSort = null;
		target.recyclerView = null;
		target.stayRecyclerView = null;
		target.otherRecyclerView = null;
		target.llStayData = null;
		target.llOtherFunc = null;
		target.btnChooseList = null;
		target.btnPrint = null;
		target.llEmpty = null;
		target.tvEmpty = null;
		target.btnEmpty = null;
		target.refreshLayout = null;
		target.connect = null;
		target.slideTvTitle = null;
		target.tvBrandHead = null;
		target.tvBrandSelect = null;
		target.viewBrandLine = null;
		target.tvRealPriceHead = null;
		target.llRealPrice = null;
		target.viewRealPriceLine = null;
		target.tvCreateTimeHead = null;
		target.tvStartTimeSelect = null;
		target.tvEndTimeSelect = null;
		target.llDateSelect = null;
		target.slideBtnReset = null;
		target.slideBtnSubmit = null;
		target.btnClearStayprint = null;
		target.btnBulkPrint = null;
		target.slide = null;
		target.drawerLayout = null;
		target.radioPromotion = null;
		target.radioForbidding = null;
		target.rgStatusSelect = null;
		target.lineDateSelect = null;
		target.tvStatusSelectHead = null;
		target.llBtnArea = null;
		target.etPriceInputLow = null;
		target.etPriceInputExpensive = null;
		target.tvSearch = null;
		target.etAdjusterInput = null;
	}
}
