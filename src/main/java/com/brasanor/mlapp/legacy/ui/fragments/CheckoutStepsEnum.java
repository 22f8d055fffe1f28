/*
 * Names the steps of the checkout flow, stored in CheckoutBaseFragment.fragmentStep.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

public enum CheckoutStepsEnum {
	ADDRESS, ADDRESS_ADD, PAYMENT, PAYMENT_ADD, REVIEW_ORDER, CONFIRM_ORDER, BILLING_ADDRESS;
}
