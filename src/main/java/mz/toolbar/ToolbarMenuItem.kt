package mz.toolbar

/** An entry of the toolbar's overflow menu and what pressing it does. */
class ToolbarMenuItem(val title: CharSequence, val onClick: () -> Unit)
