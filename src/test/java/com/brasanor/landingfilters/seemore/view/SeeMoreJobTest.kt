/*
 * Starts SeeMoreActivity with two brand options, the first one selected, and a title, then reads
 * its RecyclerView rows as CheckedTextView items. A tap on a row, or on the toolbar's navigation
 * button, finishes the screen. The result code and result intent it sets are read through
 * Robolectric's activity shadow.
 */
package com.brasanor.landingfilters.seemore.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brasanor.landingfilters.model.FilterBaseItemModel
import com.brasanor.landingfilters.model.FilterItemModel
import com.brasanor.mlapp.testing.AppDriver
import com.brasanor.mlapp.testing.AppIdle
import com.brasanor.mlapp.testing.BackendTestRunner
import mz.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A filter's "see more" list (opened by the landing page's filters): it lists the options with the chosen ones
 * checked; a tap hands the tapped option back to the filters screen, the toolbar's back closes it with nothing.
 */
@RunWith(BackendTestRunner::class)
class SeeMoreJobTest {

    private val options = listOf(
        FilterItemModel(icon = "", id = "samsung", isSelected = true, label = "Samsung", type = "brand"),
        FilterItemModel(icon = "", id = "lg", isSelected = false, label = "LG", type = "brand")
    )

    /**
     * The list is measured and laid out at 1080 by 1920 by hand, because
     * findViewHolderForAdapterPosition finds only rows that exist after layout.
     */
    private fun open(): SeeMoreActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val screen = AppDriver.start(SeeMoreActivity.createIntent(context, options, "Marca")).current<SeeMoreActivity>()
        screen.findViewById<RecyclerView>(R.id.recycler_see_more).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return screen
    }

    /**
     * The !! fails the test at once if the position has no laid-out row.
     */
    private fun row(screen: SeeMoreActivity, position: Int) = screen.findViewById<RecyclerView>(R.id.recycler_see_more)
        .findViewHolderForAdapterPosition(position)!!.itemView as CheckedTextView

    @Test
    fun tappedOptionGoesBackToTheFilters() {
        val screen = open()
        assertEquals("Samsung", row(screen, 0).text.toString())
        // The checked state follows the option's isSelected flag.
        assertTrue(row(screen, 0).isChecked)
        assertEquals("LG", row(screen, 1).text.toString())

        // Taps the second option, which is not selected.
        row(screen, 1).performClick()
        AppIdle.settle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the tapped option as a FilterBaseItemModel under the
        // extra.see_more.items key.
        val chosen = shadowOf(screen).resultIntent.getParcelableExtra<FilterBaseItemModel>("extra.see_more.items")
        assertEquals("lg", chosen!!.id)
    }

    @Test
    fun toolbarBackClosesWithoutChoice() {
        val screen = open()
        val toolbar = screen.findViewById<Toolbar>(R.id.ml_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppIdle.settle()

        assertTrue(screen.isFinishing)
        // Leaving through the toolbar gives RESULT_CANCELED, with no option handed back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
