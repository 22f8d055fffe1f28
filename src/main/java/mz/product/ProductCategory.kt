/*
 * A category's id and name. Both are nullable, so either may be missing.
 */
package mz.product

interface ProductCategory {
    val id: String?
    val name: String?
}
