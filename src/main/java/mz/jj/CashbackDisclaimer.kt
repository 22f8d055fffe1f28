/*
 * Models the cashback disclaimer: its title, subtitle, button text and a state that decides what
 * its button does, plus the actions it reports back. A host binds the model and reacts to the
 * reported action.
 */
package mz.jj

/** What the disclaimer's button does, by the user's wallet: open an account, go to the wallet, or nothing (hidden). */
enum class CashbackDisclaimerState { ACTIVATE_ACCOUNT, GO_TO_WALLET, UNDEFINED }

/** The cashback disclaimer (MagaluPayCashbackDisclaimerComponent): its texts, button text and state. */
data class CashbackDisclaimerModel(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val state: CashbackDisclaimerState
)

/** What the disclaimer reports: the user asked to open an account, or to go to the wallet. */
sealed class CashbackDisclaimerAction {
    /**
     * The actions are singletons with no data, so a receiver tells them apart with `is` or by
     * identity.
     */
    object ActivateAccount : CashbackDisclaimerAction()
    object GoToWallet : CashbackDisclaimerAction()
}
