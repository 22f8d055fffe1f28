/*
 * Shows a timeline screen that switches between a loading view, an info-state view and the item
 * list. The activity pushes Commands (Load, Back, OpenItem) into a PublishSubject exposed as
 * output, and renders each TimelineViewModel that the presenter emits. Events from the info-state
 * and timeline-group components become Commands on that same subject. Every subscription is held
 * in the injected CompositeDisposable, which onDestroy clears.
 */
package com.brasanor.magalupay.timeline.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brasanor.component.model.InAppValue
import com.brasanor.component.model.ModuleAction
import com.brasanor.component.timeline.view.TimelineGroupComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.module.ComponentConfig
import mz.module.Command as ComponentEvent
import common.infostate.Command as InfoStateEvent
import mz.infostateevents.bindComponentModel
import io.reactivex.rxkotlin.plusAssign
import mz.timeline.Command
import mz.timeline.TimelineInteractor
import mz.timeline.TimelinePresenter
import mz.timeline.TimelineView
import mz.timeline.TimelineViewModel
import mz.timeline.TimelineGroup as TimelineGroupModel
import mz.timelineres.TimelineIds
import mz.timelineres.TimelineLayouts
import mz.timelineres.TimelineStrings
import mz.logging.LogUtil

class TimelineActivity : BaseActivity(), dagger.android.HasAndroidInjector, TimelineView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: TimelinePresenter

    @Inject
    lateinit var interactor: TimelineInteractor

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    /**
     * A PublishSubject replays nothing, so a Command emitted while nobody is subscribed to output
     * is dropped.
     */
    private val commandSubject: io.reactivex.subjects.PublishSubject<Command> = io.reactivex.subjects.PublishSubject.create<Command>()

    override val output: io.reactivex.subjects.PublishSubject<Command> get() = commandSubject

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(TimelineLayouts.timeline_activity)
        setupToolbar()
        interactor.start()
        // The presenter subscription is made before Load is emitted below, so a view model
        // produced in response to that first Load reaches render.
        subs += presenter.output.subscribe(
                ::render,
                LogUtil::e
        )
        // Back from the info-state view becomes Command.Back; every other info-state event becomes
        // Load, so any other action on that view requests the timeline again.
        subs += infoState.output
                .map(::handleInfoStateEvent)
                .subscribe(output::onNext, LogUtil::e)
        output.onNext(Command.Load)

        // Item clicks from the list are turned into Commands by handleAction.
        subs += timelineGroup.output
                .subscribe(::handleAction, LogUtil::e)
    }

    override fun onDestroy() {
        // clear disposes every held subscription, so no render or event handler runs on this
        // destroyed activity.
        subs.clear()
        super.onDestroy()
    }

    private fun handleAction(command: ComponentEvent<ModuleAction>) {
        // Only an InAppAction whose area is TIMELINE_ITEM emits OpenItem, carrying its params and
        // analytics; other areas and other action types are ignored.
        when (val action = command.action) {
            is ModuleAction.InAppAction -> {
                if (action.area == InAppValue.TIMELINE_ITEM) {
                    output.onNext(Command.OpenItem(action.params, action.analytics))
                }
            }
            else -> Unit
        }
    }

    private fun handleInfoStateEvent(command: InfoStateEvent): Command = when (command) {
        is InfoStateEvent.BackEvent -> Command.Back
        else -> Command.Load
    }

    private fun render(viewModel: TimelineViewModel) {
        // Branch order sets the priority: a non-null loadingModel wins even when infoStateModel is
        // also set, and the list is shown only when both are null.
        when {
            viewModel.loadingModel != null -> {
                loading.bindComponentModel(viewModel.loadingModel)
                mainContent.visibility = View.GONE
                loading.visibility = View.VISIBLE
                infoState.visibility = View.GONE
            }
            viewModel.infoStateModel != null -> {
                infoState.bindComponentModel(viewModel.infoStateModel)
                mainContent.visibility = View.GONE
                loading.visibility = View.GONE
                infoState.visibility = View.VISIBLE
            }
            else -> {
                mainContent.visibility = View.VISIBLE
                loading.visibility = View.GONE
                infoState.visibility = View.GONE
                // The list component gets a fresh TimelineGroupModel with a default
                // ComponentConfig on every content render.
                timelineGroup.setModel(
                        TimelineGroupModel(viewModel.items, ComponentConfig())
                )
            }
        }
    }

    /**
     * The toolbar views are looked up inside mainContent: the title is set and shown, the logo is
     * hidden, and the back button emits Back on output.
     */
    private fun setupToolbar() {
        mainContent.apply {
            findViewById<TextView>(TimelineIds.title).apply {
                text = getString(TimelineStrings.timeline_title)
                visibility = View.VISIBLE
            }
            findViewById<ImageButton>(TimelineIds.btn_back).setOnClickListener {
                output.onNext(Command.Back)
            }
            findViewById<ImageView>(TimelineIds.img_logo).visibility = View.GONE
        }
    }

    /**
     * These getters call findViewById on every access without caching, so they only resolve after
     * setContentView has run in onCreate.
     */
    private val mainContent: LinearLayout get() = findViewById(TimelineIds.main_content)
    private val timelineGroup: TimelineGroupComponent get() = findViewById(TimelineIds.timeline_group)
    private val infoState: InfoStateComponent get() = findViewById(TimelineIds.info_state)
    private val loading: MlLoadingComponent get() = findViewById(TimelineIds.loading)
}
