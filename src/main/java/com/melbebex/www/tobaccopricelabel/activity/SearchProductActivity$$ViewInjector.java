/*
 * Binds the six view fields of SearchProductActivity to widgets in its layout, and clears them
 * again. inject looks up each required id through the Finder and casts the view to the field's
 * type. reset nulls the same six fields, so the activity drops its view references.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class SearchProductActivity$$ViewInjector<T extends SearchProductActivity> implements ButterKnife.Injector<T> {
	/**
	 * Throws through the Finder as soon as any of the six ids is missing or has the wrong widget
	 * class, which leaves later fields unset. The activity's ButterKnife.inject(this) in onCreate
	 * reaches this method right after setContentView.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
		target.toolbarLeftImgBtn = finder.castView(view, R.id.toolbar_left_img_btn, "field 'toolbarLeftImgBtn'");
		view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
		target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
		view = finder.findRequiredView(source, R.id.clear_history_button, "field 'clearHistoryButton'");
		target.clearHistoryButton = finder.castView(view, R.id.clear_history_button, "field 'clearHistoryButton'");
		view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory'");
		target.clearHistory = finder.castView(view, R.id.clear_history, "field 'clearHistory'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
		view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
		target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
	}

	@Override public void reset(T target) {
		target.toolbarLeftImgBtn = null;
		target.searchEdit = null;
		target.clearHistoryButton = null;
		target.clearHistory = null;
		target.listView = null;
		target.tvSearch = null;
	}
}
