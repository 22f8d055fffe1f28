/*
 * Supplies a fresh categories list as the tab's child; create is static so Java code can build the
 * tab.
 */
package mz.catalog

import androidx.fragment.app.Fragment
import mz.navigation.ChildTabFragment
import shared.categorieslist.CategoriesFragment

// The newer home's catalog tab: the store's categories.
class CatalogFragment : ChildTabFragment() {

    override fun createChild(): Fragment = CategoriesFragment()

    companion object {
        @JvmStatic
        fun create() = CatalogFragment()
    }
}
