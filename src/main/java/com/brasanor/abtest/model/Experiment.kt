/*
 * Holds one experiment's name, chosen variant, parameter and analytics-enabled flag.
 */
package com.brasanor.abtest.model

data class Experiment(
  val analyticsEnabled: Boolean,
  val name: String,
  val variant: Variant,
  val parameter: Parameter
)
