/*
 * Value holding a product URL; the generated implementation rejects a null url.
 */
package com.brasanor.mlapp.features.orders.domain;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, allParameters = true)
public interface PurchasedProductInfo {
    String url();
}
