/*
 * Holds the state a wallet top bar draws and the commands it sends. Every model field may be null.
 * A menu tap carries the action to run, while a back tap carries nothing.
 */
package mz.topbar

import com.brasanor.component.imageview.view.ImageView
import com.brasanor.component.model.ModuleAction

/** The wallet's top bar: a title, the brand's logo, a menu image and the action it opens. */
interface TopBar {

    data class Model(
        val title: String? = null,
        val menuEnabled: Boolean? = null,
        val menuModel: ImageView.ComponentModel? = null,
        val action: ModuleAction? = null
    )

    sealed class Command {
        data class MenuClick(val action: ModuleAction) : Command()
        object BackClick : Command()
    }
}
