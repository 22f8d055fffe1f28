/*
 * Renders ChipGroupComponent with ChipGroupModel values and checks the title text and the chips
 * its RecyclerView holds. A RecyclerView creates no child views until it is measured and laid out,
 * which is why the second test measures at 1080 wide and lays out before reading children. Clicks
 * are collected from output, which is subscribed before render.
 */
package com.brasanor.component.chip.group

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brasanor.component.chip.ChipComponent
import com.brasanor.component.chip.ChipModel
import mz.chip.ChipGroupEvent
import mz.chip.ChipGroupModel
import mz.chip.ChipItem
import mz.chipgroup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chip group: its title counts the selected chips, and past its most chips a "show more" chip stands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChipGroupComponentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val group = ChipGroupComponent(context)

    private fun chip(text: String, selected: Boolean = false) = ChipItem.Item(ChipModel(text, selected))
    private val title get() = group.findViewById<TextView>(R.id.txt_title).text.toString()

    @Test
    fun `the title counts the selected chips once two are selected`() {
        group.render(ChipGroupModel("Cores", listOf(chip("Azul", selected = true), chip("Verde"))))
        // With only one chip selected the title stays bare; the count appears once two are
        // selected.
        assertEquals("Cores", title)

        group.render(ChipGroupModel("Cores", listOf(chip("Azul", selected = true), chip("Verde", selected = true))))
        assertEquals("Cores (2)", title)
    }

    @Test
    fun `past the most chips a show-more chip follows them and reports the group`() {
        val events = mutableListOf<ChipGroupEvent>()
        group.output.subscribe { events += it }
        // Three chips with maxItems 2 yield the first two chips plus one show-more item, three
        // children in all.
        val model = ChipGroupModel("Cores", listOf(chip("Azul"), chip("Verde"), chip("Preto")), maxItems = 2)

        group.render(model)
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        group.layout(0, 0, 1080, group.measuredHeight)

        val list = group.findViewById<RecyclerView>(R.id.rv_chips)
        assertEquals(3, list.childCount)
        // A chip's click is taken on its chip_container. It reports the chip's model, equal to
        // ChipModel("Azul") with the default unselected state.
        list.getChildAt(0).findViewById<View>(R.id.chip_container).performClick()
        // The third child is the show-more item, and clicking it reports the whole model that was
        // passed to render.
        list.getChildAt(2).performClick()
        assertEquals(listOf(ChipGroupEvent.ChipClick(ChipModel("Azul")), ChipGroupEvent.ShowMoreClick(model)), events)
        // The second child is a plain ChipComponent, so only the item past the limit is of a
        // different kind.
        assertEquals(ChipComponent::class.java, list.getChildAt(1).javaClass)
    }
}
