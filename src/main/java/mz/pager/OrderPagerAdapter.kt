/*
 * Feeds a two-page pager with OrderPackageFragment: page 0 lists the products and page 1 the
 * tracking. Only the visible page is resumed.
 */
package mz.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import mz.orderhistory.PackageViewModel
import mz.resources.R

/** An order package's two tabs: its products, and its delivery tracking. */
class OrderPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val packageViewModel: PackageViewModel,
    private val orderId: String
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Any position other than 1 gives the products tab.
     */
    override fun getItem(position: Int): Fragment =
        OrderPackageFragment.newInstance(packageViewModel, orderId, tracking = position == 1)

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.order_tab_products else R.string.order_tab_tracking)
}
