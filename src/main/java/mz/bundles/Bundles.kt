package mz.bundles

import android.os.Bundle

// Written for the k4hh part (issue 15): missing in the tree.
fun Bundle?.orEmpty(): Bundle = this ?: Bundle.EMPTY
