/*
 * Holds a receipt header card's two texts and the one action the card reports, closing, which
 * carries the item shown.
 */
package mz.receiptheader

/** A receipt's header card (com.brasanor.component.receipt.ReceiptHeaderItemComponent): a header and its content. */
data class ReceiptHeaderItem(val header: CharSequence, val content: CharSequence)

/** What the card reports: the user closed it. */
sealed class ReceiptHeaderAction {
    data class Close(val item: ReceiptHeaderItem) : ReceiptHeaderAction()
}
