package mz.booleans

// A missing value counts as false.
fun Boolean?.toBoolean(): Boolean = this == true
