package mz.basketoption

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** An option of the service was chosen (see [mz.events.OptionsState]). */
typealias FooterOptionIntent = mz.events.OptionsState

/** A detail link of the service was pressed (see [mz.events.BasketServiceOptionsState]). */
typealias OptionSummaryIntent = mz.events.BasketServiceOptionsState
