/*
 * Pairs the single benefit type with the text value it is known by.
 */
package mz.benefit

enum class BenefitType(val value: String) {
    BUY_AND_WIN("buy_and_win")
}
