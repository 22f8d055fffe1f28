/*
 * Hosts a search view that opens at once and is configured from the launching Intent's extras and
 * the injected router, tracker and presenter. Submitting a query closes the screen with a
 * transition, while closing the search or pressing back finishes it directly, both through close.
 * Speech recognition results are written into the same view, and every resume reports the screen
 * to the tracker.
 */
package com.brasanor.mlapp.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.mlapp.search.materialsearchview.MlSearchView
import com.brasanor.world.model.World
import javax.inject.Inject
import mz.base.BaseActivity
import dagger.android.AndroidInjection
import mz.searchmodule.SearchInContextMapper
import mz.searchcontract.SearchPresenter
import mz.searchcontract.SearchRouter
import mz.searchcontract.SearchTracker
import mz.searchresources.R

class SearchActivity : BaseActivity(R.layout.search_activity) {

    @Inject lateinit var searchInContextMapper: SearchInContextMapper
    @Inject lateinit var router: SearchRouter
    @Inject lateinit var tracker: SearchTracker
    @Inject lateinit var presenter: SearchPresenter

    private var closing = false

    /**
     * Extras are read lazily on first use; a missing extra gives null, and filters falls back to
     * an empty list.
     */
    private val contextLabel by lazy { intent?.getStringExtra("CONTEXT_LABEL") }
    private val initialQuery by lazy { intent?.getStringExtra("extra.search_term") }
    private val world by lazy { intent?.getParcelableExtra<World>("extra.world") }
    private val filters by lazy { intent?.getParcelableArrayListExtra<Filter>("extra.filters") ?: arrayListOf() }

    private fun setupSearchView(): Unit? {
        val searchView = findViewById<MlSearchView>(R.id.search_view)
        searchView.searchInContextViewModel = (searchInContextMapper.map(filters, filters.isNotEmpty(), contextLabel.orEmpty()))
        searchView.initialize(router, tracker, presenter)
        searchView.open()
        searchView.keepVisibility = true
        searchView.filters = filters
        searchView.contextLabel = contextLabel
        searchView.onQuerySubmitted = { close(false) }
        searchView.onCloseSearch = { close(true) }
        searchView.world = world
        world?.apply { searchView.setHint(searchPlaceholder) }
        // Returns null when there is no initial query, otherwise the result of setText.
        return initialQuery?.let { searchView.setText(it) }
    }

    /**
     * dry true finishes at once; false uses finishAfterTransition so any exit transition plays
     * first. Nothing happens while closing is true.
     */
    private fun close(dry: Boolean) {
        if (closing) return
        if (dry) {
            finish()
        } else {
            finishAfterTransition()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // speech recognition results
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first recognized phrase is used; a missing or empty result list is ignored.
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.also {
                findViewById<MlSearchView>(R.id.search_view).setText(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate here, and setupSearchView must come after it because it
        // reads the injected fields.
        AndroidInjection.inject(this)
        setupSearchView()
    }

    override fun onResume() {
        super.onResume(); tracker.trackScreen()
    }

    override fun onBackPressed() {
        close(true)
    }
}
