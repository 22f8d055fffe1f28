/*
 * Stateless marker event; receiving an instance is the whole message.
 */
package com.brasanor.mlapp.features.checkout.review.ui.events;

public class OnDeleteVoucherSuccess {
}
