/*
 * Binds the FAQ screen's views into a FAQActivity. bind looks up each required view by id in the
 * source, casts it where the field needs a specific type, and stores it in the activity's
 * package-visible field. unbind clears those same fields. Both methods call the base binder first,
 * so inherited views are handled before these.
 */
package com.brasanor.mlapp.features.faq.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class FAQActivity$$ViewBinder<T extends FAQActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails when the id is absent, and the description string names the field
		// in that failure.
		view = finder.findRequiredView(source, R.id.listview_faq, "field 'faqListView'");
		target.faqListView = finder.castView(view, R.id.listview_faq, "field 'faqListView'");
		view = finder.findRequiredView(source, R.id.root, "field 'screenRoot'");
		target.screenRoot = view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
		target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
		view = finder.findRequiredView(source, R.id.progress_faq, "field 'progress'");
		target.progress = finder.castView(view, R.id.progress_faq, "field 'progress'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		// Every field set in bind is nulled here, so the activity holds no view references after
		// unbinding.
		target.faqListView = null;
		target.screenRoot = null;
		target.toolbar = null;
		target.frameConnectionError = null;
		target.progress = null;
	}
}
