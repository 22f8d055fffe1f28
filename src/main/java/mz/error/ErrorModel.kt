/*
 * Holds the three texts; title() and subtitle() return the same values as the properties, for
 * callers that use calls.
 */
package mz.error

/** A connection-error screen's texts: title, explanation and the retry button's label. */
data class ErrorModel(val title: String, val subtitle: String, val action: String) {
    fun title() = title
    fun subtitle() = subtitle
}
