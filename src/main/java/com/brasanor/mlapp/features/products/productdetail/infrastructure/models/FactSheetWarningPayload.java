/*
 * Carries a warning's text and color, both as plain strings.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

@SuppressWarnings("unused")
public class FactSheetWarningPayload {
    public String color;
    public String text;
}
