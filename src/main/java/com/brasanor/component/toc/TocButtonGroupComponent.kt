/*
 * Shows a TocModel's table-of-contents items in an inflated RecyclerView and turns item clicks
 * into Actions on a hot stream. bindModel pushes the items into a TocAdapter. The adapter hands
 * back a subject of TocActions, which are mapped to Action.TocActionClick and relayed to whoever
 * subscribes to output.
 */
package com.brasanor.component.toc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import mz.logging.LogUtil
import app.toc.Action
import app.toc.ItemThemeAdapter
import app.toc.TocAction
import app.toc.TocAdapter
import app.toc.TocModel
import app.tocui.R
import app.view.attach
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TocButtonGroupComponent
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // A PublishSubject, so subscribers of output get only the clicks made after they subscribe.
    private val outputRelay: PublishSubject<Action> = PublishSubject.create()

    // Declared before adapter so it already holds its default when adapter's initializer reads it;
    // later assignments pass the new theme adapter on to the list.
    var itemThemeAdapter: ItemThemeAdapter = ItemThemeAdapter.TocItemThemeAdapterBase()
        set(value) {
            field = value
            adapter.updateItemThemeAdapter(itemThemeAdapter)
        }

    // Each item click becomes a TocActionClick on outputRelay, and stream errors are only logged.
    private val adapter: TocAdapter = TocAdapter(emptyList(), itemThemeAdapter) { actions: Subject<TocAction> ->

        actions.map {
            when (it) {
                is TocAction.ItemClick -> Action.TocActionClick(it.value())
            }
        }.subscribe(
                { item -> outputRelay.onNext(item) },
                { error -> LogUtil.e(error) }
        ).attach(this)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.toc_button_group, this, true)
        with(findViewById<RecyclerView>(R.id.toc_button_group_root)) {
            adapter = this@TocButtonGroupComponent.adapter
        }
    }

    val output: PublishSubject<Action> get() = outputRelay

    fun bindModel(model: TocModel) {
        adapter.updateItems(model.items())
    }
}
