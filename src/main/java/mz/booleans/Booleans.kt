package mz.booleans

// Written for the k4hh part (issue 15): missing in the tree. A missing value counts as false.
fun Boolean?.toBoolean(): Boolean = this == true
