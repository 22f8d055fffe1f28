/*
 * Binds search suggestions to rows, bolding the part that matches the current term and picking an
 * icon by whether the suggestion came from history. A tap first reports the suggestion to the
 * optional tracker, then emits its text on queryStream for subscribers to run the search. The term
 * and the list are plain public state; the caller sets them and then notifies the adapter.
 */
package mz.suggestions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import mz.searchcontract.SearchTracker
import mz.searchmodels.Suggestion
import mz.searchview.R

/** The suggestions under the search field: the typed [term] in bold, a history or search icon; a tap emits the term. */
class SuggestionAdapter(
    private val context: Context,
    private val tracker: SearchTracker?
) : RecyclerView.Adapter<SuggestionAdapter.Holder>() {

    /**
     * This is read on every bind, so a change only shows on rows bound afterwards.
     */
    var term: String = ""
    val suggestions: MutableList<Suggestion> = mutableListOf()
    /**
     * A relay has no terminal events, so taps keep flowing to subscribers for the adapter's whole
     * life.
     */
    private val queries = PublishRelay.create<String>()

    fun queryStream(): Observable<String> = queries

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val suggestion = suggestions[position]
        holder.text.text = highlighted(suggestion.text)
        holder.icon.setImageResource(if (suggestion.fromHistory) R.drawable.ic_search_history else R.drawable.ic_search_suggestion)
        holder.itemView.setOnClickListener {
            tracker?.trackSuggestionClick(suggestion.text, suggestion.fromHistory)
            queries.accept(suggestion.text)
        }
    }

    private fun highlighted(text: String): CharSequence {
        // A blank term highlights nothing. Otherwise the first case-insensitive match of the
        // trimmed term is used: term " sao " in "Sao Paulo" bolds characters 0 to 3.
        val start = if (term.isBlank()) -1 else text.indexOf(term.trim(), ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            // The span length also uses the trimmed term, so it matches what indexOf searched for.
            setSpan(StyleSpan(Typeface.BOLD), start, start + term.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.suggestion_icon)
        val text: TextView = view.findViewById(R.id.suggestion_text)
    }
}
