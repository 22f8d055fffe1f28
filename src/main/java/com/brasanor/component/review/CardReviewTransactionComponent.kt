/*
 * Shows a card review made of a header, a list of transaction rows and a footer. A single bind
 * call fills all three from one CardReviewModel, and each section is hidden when its data is
 * missing. Text colors come from a theme stream that init subscribes to once. That subscription is
 * held in disposables and cleared when the view leaves the window.
 */
package com.brasanor.component.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import kotlinx.android.synthetic.main.card_review_transaction.*
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mz.theme.ThemeAware
import mz.review.CardReviewModel
import mz.review.TransactionItem
import mz.review.TransactionItemComponent
import mz.cardreview.R
import mz.logging.LogUtil

class CardReviewTransactionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeHolder = ThemeAware.ThemeHolder(context)
    private val disposables = CompositeDisposable()

    /**
     * The layout is inflated before the subscription, so the views setTheme touches already exist
     * if a theme is delivered during subscribe.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.card_review_transaction, this, true)
        disposables.add(
            observeTheme().subscribe({
                setTheme(it)
            }, LogUtil::e)
        )
    }

    /**
     * The texts are written even when the footer ends up hidden: a key with a null value still
     * sets the key text but hides the footer.
     */
    private fun setFooter(model: CardReviewModel) {
        footer_key.text = model.footerKey
        footer_value.text = model.footerValue

        val showComponent = model.footerKey != null && model.footerValue != null
        footer.visibility = if (showComponent) View.VISIBLE else View.GONE
    }

    private fun setHeader(model: CardReviewModel) {
        title.text = model.title
        subtitle.text = model.subtitle

        // Both title and subtitle must be non-null; either one alone hides the whole header.
        val showComponent = model.title != null && model.subtitle != null
        header.visibility = if (showComponent) View.VISIBLE else View.GONE
    }

    private fun setItems(transactionItems: List<TransactionItem>?) {
        // Rows from an earlier bind are removed first, so rebinding replaces rows instead of
        // stacking them.
        items.removeAllViews()

        transactionItems?.map {
            val transactionItemComponent = TransactionItemComponent(context)
            transactionItemComponent.bind(it)
            transactionItemComponent
        }?.forEach {
            items.addView(it)
        }

        // Only a null list hides the section; an empty list leaves it visible with no rows.
        items.visibility = if (transactionItems != null) View.VISIBLE else View.GONE
    }

    private fun setTheme(theme: Theme) {
        title.setTextColor(theme.grayscaleSlot6)
        subtitle.setTextColor(theme.baseSlot1)

        footer_key.setTextColor(theme.grayscaleSlot6)
        footer_value.setTextColor(theme.grayscaleSlot6)
    }

    fun bind(model: CardReviewModel) {
        setHeader(model)
        setItems(model.items)
        setFooter(model)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()
}
