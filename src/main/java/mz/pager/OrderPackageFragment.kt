/*
 * Builds one tab's rows from the package passed in its arguments. With tracking set, the rows are
 * the expected-date line followed by one line per history entry; otherwise there is one formatted
 * line per product. Every line becomes a plain TextView appended to package_rows.
 */
package mz.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import mz.orderhistory.PackageViewModel
import mz.resources.R
import java.text.NumberFormat
import java.util.Locale

/** One tab of an order package: its products (title, quantity, price) or its tracking steps. */
class OrderPackageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_package_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast fails if the fragment was not made through newInstance.
        val pack = requireArguments().getSerializable(PACKAGE) as PackageViewModel
        val rows = view.findViewById<LinearLayout>(R.id.package_rows)
        val lines = if (requireArguments().getBoolean(TRACKING)) {
            listOfNotNull(pack.expectedDate?.let { getString(R.string.order_expected_date, it) }) +
                pack.history.map { listOfNotNull(it.date, it.description).joinToString(" — ") }
        } else {
            val money = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
            // Prices use the pt-BR currency format, and the string resource sets the order of
            // quantity, title and price.
            pack.products.map { getString(R.string.order_product_line, it.quantity, it.title, money.format(it.price)) }
        }
        lines.forEach { line ->
            rows.addView(TextView(requireContext()).apply {
                text = line
                // Padding is in pixels, 8 above and 8 below.
                setPadding(0, 8, 0, 8)
            })
        }
    }

    companion object {
        private const val PACKAGE = "package"
        private const val ORDER_ID = "orderId"
        private const val TRACKING = "tracking"

        fun newInstance(pack: PackageViewModel, orderId: String, tracking: Boolean) = OrderPackageFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PACKAGE, pack)
                putString(ORDER_ID, orderId)
                putBoolean(TRACKING, tracking)
            }
        }
    }
}
