/*
 * Keeps only a text's digit characters, so "01310-100" becomes "01310100"; one shared instance.
 */
package mz.util

/** A zip code as typed (with its mask, blanks…) reduced to its digits. */
class ZipcodeNormalizer private constructor() {
    fun normalize(text: String): String = text.filter { it.isDigit() }

    companion object {
        @JvmStatic
        val instance = ZipcodeNormalizer()
    }
}
