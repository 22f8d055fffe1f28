/*
 * Top-level wrappers over MaskUtils and the shared phone mask, so Kotlin callers need no object
 * name.
 */
package mz.mask

import android.text.TextWatcher
import android.widget.EditText
import shared.mask.PhoneMask

/** A watcher that keeps [editText] in [mask] ('#' a digit); the caller adds it. */
fun insertMask(mask: String, editText: EditText): TextWatcher = MaskUtils.mask(mask, editText)

/** A watcher that keeps [editText] as a phone number, "(11) 98765-4321"; the caller adds it. */
fun insertPhoneMask(editText: EditText): TextWatcher = PhoneMask.watcher(editText)

/**
 * Keeps digits only, as MaskUtils.unmask does; unmaskPhone below uses the phone mask's own rules
 * instead.
 */
fun unmask(text: String): String = MaskUtils.unmask(text)

fun unmaskPhone(text: String): String = PhoneMask.unmask(text)

/** The area code of a typed phone number (its first two digits). */
fun extractAreaCode(text: String): String = PhoneMask.getPhoneArea(text)

/** The number of a typed phone number, without its area code. */
fun extractPhoneNumber(text: String): String = PhoneMask.getPhone(text)
