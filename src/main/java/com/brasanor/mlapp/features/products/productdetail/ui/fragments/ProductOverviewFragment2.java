/*
 * Shows a product overview as a vertical list of ProductDetailsViewModel rows, with a fixed
 * buy-button bar that appears or hides as the list scrolls. newInstance puts the rows and a
 * variations flag in the arguments, and onCreateView reads them back after the base class returns
 * the root view. onViewCreated then builds the adapter and adds a child attach listener. That
 * listener reads each row view's integer tag and toggles the bar and its divider when certain rows
 * enter or leave the window. The buy buttons only post events on the default EventBus.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.adapters.ProductOverviewAdapter;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOverviewFragment2 extends BaseFragment {

    public static final String PAGE_TITLE = "VISÃO GERAL";
    public static final String HAS_VARIATIONS = "hasVariations";
    private static final String PRODUCT_BUNDLE = "product";

    @Bind(R.id.recycler_product_details)
    RecyclerView recyclerView;
    @Bind(R.id.view_container_buttons)
    View viewButtonsFixed;
    @Bind(R.id.view_divider_buttons)
    View viewDividerButtons;

    /**
     * Starts as an empty list, so the adapter still gets a non-null list when the arguments carry
     * no rows.
     */
    private List<ProductDetailsViewModel> viewModels = new ArrayList<>();
    /**
     * Picks the row tag that controls the bar: 15 when true and 5 when false. Attaching that row
     * hides the bar, and detaching it can show the bar.
     */
    private boolean hasSpecificationOrColorOrVoltages;
    /**
     * Follows the row tagged 1: false when it detaches, true when it attaches. While it is true,
     * no detach event can show the bar.
     */
    private boolean isGalleryVisible;

    public static ProductOverviewFragment2 newInstance(List<ProductDetailsViewModel> product,
                                            boolean hasSpecificationOrColorOrVoltages) {
        final Bundle args = new Bundle();
        // The cast needs the caller's list to be Serializable, as ArrayList is; any other list
        // type throws ClassCastException here.
        args.putSerializable(PRODUCT_BUNDLE, (Serializable) product);
        args.putBoolean(HAS_VARIATIONS, hasSpecificationOrColorOrVoltages);
        ProductOverviewFragment2 fragment = new ProductOverviewFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_product_overview2;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key is checked on its own, so a missing one leaves its field at the default: an
            // empty list or false.
            if (arguments.containsKey(PRODUCT_BUNDLE)) {
                viewModels = (List<ProductDetailsViewModel>) arguments.getSerializable(PRODUCT_BUNDLE);
            }
            if (arguments.containsKey(HAS_VARIATIONS)) {
                hasSpecificationOrColorOrVoltages = arguments.getBoolean(HAS_VARIATIONS);
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // GONE only at setup; after that showButtonsFixed moves the bar only between VISIBLE and
        // INVISIBLE.
        viewButtonsFixed.setVisibility(View.GONE);

        // When the RecyclerView already has an adapter, that adapter and its data are kept and no
        // new layout manager is set.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ProductOverviewAdapter adapter = new ProductOverviewAdapter(getActivity(), viewModels);
            recyclerView.setAdapter(adapter);
        }

        // Starting at true keeps detaches of rows tagged 15, 5 or 9 from showing the bar until the
        // row tagged 1 has left the window.
        isGalleryVisible = true;

        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener());
    }

    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener() {
        return new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Untagged rows are ignored; a non-null tag must be an Integer, or the int cast
                // throws ClassCastException.
                if (view.getTag() != null) {
                    if (((int) view.getTag()) == 1) {
                        isGalleryVisible = true;
                    }

                    // Example: with variations, attaching the row tagged 15 hides the bar; without
                    // them, the row tagged 5 does the same. Attaching the row tagged 9 never
                    // changes the bar.
                    if (hasSpecificationOrColorOrVoltages) {
                        if (((int) view.getTag()) == 15) {
                            showButtonsFixed(false);
                        }
                    } else {
                        if (((int) view.getTag()) == 5) {
                            showButtonsFixed(false);
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() != null) {

                    if (((int) view.getTag()) == 1) {
                        isGalleryVisible = false;
                    }

                    // Example without variations: if the row tagged 1 has already detached and the
                    // row tagged 9 then detaches, the bar becomes visible. If the row tagged 1 is
                    // still attached, nothing changes.
                    if (hasSpecificationOrColorOrVoltages) {
                        if ((((int) view.getTag()) == 15 ||
                                ((int) view.getTag()) == 9)
                                && isGalleryVisible == false) {
                            showButtonsFixed(true);
                        }
                    } else {
                        if ((((int) view.getTag()) == 5 ||
                                ((int) view.getTag()) == 9)
                                && isGalleryVisible == false) {
                            showButtonsFixed(true);
                        }
                    }
                }
            }
        };
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, so hiding it does not shift the views around
     * it.
     */
    private void showButtonsFixed(boolean show) {
        if (show) {
            viewButtonsFixed.setVisibility(View.VISIBLE);
            viewDividerButtons.setVisibility(View.VISIBLE);
        } else {
            viewButtonsFixed.setVisibility(View.INVISIBLE);
            viewDividerButtons.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only posts OnBuyClicked; the action happens in whatever subscriber is registered on the
     * default bus, and nothing in this class handles it.
     */
    @OnClick(R.id.button_buy)
    void addProduct() {
        EventBus.getDefault().post(new OnBuyClicked());
    }

    /**
     * Same pattern with OneTouchClicked: the fragment only posts the event and leaves the purchase
     * to a bus subscriber.
     */
    @OnClick(R.id.button_one_click)
    void buyProduct() {
        EventBus.getDefault().post(new OneTouchClicked());
    }

    /**
     * Returns the fixed page title instead of an object description, so any code that labels this
     * fragment through toString shows that text.
     */
    @Override
    public String toString() {
        return PAGE_TITLE;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
