/*
 * Gives a MaterialButton a stored ButtonModel. The implementer supplies button and the
 * lastComponentModel storage. bind, bindButton and the model setter all route through
 * bindComponentModel, which stores the model before applying its text and enabled state. The model
 * getter therefore always returns the last bound model.
 */
package mz.component

import com.google.android.material.button.MaterialButton

/** A button that shows a ButtonModel: its text, and its enabled or disabled style. */
interface StatefulComponent {

    val button: MaterialButton

    var lastComponentModel: ButtonModel

    fun getInitialState(): ButtonModel = ButtonModel()

    /** Applies the enabled or disabled style (and whether the button takes clicks); buttons override this or applyEnabled. */
    fun updateEnabledState(isEnabled: Boolean) {
        button.isEnabled = isEnabled
        // applyEnabled runs after isEnabled is set; its default does nothing, so a style change
        // needs an override.
        applyEnabled(isEnabled)
    }

    fun applyEnabled(isEnabled: Boolean) {}

    fun bindComponentModel(model: ButtonModel) {
        lastComponentModel = model
        button.text = model.text
        updateEnabledState(model.isEnabled)
    }

    fun bind(model: ButtonModel) = bindComponentModel(model)

    fun bindButton(model: ButtonModel) = bindComponentModel(model)

    var model: ButtonModel
        get() = lastComponentModel
        set(value) = bindComponentModel(value)
}
