/*
 * Common base for the product list and grid fragments, so the host can refresh either one and read
 * its scroll position through one type.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.app.Fragment;

import com.brasanor.mlapp.legacy.ui.activities.EndlessScrollListener;

public abstract class ProductBaseFragment extends Fragment{

	protected EndlessScrollListener endlessScrollListener;

	public abstract void refreshView(boolean b);

	public abstract String getTagName();

	public abstract int getFirstVisiblePosition();
}
