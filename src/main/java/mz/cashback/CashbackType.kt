/*
 * A single constant, UNDEFINED, is the only cashback type value.
 */
package mz.cashback

enum class CashbackType {
    UNDEFINED
}
