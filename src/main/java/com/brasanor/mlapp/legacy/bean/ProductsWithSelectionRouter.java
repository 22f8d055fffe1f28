/*
 * Implements DeepLinkRouter for the PRODUCTS_WITH_SELECTION route, carrying a
 * DeepLinkingSelectionInfo as its data.
 */
package com.brasanor.mlapp.legacy.bean;

public class ProductsWithSelectionRouter implements DeepLinkRouter {
    private DeepLinkingSelectionInfo selectionInfo;

    public ProductsWithSelectionRouter(DeepLinkingSelectionInfo selectionInfo) {
        this.selectionInfo = selectionInfo;
    }

    /**
     * Narrows the return type to DeepLinkingSelectionInfo, so callers holding this class need no
     * cast; each call returns the same instance that was passed to the constructor.
     */
    @Override
    public DeepLinkingSelectionInfo getData() {
        return selectionInfo;
    }

    @Override
    public DeepLinkingRoute getRoute() {
        return DeepLinkingRoute.PRODUCTS_WITH_SELECTION;
    }
}
