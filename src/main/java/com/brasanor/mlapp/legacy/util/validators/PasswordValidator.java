/*
 * Accepts a password by length only: 6 to 20 characters inclusive pass, while null, empty, shorter
 * or longer input returns false.
 */
package com.brasanor.mlapp.legacy.util.validators;

import com.brasanor.mlapp.utils.Preconditions;

public class PasswordValidator {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 20;

    public boolean validate(String password) {
        if (!Preconditions.isNullOrEmpty(password)) {
            int passwordLength = password.length();

            if (MIN_LENGTH <= passwordLength && MAX_LENGTH >= passwordLength) {
                return true;
            }
        }
        return false;
    }
}
