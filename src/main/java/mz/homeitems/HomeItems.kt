package mz.homeitems

import com.brasanor.component.model.ModuleAction
import mz.topbar.TopBar

/** A row of the wallet's home. */
sealed class AdapterItem {
    /** The account's balance, formatted. */
    data class Balance(val label: String, val value: String) : AdapterItem()

    /** An entry that opens an area of the wallet. */
    data class Entry(val title: String, val description: String?, val action: ModuleAction) : AdapterItem()
}

/** What the home's top bar shows. */
data class TopBarItem(val model: TopBar.Model)
