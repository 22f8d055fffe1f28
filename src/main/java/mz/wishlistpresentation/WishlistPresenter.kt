/*
 * Turns WishListCommand input into WishlistState output and one-off ViewCommands. Loads and
 * removals run on the io scheduler, first publishing a refreshing state, then either a ready state
 * with the page's items or an error state. The BehaviorSubject replays the latest state to new
 * subscribers. ViewCommands reach only the subscribers present when they are sent.
 */
package mz.wishlistpresentation

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import mz.config.Tracker
import mz.wishlistcommand.WishListCommand

// The wishlist screen's presenter: loads the wishlist a
// page at a time, takes products off it, and tells the screen which screen to open.
class WishlistPresenter @Inject constructor(
    private val repository: WishlistRepository,
    private val config: Tracker
) : Consumer<WishListCommand>, ObservableSource<WishlistState> {

    private val states = BehaviorSubject.create<WishlistState>()
    private val commands = PublishSubject.create<ViewCommand>()
    private val disposables = CompositeDisposable()
    private var nextPage: String? = null

    override fun subscribe(observer: Observer<in WishlistState>) = states.subscribe(observer)

    fun viewCommands(): ObservableSource<ViewCommand> = commands

    override fun accept(command: WishListCommand) {
        when (command) {
            WishListCommand.ScreenLoad -> commands.onNext(ViewCommand.SetupToolbar(config.isFavoriteTabEnabled()))
            WishListCommand.ScreenView -> Unit
            WishListCommand.Home -> load(1)
            // The next page is the server's next value read as a number; a missing or non-numeric
            // value makes the command do nothing.
            WishListCommand.NextPage -> nextPage?.toIntOrNull()?.let { load(it) }
            WishListCommand.HowItWorks -> commands.onNext(ViewCommand.OpenNavigation)
            is WishListCommand.OpenProduct -> commands.onNext(ViewCommand.OpenProductDetail(command.sku))
            is WishListCommand.RemoveProduct -> run(Single.fromCallable { repository.remove(command.sku); repository.page(1) }, true)
        }
    }

    private fun load(page: Int) = run(Single.fromCallable { repository.page(page) }, page == 1)

    /**
     * Only a load of page 1, or a removal, which reloads page 1, counts as first, so only those
     * can mark the wishlist empty.
     */
    private fun run(request: Single<WishlistRepository.Page>, first: Boolean) {
        // Clears items so the screen does not append the previous page again while the request
        // runs.
        states.onNext((states.value ?: WishlistState()).copy(isRefreshing = true, items = null))
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                nextPage = page.next
                // Replaces the old state entirely, clearing hasError and isRefreshing; message
                // holds the next page, or empty text when there is none.
                states.onNext(WishlistState(
                    isReady = true,
                    isEmpty = first && page.items.isEmpty(),
                    message = page.next.orEmpty(),
                    items = page.items
                ))
            }, {
                // nextPage is left as it was, so a later NextPage asks for the same page again.
                states.onNext(WishlistState(isReady = true, hasError = true))
            }))
    }

    /**
     * Disposes the running requests but leaves the container usable for new ones.
     */
    fun dispose() = disposables.clear()
}
