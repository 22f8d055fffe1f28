package app.price

// Written for the k4d part (issue 15): the landing page names mz.price.PriceFormatter under this package.
typealias PriceFormatter = mz.price.PriceFormatter
