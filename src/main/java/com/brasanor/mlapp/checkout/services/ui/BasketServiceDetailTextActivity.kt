/*
 * Shows one service term as formatted text under a child-style toolbar and reports views and back
 * navigation to the tracker. Callers build the launch intent with createIntent, which stores the
 * title, content, term type and category as extras under the Factory keys. onCreate reads those
 * same keys back, fills the text view and tracks the view, then configures the toolbar. Both the
 * toolbar back button and system back report the same back event with the stored term type and
 * category.
 */
package com.brasanor.mlapp.checkout.services.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.checkout.services.domain.TypeTerm
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_basket_service_detail_text.service_terms_text
import mz.base.BaseActivity
import mz.checkoutservices.R
import mz.text.toFormattedText
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.tracking.ServiceTracker

class BasketServiceDetailTextActivity : BaseActivity(R.layout.activity_basket_service_detail_text) {

    /**
     * Starts empty, so the toolbar gets an empty title when the intent has no extras.
     */
    private var title: String = ""
    private lateinit var contentText: String
    private lateinit var typeTerm: TypeTerm
    private lateinit var category: String

    @Inject
    lateinit var tracker: ServiceTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the first tracker use below.
        dagger.android.AndroidInjection.inject(this)
        if (intent.extras != null) {
            // Each key is expected to be present: getSerializableExtra gives null for a missing
            // key, and casting null to a non-null type throws.
            title = intent.getSerializableExtra(EXTRA_TITLE) as String
            contentText = intent.getSerializableExtra(EXTRA_CONTENT) as String
            typeTerm = intent.getSerializableExtra(EXTRA_TYPE_TERM) as TypeTerm
            category = intent.getSerializableExtra(EXTRA_CATEGORY) as String
            populateContentText()
            tracker.trackTermViewed(typeTerm)
        }
        // Called after the extras are read so the toolbar shows the loaded title.
        setupToolbar()
    }

    private fun setupToolbar() {
        findViewById<MlToolbarView>(R.id.toolbar)?.apply {
            configure(
                ToolbarConfig(
                    title = title,
                    style = ToolbarStyle.CHILD
                )
            )
            setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClick() {
                    // Tracked before finish() while the activity is still running.
                    tracker.trackBackClicked(typeTerm, category)
                    finish()
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same event as the toolbar back button, so both back paths are counted alike.
        tracker.trackBackClicked(typeTerm, category)
    }

    private fun populateContentText() {
        service_terms_text.text = contentText.toFormattedText()
    }

    companion object Factory {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_TYPE_TERM = "type_term"
        private const val EXTRA_CATEGORY = "category"

        /**
         * Keys must stay in sync with those read in onCreate; TypeTerm is read back with
         * getSerializableExtra.
         */
        fun createIntent(
            context: Context,
            content: String,
            title: String,
            typeTerm: TypeTerm,
            category: String
        ): Intent {
            return Intent(context, BasketServiceDetailTextActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CONTENT, content)
                putExtra(EXTRA_TYPE_TERM, typeTerm)
                putExtra(EXTRA_CATEGORY, category)
            }
        }
    }

}
