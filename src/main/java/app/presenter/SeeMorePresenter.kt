/*
 * Turns SeeMoreCommands into either a new SeeMoreState or a one-off SeeMoreEvent. A view
 * subscribes to the presenter for states, listens to events() for taps and closing, and feeds
 * commands through accept. dispose ends both streams.
 */
package app.presenter

import app.command.SeeMoreCommand
import app.event.SeeMoreEvent
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The "see more" list of one filter's options: shows the options it is given, and answers a tap on
 * one with ItemSelected and the close button with Dismiss.
 */
class SeeMorePresenter @Inject constructor() : ObservableSource<SeeMoreState>, Consumer<SeeMoreCommand> {

    /**
     * Starts with an empty state and replays the latest one to each new subscriber, so a view
     * attached after LoadItems still sees the list.
     */
    private val states = BehaviorSubject.createDefault(SeeMoreState())
    /**
     * Not replayed: an event sent while nobody listens is lost.
     */
    private val events = PublishSubject.create<SeeMoreEvent>()

    override fun subscribe(observer: Observer<in SeeMoreState>) = states.subscribe(observer)

    fun events(): ObservableSource<SeeMoreEvent> = events

    override fun accept(command: SeeMoreCommand) {
        when (command) {
            is SeeMoreCommand.LoadItems -> states.onNext(SeeMoreState(command.items))
            is SeeMoreCommand.ItemClicked -> events.onNext(SeeMoreEvent.ItemSelected(command.item))
            SeeMoreCommand.Close -> events.onNext(SeeMoreEvent.Dismiss)
        }
    }

    /**
     * Subscribers get onComplete, and the subjects ignore any later commands' output.
     */
    fun dispose() {
        states.onComplete()
        events.onComplete()
    }
}
