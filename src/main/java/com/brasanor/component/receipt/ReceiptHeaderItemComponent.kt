/*
 * A card that shows a receipt header item's header and content text with a close button, all
 * colored from the current theme. bind stores the item and fills the two texts. A click on close
 * emits ReceiptHeaderAction.Close through output, carrying the stored item. Theme emissions
 * recolor the texts, the close icon and the root background, and that subscription is disposed on
 * detach.
 */
package com.brasanor.component.receipt

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.brasanor.theme.model.Theme
import io.reactivex.subjects.PublishSubject
import mz.logging.LogUtil
import mz.receiptheader.ReceiptHeaderAction
import mz.receiptheader.ReceiptHeaderIds
import mz.receiptheader.ReceiptHeaderItem
import mz.receiptheader.ReceiptHeaderLayouts
import mz.theme.ThemeAware
import mz.view.disposeOnDetach

class ReceiptHeaderItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {
    /**
     * Only bind sets this, and the close click reads it, so a click before any bind emits nothing.
     */
    private var model: ReceiptHeaderItem? = null
    val output: PublishSubject<ReceiptHeaderAction> = PublishSubject.create()

    init {
        LayoutInflater.from(context).inflate(ReceiptHeaderLayouts.uicomponent_card_receiptheaderitem, this, true)

        findViewById<ImageButton>(ReceiptHeaderIds.receiptheaderitem_close).setOnClickListener { onCloseClicked(it) }

        observeTheme().subscribe(::updateTheme, LogUtil::e).disposeOnDetach(this)
    }

    private fun onCloseClicked(view: View) {
        model?.let { output.onNext(ReceiptHeaderAction.Close(it)) }
    }

    private fun updateTheme(theme: Theme) {

        findViewById<TextView>(ReceiptHeaderIds.receiptheaderitem_header).setTextColor(theme.grayscaleSlot1)
        findViewById<TextView>(ReceiptHeaderIds.receiptheaderitem_content).setTextColor(theme.grayscaleSlot1)

        // SRC_ATOP tints only the icon's drawn pixels with the grayscale color and leaves its
        // transparent areas clear.
        findViewById<ImageButton>(ReceiptHeaderIds.receiptheaderitem_close).setColorFilter(
            theme.grayscaleSlot1,
            PorterDuff.Mode.SRC_ATOP
        )

        findViewById<ViewGroup>(ReceiptHeaderIds.receiptheaderitem_root).setBackgroundColor(theme.baseSlot1)

    }

    /**
     * bind can run again on the same view. The stored item and both texts are replaced together,
     * so a later close reports the newest item.
     */
    fun bind(model: ReceiptHeaderItem) {
        this.model = model
        findViewById<TextView>(ReceiptHeaderIds.receiptheaderitem_header).text = model.header
        findViewById<TextView>(ReceiptHeaderIds.receiptheaderitem_content).text = model.content
    }
}
