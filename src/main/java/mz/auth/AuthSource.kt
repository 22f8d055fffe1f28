/*
 * Holds the one origin a wallet sign-in can have: the user's preference.
 */
package mz.auth

/** Where a sign-in for the wallet comes from. */
class AuthSource {
    enum class Origin { USER_PREF }
}
