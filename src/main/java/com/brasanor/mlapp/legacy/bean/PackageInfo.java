/*
 * A mutable holder for one delivery package: its id, a delivery title and a list of product
 * strings. All three fields start null and are filled through setters, and getListProducts returns
 * the same list reference that was set, so changes made to it show through.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;
import java.util.List;

public class PackageInfo implements Serializable {

    private String packageId;
    private String deliveryTitle;
    private List<String> listProducts;

    public String getDeliveryTitle() {
        return deliveryTitle;
    }

    public void setDeliveryTitle(String deliveryTitle) {
        this.deliveryTitle = deliveryTitle;
    }

    public List<String> getListProducts() {
        return listProducts;
    }

    public void setListProducts(List<String> listProducts) {
        this.listProducts = listProducts;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
