/*
 * Lists the three reasons a cash-in authorization can be refused: denied, expired, unknown.
 */
package mz.authorization

/** Why the bank refused the cash-in authorization (kept in the parcel as a Serializable, as enums are). */
enum class AuthorizationError {
    DENIED,
    EXPIRED,
    UNKNOWN
}
