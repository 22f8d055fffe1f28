/*
 * Value type holding a float value and a name; the generated builder requires both and rejects a
 * null name.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductServiceViewModel implements Serializable {

    public abstract float valueService();

    public abstract String nameService();

}
