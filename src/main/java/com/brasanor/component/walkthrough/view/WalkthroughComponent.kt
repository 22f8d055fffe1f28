/*
 * A ConstraintLayout that inflates a ViewPager2 walkthrough, fills it through
 * WalkthroughPagerAdapter and reports page changes and button clicks as Command values on output.
 * bind sets the adapter, keeps a single page-change callback and subscribes to uiEvents, which is
 * handed to the adapter. Each event goes first to the caller's callback, then to handleUiEvent,
 * which moves the pager or emits Finish. onDetachedFromWindow clears the subscription, so a
 * reattached view needs a new bind.
 */
package com.brasanor.component.walkthrough.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brasanor.component.walkthrough.model.Walkthrough
import io.reactivex.subjects.PublishSubject
import mz.pagetransformer.ScalePageTransformer
import mz.theme.ThemeAware
import mz.walkthroughcommand.Command
import mz.walkthroughpager.WalkthroughPage
import mz.walkthroughpager.WalkthroughPagerAdapter
import mz.walkthroughresources.R

class WalkthroughComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {

    /**
     * A PublishSubject delivers only events emitted after the subscription in bind exists.
     */
    private val uiEvents: PublishSubject<WalkthroughPage.UiEvent> = PublishSubject.create<WalkthroughPage.UiEvent>()

    private val viewPagerLazy = lazy { findViewById<ViewPager2>(R.id.view_pager) }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var uiEventsDisposable: io.reactivex.disposables.Disposable? = null

    val output: PublishSubject<Command> = PublishSubject.create()

    private var pageCount = 0
    private var currentPosition = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.walkthrough_component, this, true)
    }

    fun bind(
        model: List<Walkthrough.ComponentModel>,
        parentFragment: Fragment,
        uiEventCallback: (WalkthroughPage.UiEvent) -> Unit
    ) {
        // Read later by handleUiEvent to spot the last page and the skip target.
        pageCount = model.size

        // Setup ViewPager2 widget with Adapter and scale transformer
        if (viewPager != null) {
            viewPager?.adapter = WalkthroughPagerAdapter(parentFragment, uiEvents, model)
            viewPager?.setPageTransformer(ScalePageTransformer(0.75f))
            // Any callback registered by an earlier bind is removed before the new one is added.
            pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setCurrentPosition(position)
                    // A page with a null title is reported as an empty string.
                    output.onNext(Command.PageSelected(model[position].title.orEmpty()))
                }
            }
            pageChangeCallback = callback
            viewPager?.registerOnPageChangeCallback(callback)
        }

        // CompositeDisposable.remove also disposes the old subscription, so after rebinding each
        // event reaches only the latest callback.
        uiEventsDisposable?.let { disposables.remove(it) }
        val subscription = uiEvents.subscribe { event ->
            uiEventCallback.invoke(event)
            handleUiEvent(event)
        }
        uiEventsDisposable = subscription
        disposables.add(subscription)
    }

    private fun handleUiEvent(event: WalkthroughPage.UiEvent) {
        when (event) {
            is WalkthroughPage.UiEvent.NextClick -> {
                // With 3 pages, a NextClick at position 2 emits Finish with the event's action; at
                // position 0 it targets page 1.
                if (event.position == pageCount - 1) {
                    output.onNext(Command.Finish(event.action))
                }
                val targetPageIndex = event.position + 1
                viewPager?.setCurrentItem(targetPageIndex, isNextPage(targetPageIndex))
            }
            is WalkthroughPage.UiEvent.SkipClick -> viewPager?.setCurrentItem(pageCount, isNextPage(pageCount))
        }
    }

    override fun onDetachedFromWindow() {
        // This disposes the uiEvents subscription; the stale uiEventsDisposable makes the next
        // bind's remove a no-op.
        disposables.clear()

        super.onDetachedFromWindow()
    }

    private fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    private fun isNextPage(targetPageIndex: Int): Boolean {
        // Smooth scrolling is used only for a step of exactly one page: current 0 and target 1
        // animates, current 0 and target 3 jumps.
        return targetPageIndex - viewPager.currentItem == 1
    }

    /**
     * Looked up lazily on first use, which comes after init has inflated the layout.
     */
    private val viewPager: ViewPager2
        get() = viewPagerLazy.value

    companion object
}
