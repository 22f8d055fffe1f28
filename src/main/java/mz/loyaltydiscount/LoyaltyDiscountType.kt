package mz.loyaltydiscount

/** The loyalty discount's view: SMALL (the icon and a short text) or LARGE (the discount's value, when known). */
enum class LoyaltyDiscountType { SMALL, LARGE }
