/*
 * Shows a list of filter items handed over in the launching intent and returns the one the user
 * picks as the activity result. onCreate injects the presenter, sets up the toolbar, then wires
 * presenter states to rendering, presenter events to finishing, and the command relay into the
 * presenter. Commands come from the list adapter, which gets the relay, and from back navigation.
 * If the intent holds items, a LoadItems command is sent last. onDestroy clears the bindings and
 * disposes the presenter.
 */
package com.brasanor.landingfilters.seemore.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import mz.base.BaseActivity
import app.command.SeeMoreCommand
import app.decoration.DividerDecoration
import app.event.SeeMoreEvent
import com.brasanor.landingfilters.seemore.view.FilterListFactory
import app.landingfilters.R
import app.presenter.SeeMorePresenter
import app.presenter.SeeMoreState
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.landingfilters.model.FilterBaseItemModel
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Consumer
import com.badoo.mvicore.binder.Binder

class SeeMoreActivity : BaseActivity(R.layout.activity_see_more), BackNavigationListener {

    /**
     * Holds every subscription made in bindStreams so onDestroy can end them together.
     */
    private val disposables = Binder()
    /**
     * A PublishSubject does not replay, so a command sent before bindStreams binds it to the
     * presenter is lost.
     */
    private val commandRelay = PublishSubject.create<SeeMoreCommand>()

    @Inject
    lateinit var presenter: SeeMorePresenter

    private val adapter by lazy { FilterListFactory(commandRelay).create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before bindStreams reads it later in this method.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        bindStreams()
    }

    override fun onDestroy() {
        disposables.clear()
        presenter.dispose()
        super.onDestroy()
    }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_see_more) }

    private fun createRenderConsumer() = Consumer<SeeMoreState> { renderState(it) }

    private fun renderState(state: SeeMoreState) {
        renderItems(state.items())
    }

    /**
     * Is null when the intent lacks the extra, and then no LoadItems command is sent and the list
     * stays empty.
     */
    private val extraItems by lazy {
        if (intent != null && intent.hasExtra(SEE_MORE_EXTRA_ITEMS)) {
            intent.getParcelableArrayListExtra<FilterBaseItemModel>(SEE_MORE_EXTRA_ITEMS)
        } else {
            null
        }
    }

    /**
     * A null list is ignored; otherwise the items are set, the adapter is attached, and the
     * divider is rebuilt for the new size.
     */
    private fun renderItems(items: List<FilterBaseItemModel>?) {
        items?.let {
            adapter.setItems(it)
            recyclerView.adapter = adapter
            // The divider list holds only the last item's index, e.g. 4 items gives position 3.
            // The previous render's divider is removed first, so only one is attached.
            val divider = DividerDecoration(this, listOf(adapter.items.size - 1), R.drawable.line_divider)
            if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
            recyclerView?.addItemDecoration(divider)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The result reuses the launching intent and puts the picked item under the key that held the
     * input list, so the caller finds it there.
     */
    private fun returnSelectedItem(filterItem: FilterBaseItemModel) {
        intent.putExtra(SEE_MORE_EXTRA_ITEMS, filterItem)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun setupToolbar() = findViewById<MlToolbarView>(R.id.toolbar).run {
            // getStringExtra returns null if no title was passed, so the toolbar gets a null
            // title.
            configure(ToolbarConfig(title = intent.getStringExtra(EXTRA_SCREEN_TITLE)))
            setOnBackNavigationClickListener(this@SeeMoreActivity)
    }

    private fun createEventConsumer() = Consumer<SeeMoreEvent> { handleEvent(it) }

    private fun handleEvent(event: SeeMoreEvent) {
        when (event) {
            is SeeMoreEvent.Dismiss -> finish()
            is SeeMoreEvent.ItemSelected -> {
                // The result is set before finish() so it reaches the caller.
                returnSelectedItem(event.item())
                finish()
            }
        }
    }

    private fun bindStreams() {
        // Both outputs are bound before the relay and before LoadItems is sent, so output caused
        // by that first command has subscribers.
        disposables.bind(presenter to createRenderConsumer())
        disposables.bind(presenter.events() to createEventConsumer())
        disposables.bind(commandRelay to presenter)
        extraItems?.run { dispatch(SeeMoreCommand.LoadItems(this)) }
    }

    private fun dispatch(command: SeeMoreCommand) = commandRelay.onNext(command)

    /**
     * Back navigation does not finish the activity here. It becomes a Close command, and
     * handleEvent finishes only when a Dismiss or ItemSelected event comes back.
     */
    override fun onCloseRequested() = dispatch(SeeMoreCommand.Close)

    companion object SeeMoreActivityBuilder {

        private const val SEE_MORE_EXTRA_ITEMS = "extra.see_more.items"
        private const val EXTRA_SCREEN_TITLE = "extra.screen.title"

        fun createIntent(origin: Context, filters: List<FilterBaseItemModel>, title: String): Intent {
            return Intent(origin, SeeMoreActivity::class.java)
                    .apply {
                        // The list is copied into an ArrayList because the parcelable list extra
                        // takes an ArrayList.
                        putParcelableArrayListExtra(SEE_MORE_EXTRA_ITEMS, ArrayList(filters))
                        putExtra(EXTRA_SCREEN_TITLE, title)
                    }
        }
    }

}
