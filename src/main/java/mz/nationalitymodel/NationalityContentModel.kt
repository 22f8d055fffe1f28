package mz.nationalitymodel

import com.brasanor.component.checkbox.CheckBoxGroupModel
import mz.component.ButtonModel

/** The nationality step's content: the options and the confirm button. */
data class NationalityContentModel(val checkBox: CheckBoxGroupModel?, val button: ButtonModel)
