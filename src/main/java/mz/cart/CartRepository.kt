package mz.cart

import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; the receipt hands it to its list, which calls none of it.
/** The customer's basket. */
class CartRepository @Inject constructor()
