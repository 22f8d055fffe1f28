/*
 * Two fixed tabs: position 0 is the delivery list and any other position is the billing form, each
 * with its own string as the title.
 */
package shared.addressfragments

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import mz.resources.R

/** The addresses screen's tabs: the delivery addresses and the billing address. */
class AddressesPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * getItem is called only when the manager holds no fragment for that position, and only the
     * shown tab is resumed, which is what drives the list page's reload.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) AddressListPageFragment() else BillingAddressFragment.newInstance()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.address_tab_delivery else R.string.address_tab_billing)
}
