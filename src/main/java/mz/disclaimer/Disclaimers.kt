/*
 * Models a receipt's payment disclaimers and builds the two list adapters that show them.
 * DisclaimersAdapterFactory makes an adapter of DisclaimerItemComponent rows, and
 * DisclaimerAdapterFactory makes one of numbered steps. Both push DisclaimerAction events into the
 * Subject the caller hands them, so taps from every row reach one stream.
 */
package mz.disclaimer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.receipt.disclaimer.DisclaimerItemComponent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.subjects.Subject
import mz.extensions.toSpanned
import mz.receipt.Layouts
import mz.resources.Ids

/** How a receipt's payment is to be made: the icon of a disclaimer. */
enum class DisclaimerType { PIX, BANKSLIP, UNDEFINED }

/** A step of a disclaimer's instructions; one with a [linkText] can be tapped. */
data class DisclaimerStep(val text: String, val linkText: String? = null)

/** A disclaimer of a receipt: its kind, texts (simple HTML), a warning, and the steps to follow. */
data class DisclaimerItem(
    val type: DisclaimerType,
    val title: String,
    val description: String,
    val warning: String? = null,
    val steps: List<DisclaimerStep> = emptyList()
)

/** The disclaimers of a receipt (com.brasanor.component.receipt.disclaimer.DisclaimersComponent). */
data class DisclaimersModel(val disclaimers: List<DisclaimerItem>)

/** What the disclaimers report: the user tapped a step's link. */
sealed class DisclaimerAction {
    data class StepClick(val step: DisclaimerStep) : DisclaimerAction()
}

/**
 * One holder type serves both adapters. It only keeps the view, typed as the view it was created
 * with.
 */
private class Holder<V : android.view.View>(val view: V) : RecyclerView.ViewHolder(view)

/** The disclaimers as DisclaimerItemComponents whose taps go to [output]. */
class DisclaimersAdapterFactory(private val output: Subject<DisclaimerAction>) {

    fun create(): ListDelegationAdapter<List<DisclaimerItem>> = ListDelegationAdapter(object : AdapterDelegate<List<DisclaimerItem>>() {
        // Every position uses this one delegate, so the list has a single view type.
        override fun isForViewType(items: List<DisclaimerItem>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(DisclaimerItemComponent(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Forwarding is set up once per created view rather than per bind, so recycled
                // rows do not pile up subscriptions.
                this.output.subscribe(this@DisclaimersAdapterFactory.output::onNext)
            })

        // Holders only ever come from onCreateViewHolder above, so both casts hold.
        override fun onBindViewHolder(
            items: List<DisclaimerItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
        ) = ((holder as Holder<*>).view as DisclaimerItemComponent).bind(items[position])
    })
}

/** A disclaimer's steps, numbered; a tap on a step's link goes to [output]. */
class DisclaimerAdapterFactory(private val output: Subject<DisclaimerAction>) {

    fun create(): ListDelegationAdapter<List<DisclaimerStep>> = ListDelegationAdapter(object : AdapterDelegate<List<DisclaimerStep>>() {
        override fun isForViewType(items: List<DisclaimerStep>, position: Int) = true

        // The view is inflated against the parent without being attached, so the item layout's own
        // params apply.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(parent.context).inflate(Layouts.disclaimer_step_item, parent, false))

        override fun onBindViewHolder(
            items: List<DisclaimerStep>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
        ) {
            val step = items[position]
            val view = (holder as Holder<*>).view
            // Numbering starts at 1, so the step at position 0 reads "1. " followed by its text,
            // which then goes through toSpanned.
            view.findViewById<TextView>(Ids.disclaimer_step_text).text = "${position + 1}. ${step.text}".toSpanned()
            view.findViewById<TextView>(Ids.disclaimer_step_link).apply {
                text = step.linkText
                // Only a null link hides the link view; an empty string still leaves it shown.
                visibility = if (step.linkText == null) android.view.View.GONE else android.view.View.VISIBLE
                // The listener is set on every bind, so a recycled view reports the step it now
                // shows.
                setOnClickListener { output.onNext(DisclaimerAction.StepClick(step)) }
            }
        }
    })
}
