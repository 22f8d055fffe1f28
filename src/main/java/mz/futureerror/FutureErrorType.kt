/*
 * Names the outcomes an authorization page can still fail with.
 */
package mz.futureerror

/** The failures the bank's authorization page can still end in; each comes with the error content to show. */
enum class FutureErrorType {
    DENIED,
    EXPIRED,
    UNKNOWN
}
