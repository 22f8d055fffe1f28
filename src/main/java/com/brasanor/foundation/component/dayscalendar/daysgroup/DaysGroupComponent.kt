/*
 * Displays a grid of selectable days in a RecyclerView and reports the chosen day's id through
 * output. bind sets up the grid on its first call, then submits the model's days, marking the
 * model's preselected day only while nothing is selected yet. The adapter calls onSelect, which
 * emits the selection and moves the highlight by calling deselect and select on the item views
 * instead of resubmitting the list. selectedIndex records the highlighted position between these
 * calls.
 */
package com.brasanor.foundation.component.dayscalendar.daysgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import mz.day.DayItemView
import mz.day.DayModel
import mz.dayscalendar.AppIds
import mz.dayscalendar.AppLayouts
import mz.daysgroup.DaysGroupAction
import mz.daysgroup.DaysGroupAdapter
import mz.daysgroup.DaysGroupModel
import mz.daysgroup.SpacingDecoration
import mz.theme.ThemeAware

class DaysGroupComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeHolder = ThemeAware.ThemeHolder(context)

    /**
     * -1 means nothing is highlighted, which lets bind apply the model's selectedId.
     */
    private var selectedIndex: Int = -1

    /**
     * As a BehaviorSubject, it replays the latest Select action to each new subscriber.
     */
    val output: io.reactivex.subjects.BehaviorSubject<DaysGroupAction> = io.reactivex.subjects.BehaviorSubject.create()

    init {
        LayoutInflater.from(context).inflate(AppLayouts.layout_day_group, this, true)
    }

    private val daysGroup get() = findViewById<RecyclerView>(AppIds.days_group)

    override fun observeTheme(): io.reactivex.Observable<Theme> = themeHolder.observeTheme()

    fun bind(model: DaysGroupModel) {
        // Setup happens only on the first bind, so the spacing decoration is added once.
        if (daysGroup.adapter == null) {
            daysGroup.layoutManager = GridLayoutManager(context, model.spanCount)
            daysGroup.adapter = DaysGroupAdapter(::onSelect)

            daysGroup.addItemDecoration(SpacingDecoration(16))
        }

        val layoutManager = daysGroup.layoutManager as GridLayoutManager
        if (layoutManager.spanCount < 1) {
            layoutManager.spanCount = model.spanCount
            daysGroup.adapter?.notifyDataSetChanged()
        }

        (daysGroup.adapter as? DaysGroupAdapter)?.let {
            // The initial selection comes from the model only until the user selects a day.
            if (selectedIndex == -1 && model.selectedId != null) {
                val list = markSelected(model.days, model.selectedId)
                it.submitList(list)
                // indexOfFirst returns -1 when no day has that id, so the next bind tries the
                // preselection again.
                selectedIndex = model.days.indexOfFirst { day -> day.id == model.selectedId }
            } else {
                it.submitList(model.days)
            }
        }
    }

    private fun onSelect(id: String, position: Int) {
        output.onNext(DaysGroupAction.Select(id))
        // findDayView returns null for a negative position, and findViewByPosition returns null
        // for positions with no laid-out view, so those cases are skipped. For example, with
        // selectedIndex 2 and a tap at 5, day 2 is deselected and day 5 is selected.
        findDayView(selectedIndex)?.deselect()
        findDayView(position)?.select()
        selectedIndex = position
    }

    private fun findDayView(position: Int): DayItemView? {
        if (position < 0) return null
        return (daysGroup.layoutManager as GridLayoutManager).findViewByPosition(position) as DayItemView?
    }

    // Copies the days, flagging only the one whose id matches selectedId.
    private fun markSelected(
        list: List<DayModel>,
        selectedId: String?
    ): List<DayModel> {
        val copy = ArrayList<DayModel>(list.size)
        for (d in list) copy.add(d.copy(isSelected = d.id == selectedId))
        return copy
    }
}
