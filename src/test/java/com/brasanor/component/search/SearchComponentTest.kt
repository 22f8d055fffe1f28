package com.brasanor.component.search

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.appcompat.R as AppcompatR
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import mz.search.R
import mz.search.SearchModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search component: what is typed is published, also after a query was submitted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchComponentTest {

    @Test
    fun `text typed after a submit is still published`() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), AppcompatR.style.Theme_AppCompat_Light)
        val search = SearchComponent(context)
        search.bind(SearchModel("Buscar banco"))
        val queries = mutableListOf<String>()
        search.output.subscribe { queries += it }
        val field = search.findViewById<SearchView>(R.id.searchcomponent_search_view)

        field.setQuery("Banco", true)
        field.setQuery("Banco do Brasil", false)

        assertEquals(listOf("Banco", "Banco do Brasil"), queries)
    }
}
