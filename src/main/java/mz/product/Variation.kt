package mz.product

// The basket's variation (key/value) is the one class of this concept.
typealias Variation = com.brasanor.checkout.model.Variation
