/*
 * Displays the user's city and zip code in a themed bar and lets a tap start a location choice.
 * init() stores the session, tracker and provider dependencies, fills the label from the session,
 * and attaches the click handler. A tap runs the location SDK when no zip is stored and the SDK
 * flag is on. Otherwise it opens a LocationBottomSheet. Both paths end in a Selected event that
 * updates the label and notifies the listener. Subscriptions from taps and the provider go into
 * one CompositeDisposable that release() clears.
 */
package com.brasanor.location.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import mz.config.Tracker
import mz.dd.disposeWith
import app.location.LocationBottomSheet
import app.location.LocationEvent
import app.location.R
import app.geo.LocationProvider
import mz.logging.LogUtil
import mz.mask.applyMask
import mz.locationresult.LocationResult
import app.sdklocation.SDKLocationCase
import mz.session.SessionManager
import mz.theme.ThemeAware
import mz.tracking.TrackerManager
import com.brasanor.theme.model.Theme
import kotlin.jvm.JvmOverloads
import kotlinx.android.synthetic.main.ml_location_search_view.view.*
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MlLocationSearchView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    // Supplies the theme stream that the init block subscribes to for recoloring the bar.
    private val themeProvider = ThemeAware.ThemeHolder(context)
    private var userManager: SessionManager? = null
    private var appConfiguration: Tracker? = null
    private var locationProvider: LocationProvider? = null
    private var trackerManager: TrackerManager? = null
    private var listener: LocationListener? = null
    // Passed to the bottom sheet so it knows whether to show its coach mark.
    private var showCoachMark: Boolean = false
    private var category: String? = null

    // Holds the tap and provider subscriptions. The theme subscription is not added here, so
    // release() does not end it.
    private val disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.ml_location_search_view, this, true)

        // Every theme emission recolors the background, icons and text. Errors are only logged.
        observeTheme()
                .subscribe({ theme ->
                    container_search_location.setBackgroundColor(theme.baseSlot2)
                    icon_location.setColorFilter(theme.grayscaleSlot1)
                    location_description.setTextColor(theme.grayscaleSlot1)
                    ic_arrow.setColorFilter(theme.grayscaleSlot1)
                }, {
                    LogUtil.e(it)
                })
                .disposeWith(this)
    }

    // The label changes only when zipCode is non-null. Dashes are stripped before the mask, so
    // "01310-100" goes in as "01310100". The text is registered for tracking even when the label
    // is not changed.
    private fun updateLocationText(city: String?, zipCode: String?) {
        zipCode?.let {
            location_description.text = context.getString(R.string.bottom_view_offer_to_location,
                    "$city - ${zipCode.replace("-", "").applyMask("#####-###")}")
        }
        showLocationText()
    }

    @JvmOverloads
    fun init(userManager: SessionManager,
             fragmentManager: FragmentManager?,
             showCoachMark: Boolean = true,
             category: String? = "",
             locationProvider: LocationProvider,
             appConfiguration: Tracker,
             trackerManager: TrackerManager) {
        // All dependencies are stored before the click handler is set, because requestLocation
        // reads userManager and appConfiguration.
        this.userManager = userManager
        this.category = category
        this.showCoachMark = showCoachMark
        this.locationProvider = locationProvider
        this.appConfiguration = appConfiguration
        this.trackerManager = trackerManager

        updateFromUser()
        observeLocationProvider()

        container_search_location.setOnClickListener {
            requestLocation(fragmentManager)
        }
    }

    // The SDK path runs only when the session has no zip (null or empty) and the config flag is
    // true. Every other case opens the bottom sheet.
    fun requestLocation(fm: FragmentManager?) {
        if (userManager?.zipCode().isNullOrEmpty() && appConfiguration?.isLocationSdkEnabled() == true) {
            disposables.add(SDKLocationCase.invoke(context)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map({ mapToLocationEvent(it) })
                    .subscribe({ handleLocationSuccess(it) },
                            { LogUtil.e(it) })
            )
        } else {
            // The bottom sheet receives the current zip, which may be null, along with the
            // coach-mark flag, the category and the coach-mark text.
            val coachMarkBottomSheet = LocationBottomSheet.newInstance(userManager?.zipCode(), showCoachMark, category, context.getString(R.string.coach_mark))
            // With a null FragmentManager the tap does nothing.
            if (fm != null && !coachMarkBottomSheet.isAdded) {
                coachMarkBottomSheet.show(fm, LocationBottomSheet::class.qualifiedName)
                disposables.add(coachMarkBottomSheet
                        .viewModel()
                        .events()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ handleLocationEvent(it) },
                                { LogUtil.e(it) }))
            }
        }
    }

    // Also drops the listener, so later selections notify no one until setListener is called
    // again.
    fun release() {
        disposables.clear()
        listener = null
    }

    fun updateFromUser() {
        val zipCode = userManager?.zipCode()
        val city = userManager?.city()
        // The label is filled only if the session exists, has both zip and city, and reports
        // hasLocation() as true. Otherwise the current text stays.
        if (userManager != null && zipCode != null && city != null && userManager?.hasLocation() == true) {
            updateLocationText(city, zipCode)
        }
    }

    // Only the SDK path saves the city and zip to the session. The bottom-sheet path in
    // handleLocationEvent updates just the label and listener.
    private fun handleLocationSuccess(event: LocationEvent.Selected) {
        userManager?.saveCity(event.city())
        userManager?.saveZipCode(event.zipCode())
        updateLocationText(event.city(), event.zipCode())
        notifyListener(event)
    }

    // A Dismissed event changes nothing, so the label keeps its previous text.
    private fun handleLocationEvent(event: LocationEvent) = when (event) {
        is LocationEvent.Selected -> {
            updateLocationText(event.city(), event.zipCode())
            notifyListener(event)
        }
        LocationEvent.Dismissed -> {
        } // not used here
    }

    private fun notifyListener(event: LocationEvent.Selected) {
        listener?.onLocationSelected(event)
    }

    private fun showLocationText() {
        trackerManager?.registerViews(listOf(location_description))
    }

    private fun mapToLocationEvent(it: LocationResult.Success) =
            LocationEvent.Selected(it.address.zipCode, it.address.city)

    private fun observeLocationProvider() {
        // The emitted values are not used here. The subscription is kept only so release() can
        // dispose it.
        locationProvider?.observeLocation()?.subscribe()?.let { disposables.add(it) }
    }

    override fun observeTheme(): Observable<Theme> = themeProvider.observeTheme()

    fun setListener(listener: LocationListener) {
        this.listener = listener
    }

    interface LocationListener {
        fun onLocationSelected(event: LocationEvent.Selected)
    }

}
