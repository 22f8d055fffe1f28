/*
 * Gives the menu tab's three entries their taps, each opening its screen through a fresh
 * [ScreenRouter] route built with the tapped view's context; the three ids must be in the inflated
 * layout, or onViewCreated fails.
 */
package mz.router

import android.os.Bundle
import android.view.View
import mz.base.BaseFragment
import mz.homescreen.R

// The newer home's menu tab: the customer's account,
// orders and addresses.
class MenuFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_home_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val router = ScreenRouter()
        view.findViewById<View>(R.id.home_menu_account).setOnClickListener { startActivity(router.account().createIntent(it.context)) }
        view.findViewById<View>(R.id.home_menu_orders).setOnClickListener { startActivity(router.orders().createIntent(it.context)) }
        view.findViewById<View>(R.id.home_menu_addresses).setOnClickListener { startActivity(router.addresses().createIntent(it.context)) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MenuFragment()
    }
}
