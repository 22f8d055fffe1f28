package core.view

/** Runs the block with the view (after a call that hands it back only when it shows). */
inline fun <V> V.withView(block: (V) -> Unit) = block(this)
