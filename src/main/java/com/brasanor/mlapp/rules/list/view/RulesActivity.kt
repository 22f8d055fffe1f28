/*
 * Shows a list of rules with loading and connection-error states, driven by a presenter through
 * the BaseMvpActivity event loop. User actions such as rule clicks, back from the toolbar or the
 * system, and retry from the error view become RulesEvent values through dispatch. The presenter's
 * view models come back through render, where each state method shows one of the progress bar,
 * error view or list and hides the other two. Bindings are made in onStart and cleared in onStop,
 * while the presenter is disposed only in onDestroy.
 */
package com.brasanor.mlapp.rules.list.view

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.rules.list.interactor.model.RuleModel
import javax.inject.Inject
import mz.context.ContextWrapper2
import mz.decoration.SpacingItemDecoration
import mz.errorview.ConnectionEvent
import io.reactivex.functions.Consumer
import dagger.android.AndroidInjection
import mz.mvp.BaseMvpActivity
import mz.rulesadapter.RulesAdapter
import mz.rulesevent.RulesEvent
import mz.rulesfactory.RuleFactory
import mz.rulesinput.RulesInput
import mz.rulespresenter.RulesPresenter
import mz.rulesresources.R
import mz.rulesrouter.RulesRouter
import mz.rulesstate.RulesState
import mz.rulestransformer.UiEventTransformer
import mz.rulestransformer.ViewModelTransformer
import mz.rulesviewmodel.RulesNavigation
import mz.rulesviewmodel.RulesViewModel
import mz.toolbar.ToolbarConfig
import mz.view.ViewUtils

class RulesActivity :
        BaseMvpActivity<RulesInput, RulesState, RulesViewModel, RulesEvent, RulesNavigation>() {

    @Inject
    lateinit var presenter: RulesPresenter

    @Inject
    lateinit var viewModelTransformer: ViewModelTransformer

    @Inject
    lateinit var uiEventTransformer: UiEventTransformer

    @Inject
    lateinit var router: RulesRouter

    @Inject
    lateinit var ruleFactory: RuleFactory

    /**
     * Built on first use in setupRecycler; each click forwards the clicked item to the presenter
     * as a RuleClick event.
     */
    private val adapter: RulesAdapter by lazy { RulesAdapter(this) { dispatch(RulesEvent.RuleClick(it)) } }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        // The lookup is null-safe, so a layout without the list skips this setup silently.
        findViewById<RecyclerView?>(R.id.recycler_rules)?.apply {
            setLayoutManager(layoutManager)
            addItemDecoration(SpacingItemDecoration(context))
            setAdapter(this@RulesActivity.adapter)
        }
    }

    private fun setupToolbar() {
        // Both back paths, this toolbar arrow and onBackPressed, only dispatch Back rather than
        // finishing the activity here.
        findViewById<MlToolbarView>(R.id.toolbar).apply {
            setOnBackNavigationClickListener {
                dispatch(RulesEvent.Back)
            }
        }.configure(ToolbarConfig(title = getString(R.string.rules_activity_title)))
    }

    private fun setupViews() {
        setupRecycler()
        setupToolbar()
    }

    private fun showRules(rules: List<RuleModel>?) {
        findViewById<ProgressBar>(R.id.progress_rules)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<ErrorComponent>(R.id.connection_error_view)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<RecyclerView>(R.id.recycler_rules)?.apply {
            ViewUtils.show(this)
        }.also {
            adapter.setItems(rules.orEmpty())
        }
    }

    private fun showLoading() {
        findViewById<RecyclerView>(R.id.recycler_rules)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<ErrorComponent>(R.id.connection_error_view)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<ProgressBar>(R.id.progress_rules)?.apply {
            ViewUtils.show(this)
        }
    }

    private fun showConnectionError() {
        findViewById<ProgressBar>(R.id.progress_rules)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<RecyclerView>(R.id.recycler_rules)?.apply {
            ViewUtils.hide(this)
        }

        findViewById<ErrorComponent>(R.id.connection_error_view)?.apply {
            ViewUtils.show(this)
        }
    }

    /**
     * The checks are ordered: loading wins over an error, and an error wins over data, so a model
     * with both isLoading and error shows the spinner. A null model, or one whose rules are null
     * or empty with no other flag, changes nothing on screen.
     */
    override fun render(viewModel: RulesViewModel?) {
        viewModel?.let {
            when {

                it.isLoading ->
                    showLoading()

                it.error != null ->
                    showConnectionError()

                it.rules != null -> {
                    if (it.rules.isNotEmpty())
                        showRules(it.rules)
                }

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are set before the base
        // class's onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules)

        setupViews()
    }

    override fun onDestroy() {
        // The guard keeps the presenter from being disposed twice, and it runs before
        // super.onDestroy.
        if (!presenter.isDisposed) {
            presenter.dispose()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Bindings go into disposables, which onStop clears, so they are rebuilt on every start.
        bindView(
                compositeDisposable = disposables,
                presenter = presenter,
                viewModelTransformer = viewModelTransformer,
                uiEventTransformer = uiEventTransformer) {

            // Only Output events from the error view count as a retry; their content is ignored
            // and TryAgain is sent.
            bindTo(
                    findViewById<ErrorComponent>(R.id.connection_error_view).output
                            .filter { it is ConnectionEvent.Output }
                            .map { it as ConnectionEvent.Output } to
                            Consumer<ConnectionEvent.Output> { dispatch(RulesEvent.TryAgain) }
            )
            // Sent last, once the retry binding exists, so the presenter hears of every start.
            dispatch(RulesEvent.Resume)
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun navigate(output: RulesNavigation?) {
        // A null output is ignored; otherwise only its destination goes to the router.
        output?.let {
            router.navigate(output.destination)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun onBackPressed() {
        dispatch(RulesEvent.Back)
    }
}
