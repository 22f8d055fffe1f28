/*
 * Commits a fragment transaction in whichever way the manager's saved state allows.
 */
package mz.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentUtils {
    /** Commits now, or keeps the change even when the screen's state was already saved. */
    @JvmStatic
    fun commit(transaction: FragmentTransaction, fragmentManager: FragmentManager) {
        // A plain commit after the state is saved throws IllegalStateException, so the lossy form
        // is used instead, at the cost that the change may be lost when the state is restored.
        if (fragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
