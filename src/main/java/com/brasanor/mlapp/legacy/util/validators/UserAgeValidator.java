/*
 * Classifies a birth date against an age range from 18 up to but not including 100, taking either
 * dd/MM/yyyy text or numeric parts. Both entry points build a LocalDate and pass it to
 * verifyValidAge, which compares it with the date captured at construction.
 */
package com.brasanor.mlapp.legacy.util.validators;

import android.support.annotation.NonNull;

import com.brasanor.mlapp.legacy.bean.AgeValidation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class UserAgeValidator {

    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 100;

    private LocalDate today;

    /**
     * today is read once here, so an instance keeps judging ages against its creation date.
     */
    public UserAgeValidator() {
        this.today = LocalDate.now();
    }

    public AgeValidation validate(String formattedDate) {
        AgeValidation ageValidation;
        try {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            LocalDate userBirthday = LocalDate.parse(formattedDate, dateFormatter);

            ageValidation =  verifyValidAge(userBirthday);
        } catch (DateTimeParseException e) {
            // Text that does not parse gets the same result as a future birth date.
            ageValidation = AgeValidation.INVALID_OTHER;
        }

        return ageValidation;
    }

    public AgeValidation validate(int year, int monthOfYear, int dayOfMonth) {
        // Out-of-range parts make LocalDate.of throw DateTimeException, which this overload does
        // not catch.
        LocalDate userBirthday = LocalDate.of(year, monthOfYear, dayOfMonth);

        return verifyValidAge(userBirthday);
    }

    @NonNull
    private AgeValidation verifyValidAge(LocalDate userBirthday) {
        // Age counts whole completed years: a birthday one day short of its 18th anniversary gives
        // 17 and INVALVID_MIN_AGE, and a future birthday makes the period negative and yields
        // INVALID_OTHER.
        Period period = Period.between(userBirthday, today);
        int age = period.getYears();

        if (period.isNegative()) {
            return AgeValidation.INVALID_OTHER;
        } else if (age < MIN_AGE) {
            return AgeValidation.INVALVID_MIN_AGE;
        } else if (age >= MAX_AGE) {
            return AgeValidation.INVALVID_MAX_AGE;
        }

        return AgeValidation.VALID;
    }
}
