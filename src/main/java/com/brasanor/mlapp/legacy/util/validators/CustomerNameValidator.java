/*
 * Accepts a customer name only when it is non-null, non-empty and 5 to 50 characters long, bounds
 * inclusive, so a 4-character name fails and a 50-character one passes.
 */
package com.brasanor.mlapp.legacy.util.validators;

import com.brasanor.mlapp.utils.Preconditions;

public class CustomerNameValidator {

    private static final int NAME_MIN_SIZE = 5;
    private static final int NAME_MAX_SIZE = 50;

    public boolean validate(String customerName) {
        if (!Preconditions.isNullOrEmpty(customerName)) {
            int customerNameLength = customerName.length();

            if (customerNameLength < NAME_MIN_SIZE || customerNameLength > NAME_MAX_SIZE) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
