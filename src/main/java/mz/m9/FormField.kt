package mz.m9

/** A form field's value, its hint and the error to show under it (empty for none). */
data class FormField(val value: String, val hint: String, val error: String = "")
