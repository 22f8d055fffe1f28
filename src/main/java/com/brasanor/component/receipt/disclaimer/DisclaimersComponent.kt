/*
 * Shows a vertical list of disclaimer items and passes the actions that their adapter emits out
 * through output. The list is set up once in init, after inflation, and bind only swaps the
 * adapter's items.
 */
package com.brasanor.component.receipt.disclaimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import mz.disclaimer.DisclaimerAction
import mz.disclaimer.DisclaimerItem
import mz.disclaimer.DisclaimersAdapterFactory
import mz.disclaimer.DisclaimersModel
import mz.extensions.toPx
import mz.resources.Ids
import mz.receipt.Layouts
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import mz.view.addItemSpacing
import mz.view.bindView

class DisclaimersComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rvDisclaimers by bindView<RecyclerView>(Ids.rv_disclaimers)

    /**
     * This is assigned before init runs, so the lazy adapter created in setupList receives this
     * subject.
     */
    val output: PublishSubject<DisclaimerAction> = PublishSubject.create()

    private val adapter: ListDelegationAdapter<List<DisclaimerItem>> by lazy {
        DisclaimersAdapterFactory(output).create()
    }

    init {
        LayoutInflater.from(context).inflate(Layouts.disclaimers_component_layout, this, true)
        setupList()
    }

    private fun setupList(): Unit = with(rvDisclaimers) {
        // The qualified this picks the component's adapter, since inside with(rvDisclaimers) a
        // bare adapter names the RecyclerView's property.
        adapter = this@DisclaimersComponent.adapter
        layoutManager = LinearLayoutManager(this@DisclaimersComponent.context)
        // Adds spacing between rows, with 16 converted by toPx.
        addItemSpacing(1, 16.toPx())
    }

    fun bind(model: DisclaimersModel) {
        // The adapter's list is replaced with the model's disclaimers in one call.
        adapter.setItems(model.disclaimers)
    }
}
