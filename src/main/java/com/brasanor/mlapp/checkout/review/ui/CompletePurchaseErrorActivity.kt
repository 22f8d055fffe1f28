/*
 * Shows the details of a failed purchase completion and lets the user either close the screen or
 * go pick another payment method. Callers build the launch Intent with createIntent, which stores
 * the basket id, the Parcelable error and the optional mini-app slug as extras. The lazily read
 * properties pull those extras back out. onCreate sets the toolbar title, wires the two click
 * handlers and then copies every text of the error onto its view.
 */
package com.brasanor.mlapp.checkout.review.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.checkout.common.PopupEditActivity
import com.brasanor.mlapp.checkout.review.domain.entities.purchase.CompletePurchaseError

import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import shared.addressres.StringRes2
import mz.dd.ViewBindings
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.base.BaseActivity
import mz.context.ContextWrapper2

class CompletePurchaseErrorActivity : BaseActivity(LayoutRes.activity_complete_purchase_error_newer), BackNavigationListener {
  /**
   * Extras are read lazily because the Intent is only available once the activity is running, and
   * the keys must match those written in createIntent.
   */
  private val basketId by lazy { intent.getStringExtra("basketId") }
  private val miniappSlug by lazy { intent.getStringExtra("extra.from.miniapp.slug") }
  /**
   * A missing error extra throws on first access, which happens in bindError during onCreate, so
   * the screen cannot finish opening without one.
   */
  private val error: CompletePurchaseError by lazy {
    intent.getParcelableExtra<CompletePurchaseError>("error") ?: throw Exception("Missing error")
  }
  private val toolbar: MlToolbarView by ViewBindings.bindView(this, IdRes2.toolbar)
  private val title: TextView by ViewBindings.bindView(this, IdRes2.title)
  private val subtitle: TextView by ViewBindings.bindView(this, IdRes2.subtitle)
  private val cardExpiration: TextView by ViewBindings.bindView(this, IdRes2.error_card_expiration)
  private val cardCvv: TextView by ViewBindings.bindView(this, IdRes2.error_card_cvv)
  private val priceExceedsLimit: TextView by ViewBindings.bindView(this, IdRes2.purchase_price_exceeds_limit)
  private val newPaymentMessage: TextView by ViewBindings.bindView(this, IdRes2.new_payment_message)
  private val viewPaymentMethods: View by ViewBindings.bindAnyView(this, IdRes2.view_payment_methods)
  private val creditCardLabel: TextView by ViewBindings.bindView(this, IdRes2.txt_credit_card)
  private val bankslipLabel: TextView by ViewBindings.bindView(this, IdRes2.txt_bankslip)
  private val okButton: Button by ViewBindings.bindView(this, IdRes2.button_ok)

  companion object {

    // The keys written here are the same literals the lazy properties read, and a null miniappSlug
    // is read back as null.
    @JvmStatic
    fun createIntent(
        from: Context,
        basketId: String,
        error: CompletePurchaseError,
        miniappSlug: String?,
    ): Intent = Intent(from, CompletePurchaseErrorActivity::class.java).apply {
      putExtra("basketId", basketId)
      putExtra("error", error)
      putExtra("extra.from.miniapp.slug", miniappSlug)
    }
  }

  private fun setupListeners() {
    okButton.setOnClickListener(this::onCloseClicked)
    viewPaymentMethods.setOnClickListener(this::onChangePaymentClicked)
  }

  /**
   * Opens the basket edit popup with the basket id, the fixed argument 1 and the slug, then
   * finishes so this error screen is not left behind it on the back stack.
   */
  private fun onChangePaymentClicked(view: View) {
    val intent = PopupEditActivity.createBasketIntent(
        this,
        basketId,
        1,
        miniappSlug,
    )
    startActivity(intent)
    finish()
  }

  private fun onCloseClicked(view: View) = finish()

  /**
   * Every text comes straight from the error object, and the two card-related texts are read from
   * its nested cardError.
   */
  private fun bindError() {
    title.text = error.title
    subtitle.text = error.subtitle
    cardExpiration.text = error.cardError.cardExpiration
    cardCvv.text = error.cardError.cardCvv
    priceExceedsLimit.text = error.purchasePriceExceedsLimit
    newPaymentMessage.text = error.newPaymentMessage
    creditCardLabel.text = error.newCreditCard
    bankslipLabel.text = error.bankSlip
    okButton.text = error.okAction
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    toolbar.configure(ToolbarConfig(getString(StringRes2.payment_error)))
    setupListeners()
    bindError()
  }

  override fun onBackNavigationClick() = finish()

  /**
   * The base context is wrapped in ContextWrapper2 before the framework attaches it, so resources
   * resolved by this activity go through that wrapper.
   */
  override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(ContextWrapper2(newBase, null))
  }
}
