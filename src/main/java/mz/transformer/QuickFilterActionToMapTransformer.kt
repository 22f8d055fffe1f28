/*
 * Packs a quick-filter event's category, action and label into a three-entry map keyed by those
 * same words.
 */
package mz.transformer

import javax.inject.Inject

/** An analytics action of a list's quick filter as the tracker's key-value map. */
class QuickFilterActionToMapTransformer @Inject constructor() {
    fun transform(category: String, action: String, label: String): Map<String, String> =
        mapOf("category" to category, "action" to action, "label" to label)
}
