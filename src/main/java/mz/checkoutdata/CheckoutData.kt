package mz.checkoutdata

import com.brasanor.checkout.model.LocalDisclaimerModel

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** What the other-version checkout loaded besides its rows: the local disclaimer its order carries (if any). */
class CheckoutData(val localDisclaimer: LocalDisclaimerModel?)
