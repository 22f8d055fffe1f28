/*
 * Four constants with no fields, so callers compare them directly, for example in a switch.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * Result of checking a birth date against the allowed age range.
 */
public enum AgeValidation {
    VALID,
    INVALVID_MIN_AGE,
    INVALVID_MAX_AGE,
    INVALID_OTHER
}
