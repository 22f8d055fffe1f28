package mz.model

import mz.daysgroup.DaysGroupModel

/** The due-day step's selection: the days, the best purchase day for the one picked (none yet) and the button's state. */
data class DueDaySelectionModel(val daysGroupModel: DaysGroupModel?, val bestDay: String?, val confirmEnabled: Boolean)
