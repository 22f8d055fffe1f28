/*
 * Shows a single-choice dialog of sort options and publishes the option the customer taps. The
 * caller sets the options and the current sort before the dialog is created, then subscribes to
 * sortSelections. Each tap emits that option once and then dismisses the dialog.
 */
package app.landing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.landingpage.R
import com.brasanor.landingfilters.model.SortItemModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The landing page's sort options, one to choose; the chosen one goes out through [sortSelections]. */
class ProductsSortingDialogFragment : DialogFragment() {

    private val selections = PublishSubject.create<SortItemModel>()
    private var options: List<SortItemModel> = emptyList()
    private var selected: SortItemModel? = null

    fun sortSelections(): Observable<SortItemModel> = selections

    fun setSortOptions(options: List<SortItemModel>?) {
        this.options = options.orEmpty()
    }

    fun setSelectedSort(sort: SortItemModel) {
        selected = sort
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The current sort is matched by type and orientation, not by identity. With no match it
        // falls back to the option flagged isSelected, and -1 from both leaves no item checked, as
        // with an empty list.
        val checked = options.indexOfFirst { it.type == selected?.type && it.orientation == selected?.orientation }
            .takeIf { it >= 0 } ?: options.indexOfFirst { it.isSelected }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sort_title)
            .setSingleChoiceItems(options.map { it.label }.toTypedArray(), checked) { dialog, which ->
                selections.onNext(options[which])
                dialog.dismiss()
            }
            .create()
    }
}
