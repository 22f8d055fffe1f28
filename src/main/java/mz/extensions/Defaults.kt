package mz.extensions

/** The text, or empty when there is none. */
fun String?.orDefault(): String = this ?: ""
