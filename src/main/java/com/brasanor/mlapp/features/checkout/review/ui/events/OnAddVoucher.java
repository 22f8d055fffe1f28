/*
 * Event object carrying a voucher string, fixed at construction and read back through the getter.
 */
package com.brasanor.mlapp.features.checkout.review.ui.events;

public class OnAddVoucher {
    private String voucher;

    public OnAddVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getVoucher() {
        return voucher;
    }
}
