/*
 * Accepts a non-null string with a local part, '@', dot-separated domain labels, and a final
 * alphabetic label of at least two letters.
 */
package com.brasanor.mlapp.legacy.util.validators;

import java.util.regex.Pattern;

/**
 * Checks that a text has the form of an e-mail address: name@domain.tld.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public boolean validate(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
