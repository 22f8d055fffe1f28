/*
 * A single public mutable field holds the term, null until assigned.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * A term suggested by the search autocomplete.
 */
public class AutocompleteResult {

    public String name;
}
