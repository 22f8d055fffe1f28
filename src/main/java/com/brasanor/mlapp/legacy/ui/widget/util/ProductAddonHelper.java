/*
 * Static helpers for a product's services in the basket. The service's category string decides the
 * label, the analytics action and which activity's intent getServiceIntent builds. After the
 * service screen, getResultData packs the chosen item, the product and an add flag under the
 * _EXTRA keys, which the basket reads back. The selection helpers all scan the option list for its
 * first selected entry.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.content.Context;
import android.content.Intent;

import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.ui.activities.TheftInsuranceServiceActivity;
import com.brasanor.mlapp.legacy.ui.activities.WarrantyServiceActivity;

import java.util.List;

/**
 * What the basket shows and opens for a product's services (add-ons), by the service's category:
 * the extended warranty, the theft insurance, and the theft insurance that also covers accidental
 * damage. Also packs the option chosen on a service screen into the result that the basket reads.
 */
public final class ProductAddonHelper {

    /**
     * These keys are shared by getResultData and the code that reads the result; both sides must
     * use the same keys.
     */
    public static final String SERVICE_ITEM_EXTRA = "service_item";
    public static final String PRODUCT_EXTRA = "product";
    public static final String ADD_ITEM_EXTRA = "add_item";

    /**
     * Only the two theft values are ever tested, so any other category, null included, is treated
     * as warranty.
     */
    public static final String CATEGORY_WARRANTY = "garantia";
    public static final String CATEGORY_THEFT = "roubo_furto";
    public static final String CATEGORY_THEFT_DAMAGE = "roubo_furto_quebra";

    private ProductAddonHelper() {
    }

    private static boolean isTheft(String category) {
        // Calling equalsIgnoreCase on the constant makes a null category simply false.
        return CATEGORY_THEFT.equalsIgnoreCase(category) || CATEGORY_THEFT_DAMAGE.equalsIgnoreCase(category);
    }

    public static String getDescriptionFrom(String category) {
        // Example: "ROUBO_FURTO_QUEBRA" gives "Roubo e Furto"; "garantia", an unknown value or
        // null gives "Garantia Estendida".
        return isTheft(category) ? "Roubo e Furto" : "Garantia Estendida";
    }

    public static String getAnalyticsActionFrom(String category) {
        // Same split as getDescriptionFrom, with different capitalisation for the analytics
        // action.
        return isTheft(category) ? "Roubo e furto" : "Garantia estendida";
    }

    public static Intent getServiceIntent(Context context, BasketProduct product, ProductAddon service) {
        if (isTheft(service.getCategory())) {
            // Only the damage category passes true, so plain theft and theft with damage share one
            // activity that differs only by this flag.
            boolean withDamage = CATEGORY_THEFT_DAMAGE.equalsIgnoreCase(service.getCategory());
            return TheftInsuranceServiceActivity.launchFrom(context, product, service, withDamage);
        }
        return WarrantyServiceActivity.launchFrom(context, product, service);
    }

    public static Intent getResultData(ProductAddonItem item, BasketProduct product, boolean add) {
        Intent data = new Intent();
        data.putExtra(SERVICE_ITEM_EXTRA, item);
        data.putExtra(PRODUCT_EXTRA, product);
        // The boolean is stored as given. The item and the product go in as extras, so their types
        // must be ones an Intent can carry.
        data.putExtra(ADD_ITEM_EXTRA, add);
        return data;
    }

    /**
     * Returns the first option marked selected. A null list, an empty list or no selection gives
     * null; later selected options are ignored.
     */
    private static ProductAddonItem getSelected(List<ProductAddonItem> items) {
        if (items != null) {
            for (ProductAddonItem item : items) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean hasSelection(List<ProductAddonItem> items) {
        // True exactly when getSelected finds an option, so a null list counts as no selection.
        return getSelected(items) != null;
    }

    /**
     * The chosen option's description (its duration, e.g. "12 meses"), or null when none is chosen.
     */
    public static String getSelectedTimeFrom(List<ProductAddonItem> items) {
        ProductAddonItem selected = getSelected(items);
        return selected != null ? selected.getDescription() : null;
    }

    /**
     * The chosen option's price as "R$ 19,90", or null when none is chosen or it has no price.
     */
    public static String getSelectedPriceFrom(List<ProductAddonItem> items) {
        ProductAddonItem selected = getSelected(items);
        // An empty price is treated like no price, so a bare "R$ " is never returned.
        if (selected == null || selected.getPrice() == null || selected.getPrice().isEmpty()) {
            return null;
        }
        // The price text is used as it comes, only prefixed: "19,90" becomes "R$ 19,90"; no
        // formatting is done here.
        return "R$ " + selected.getPrice();
    }
}
