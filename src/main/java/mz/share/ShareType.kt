/*
 * Enumerates the two kinds of share, seller and selection.
 */
package mz.share

enum class ShareType {
    SELLER,
    SELECTION
}
