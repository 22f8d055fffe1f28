package core.incomemodel

import com.brasanor.component.checkbox.CheckBoxGroupModel
import mz.component.ButtonModel

/** The income step's content: the ranges to pick from (none while loading) and the confirm button. */
data class IncomeInfoModel(val viewModel: CheckBoxGroupModel?, val confirmButtonModel: ButtonModel)
