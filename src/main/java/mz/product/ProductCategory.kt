package mz.product

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface ProductCategory {
    val id: String?
    val name: String?
}
