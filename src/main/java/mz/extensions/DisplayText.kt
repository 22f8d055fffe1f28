package mz.extensions

/** The text as shown: its simple HTML (bold, line breaks) rendered; none is empty (see [toStyledText]). */
fun String?.toDisplayText(): CharSequence = toStyledText()
