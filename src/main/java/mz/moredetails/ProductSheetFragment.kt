/*
 * Loads a product's details with Retrofit once its view is created and fills a linear layout with
 * one text line per sheet group and per element. The spinner and the error component swap
 * visibility around each load, and the error component's try-again runs load again. The pending
 * call and the retry subscription last only as long as the view and are released in onDestroyView.
 */
package mz.moredetails

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.component.error.ErrorComponent
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.legacy.bean.FactSheet
import com.brasanor.mlapp.networking.payloads.ProductDetailPayload
import io.reactivex.disposables.Disposable
import mz.errorview.ConnectionEvent
import mz.resources.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A product's technical sheet: its groups with their "name: value" lines, from the product's
 * details (v2/items/{sku}/helper). A failed load shows the connection error, whose retry loads again.
 */
class ProductSheetFragment : Fragment() {

    /**
     * Kept so that onDestroyView can cancel a request still in flight.
     */
    private var call: Call<ProductDetailPayload>? = null
    private var retry: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more_details_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Other events from the error component are ignored.
        retry = view.findViewById<ErrorComponent>(R.id.sheet_error).output
            .filter { it is ConnectionEvent.TryAgain }
            .subscribe { load() }
        load()
    }

    /**
     * Each call hides the error and shows the spinner first, so a retry starts from the loading
     * state.
     */
    private fun load() {
        val view = view ?: return
        view.findViewById<ErrorComponent>(R.id.sheet_error).visibility = View.GONE
        view.findViewById<ProgressBar>(R.id.sheet_loading).visibility = View.VISIBLE
        // The sku argument names the item, and the query map is empty.
        call = MLApplication.get().coreComponent().apigee()
            .getItem(requireArguments().getString(ARG_SKU), HashMap())
            .also { it.enqueue(callback) }
    }

    private val callback = object : Callback<ProductDetailPayload> {
        override fun onResponse(call: Call<ProductDetailPayload>, response: Response<ProductDetailPayload>) {
            // Only the first fact sheet is used; a missing body, product or details, or an empty
            // list, counts as a failure.
            val sheet = response.body()?.product?.details?.factSheet?.firstOrNull()
            if (sheet == null) showError() else show(sheet)
        }

        override fun onFailure(call: Call<ProductDetailPayload>, t: Throwable) = showError()
    }

    private fun show(sheet: FactSheet) {
        // The response can arrive after the view is gone, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.sheet_loading).visibility = View.GONE
        val content = view.findViewById<LinearLayout>(R.id.sheet_content)
        // Clears the lines of an earlier load so that a retry does not repeat them.
        content.removeAllViews()
        val tabs = sheet.tabs.orEmpty().sortedBy { it.order }
        // When not expanded, only the lowest-order tab shows: for example, tabs with orders 2 and
        // 1 show the tab with order 1.
        for (tab in if (requireArguments().getBoolean(ARG_EXPANDED)) tabs else tabs.take(1)) {
            content.addView(line(tab.groupName, bold = true))
            tab.elements.orEmpty().sortedBy { it.order }.forEach { content.addView(line("${it.displayName}: ${it.value}")) }
        }
    }

    private fun line(text: String?, bold: Boolean = false) = TextView(requireContext()).apply {
        this.text = text
        // Padding is in pixels: group titles get 24 above, element lines get 4.
        setPadding(0, if (bold) 24 else 4, 0, 4)
        if (bold) setTypeface(typeface, Typeface.BOLD)
    }

    private fun showError() {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.sheet_loading).visibility = View.GONE
        view.findViewById<ErrorComponent>(R.id.sheet_error).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        call?.cancel()
        retry?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SKU = "sku"
        private const val ARG_EXPANDED = "expanded"

        @JvmStatic
        fun newInstance(sku: String, expanded: Boolean) = ProductSheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SKU, sku)
                putBoolean(ARG_EXPANDED, expanded)
            }
        }
    }
}
