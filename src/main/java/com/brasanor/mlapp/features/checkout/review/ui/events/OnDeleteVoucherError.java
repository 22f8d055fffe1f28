/*
 * Empty marker event; listeners need only its type, no data.
 */
package com.brasanor.mlapp.features.checkout.review.ui.events;

public class OnDeleteVoucherError {
}
