/*
 * Shows the choices for one basket service and lets the user add, replace or remove it, then
 * finishes with RESULT_OK. The activity acts as the presenter's view: each render or reload method
 * returns a function that subscribes an observer to a presenter stream on the main thread, and
 * that observer calls back into internal methods such as updateHeader, showOptions,
 * handleDeleteResult or showErrorSnackbar. The opening intent supplies the service and basket id,
 * which are read in onCreate before the list, toolbar and presenter are set up. The user's pick is
 * kept in selectedOption, and submitService turns it into an add or remove request.
 */
package com.brasanor.mlapp.checkout.services.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.brasanor.checkout.model.BasketServiceItemViewModel
import com.brasanor.theme.model.Theme
import javax.inject.Inject
import mz.base.BaseActivity
import mz.contextwrapper.AppContextWrapper
import mz.databinding.BasketServiceDetailBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mz.events.BasketServiceOptionsState
import mz.events.ContinueEvent
import mz.events.OptionsState
import mz.extensions.orFalse
import mz.formatting.ServiceNameFormatter
import io.reactivex.functions.Function
import mz.image.loadImage
import mz.image.ImageRequest
import dagger.android.AndroidInjection
import mz.listitems.BasketServiceFooterItem
import mz.listitems.BasketServiceHeaderItem
import mz.listitems.BasketServiceListItem
import mz.listitems.BasketServiceOptionItem
import mz.listitems.BasketServiceResult
import mz.logging.LogUtil
import mz.mapping.BasketServiceMapper
import mz.presentation.BasketServicePresenter
import mz.presentation.BasketServiceView
import io.reactivex.Observable
import mz.resources.R
import mz.results.DeleteResult
import mz.results.FetchResult
import mz.rxview.RxView.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import mz.servicedetail.BasketServiceAdapter
import mz.servicedetail.BasketServiceTracker
import mz.snackbar.SnackbarFactory
import mz.terms.TermFormatter
import mz.themes.watcher.ThemeWatcher

class BasketServiceDetailActivity : BaseActivity(), BasketServiceView {
    @Inject
    lateinit var presenter: BasketServicePresenter

    /**
     * The base context is wrapped before the superclass sees it, so every resource and theme
     * lookup in this activity goes through AppContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppContextWrapper(newBase, null))
    }

    @Inject
    lateinit var tracker: BasketServiceTracker

    /**
     * lazy takes BindingInflaterFactory(this) as its initializer, so the binding is inflated once
     * on first access, which is the setContentView call in onCreate.
     */
    internal val binding: BasketServiceDetailBinding by lazy(BindingInflaterFactory(this))

    /**
     * The button is looked up in the inflated layout only on first use, so it must not be touched
     * before setContentView has run.
     */
    private val paymentButton: TextView by lazy {
        findViewById<TextView>(R.id.button_payment)
    }

    /**
     * Holds only the theme subscription from setupToolbar, which is cleared in onDestroy. The
     * Disposables returned by the render functions go back to their caller and are not kept here.
     */
    private val disposables = CompositeDisposable()

    private var snackbar: Snackbar? = null

    /**
     * Rows for the adapter. setupAdapter fills it as header, none-selected row, mapped options and
     * footer, and updateHeader appends the rows the presenter loads.
     */
    private val items = ArrayList<BasketServiceListItem>()

    private lateinit var adapter: BasketServiceAdapter

    internal lateinit var service: BasketServiceItemViewModel

    private lateinit var basketId: String

    private lateinit var noneSelected: String

    private lateinit var serviceName: String

    /**
     * Latest option reported through showOptions. It stays null until the adapter emits a state,
     * and then findSelectedOption falls back to the service's own selected flag.
     */
    private var selectedOption: BasketServiceOptionItem? = null

