/*
 * Shows a list of mini-app orders from a view model handed over in the launching Intent.
 * createIntent stores the view model as an extra. onCreate injects dependencies, calls
 * orderTracker.track(), sets up a child-style toolbar whose back button finishes the activity, and
 * then builds the list from that extra. The adapter gets the activity's CompositeDisposable, which
 * is cleared in onDestroy. If the extra cannot be read, a long toast is shown instead of the list.
 */
package com.brasanor.mlapp.orders.miniapps.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.toolbar.MlToolbarView
import javax.inject.Inject
import mz.adapter.MiniappOrdersAdapter
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import io.reactivex.disposables.CompositeDisposable
import mz.orders.OrderTracker
import mz.orders.R
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.viewmodel.MiniappOrdersViewModel
import mz.router.ScreenRouter
import dagger.android.AndroidInjection

class MiniappOrdersActivity : BaseActivity(R.layout.activity_miniapp_orders), BackNavigationListener {

    companion object {

        /**
         * Key shared by createIntent and setupRecyclerView, so both must use the same value.
         */
        private const val EXTRA_VIEW_MODEL = "miniapp_orders_view_model"

        @JvmStatic
        fun createIntent(context: Context?, viewModel: MiniappOrdersViewModel): Intent {
            return Intent(context, MiniappOrdersActivity::class.java).apply {
                // setupRecyclerView reads this back with getSerializable under the same key.
                putExtra(EXTRA_VIEW_MODEL, viewModel)
            }
        }

    }

    @Inject
    lateinit var screenRouter: ScreenRouter

    @Inject
    lateinit var orderTracker: OrderTracker

    private lateinit var rvMiniappOrders: RecyclerView
    private lateinit var adapter: MiniappOrdersAdapter
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and the track call, because reading the lateinit
        // screenRouter or orderTracker before injection throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        orderTracker.track()
        setupToolbar()
        setupRecyclerView()
    }

    override fun onDestroy() {
        // Disposes the subscriptions the adapter added.
        disposables.clear()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every later resource and service lookup by this activity goes through ContextWrapper2.
        val wrapper = ContextWrapper2(newBase)
        super.attachBaseContext(wrapper)
    }

    override fun onBackNavigationClick() {
        finish()
    }

    private fun setupToolbar() {
        findViewById<MlToolbarView?>(R.id.toolbar)?.apply {
            configure(
                ToolbarConfig(
                    title = getString(R.string.title_activity_miniapp_orders),
                    style = ToolbarStyle.CHILD
                )
            )
            setOnBackNavigationClickListener(this@MiniappOrdersActivity)
        }
    }

    private fun setupRecyclerView() {
        // Is null when there are no extras, the key is missing, or the value is not a
        // MiniappOrdersViewModel, and each of these shows the toast below.
        val viewModel = intent.extras?.getSerializable(EXTRA_VIEW_MODEL) as? MiniappOrdersViewModel
        if (viewModel != null) {
            adapter = MiniappOrdersAdapter(
                this,
                viewModel.items(),
                screenRouter,
                orderTracker,
                disposables
            )
            rvMiniappOrders = findViewById(R.id.rv_miniapp_orders)
            rvMiniappOrders.layoutManager = LinearLayoutManager(this)
            rvMiniappOrders.adapter = adapter
            adapter.notifyDataSetChanged()
        } else {
            Toast.makeText(this, getString(R.string.miniapp_orders_error_no_viewmodel), Toast.LENGTH_LONG).show()
        }
    }

}
