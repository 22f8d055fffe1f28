/*
 * Fragment whose only behavior is to return the empty-state layout as its layout resource.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import com.brasanor.mlapp.R;

public class EmptyStateFragment extends BaseFragment {

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_empty_state;
	}

}
