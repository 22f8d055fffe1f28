package mz.content

import mz.component.PinInputModel
import mz.countdown.CountdownModel

/** The code step's content: its title (where the code went), the code's field and the resend countdown. */
data class ContentModel(val title: String, val pinModel: PinInputModel, val countdownModel: CountdownModel)
