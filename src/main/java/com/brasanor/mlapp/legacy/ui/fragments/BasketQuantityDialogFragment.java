/*
 * Shows a dialog that lets the user choose a new quantity for a basket product, from 1 up to a
 * maximum supplied by the caller, starting at the current quantity. newInstance stores the product
 * and maximum in the fragment arguments, and onCreateDialog reads them back, so both survive the
 * fragment being recreated. On OK, an increase is tracked as an add-to-cart event, the parent
 * BasketFragment is told the new quantity, and a basket edit event is logged. Cancel closes the
 * dialog with no further action.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.AddToCartEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.util.ProductUtils;

public class BasketQuantityDialogFragment extends DialogFragment {
    public static final String PRODUCT = "product";
    public static final String MAX_PRODUCT_QUANTITY = "maxProductQuantity";

    public static BasketQuantityDialogFragment newInstance(BasketProduct product, int maxProductQuantity) {
        BasketQuantityDialogFragment fragment = new BasketQuantityDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable(PRODUCT, product);
        args.putInt(MAX_PRODUCT_QUANTITY, maxProductQuantity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BasketProduct product = (BasketProduct) getArguments().getSerializable(PRODUCT);
        int maxProductQuantity = getArguments().getInt(MAX_PRODUCT_QUANTITY);

        final MaterialNumberPicker numberPicker = new MaterialNumberPicker.Builder(getActivity())
                .minValue(1)
                .maxValue(maxProductQuantity)
                .defaultValue(product.getQuantity())
                .textColor(ContextCompat.getColor(getActivity(), R.color.lochmara))
                .textSize(25)
                .build();

        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle(R.string.title_dialog_pick_item_quantity)
                .setView(numberPicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only an increase is tracked: current 2 and picked 5 gives 3; picking 1 gives
                    // -1, so no add event is sent.
                    int quantityTrack = numberPicker.getValue() - product.getQuantity();
                    if (quantityTrack > 0) {
                        trackAddToCart(ProductUtils.getProductFromBasket(product), quantityTrack);
                    }

                    // The dialog must be shown as a child of a BasketFragment, since
                    // getParentFragment is cast to that type directly.
                    if (getFragmentManager() != null) {
                        BasketFragment basketFragment = (BasketFragment) getParentFragment();
                        basketFragment.updateProduct(product.getId(), numberPicker.getValue(), product.getSeller());
                    }
                    // This event fires on every OK, even when the quantity is unchanged; its label
                    // joins "Quantidade" with the new value, for example "Quantidade5".
                    TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho",
                        "editar", "Quantidade" + numberPicker.getValue());
                })
                .create();
    }

    /**
     * Builds an add-to-cart event with source "basket" and screen view "Produto", holding the
     * product converted from the basket item.
     */
    private void trackAddToCart(Product product, int value) {
        AddToCartEvent addEvent = new AddToCartEvent("basket");
        addEvent.setScreenView("Produto");
        addEvent.addProduct(product);
        TrackerManager.getInstance().trackCustom(getContext(), addEvent);
    }
}
