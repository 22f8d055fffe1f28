package app.mask

import android.text.TextWatcher
import android.widget.EditText
import mz.m9.MaskedFormat
import shared.textwatcher.MaskedWatcher

/** A watcher that keeps the field's text in the mask's form and hands on each formatted text; the caller adds it. */
fun applyMask(editText: EditText, format: MaskedFormat): TextWatcher =
    MaskedWatcher(editText, format.format, MaskedWatcher.MaskedFormatListener(format.onFormatted))
