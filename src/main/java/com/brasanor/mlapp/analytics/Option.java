/*
 * Two text constants that differ only after their shared first word "Frete ".
 */
package com.brasanor.mlapp.analytics;

public class Option {
    public static final String FREE_SHIPPING = "Frete grátis";
    public static final String PAID_SHIPPING = "Frete cobrado";
}
