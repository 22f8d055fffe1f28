package mz.navigation

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** Screens a screen asks the router for by name. */
enum class NavigationTarget { CHECKOUT_ADD_BILLING_ADDRESS }
