/*
 * Builds localized validation error text: getErrorMessage picks a string resource by numeric error
 * code and fills its placeholders with a display label that getField resolves from the field key,
 * plus a minimum or maximum for the length errors. Both methods read resources through the passed
 * Context, so each call needs one that can resolve the app's strings.
 */
package com.brasanor.mlapp.legacy.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brasanor.mlapp.R;

public class ValidationMessages {

    /**
     * Numeric codes read by getErrorMessage; STRING_LENTH_SHORT pairs with the minimun argument
     * and STRING_LENTH_LONG with maximum, and any code not handled there falls to the pattern
     * message.
     */
    public static final int STRING_LENTH_SHORT = 200;
    public static final int STRING_LENTH_LONG = 201;
    public static final int STRING_PATTERN = 202;
    public static final int NUMBER_MINIMUM = 101;
    public static final int NUMBER_MAXIMUM = 103;
    public static final int OBJECT_REQUIRED = 302;

    /**
     * Field keys that getField matches exactly, case included, to pick a display label; a key not
     * listed gives an empty label inside the formatted message.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_CPF = "cpf_cnpj";
    public static final String FIELD_CELL_PHONE = "cell_phone";
    public static final String FIELD_CELL_PHONE_AREA = "cell_phone_area_code";
    public static final String FIELD_HOME_PHONE = "home_phone";
    public static final String FIELD_HOME_PHONE_AREA = "home_phone_area_code";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_BIRTH = "birth_date";
    public static final String FIELD_OLD_PASSWORD = "old_password";
    public static final String FIELD_PASSWORD = "password";

    // Code for validation of empty fields
    public static final int FIELD_EMPTY = 5001;

    // General validation error
    public static final int VALIDATION_ERROR = 5002;


    /**
     * Only the two length codes use a number argument: STRING_LENTH_SHORT with minimun 5 formats
     * the min-length resource with the field label and 5, and maximum is ignored. A null field
     * reaches getField on every path, and its String switch throws NullPointerException.
     */
    @SuppressLint("StringFormatInvalid")
    public static String getErrorMessage(Context context, int errorCode, String field, int maximum, int minimun) {
        String message;
        switch (errorCode) {
            case FIELD_EMPTY:
                message = String.format(context.getString(R.string.field_empty), getField(context, field));
                break;

            case STRING_LENTH_SHORT:
                message = String.format(context.getString(R.string.field_string_min_lenth), getField(context, field), minimun);
                break;

            case STRING_LENTH_LONG:
                message = String.format(context.getString(R.string.field_string_max_lenth), getField(context, field), maximum);
                break;

            case STRING_PATTERN:
                message = String.format(context.getString(R.string.field_string_pattern), getField(context, field));
                break;

            case OBJECT_REQUIRED:
                message = String.format(context.getString(R.string.field_required), getField(context, field));
                break;

            // VALIDATION_ERROR branches on the field, ignoring case here: a CPF key gets a fixed
            // message with no label, an email key gets its own format, and any other key the
            // generic one.
            case VALIDATION_ERROR:
                if (FIELD_CPF.equalsIgnoreCase(field)) {
                    message = context.getString(R.string.field_cpf_exists);
                } else if (FIELD_EMAIL.equalsIgnoreCase(field)) {
                    message = String.format(context.getString(R.string.field_validation_email_error),
                            getField(context, field));
                } else {
                    message = String.format(context.getString(R.string.field_validation_error),
                            getField(context, field));
                }
                break;

            // Unhandled codes, NUMBER_MINIMUM and NUMBER_MAXIMUM among them, reuse the pattern
            // message.
            default:
                message = String.format(context.getString(R.string.field_string_pattern), getField(context, field));
                break;
        }
        return message;
    }

    /**
     * Resolves the localized label by exact key match; keys with no case return the initial empty
     * string.
     */
    private static String getField(Context context, String field) {
        String fieldToShow = "";
        switch (field) {
            case FIELD_NAME:
                fieldToShow = context.getString(R.string.field_name);
                break;
            case FIELD_CPF:
                fieldToShow = context.getString(R.string.field_cpf);
                break;
            case FIELD_EMAIL:
                fieldToShow = context.getString(R.string.field_email);
                break;
            case FIELD_BIRTH:
                fieldToShow = context.getString(R.string.field_birth);
                break;
            // Both area-code keys share the cell phone area label.
            case FIELD_CELL_PHONE_AREA:
            case FIELD_HOME_PHONE_AREA:
                fieldToShow = context.getString(R.string.field_cell_phone_area);
                break;
            case FIELD_CELL_PHONE:
                fieldToShow = context.getString(R.string.field_cell_phone);
                break;
            case FIELD_HOME_PHONE:
                fieldToShow = context.getString(R.string.field_home_phone);
                break;
            case FIELD_PASSWORD:
                fieldToShow = context.getString(R.string.field_password);
                break;
            case FIELD_OLD_PASSWORD:
                fieldToShow = context.getString(R.string.field_password_old);
                break;
            default:
                break;
        }
        return fieldToShow;
    }

}
