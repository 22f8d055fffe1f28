package mz.navigation

/** Screens a screen asks the router for by name. */
enum class NavigationTarget { CHECKOUT_ADD_BILLING_ADDRESS }
