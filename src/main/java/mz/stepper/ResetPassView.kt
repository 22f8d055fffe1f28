/*
 * The host side of the password-reset flow: its back handler, toolbar and completion callbacks.
 */
package mz.stepper

import com.brasanor.component.toolbar.MlToolbarView

/** The password-reset host, as its steps and presenter reach it. */
interface ResetPassView {
    val backHandler: BackHandler
    val toolbarView: MlToolbarView?
    /** The new password was saved. */
    fun onPasswordChanged()
    fun onCancel()
}
