package app.price

// The landing page names mz.price.PriceFormatter under this package.
typealias PriceFormatter = mz.price.PriceFormatter
