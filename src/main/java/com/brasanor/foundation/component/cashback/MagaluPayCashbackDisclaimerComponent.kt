/*
 * Shows a disclaimer with a title, a subtitle and one button whose click meaning depends on the
 * state. bind fills the texts and the button label, then calls setState, which either shows the
 * button with a listener that emits ActivateAccount or GoToWallet on output, or hides it for
 * UNDEFINED. Theme colours reach both texts through a subscription registered with addDisposable.
 */
package com.brasanor.foundation.component.cashback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.theme.model.Theme
import kotlinx.android.synthetic.main.magalu_pay_disclaimer.view.*
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.views.hide
import mz.views.show
import mz.jj.CashbackDisclaimerAction
import mz.jj.CashbackDisclaimerModel
import mz.jj.CashbackDisclaimerState
import mz.jj.R
import mz.theme.ThemeAware
import mz.ko0.BaseStatefulComponent
import mz.component.ButtonModel
import mz.logging.LogUtil

class MagaluPayCashbackDisclaimerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseStatefulComponent<CashbackDisclaimerModel, CashbackDisclaimerState>(
    context,
    attrs,
    defStyleAttr
), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)
    /**
     * A PublishSubject replays nothing, so only observers subscribed at the moment of a click
     * receive the action.
     */
    val output: PublishSubject<CashbackDisclaimerAction> = PublishSubject.create()

    init {
        // The synthetic title, subtitle and btn_negative lookups resolve only after this layout is
        // attached to the view.
        LayoutInflater.from(context).inflate(
            R.layout.magalu_pay_disclaimer, this, true
        )

        observeTheme()
            .subscribe(::applyTheme, LogUtil::e)
            .also(this::addDisposable)
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()

    private fun applyTheme(theme: Theme) {
        title.setTextColor(theme.grayscaleSlot1)
        subtitle.setTextColor(theme.grayscaleSlot1)
    }

    override fun bind(model: CashbackDisclaimerModel) {
        super.bind(model)
        title.text = model.title
        subtitle.text = model.subtitle

        (btn_negative as PrimaryButtonComponent).model = ButtonModel(
            model.buttonText,
            true
        )
        // Called last so the button label is already set when the button is shown or hidden.
        setState(model.state)
    }

    override fun setState(state: CashbackDisclaimerState) {
        super.setState(state)
        when(state) {
            CashbackDisclaimerState.ACTIVATE_ACCOUNT -> btn_negative.run {
                show()
                // Each call replaces the previous listener, so a state change swaps which action a
                // click emits.
                setOnClickListener(this@MagaluPayCashbackDisclaimerComponent::onActivateClick)
            }
            CashbackDisclaimerState.GO_TO_WALLET -> btn_negative.run {
                show()
                setOnClickListener(this@MagaluPayCashbackDisclaimerComponent::onWalletClick)
            }
            CashbackDisclaimerState.UNDEFINED -> btn_negative.run {
                // Only visibility changes here; the listener set by an earlier state stays on the
                // hidden button.
                hide()
            }
        }
    }

    private fun onActivateClick(view: View) {
        output.onNext(CashbackDisclaimerAction.ActivateAccount)
    }

    private fun onWalletClick(view: View) {
        output.onNext(CashbackDisclaimerAction.GoToWallet)
    }
}
