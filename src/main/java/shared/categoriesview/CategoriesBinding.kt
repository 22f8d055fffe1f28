/*
 * Inflates activity_categories without a parent and pairs its root with the FrameLayout found by
 * the fragment_container id; the private constructor leaves inflate as the only way to make one.
 */
package shared.categoriesview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import mz.resources.R

// The view binding of layout activity_categories, written as
// the view-binding generator would (it isn't run here).
class CategoriesBinding private constructor(val root: View, val fragmentContainer: FrameLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CategoriesBinding {
            val root = inflater.inflate(R.layout.activity_categories, null, false)
            return CategoriesBinding(root, root.findViewById(R.id.fragment_container))
        }
    }
}
