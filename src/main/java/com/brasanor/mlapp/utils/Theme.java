/*
 * Public fields with no defaults, so any colour not supplied stays null.
 */
package com.brasanor.mlapp.utils;

/**
 * Colours of the dynamic theme read from remote config ("dynamic_theme"), as "#RRGGBB" strings.
 */
public class Theme {

    public String colorPrimary;
    public String colorPrimaryDark;
    public String colorAccent;
}
