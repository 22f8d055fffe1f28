/*
 * Three keys, one for each feature a remote switch controls.
 */
package com.brasanor.core.featuretoggle

/** The features that a remote toggle turns on or off. */
enum class Feature {
    FILTERS,
    FREE_SHIPPING_TAG,
    PROMOCODE_NAVIGATION
}
