/*
 * The layout is inflated without attaching it to the container, because the fragment manager adds
 * the returned view itself. Unbinding after super.onDestroyView clears the bound fields, so a
 * fragment kept on the back stack holds no views of a destroyed hierarchy.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates the layout that the subclass names in getLayoutResource
 * and binds its views, so the @Bind fields are filled from onViewCreated until onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    @LayoutRes
    protected abstract int getLayoutResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
