/*
 * Immutable titled group of fact sheet entries, kept in the order they were added.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(
        jdkOnly = true
)
public interface FactSheetSection {

  String title();

  List<FactSheetEntry> entrys();

}
