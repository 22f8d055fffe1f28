/*
 * Shows one seller's details, taken from the launching intent, above a list of that seller's
 * products, and turns user actions into SellerCommand values. onCreate binds the seller fields and
 * layout tweaks, then sets up the toolbar and recycler. It then wires streams through an mvicore
 * Binder: commands go to the presenter and to input analytics, the presenter's own emissions
 * update the screen, and its state() stream goes to output analytics and drives navigation.
 * onPostCreate sends the first Loaded command once those bindings exist, and onDestroy clears them
 * all. The product adapter reports UI events through a separate subject that toggles the error
 * view.
 */
package com.brasanor.seller.view

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.seller.R
import javax.inject.Inject
import mz.base.BaseActivity
import app.productrouting.ProductRouter
import mz.productlist.ProductListItemComponent
import mz.recommendation.SellerRecommendationsTracker
import mz.router.ScreenRouter
import mz.selleradapter.ProductAdapterFactory
import mz.selleranalytics.InputAnalytics
import mz.selleranalytics.OutputAnalytics
import mz.sellerbinding.SellerBinding
import mz.sellercommand.SellerCommand
import mz.sellermodel.ProductItem
import mz.sellermodel.SeeMoreProducts
import mz.sellermodel.SellerInformation
import mz.sellernavigation.Navigation
import mz.sellerpresenter.SellerPresenter
import mz.sellerpresenter.SellerState
import mz.sellertracker.SellerInformationTracker
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.uievent.UiEvent
import mz.view.isVisible
import mz.viewext.setDrawable
import mz.views.show
import mz.viewext.visibleIf

internal class SellerActivity : BaseActivity(R.layout.activity_seller) {

    @Inject
    lateinit var sellerInformationTracker: SellerInformationTracker
    @Inject
    lateinit var presenter: SellerPresenter
    @Inject
    lateinit var screenRouter: ScreenRouter
    @Inject
    lateinit var productRouter: ProductRouter
    @Inject
    lateinit var sellerRecommendationsTracker: SellerRecommendationsTracker
    @Inject
    lateinit var productListItemComponent: ProductListItemComponent
    @Inject
    lateinit var outputAnalytics: OutputAnalytics
    @Inject
    lateinit var inputAnalytics: InputAnalytics

    /**
     * Holds every stream connection made in subscribeToStreams, so the single clear in onDestroy
     * drops them all.
     */
    private val disposables = com.badoo.mvicore.binder.Binder()
    /**
     * A PublishSubject replays nothing, so a command sent before the bindings exist is lost; this
     * is why Loaded waits for onPostCreate.
     */
    private val commandSubject: io.reactivex.subjects.PublishSubject<SellerCommand> = io.reactivex.subjects.PublishSubject.create()
    private val uiEvents: io.reactivex.subjects.PublishSubject<UiEvent> = io.reactivex.subjects.PublishSubject.create()

