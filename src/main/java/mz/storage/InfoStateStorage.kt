/*
 * Passes info-state models between screens through one map shared by every instance.
 */
package mz.storage

import com.brasanor.components.infostate.InfoState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands an info state from the screen that decides it to the screen that shows it (PixInfoStateActivity reads
 * "KEY_INFO_STATE"). Kept for the process, as the models are screen state, not user data.
 */
@Singleton
class InfoStateStorage @Inject constructor() {

    fun save(key: String, model: InfoState.ComponentModel) {
        states[key] = model
    }

    fun load(key: String): InfoState.ComponentModel? = states[key]

    private companion object {
        /**
         * Process-wide; entries are never removed, and saving under an existing key replaces the
         * model.
         */
        val states = HashMap<String, InfoState.ComponentModel>()
    }
}
