package mz.professionaldatamodel

import com.brasanor.component.checkbox.CheckBoxGroupModel
import mz.component.ButtonModel
import mz.search.SearchModel

/** The profession step's content: the professions that match the search, the search field and the confirm button. */
data class ProfessionalDataContent(
    val checkBoxGroup: CheckBoxGroupModel?,
    val search: SearchModel?,
    val confirmButton: ButtonModel
)
