/*
 * Event object pairing a selected Product with a View; both are set once in the constructor and
 * only read back through getters, with no setters.
 */
package com.brasanor.mlapp.legacy.events;

import android.view.View;

import com.brasanor.mlapp.legacy.bean.Product;

public class OnProductSelected {

    private Product product;
    private View viewTransition;

    public OnProductSelected(Product product, View viewTransition) {
        this.product = product;
        this.viewTransition = viewTransition;
    }

    public Product getProduct() { return product; }

    public View getViewTransition() { return viewTransition; }
}
