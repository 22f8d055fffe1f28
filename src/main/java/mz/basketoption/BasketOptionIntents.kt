package mz.basketoption

/** An option of the service was chosen (see [mz.events.OptionsState]). */
typealias FooterOptionIntent = mz.events.OptionsState

/** A detail link of the service was pressed (see [mz.events.BasketServiceOptionsState]). */
typealias OptionSummaryIntent = mz.events.BasketServiceOptionsState
