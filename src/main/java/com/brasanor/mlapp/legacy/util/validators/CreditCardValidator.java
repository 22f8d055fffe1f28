/*
 * Checks card input by length alone: the number's characters are counted, never examined, and the
 * owner name must fall within a fixed length range.
 */
package com.brasanor.mlapp.legacy.util.validators;

import com.brasanor.mlapp.utils.Preconditions;

public class CreditCardValidator {

    private static final int MIN_SIZE_NON_HIPERCARD = 14;
    private static final int MAX_SIZE_NON_HIPERCARD = 16;
    private static final int CARD_OWNER_NAME_MIN_SIZE = 5;
    private static final int CARD_OWNER_NAME_MAX_SIZE = 30;
    private static final int HIPERCARD_SIZE = 19;

    public boolean validateNumber(String creditCardNumber) {
        boolean isValid = true;

        if(!Preconditions.isNullOrEmpty(creditCardNumber)) {
            int creditCardNumberLenght = creditCardNumber.length();


            // A 19-character number is accepted at once; any other length passes only from 14 to
            // 16 inclusive, so 15 is true while 13 or 17 is false.
            if (creditCardNumberLenght == HIPERCARD_SIZE) {
                return true;
            } else {

                if (creditCardNumberLenght < MIN_SIZE_NON_HIPERCARD || creditCardNumberLenght > MAX_SIZE_NON_HIPERCARD) {
                    isValid = false;
                } 
            }

            return isValid;
        }
        return false;
    }

    public boolean validateOwnerName(String ownerName) {
        // Names of 5 to 30 characters inclusive pass; null or empty input is false.
        if (!Preconditions.isNullOrEmpty(ownerName)) {
            int ownerNameLength = ownerName.length();

            if (ownerNameLength < CARD_OWNER_NAME_MIN_SIZE || ownerNameLength > CARD_OWNER_NAME_MAX_SIZE) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
