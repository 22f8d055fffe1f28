package mz.product

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
// The basket's variation (key/value) is the one class of this concept.
typealias Variation = com.brasanor.checkout.model.Variation
