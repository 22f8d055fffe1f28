/*
 * Lists experiment types, each with an optional Feature; TDP_VIRTUAL_FITTING and
 * TDP_SWAP_SHIPPING_MODULE have none.
 */
package com.brasanor.abtest.model

import com.brasanor.core.featuretoggle.Feature

enum class ExperimentType(val feature: Feature?) {
  OPEN_NEW_FILTERS(Feature.FILTERS),
  FREE_SHIPPING_TAG(Feature.FREE_SHIPPING_TAG),
  TDP_VIRTUAL_FITTING(null),
  PROMOCODE_NAVIGATION(Feature.PROMOCODE_NAVIGATION),
  TDP_SWAP_SHIPPING_MODULE(null)
}
