/*
 * Gives typed access to the my_addresses layout's root, its view pager and its connection-error
 * view; inflate builds the layout without a parent, and bind finds both views by id once.
 */
package shared.addressesview

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.brasanor.component.error.ErrorComponent
import mz.resources.R

// The view binding of layout my_addresses, as the generated ones are written
// (view binding generation is off).
class MyAddressesBinding private constructor(
    private val rootView: View,
    val viewPager: ViewPager,
    val connectionErrorView: ErrorComponent
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MyAddressesBinding = bind(inflater.inflate(R.layout.my_addresses, null, false))

        @JvmStatic
        fun bind(root: View) = MyAddressesBinding(root, root.findViewById(R.id.view_pager), root.findViewById(R.id.connection_error_view))
    }
}
