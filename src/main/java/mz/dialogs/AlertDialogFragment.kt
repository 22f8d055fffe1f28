/*
 * Passes dialog creation and the dialog tag through to mz.dialog.DialogHelper.
 */
package mz.dialogs

import com.brasanor.mlapp.base.legacy.ui.fragments.DialogData
import mz.dialog.DialogHelper

/** The question dialog under the name the stores map gives it: [DialogHelper]. */
class AlertDialogFragment private constructor() {
    companion object {
        @JvmStatic
        fun newInstance(data: DialogData, onPositive: () -> Unit): DialogHelper = DialogHelper.newInstance(data, onPositive)

        fun dialogTag(): String = DialogHelper.TAG.get()
    }
}
