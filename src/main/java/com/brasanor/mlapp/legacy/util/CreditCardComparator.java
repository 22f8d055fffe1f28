/*
 * Ranks saved cards by two flags in turn: default before non-default, then available before
 * unavailable. Cards that are equal on both flags compare as 0.
 */
package com.brasanor.mlapp.legacy.util;

import com.brasanor.mlapp.legacy.bean.CreditCard;

import java.util.Comparator;

/**
 * Orders saved cards for the payment list: the default card first, then cards that can be used,
 * then the others; ties keep their order.
 */
public class CreditCardComparator implements Comparator<CreditCard> {

    @Override
    public int compare(CreditCard first, CreditCard second) {
        if (first.isDefault() != second.isDefault()) {
            return first.isDefault() ? -1 : 1;
        }
        if (first.isAvailable() != second.isAvailable()) {
            return first.isAvailable() ? -1 : 1;
        }
        // Returning 0 lets a stable sort such as Collections.sort keep their input order.
        return 0;
    }
}
