/*
 * Base for checkout screens: each one records which checkout step it represents and may be given a
 * shared loading view through the setter.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.app.Fragment;

import com.brasanor.mlapp.features.shared.LoadingContentView;

public class CheckoutBaseFragment extends Fragment {
	public CheckoutStepsEnum fragmentStep;
	protected LoadingContentView loadingView;

	public void setloadingView(LoadingContentView loadingView) {
		this.loadingView = loadingView;
	}
}
