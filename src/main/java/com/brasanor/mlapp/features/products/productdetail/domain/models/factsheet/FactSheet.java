/*
 * Immutable fact sheet value keyed by sku, holding ordered sections plus an optional warning that
 * may be null.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(
        jdkOnly = true
)
public interface FactSheet {

  String sku();

  List<FactSheetSection> sections();

  @Nullable
  FactSheetWarning warning();

}
