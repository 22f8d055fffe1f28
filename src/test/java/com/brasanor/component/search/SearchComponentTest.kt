/*
 * Builds the search component on an AppCompat-themed context, binds a hint model and checks two
 * things. Every query change must reach output, even after a submit. A theme adapter set while the
 * component is detached from its window must reach the root background only once the component is
 * attached again.
 */
package com.brasanor.component.search

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import androidx.appcompat.R as AppcompatR
import androidx.appcompat.widget.SearchView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.brasanor.theme.model.Theme
import mz.search.ColorScheme
import mz.search.R
import mz.search.SearchModel
import mz.search.ThemeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search component: what is typed is published, also after a query was submitted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchComponentTest {

    @Test
    fun `text typed after a submit is still published`() {
        // The AppCompat SearchView inflates only under an AppCompat theme, which is why the
        // application context is wrapped.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), AppcompatR.style.Theme_AppCompat_Light)
        val search = SearchComponent(context)
        search.bind(SearchModel("Buscar banco"))
        val queries = mutableListOf<String>()
        search.output.subscribe { queries += it }
        val field = search.findViewById<SearchView>(R.id.searchcomponent_search_view)

        // The second argument of setQuery says whether to submit. The first call submits and the
        // second only edits the text, and both must be published in that order.
        field.setQuery("Banco", true)
        field.setQuery("Banco do Brasil", false)

        assertEquals(listOf("Banco", "Banco do Brasil"), queries)
    }

    @Test
    fun `a removed search repaints only once it is shown again`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = SearchComponent(ContextThemeWrapper(activity, AppcompatR.style.Theme_AppCompat_Light))
        // Setting the component as the activity's content attaches it to a window, so the later
        // removeView is a real detach.
        activity.setContentView(search)
        search.bind(SearchModel("Buscar"))
        val root = search.findViewById<FrameLayout>(R.id.uicomponent_search_root)
        val before = (root.background as ColorDrawable).color
        val parent = search.parent as FrameLayout

        parent.removeView(search)
        search.themeAdapter = object : ThemeAdapter {
            override fun adapt(theme: Theme) = ColorScheme(rootColor = 0xFF00FF00.toInt())
        }
        // While the component is detached, the new adapter has not repainted the root, so its
        // colour is still the one read before.
        assertEquals(before, (root.background as ColorDrawable).color)

        parent.addView(search)
        assertEquals(0xFF00FF00.toInt(), (root.background as ColorDrawable).color)
    }
}
