package mz.checkoutdata

import com.brasanor.checkout.model.LocalDisclaimerModel

/** What the checkout.common checkout loaded besides its rows: the local disclaimer its order carries (if any). */
class CheckoutData(val localDisclaimer: LocalDisclaimerModel?)
