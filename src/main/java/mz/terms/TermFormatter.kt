/*
 * Swaps every {years}, {months} and {days} placeholder for its value, in that order; text with no
 * placeholders comes back unchanged.
 */
package mz.terms

/** Fills a term's text with an option's duration: {years}, {months} and {days}. */
object TermFormatter {
    @JvmStatic
    fun format(text: String, years: String, months: String, days: String): String =
        text.replace("{years}", years).replace("{months}", months).replace("{days}", days)
}
