/*
 * Strips accents by decomposing the text to NFD and deleting the nonspacing marks that result.
 */
package mz.textext

import java.text.Normalizer

/**
 * Nonspacing marks are the accents that NFD splits off their letters.
 */
private val MARKS = "\\p{Mn}+".toRegex()

/** The text without accents, for searches and tracking: "São Paulo" → "Sao Paulo". */
@JvmName("normalizeText")
fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFD).replace(MARKS, "")

fun String.normalize(): String = normalize(this)
