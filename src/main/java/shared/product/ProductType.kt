package shared.product

/** What an item of an order or a basket is: a product, a service sold with it, or a bundle. */
enum class ProductType { PRODUCT, SERVICE, BUNDLE }
