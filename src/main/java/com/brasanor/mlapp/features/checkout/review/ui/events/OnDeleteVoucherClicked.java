/*
 * Marker event with no fields; handlers react to its type only.
 */
package com.brasanor.mlapp.features.checkout.review.ui.events;

public class OnDeleteVoucherClicked {
}
