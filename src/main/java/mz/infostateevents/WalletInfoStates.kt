/*
 * Builds an InfoState model whose picture depends on the state's type. It leaves info empty and
 * the secondary button's label empty unless one is given, and back stays enabled by default.
 */
package mz.infostateevents

import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import mz.resources.R

/** The wallet screens' info states: a picture for the kind of state, the texts and the buttons' labels and codes. */
fun walletInfoState(
    type: InfoType,
    title: String,
    description: String,
    buttonPrimaryLabel: String,
    primaryAction: String,
    buttonSecondaryLabel: String = "",
    backEnabled: Boolean = true
) = InfoState.ComponentModel(
    type = type,
    image = InfoState.Image.StaticImage(
        when (type) {
            // Success and Error each have their own picture; every other InfoType gets the warning
            // picture.
            InfoType.Success -> R.drawable.feedback_success
            InfoType.Error -> R.drawable.info_error
            else -> R.drawable.info_warning
        }
    ),
    title = title,
    description = description,
    info = "",
    buttonPrimaryLabel = buttonPrimaryLabel,
    primaryAction = primaryAction,
    buttonSecondaryLabel = buttonSecondaryLabel,
    backEnabled = backEnabled
)
