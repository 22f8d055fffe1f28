/*
 * Event object pairing a Warranty with a BasketProduct, both set in the constructor and returned
 * by getters.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.Warranty;

import java.io.Serializable;

/**
 * Declared Serializable, so Warranty and BasketProduct must also be serializable for serialization
 * to succeed.
 */
public class WarrantyClick implements Serializable {

    private Warranty warranty;
    private BasketProduct product;

    public WarrantyClick(Warranty warranty, BasketProduct product) {
        this.warranty = warranty;
        this.product = product;
    }

    public Warranty getWarranty() { return this.warranty; }

    public BasketProduct getProduct() {
        return product;
    }
}
