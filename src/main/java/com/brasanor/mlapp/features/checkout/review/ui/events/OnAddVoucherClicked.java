/*
 * Marker event with no state; its type alone signals it.
 */
package com.brasanor.mlapp.features.checkout.review.ui.events;

public class OnAddVoucherClicked {
}
