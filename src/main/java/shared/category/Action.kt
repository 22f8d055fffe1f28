package shared.category

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** What a category opens when tapped: its subcategory list or its landing page. */
enum class Action {
    SUBCATEGORIES,
    LANDING
}
