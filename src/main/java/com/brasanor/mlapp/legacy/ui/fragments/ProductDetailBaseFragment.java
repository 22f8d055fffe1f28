/*
 * Base for product detail fragments that ask their host activity to load another product. onAttach
 * requires the activity to implement the nested listener interface, and onDetach drops that
 * reference.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class ProductDetailBaseFragment extends Fragment {

	public OnProductDetailInteractionListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.listener = (OnProductDetailInteractionListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with the activity's name in the message, so the host that lacks the
			// interface is easy to identify.
			throw new ClassCastException(activity.toString() + " must implement OnProductDetailInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	public abstract void refreshProduct();

	public abstract String getTagName();

	public interface OnProductDetailInteractionListener {
		void onLoadOtherProduct(String sku, View sharedElement);
	}
}
