/*
 * Pairs one basket product with the add-on group offered for it. The product is fixed at
 * construction, while the group can be swapped through setService.
 */
package com.brasanor.mlapp.legacy.bean;

public class ProductAddonSelectionInfo {
    private BasketProduct product;
    private ProductAddon productAddon;

    public ProductAddonSelectionInfo(BasketProduct product, ProductAddon service) {
        productAddon = service;
        this.product = product;
    }

    public BasketProduct getProduct() {
        return product;
    }

    public ProductAddon getService() {
        return productAddon;
    }

    public void setService(ProductAddon service) {
        this.productAddon = service;
    }
}