    /**
     * Each view method follows one pattern: the presenter hands in a stream, observeOn moves
     * delivery to the main thread, and a observer built from this activity gets the items. The
     * second observer gets errors and the third gets completion.
     */
    override fun showLoading(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ClearFieldOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderOptionDetail(): Function<Observable<BasketServiceOptionsState>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UpdateSummaryObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderOptionsState(): Function<Observable<OptionsState>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UpdateFooterObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderHeader(): Function<Observable<BasketServiceResult>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UpdateHeaderObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderDeleteResult(): Function<Observable<DeleteResult>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UpdateFooterDeleteObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    /**
     * The remove, fetch, add and error reload streams all use ReloadOnUnitObserver, so each of
     * them reacts the same way to a Unit item.
     */
    override fun reloadAfterRemove(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReloadOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderFetchResult(): Function<Observable<FetchResult>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SetStateObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun reloadAfterFetch(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReloadOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun renderContinue(): Function<Observable<ContinueEvent>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ShowStateObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    /**
     * Uses the same observer type as showLoading, so a Unit on either stream has the same effect
     * on this activity.
     */
    override fun clearSelection(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ClearFieldOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun reloadAfterAdd(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReloadOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    /**
     * RefreshFieldOnUnitObserver is paired with ClearFieldOnUnitObserver in showLoading, which
     * gives the start and end of a load.
     */
    override fun hideLoading(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RefreshFieldOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }

    override fun reloadAfterError(): Function<Observable<Unit>, Disposable> {
        return Function {
            it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReloadOnUnitObserver(
                        this@BasketServiceDetailActivity
                    ),
                    ThrowableLogObserver(),
                    EmptyRunnable()
                )
        }
    }


    /**
     * The activity is injected before super.onCreate so that presenter and tracker are set before
     * any later step uses them. Without extras, none of the lateinit fields is set and no load
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        if (intent.extras != null) {
            // readIntentExtras must run first because the toolbar, adapter and load all read
            // service, serviceName or noneSelected. The presenter is attached before loadServices
            // so that the load has a view to render into.
            readIntentExtras()

            setupToolbar()
            setupAdapter()
            attachPresenter()

            presenter.loadServices(service.category ?: "")
        }
    }

    private fun readIntentExtras() {
        // The casts match the types that createIntent stores under the same keys. A missing or
        // mismatched extra makes the cast throw here.
        service = intent.getSerializableExtra(SERVICE) as BasketServiceItemViewModel

        basketId = intent.getSerializableExtra(BASKET_ID) as String

        serviceName = ServiceNameFormatter.format(
            service.category
        )

        // For example, a formatted name "X" is put into the no_service_selected string, and the
        // result labels both the extra list row and the fallback in finishWithSelection.
        noneSelected = getString(
            R.string.no_service_selected,
            serviceName
        )
    }

    private fun attachPresenter() {
        presenter.attach(this)
    }

    /**
     * The presenter is detached before the theme subscription is dropped and before the superclass
     * tears down the activity.
     */
    override fun onDestroy() {
        presenter.detach()
        disposables.clear()
        super.onDestroy()
    }

    override fun optionsStates(): Observable<OptionsState> {
        return adapter.optionsStates()
    }

    /**
     * Each tap on btnContinue becomes the single ContinueEvent object, and the presenter routes it
     * to renderContinue.
     */
    override fun continueClicks(): Observable<ContinueEvent> {
        return clicks(binding.btnContinue)
            .map {
                ContinueEvent
            }
    }

    override fun optionDetailClicks(): Observable<BasketServiceOptionsState> {
        return adapter.optionDetailClicks()
    }

    /**
     * The none-selected row is marked selected only when no mapped option is. For example, options
     * with flags false and true give optionSelected true, so that row starts unselected.
     */
    private fun setupAdapter() {
        val options = buildOptions(
            service
        )

        items.add(BasketServiceHeaderItem())

        val optionSelected = options.any { option ->
            option.selected
        }

        items.add(
            BasketServiceOptionItem(
                serviceName = noneSelected,
                selected = !optionSelected
            )
        )

        items.addAll(options)

        items.add(BasketServiceFooterItem())

        adapter = BasketServiceAdapter(this, items)

        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
    }

    /**
     * Each raw option of the service becomes a list item through BasketServiceMapper, in the same
     * order.
     */
    private fun buildOptions(
        service: BasketServiceItemViewModel
    ): List<BasketServiceOptionItem> {
        return service.options
            .map { option ->
                BasketServiceMapper.toOptionItem(option)
            }
    }

    /**
     * The theme stream recolours the header on every emission, and errors go to LogUtil.e. The
     * action bar title is blanked so that the only visible title is binding.title, which shows the
     * formatted service name.
     */
    private fun setupToolbar() {
        disposables.add(
            ThemeWatcher(this)
                .themes()
                .subscribe(
                    this::applyTheme,
                    LogUtil::e
                )
        )

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = ""

            setDisplayHomeAsUpEnabled(
                true
            )

            setHomeAsUpIndicator(
                R.drawable.ic_action_navigation_arrow_back
            )
        }

        binding.title.text = serviceName
    }

    private fun applyTheme(
        theme: Theme
    ) {
        binding.header.setBackgroundColor(
            theme.baseSlot1
        )
    }

    /**
     * Only the toolbar home arrow is handled here: it is tracked with the category and closes the
     * activity without setting a result. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                tracker.trackToolbarBack(service.category)

                finish()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back is tracked after the superclass has already started finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        tracker.trackBackPressed(service.category)
    }

    /**
     * A non-null selectedId means the service is already in the basket, so the presenter is asked
     * to delete it. With nothing to delete, the activity finishes at once as if the removal had
     * succeeded.
     */
    internal fun removeService() {
        val selectedId = service.selectedId

        if (selectedId != null) {
            presenter.removeService(
                selectedId,
                service.sku,
                basketId,
                service.seller
            )
        } else {
            finishWithSelection()
        }
    }

    /**
     * Nothing picked yet finishes with the current selection. An option with id 0 goes to
     * removeService instead of addService, and any other id is sent to the presenter together with
     * the sku, basket and seller.
     */
    internal fun submitService() {
        val selected = selectedOption

        if (selected != null) {
            if (selected.id == 0) {
                removeService()
            } else {
                presenter.addService(
                    selected.id,
                    service.sku,
                    basketId,
                    service.seller
                )
            }
        } else {
            finishWithSelection()
        }
    }

    /**
     * The payment button is hidden for id 0 and shown otherwise. The id-0 rule matches
     * submitService. The tracker receives noneSelected along with the choice, so it can label that
     * case.
     */
    internal fun showOptions(
        options: OptionsState
    ) {
        paymentButton.visibility =
            if (options.selected.id != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        selectedOption = options.selected

        tracker.trackOptionSelected(
            service.category,
            options.selected,
            noneSelected
        )
    }

    /**
     * The loaded rows are added after whatever the list already holds. notifyDataSetChanged then
     * redraws the whole list, along with the image and the detail flag. A null detailEnabled
     * counts as false.
     */
    internal fun updateHeader(
        result: BasketServiceResult
    ) {
        items.addAll(result.items)

        val request = ImageRequest.builder()
            .url(result.imageUrl)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.img_placeholder)
            .build()

        binding.serviceImage.loadImage(request)

        adapter.setDetailEnabled(service.detailEnabled.orFalse())

        adapter.notifyDataSetChanged()
    }

    /**
     * The result carries no data, only RESULT_OK, and the tracked name is the option's description
     * or the none-selected label when nothing is found.
     */
    private fun finishWithSelection() {
        val selected = findSelectedOption()

        val name = selected?.description ?: noneSelected

        tracker.trackSelection(name)

        setResult(Activity.RESULT_OK)

        finish()
    }

    /**
     * Order of precedence: the user's latest pick, then the first raw option whose selected equals
     * true, mapped to an item, then null. The comparison with true also skips a null flag.
     */
    private fun findSelectedOption(
    ): BasketServiceOptionItem? {
        var selected = selectedOption

        if (selected == null) {
            service.options
                .find { option ->
                    option.selected == true
                }
                ?.let { option ->
                    selected =
                        BasketServiceMapper.toOptionItem(
                            option
                        )
                }
        }

        return selected
    }

    /**
     * Both result handlers share one rule: success closes the screen with the current selection,
     * and failure shows a retry snackbar that depends on the presenter's pending action.
     */
    internal fun handleDeleteResult(
        result: DeleteResult
    ) {
        if (result.isSuccess) {
            finishWithSelection()
        } else {
            showErrorSnackbar()
        }
    }

    internal fun handleFetchResult(
        result: FetchResult
    ) {
        if (result.isSuccess) {
            finishWithSelection()
        } else {
            showErrorSnackbar()
        }
    }

    /**
     * Each known pending action redraws the list and shows an indefinite snackbar whose retry
     * repeats that action: GET reloads services, ADD calls submitService again and DELETE calls
     * removeService again. Any other value shows nothing. The snackbar is kept in the snackbar
     * field.
     */
    internal fun showErrorSnackbar() {
        when (presenter.pendingAction()) {
            BasketServicePresenter.PendingAction.GET -> {
                adapter.notifyDataSetChanged()

                snackbar = SnackbarFactory.show(
                    binding.mainContent,
                    R.string.error_networking,
                    R.string.try_again,
                    Snackbar.LENGTH_INDEFINITE
                ) {
                    presenter.loadServices(
                        service.category ?: ""
                    )
                }
            }
            BasketServicePresenter.PendingAction.ADD -> {
                adapter.notifyDataSetChanged()

                val length =
                    Snackbar.LENGTH_INDEFINITE

                snackbar = SnackbarFactory.show(
                    binding.mainContent,
                    R.string.service_add_error,
                    R.string.try_again,
                    length
                ) {
                    submitService()
                }
            }
            BasketServicePresenter.PendingAction.DELETE -> {
                adapter.notifyDataSetChanged()

                val length = Snackbar.LENGTH_INDEFINITE

                snackbar = SnackbarFactory.show(
                    binding.mainContent,
                    R.string.service_remove_error,
                    R.string.try_again,
                    length
                ) {
                    removeService()
                }
            }
        }
    }

    /**
     * When the state is marked updated, its text is formatted with the selected option's years,
     * months and days, and a missing option or field becomes an empty string. Otherwise the text
     * is shown as given.
     */
    internal fun openOptionDetail(
        state: BasketServiceOptionsState
    ) {
        tracker.trackOptionDetail(
            service.category,
            state.source
        )

        val selected = findSelectedOption()

        val term =
            if (state.isUpdated) {
                TermFormatter.format(
                    state.text,
                    selected?.durationYears ?: "",
                    selected?.durationMonths ?: "",
                    selected?.durationDays ?: ""
                )
            } else {
                state.text
            }

        startActivity(
            BasketServiceDetailTextActivity
                .Factory
                .createIntent(
                    this,
                    term,
                    state.title,
                    state.source,
                    service.category ?: ""
                )
        )
    }

    /**
     * createIntent is the way to start this screen. It stores the service as Serializable and the
     * basket id under the same keys that readIntentExtras reads.
     */
    companion object Factory {
        private const val SERVICE = "service"

        private const val BASKET_ID = "basketId"

        fun createIntent(
            context: Context,
            service: BasketServiceItemViewModel,
            basketId: String
        ): Intent {
            val intent = Intent(
                context, BasketServiceDetailActivity::class.java
            )

            intent.putExtra(SERVICE, service as java.io.Serializable)
            intent.putExtra(BASKET_ID, basketId)

            return intent
        }
    }
}
