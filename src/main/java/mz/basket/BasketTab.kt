/*
 * Supplies the home's basket tab: a child-tab fragment whose child is a basket opened without a
 * product to add.
 */
package mz.basket

import androidx.fragment.app.Fragment
import mz.base.BaseFragment
import mz.navigation.ChildTabFragment

// The newer home's basket tab: the basket screen's fragment.
fun createBasketFragment(): BaseFragment = BasketTabFragment()

class BasketTabFragment : ChildTabFragment() {
    override fun createChild(): Fragment = BasketFragment.newInstance(null)
}
