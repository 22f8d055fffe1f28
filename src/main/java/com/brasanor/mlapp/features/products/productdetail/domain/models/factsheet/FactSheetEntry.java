/*
 * Immutable attribute and description pair; @Value.Parameter lets
 * ImmutableFactSheetEntry.of(attribute, description) build it positionally.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(
        jdkOnly = true
)
public interface FactSheetEntry {

  @Value.Parameter
  String attribute();

  @Value.Parameter
  String description();

}
