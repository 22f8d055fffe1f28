/*
 * Carried by each category item; the departments list sets SUBCATEGORIES on all of them.
 */
package shared.category

/** What a category opens when tapped: its subcategory list or its landing page. */
enum class Action {
    SUBCATEGORIES,
    LANDING
}
