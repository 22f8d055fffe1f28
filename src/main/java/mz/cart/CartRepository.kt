package mz.cart

import javax.inject.Inject

// The receipt hands it to its list, which calls none of it.
/** The customer's basket. */
class CartRepository @Inject constructor()
