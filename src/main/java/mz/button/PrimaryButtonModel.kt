package mz.button

/** A button's model (text, enabled, background colour), as the wallet screens name it. */
typealias PrimaryButtonModel = mz.component.ButtonModel
