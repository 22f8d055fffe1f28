/*
 * Carries the tapped row's view model position and the order's product description from the
 * adapter's click listener over the event bus to the activity.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

public class ProductCustomerServiceClicked {

    private int position;
    private String productDescription;

    public ProductCustomerServiceClicked(int position, String productDescription) {

        this.position = position;
        this.productDescription = productDescription;

    }

    public int getPosition() {
        return position;
    }

    public String getProductDescription() {
        return productDescription;
    }

}
