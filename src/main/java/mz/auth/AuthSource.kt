package mz.auth

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** Where a sign-in for the wallet comes from. */
class AuthSource {
    enum class Origin { USER_PREF }
}
