/*
 * Pairs each variant with its string value; findByValue gives UNDEFINED for null or unmatched
 * input.
 */
package com.brasanor.abtest.model

enum class Variant(val value: String) {
  BASELINE("baseline"),
  VARIANT_A("variant-a"),
  VARIANT_B("variant-b"),
  UNDEFINED("undefined"),
  ;

  companion object {
    fun findByValue(findValue: String?): Variant = values().find { it.value == findValue } ?: UNDEFINED
  }
}