    private val binding: SellerBinding by lazy { SellerBinding.inflate(layoutInflater) }
    private lateinit var adapter: com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<ProductItem>
    /**
     * Read once on first access; null when there is no intent or it lacks the extra, and every use
     * below allows for null.
     */
    private val sellerInformation: SellerInformation? by lazy {
        if (intent?.hasExtra("seller.information") == true) {
            intent.getSerializableExtra("seller.information") as SellerInformation
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before anything
        // below uses them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The seller views are bound before setContentView; the lazy binding inflates them on
        // first use, so they already exist. subscribeToStreams comes last, so the adapter is built
        // before any state reaches setItems.
        bindSellerInfo()
        setupSeeMore()
        setContentView(binding.root)
        setupToolbar()
        setupRecycler()
        subscribeToStreams()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has bound the streams, so the presenter receives this first command;
        // the id is null when no seller was passed.
        commandSubject.onNext(SellerCommand.Loaded(sellerInformation?.id))
    }

    override fun onResume() {
        // Tracks on every resume, not just the first, passing the seller's name as sellerId.
        refreshSellerInformation()
        super.onResume()
    }

    /**
     * Asks to collapse when the about section is visible now and to expand when it is hidden; the
     * presenter's state then drives setupSellerInfo.
     */
    private fun onAboutClick(view: View) {
        commandSubject.onNext(
            SellerCommand.AboutClick(
                sellerIdentifier = sellerInformation?.name,
                shouldCollapse = isVisible(binding.layoutAboutTheStore)
            )
        )
    }

    private fun onSeeMoreProductsClick(seeMoreProducts: SeeMoreProducts, view: View) {
        commandSubject.onNext(
            SellerCommand.SeeMoreClick(
                sellerInformation?.name,
                seeMoreProducts.url
            )
        )
    }

    private fun setupToolbar() {
        // When the layout has no toolbar with this id, the screen gets no title and no back
        // handler.
        findViewById<MlToolbarView>(R.id.include_toolbar)?.let { toolbar ->
            toolbar.configure(
                ToolbarConfig(
                    title = getString(R.string.selller_information_activity_title),
                    style = ToolbarStyle.CHILD
                )
            )
            toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClick() {
                    // The activity does not finish here; it waits for the presenter to answer with
                    // Navigation.Finish.
                    commandSubject.onNext(SellerCommand.Close)
                }
            })
        }
    }

    private fun bindSellerInfo() {
        setupAboutClick()
        bindTextOrHide(
            description = binding.textNameSeller,
            info = sellerInformation?.name
        )
        val guarantee = sellerInformation?.guarantee
        bindTextOrHide(
            description = binding.textSellerGuaranteedPurchase,
            info = guarantee?.title
        )
        bindTextOrHide(
            description = binding.textSellerGuaranteedPurchaseDetail,
            info = guarantee?.description
        )
        bindTextOrHide(
            description = binding.textSellerCorporateName,
            info = sellerInformation?.corporateName,
            title = binding.textSellerCorporateNameTitle
        )
        bindTextOrHide(
            description = binding.textSellerAddress,
            info = sellerInformation?.address,
            title = binding.textSellerAddressTitle
        )

        // True when the seller has neither a guarantee title nor a guarantee description, which
        // also holds when there is no seller or no guarantee at all.
        val isNewSeller = sellerInformation?.guarantee?.title == null &&
            sellerInformation?.guarantee?.description == null
        updateBadgeConstraints(isNewSeller)
        // Runs after updateBadgeConstraints and clones the layout again, so it keeps that change.
        adjustAboutStoreSeparator()
    }

    private fun setupAboutClick() {
        binding.textAboutTheStore.setOnClickListener { onAboutClick(it) }
    }

    private fun setupSeeMore() {
        // Without a seeMoreProducts entry, the link keeps its layout visibility and gets no click
        // handler.
        sellerInformation?.seeMoreProducts?.let { seeMoreProducts ->
            binding.textSeeMoreProducts.text = seeMoreProducts.label
            show(binding.textSeeMoreProducts)
            binding.textSeeMoreProducts.setOnClickListener {
                onSeeMoreProductsClick(
                    seeMoreProducts = seeMoreProducts,
                    view = it
                )
            }
        }
    }

    private fun adjustAboutStoreSeparator() {
        // Relies on bindTextOrHide having run: when the guarantee detail is hidden, the separator
        // is pinned under the seller icon instead.
        if (!isVisible(binding.textSellerGuaranteedPurchaseDetail)) {
            val viewSellerAboutStoreSeparator = R.id.view_seller_about_store_separator
            val sellerIcon = R.id.image_seller_icon
            val constraintSet = ConstraintSet().apply {
                clone(this@SellerActivity.binding.layoutSellerContent)
                connect(
                    viewSellerAboutStoreSeparator,
                    ConstraintSet.TOP,
                    sellerIcon,
                    ConstraintSet.BOTTOM
                )
            }
            constraintSet.applyTo(binding.layoutSellerContent)
        }
    }

    private fun updateBadgeConstraints(validateIfTheSellerHasTheBadge: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.layoutSellerContent)
        set.clear(binding.textNameSeller.id, ConstraintSet.BOTTOM)
        // Example: with no guarantee, the name's bottom is tied to the icon's bottom. With a
        // guarantee, the cleared set is never applied, so the layout stays as inflated.
        if(validateIfTheSellerHasTheBadge) {
            set.connect(
                binding.textNameSeller.id,
                ConstraintSet.BOTTOM,
                binding.imageSellerIcon.id,
                ConstraintSet.BOTTOM
            )
            set.applyTo(binding.layoutSellerContent)
        }
    }

    // Shows the text, and its optional title, only when there is text to show.
    private fun bindTextOrHide(
        description: TextView,
        info: String?,
        title: TextView? = null
    ) {
        // A null or empty info hides the view, and the text is assigned through the value that
        // visibleIf returns.
        description.visibleIf { !info.isNullOrEmpty() }?.text = info
        title?.visibleIf { !info.isNullOrEmpty() }
    }

    private fun setupSellerInfo(isSellerInfoVisible: Boolean) {
        // The arrow points up while the section is open and down while it is closed.
        val defaultDrawable =
            if (isSellerInfoVisible) R.drawable.ic_expand_less else R.drawable.ic_expand_more

        // Animates the expand or collapse. Because this runs on every state, each state change
        // animates whatever layout changes follow.
        TransitionManager.beginDelayedTransition(binding.layoutSellerContent, AutoTransition())

        binding.layoutAboutTheStore.visibleIf { isSellerInfoVisible }
        binding.textAboutTheStore.setDrawable(
            drawable = defaultDrawable,
            context = this@SellerActivity
        )
    }

    private fun setupRecycler() {
        // The adapter gets uiEvents, so product rows can report errors that reach
        // updateErrorVisibility.
        adapter =
            ProductAdapterFactory(
                screenRouter,
                productListItemComponent,
                productRouter,
                sellerRecommendationsTracker,
                sellerInformationTracker,
                uiEvents,
                cid()
            )
                .create()
        binding.recyclerProducts.layoutManager = LinearLayoutManager(this)
        binding.recyclerProducts.adapter = adapter
    }

    private fun onSellerStateChanged(state: SellerState) {
        binding.groupLoading.visibleIf { state.isLoading }
        // A null or empty product list hides the list, but the items are still passed to the
        // adapter.
        binding.recyclerProducts.visibleIf { !state.products.isNullOrEmpty() }
        adapter.setItems(state.products)
        setupSellerInfo(state.isSellerInfoVisible)
    }

    private fun subscribeToStreams() {
        disposables.bind(commandSubject to presenter)
        disposables.bind(commandSubject to inputAnalytics)
        // The presenter itself is the source of SellerState updates, while presenter.state()
        // carries the Navigation values handled below.
        disposables.bind(presenter to createSellerCommandListener())
        disposables.bind(presenter.state() to outputAnalytics)
        disposables.bind(presenter.state() to createSellerStateListener())
        disposables.bind(uiEvents to io.reactivex.functions.Consumer<UiEvent> { updateErrorVisibility(it) })
    }

    private fun updateErrorVisibility(event: UiEvent) {
        // Any event other than Error hides the error layout again.
        binding.layoutError.visibleIf { event is UiEvent.Error }
    }

    private fun createSellerCommandListener() =
        io.reactivex.functions.Consumer<SellerState> { onSellerStateChanged(it) }

    private fun createSellerStateListener() =
        io.reactivex.functions.Consumer<Navigation> { navigation ->
            when (navigation) {
                is Navigation.Finish -> finish()
                is Navigation.ToProducts -> navigateToProducts(navigation.filters)
            }
        }

    private fun refreshSellerInformation() {
        sellerInformationTracker.track(sellerId = sellerInformation?.name)
    }

    private fun navigateToProducts(filters: List<Filter>) {
        // The seller's name fills both sellerName and sellerId. Recommendation data comes from the
        // see-more entry and is null without it.
        startActivity(
            screenRouter.filterNavigator().openFilters(
                context = this,
                sellerName = sellerInformation?.name,
                filters = filters,
                recommendationData = sellerInformation?.seeMoreProducts?.recommendationData,
                sellerId = sellerInformation?.name,
                cid = cid()
            )
        )
    }
}
