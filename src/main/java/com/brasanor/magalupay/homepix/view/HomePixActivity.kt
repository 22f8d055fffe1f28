/*
 * Hosts the home Pix screen: it renders a group of cards from the presenter's view models and
 * reports help, back and card taps as actions on its output subject. onCreate needs a fixed order:
 * inject dependencies, build the views, bind the theme, subscribe `render` to the presenter, then
 * start the interactor and presenter. onDestroy stops both and disposes every subscription held in
 * `subs`.
 */
package com.brasanor.magalupay.homepix.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.big.CardBigGroupComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import mz.base.BaseActivity
import mz.disposables.DisposableBag
import mz.homepix.HomePixAction
import mz.homepix.HomePixInteractor
import mz.homepix.HomePixPresenter
import mz.homepix.HomePixView
import mz.homepix.HomePixViewModel
import mz.injection.Injector
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.resources.R
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSource
import mz.subjects.ActionSubject
import mz.theme.ThemeAware
import mz.dd.gone
import mz.views.show
import mz.viewext.visible

class HomePixActivity : BaseActivity(R.layout.activity_home_pix), HasAndroidInjector, HomePixView {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    lateinit var interactor: HomePixInteractor

    lateinit var presenter: HomePixPresenter

    lateinit var subs: DisposableBag

    /**
     * Every user action leaves the screen through this subject: help, back, and each card tap with
     * its model.
     */
    override val output: ActionSource<HomePixAction> = ActionSubject.create()
    /**
     * The view is looked up again on each access rather than cached.
     */
    private val toolbarContainer: ConstraintLayout
        get() = findViewById(R.id.toolbar_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate` and before any other step, because each step
        // below reads a lateinit field, and reading one unset throws.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setupViews()
        bindTheme()
        // The subscription is made before `start()` so that view models the presenter emits once
        // started reach `render`.
        subs += presenter.output.subscribe(this::render, LogUtil::e)
        interactor.start()
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The interactor and presenter are stopped before the bag is disposed, which also ends the
        // theme subscription.
        interactor.stop()
        presenter.stop()
        subs.dispose()
    }

    private fun setupViews() {
        val btnHelp = findViewById<View>(R.id.btn_help)
        val btnBack = findViewById<View>(R.id.btn_back)
        btnHelp.visible()
        btnHelp.setOnClickListener(this::onHelpClicked)
        btnBack.setOnClickListener(this::onBackClicked)
        // The first `apply` hides the logo image, not the title. The title then gets its text and
        // is shown in its place.
        findViewById<TextView>(R.id.title)
            .apply { this@HomePixActivity.findViewById<View>(R.id.img_logo).gone() }
            .apply { this.text = getString(R.string.homepix_title) }
            .show()
    }

    private fun bindTheme() {
        subs += ThemeAware.Impl(this).observeTheme().subscribe(this::applyTheme, LogUtil::e)
    }

    private fun applyTheme(theme: Theme) {
        toolbarContainer.setBackgroundColor(theme.baseSlot1)
    }

    private fun render(viewModel: HomePixViewModel) {
        // Each new view model rebinds the whole card group, and every card's click emits
        // `CardClicked` with that card's model.
        findViewById<CardBigGroupComponent>(R.id.pix_card_group)
            .bind(viewModel.cards) { model -> output.onNext(HomePixAction.CardClicked(model)) }
    }

    private fun onHelpClicked(view: View) {
        output.onNext(HomePixAction.HelpClicked)
    }

    private fun onBackClicked(view: View) {
        output.onNext(HomePixAction.BackClicked)
    }
}
