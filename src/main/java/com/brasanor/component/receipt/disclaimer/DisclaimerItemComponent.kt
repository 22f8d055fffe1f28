/*
 * Shows one disclaimer: an icon chosen by its type, then a title, a description and an optional
 * warning, each passed through toSpanned, and a vertical list of steps. The steps adapter is built
 * lazily from output, so step actions leave through the same subject that this view exposes. init
 * inflates the layout and then wires the list. bind fills every field from a DisclaimerItem and
 * hands its steps to the adapter.
 */
package com.brasanor.component.receipt.disclaimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import mz.disclaimer.DisclaimerAction
import mz.disclaimer.DisclaimerAdapterFactory
import mz.disclaimer.DisclaimerItem
import mz.disclaimer.DisclaimerStep
import mz.disclaimer.DisclaimerType
import mz.extensions.toSpanned
import mz.receipt.Drawables
import mz.resources.Ids
import mz.receipt.Layouts
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import mz.view.bindView
import mz.views.hide
import mz.views.show

class DisclaimerItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val imgIcon by bindView<ImageView>(Ids.img_icon)
    private val txtMainTitle by bindView<TextView>(Ids.txt_main_title)
    private val txtMainDescription by bindView<TextView>(Ids.txt_main_description)
    private val txtMainWarning by bindView<TextView>(Ids.txt_main_warning)
    private val rvSteps by bindView<RecyclerView>(Ids.rv_steps)

    /**
     * This is declared before the init block, so it is already assigned when setupSteps first
     * touches the lazy adapter and passes it to the factory. Kotlin runs initializers in
     * declaration order.
     */
    val output: PublishSubject<DisclaimerAction> = PublishSubject.create()

    private val adapter: ListDelegationAdapter<List<DisclaimerStep>> by lazy {
        DisclaimerAdapterFactory(output).create()
    }

    init {
        // Inflation has to come first because setupSteps reads rvSteps, which comes from this
        // layout.
        LayoutInflater.from(context).inflate(Layouts.disclaimer_item_component_layout, this, true)
        setupSteps()
    }

    private fun setupSteps() = with(rvSteps) {
        // Inside with(rvSteps), a bare adapter means the RecyclerView's own property, so the
        // component's lazy adapter needs the qualified this.
        adapter = this@DisclaimerItemComponent.adapter
        layoutManager = LinearLayoutManager(this@DisclaimerItemComponent.context)
    }

    fun bind(model: DisclaimerItem) {

        with(model) {
            // UNDEFINED hides the icon; PIX and BANKSLIP show it again on a recycled view.
            when (type) {
                DisclaimerType.PIX -> imgIcon.apply { setImageResource(Drawables.ic_pix) }.show()
                DisclaimerType.BANKSLIP -> imgIcon.apply { setImageResource(Drawables.ic_bankslip) }.show()
                DisclaimerType.UNDEFINED -> imgIcon.hide()
            }

            txtMainTitle.text = title.toSpanned()
            txtMainDescription.text = description.toSpanned()

            // A null warning hides the view, so text from an earlier bind is not shown.
            warning?.let {
                txtMainWarning.text = it.toSpanned()
                txtMainWarning.show()
            } ?: txtMainWarning.hide()

            // The adapter's list is replaced with this item's steps on every bind, so no steps
            // from an earlier bind are kept.
            adapter.setItems(steps)
        }
    }

}
