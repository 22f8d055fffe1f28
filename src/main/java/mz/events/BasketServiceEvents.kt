package mz.events

import com.brasanor.mlapp.checkout.services.domain.TypeTerm
import mz.listitems.BasketServiceOptionItem

/** The service screen's "continue" button was pressed. */
object ContinueEvent

/** An option of the service was chosen. */
data class OptionsState(val selected: BasketServiceOptionItem)

/**
 * A detail link of the service screen was pressed: [title] and [text] of the page to open, [source] names the text (description or terms);
 * when [isUpdated] the text still holds the chosen option's term to fill in (see mz.terms.TermFormatter).
 */
data class BasketServiceOptionsState(val source: TypeTerm, val title: String, val text: String, val isUpdated: Boolean)
