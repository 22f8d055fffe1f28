/*
 * Shows one rule's titles and text through an MVI cycle. The view sends UI events (load, retry,
 * back), which the injected presenter and transformers turn into view models. render() maps each
 * view model to the loading, error or content views, and route view models go to the router.
 * Bindings are made in onStart and cleared in onStop, so every start sends Load again with the
 * rule and url read lazily from the intent extras. The presenter is disposed in onDestroy.
 */
package com.brasanor.mlapp.rules.details.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.rules.list.interactor.model.RuleModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_rule_detail.*
import mz.context.ContextWrapper2
import mz.errorview.ConnectionEvent
import mz.view.ViewUtils
import dagger.android.AndroidInjection
import mz.interactor.RulesCommand
import mz.mvi.MviActivity
import mz.presenter.RuleDetailsPresenter
import mz.router.RuleDetailsRouter
import mz.rules.R
import mz.state.RuleDetailsState
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.transformer.RuleDetailsUiEventTransformer
import mz.transformer.RuleDetailsViewModelTransformer
import mz.uievent.RuleDetailsUiEvent
import mz.viewmodel.RuleDetailsRouteViewModel
import mz.viewmodel.RuleDetailsViewModel

class RuleDetailsActivity : MviActivity<RulesCommand, RuleDetailsState, RuleDetailsViewModel, RuleDetailsUiEvent, RuleDetailsRouteViewModel>() {

    @Inject
    lateinit var presenter: RuleDetailsPresenter

    @Inject
    lateinit var uiEventTransformer: RuleDetailsUiEventTransformer

    @Inject
    lateinit var viewModelTransformer: RuleDetailsViewModelTransformer

    @Inject
    lateinit var router: RuleDetailsRouter

    private val toolbar: MlToolbarView by lazy { findViewById<MlToolbarView>(R.id.toolbar) }

    private val rule: RuleModel? by lazy {
        // Yields null when the extra is absent, or when it holds a Parcelable that is not a
        // RuleModel, because as? returns null instead of throwing.
        if (intent.hasExtra(EXTRA_RULE)) intent.getParcelableExtra<Parcelable>(EXTRA_RULE) as? RuleModel
        else null
    }

    private val url: String? by lazy {
        if (intent.hasExtra(EXTRA_URL)) intent.getStringExtra(EXTRA_URL)
        else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and setupViews so the lateinit fields are set
        // before anything reads them; reading an unset lateinit would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule_detail)
        setupViews()
    }
    override fun onDestroy() {
        // The check keeps dispose from running on a presenter that is already disposed.
        if (!presenter.isDisposed()) presenter.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // System back does not finish the activity here; it sends the same Back event as the
        // toolbar arrow, so any leaving happens through a route arriving in handleRoute.
        sendUiEvent(RuleDetailsUiEvent.Back)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun handleRoute(viewModel: RuleDetailsRouteViewModel?) {
        // A null route view model is ignored.
        viewModel?.run { router.navigate(route) }
    }

    override fun render(viewModel: RuleDetailsViewModel?) {
        if (viewModel != null) {
            // Branch order sets priority: loading beats error, and error beats rule. For example,
            // loading true with a non-null rule shows only the spinner; if none apply, the views
            // stay as they are.
            when {
                viewModel.loading -> showLoading()
                viewModel.error != null -> showError()
                viewModel.rule != null -> bindRule(viewModel.rule)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        bindView(disposables, presenter, viewModelTransformer, uiEventTransformer) {
            // Retry clicks on the connection error view request the rule again
            connection_error_view
                .output
                .filter { it is ConnectionEvent.RetryClick }
                .map { it as ConnectionEvent.RetryClick } bind {
                // Retry carries only the url, not the rule taken from the intent.
                sendUiEvent(RuleDetailsUiEvent.Retry(this@RuleDetailsActivity.url))
            }
            // Sent inside the bind block on every onStart, so returning from the background loads
            // again.
            sendUiEvent(RuleDetailsUiEvent.Load(rule = rule, url = this@RuleDetailsActivity.url))
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing here drops the bindings made in onStart, so they are not stacked when the
        // activity starts again.
        disposables.clear()
    }

    private fun showError() {
        ViewUtils.hide(progress_rules)
        ViewUtils.show(connection_error_view)
    }

    private fun bindRule(rule: RuleModel?) {
        rule?.let { item ->
            rule_first_title.text = item.listTitle
            rule_second_title.text = item.listSubtitle
            rule_third_title.text = item.textTitle
            rule_text.text = item.text
        }
        // Replaces the title set from the intent's rule with the loaded one; a null rule gives an
        // empty title.
        showToolbarTitle(rule?.listTitle.orEmpty())
        ViewUtils.hide(progress_rules)
        ViewUtils.hide(connection_error_view)
    }

    private fun showLoading() {
        ViewUtils.hide(connection_error_view)
        ViewUtils.show(progress_rules)
    }

    private fun setupToolbar() {
        toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                sendUiEvent(RuleDetailsUiEvent.Back)
            }
        })
        // Initial title comes from the intent's rule, empty when none was passed.
        showToolbarTitle(rule?.listTitle.orEmpty())
    }

    private fun showToolbarTitle(title: String) {
        toolbar.setup(ToolbarConfig(title = title, style = ToolbarStyle.CHILD))
    }

    private fun setupViews() {
        setupToolbar()
    }

    companion object {
        private const val EXTRA_RULE = "rule"
        private const val EXTRA_URL = "url"
    }
}
