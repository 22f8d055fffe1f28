/*
 * Numbers the checkout steps as int constants from 1 to 5.
 */
package com.brasanor.mlapp.analytics;

public class CheckoutSteps {

    public static final int STEP_BASKET = 1;
    public static final int STEP_LOGIN = 2;
    public static final int STEP_REGISTER = 3;
    public static final int STEP_ADDRESS = 4;
    public static final int STEP_PAYMENT = 5;
    /**
     * Same value as STEP_PAYMENT.
     */
    public static final int STEP_REVIEW = 5;
}
