package mz.scan

import androidx.annotation.DrawableRes

/** A scan button (com.brasanor.component.scan.ScanActionButtonComponent): its label, icon and the id it reports. */
data class ScanActionModel(val text: String, @DrawableRes val iconRes: Int, val actionId: String)

/** What the scan button reports: the id of the action tapped. */
data class Action(val actionId: String)
