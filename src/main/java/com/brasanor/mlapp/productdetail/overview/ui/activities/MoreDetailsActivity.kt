/*
 * Hosts one fragment for a single more-details item. onCreate injects dependencies, titles the
 * toolbar from the parcelable model passed in the intent, then asks the injected factory for a
 * fragment built from that model and the review flag. If a fragment comes back, it is placed in
 * the fragment container. Back navigation from the toolbar closes the activity.
 */
package com.brasanor.mlapp.productdetail.overview.ui.activities

import android.os.Bundle
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.productdetail.R
import com.brasanor.product.overview.MoreDetailsItemViewModel
import javax.inject.Inject
import mz.base.BaseActivity
import mz.extensions.orFalse
import mz.injection.ActivityInjector
import mz.moredetails.MoreDetailsFragmentFactory
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle

class MoreDetailsActivity : BaseActivity(R.layout.more_details_activity), BackNavigationListener {
    @Inject
    lateinit var fragmentFactory: MoreDetailsFragmentFactory

    /**
     * Lazy, so the intent is first read in onCreate; a missing "extra.model" yields null, which is
     * passed to both the toolbar and the factory.
     */
    private val model by lazy {
        if ((intent?.hasExtra("extra.model")).orFalse()) intent.getParcelableExtra<MoreDetailsItemViewModel>("extra.model") else null
    }

    /** Whether the newer product reviews are on, as the product page that opens this screen says ("extra.featureReview"). */
    private val featureReview by lazy { intent?.getBooleanExtra("extra.featureReview", false).orFalse() }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        setupToolbar(model?.title)

        val fragment = fragmentFactory.create(
            model,
            featureReview,
            true
        )

        // The factory may return null, in which case the container stays empty and only the
        // toolbar is set up.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commit()
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * A null title becomes an empty string, and if the layout has no toolbar view nothing is
     * configured.
     */
    private fun setupToolbar(title: String?) =
        findViewById<MlToolbarView>(R.id.toolbar)?.apply {
            configure(ToolbarConfig(title = title
                ?: "", toolbarStyle = ToolbarStyle.CHILD))
        }
}
