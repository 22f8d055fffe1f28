/*
 * Immutable warning text paired with a plain int color; both must be set to build.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(
        jdkOnly = true
)
public interface FactSheetWarning {

  String text();

  int color();

}
