/*
 * Router to NEAR_STORES with no payload of its own. getData returns the route constant instead,
 * which is Serializable because it is an enum.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class DeepLinkStoresRouter implements DeepLinkRouter {
    @Override
    public Serializable getData() {
        return DeepLinkingRoute.NEAR_STORES;
    }

    @Override
    public DeepLinkingRoute getRoute() {
        return DeepLinkingRoute.NEAR_STORES;
    }
}
