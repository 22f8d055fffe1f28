/*
 * Shipment helpers: finding the package that holds a product by SKU or bundle SKU, testing whether
 * a shipping value string parses to zero, and turning English day keys into Portuguese labels.
 */
package com.brasanor.mlapp.legacy.util;

import com.brasanor.mlapp.legacy.bean.ShipmentPackage;

import java.util.List;

public class ShipmentUtils {

    /**
     * Scans packages in list order and returns the first package with a matching item, so a SKU
     * present in two packages always resolves to the earlier one; null means no package matched.
     */
    public static ShipmentPackage getPackageForProduct (String productId, List<ShipmentPackage> shipmentPackages) {
        for (ShipmentPackage shipmentPackage : shipmentPackages) {
            for (ShipmentPackage.Item item : shipmentPackage.getItems()) {
                // The comparison ignores case, and a null bundle SKU is skipped so that only the
                // SKU has to match.
                if (item.getSku().equalsIgnoreCase(productId) || (item.getBundleSku() != null && item.getBundleSku().equalsIgnoreCase(productId))) {
                    return shipmentPackage;
                }
            }
        }
        return null;
    }

    public static boolean isShippingValueEmpty(String value) {
        // "0", "0.00" and "0,0"? No: parseFloat accepts "0" or "0.00" (true) but throws
        // NumberFormatException on comma decimals or non-numeric text, and NullPointerException on
        // null.
        return Float.parseFloat(value) == 0;
    }

    public static String translateDayOfWeek(String dayOfWeek) {
        // Matching is on the lower-cased input, so "MONDAY" and "Monday" both map to "Segunda".
        switch (dayOfWeek.toLowerCase()) {
            case "sunday":
                dayOfWeek = "Domingo";
                break;
            case "monday":
                dayOfWeek = "Segunda";
                break;
            case "tuesday":
                dayOfWeek = "Terça";
                break;
            case "wednesday":
                dayOfWeek = "Quarta";
                break;
            case "thursday":
                dayOfWeek = "Quinta";
                break;
            case "friday":
                dayOfWeek = "Sexta";
                break;
            case "saturday":
                dayOfWeek = "Sábado";
                break;
            case "working_days":
            case "workingdays":
                dayOfWeek = "Segunda a sexta";
                break;
        }

        // Unrecognised values fall through every case and come back unchanged, in their original
        // case.
        return dayOfWeek;
    }

}
