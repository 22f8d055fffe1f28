package mz.viewmodel

/** What the buy-by-phone screen shows: the sales line's number and the notes read out under it. */
data class TeleSalesViewModel(val phone: String? = null, val disclaimers: List<String>? = null)
