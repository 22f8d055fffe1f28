/*
 * Shows a chosen pickup store for review, with its map pin, address, hours, distance and
 * disclaimers, and lets the buyer optionally name another person, validated by name and CPF, to
 * collect the order. The companion builders pack the store, package id, recipient or sku/seller
 * into intent extras, which the lazy fields read back on first access. onCreate wires listeners,
 * the toolbar and the bound store data, and the map later calls back into onMapReady. On save, the
 * input is validated and turned into a PickupStore, which is either posted on the EventBus when a
 * package id was passed or routed to checkout or login otherwise.
 */
package com.brasanor.mlapp.checkout.pickupstore.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.brasanor.component.toolbar.MlToolbarView

import java.util.UUID

import javax.inject.Inject

import mz.base.BaseActivity
import mz.checkout.R
import mz.cpfvalidation.CpfValidator
import mz.eventbus.EventBus
import mz.checkoutevents.PickupStoreSelectedEvent
import mz.injection.Injector
import app.drawable.DrawableLoader
import mz.mask.MaskUtils
import mz.namevalidation.NameValidator
import mz.pickuprequest.PickupStoreRequest
import mz.pickupstore.PickupStore
import mz.router.ScreenRouter
import mz.session.SessionManager
import mz.storeviewmodel.DisclaimerTexts
import mz.storeviewmodel.PickupStoreViewModel
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.tracking.TrackerManager
import mz.views.ViewHelper

class PickupStoreReviewActivity : BaseActivity(R.layout.activity_pickup_store_review_newer), OnMapReadyCallback, BackNavigationListener {

    /**
     * Each argument is read from the intent on first access; the safe cast yields null for a
     * missing or wrongly typed extra instead of throwing.
     */
    private val storeArg by lazy { intent.getSerializableExtra(ARG_STORE) as? PickupStoreViewModel }
    private val disclaimerArg by lazy { intent.getSerializableExtra(ARG_DISCLAIMER) as? DisclaimerTexts }
    /**
     * Null here, as with newSkuIntent or a null packageId, sends onSaveClicked down the navigation
     * path instead of posting an event.
     */
    private val packageIdArg by lazy { intent.getSerializableExtra(ARG_PACKAGE) as? Int }
    private val recipientNameArg by lazy { intent.getStringExtra(ARG_RECIPIENT_NAME) }
    private val recipientDocumentArg by lazy { intent.getStringExtra(ARG_RECIPIENT_DOCUMENT) }
    private val skuArg by lazy { intent.getStringExtra(ARG_SKU) }
    private val sellerArg by lazy { intent.getStringExtra(ARG_SELLER) }

    /**
     * Views are looked up on first access, so they are only touched from onCreate onward.
     */
    private val toolbar by lazy { findViewById<MlToolbarView>(R.id.toolbar) }
    private val mapView by lazy { findViewById<MapView>(R.id.map_view) }
    private val streetLabel by lazy { findViewById<TextView>(R.id.label_street) }
    private val districtCityStateLabel by lazy { findViewById<TextView>(R.id.label_district_city_state) }
    private val phoneLabel by lazy { findViewById<TextView>(R.id.label_phone) }
    private val shippingTimeLabel by lazy { findViewById<TextView>(R.id.label_shipping_time) }
    private val shippingWarningLabel by lazy { findViewById<TextView>(R.id.label_shipping_warning) }
    private val distanceLabel by lazy { findViewById<TextView>(R.id.label_distance) }
    private val schedulesLabel by lazy { findViewById<TextView>(R.id.label_schedules) }
    private val otherPersonSwitch by lazy { findViewById<SwitchCompat>(R.id.switch_other_person) }
    private val footerLabel by lazy { findViewById<TextView>(R.id.label_footer) }
    private val nameEdit by lazy { findViewById<EditText>(R.id.edit_name) }
    private val editDocument by lazy { findViewById<EditText>(R.id.edit_document) }
    private val recipientView by lazy { findViewById<View>(R.id.recipient_view) }
    private val save by lazy { findViewById<Button>(R.id.button_save) }
    private var googleMap : GoogleMap? = null

    @Inject
    lateinit var trackerManager: TrackerManager

    @Inject
    lateinit var userManager: SessionManager

    @Inject
    lateinit var screenRouter: ScreenRouter

    companion object {
        private const val ARG_STORE = "arg.store"
        private const val ARG_DISCLAIMER = "arg.disclaimer"
        private const val ARG_PACKAGE = "arg.package"
        private const val ARG_RECIPIENT_NAME = "arg.recipient.name"
        private const val ARG_RECIPIENT_DOCUMENT = "arg.recipient.document"
        private const val ARG_SKU = "arg.sku"
        private const val ARG_SELLER = "arg.seller"

        @JvmStatic
        fun newIntent(context: Context, packageId: Int?, store: PickupStoreViewModel?, disclaimerTexts: DisclaimerTexts?) =
            Intent(context, PickupStoreReviewActivity::class.java).apply {
                // The disclaimer extra is only added when present; its absence leaves the footer
                // empty in bindStoreData.
                disclaimerTexts?.also { putExtra(ARG_DISCLAIMER, it) }
                putExtra(ARG_PACKAGE, packageId)
                putExtra(ARG_STORE, store)
            }

        @JvmStatic
        fun newRecipientIntent(
            context: Context,
            packageId: Int,
            store: PickupStoreViewModel?,
            recipientName: String?,
            recipientDocument: String?
        ) =
            newIntent(context, packageId, store, disclaimerTexts = null).apply {
                // Layers the recipient extras on a disclaimer-less intent; because packageId is
                // non-null here, saving posts an event rather than navigating.
                putExtra(ARG_RECIPIENT_NAME, recipientName)
                putExtra(ARG_RECIPIENT_DOCUMENT, recipientDocument)
                putExtra(ARG_STORE, store)
            }

        @JvmStatic
        fun newSkuIntent(context: Context, sku: String?, seller: String?, store: PickupStoreViewModel?, disclaimerTexts: DisclaimerTexts?) =
            Intent(context, PickupStoreReviewActivity::class.java).apply {
                disclaimerTexts?.also { putExtra(ARG_DISCLAIMER, it) }
                // No package extra is written, so saves from this intent always go through
                // navigateAfterSave.
                putExtra(ARG_SKU, sku)
                putExtra(ARG_SELLER, seller)
                putExtra(ARG_STORE, store)
            }
    }

    @Inject
    lateinit var cpfValidator: CpfValidator

    @Inject
    lateinit var nameValidator: NameValidator
    /**
     * A logged-in customer with a non-null store goes to checkout under a fresh random tracking
     * id; with a null store nothing is started, though the caller still finishes. Without a
     * customer, the store is wrapped in a PickupStoreRequest and handed to the login route.
     */
    private fun navigateAfterSave(pickupStore: PickupStore?) {
        val user = userManager.getCustomer()
        if (user != null) {
            if (pickupStore != null) {
                val trackingId = UUID.randomUUID().toString()
                startActivity(
                    screenRouter
                        .checkoutRoutes()
                        .checkoutIntent(this, trackingId, pickupStore)
                )
            }
        } else {
            val request = PickupStoreRequest().apply { this.pickupStore = pickupStore }
            val intent = screenRouter.loginRoutes().loginIntent(this, request)
            startActivity(intent)
        }
    }

    private fun bindStoreData() {
        // The map lifecycle is driven only here, with a null bundle; getMapAsync later calls
        // onMapReady on this activity.
        mapView.onCreate(null)
        mapView.onResume()
        mapView.getMapAsync(this)

        districtCityStateLabel.text =
            getString(R.string.checkout_map_label_district, storeArg?.district(), storeArg?.city(), storeArg?.state())
        streetLabel.text = getString(R.string.checkout_map_label_street, storeArg?.street(), storeArg?.number())
        shippingTimeLabel.text = storeArg?.shippingTime()
        shippingWarningLabel.text = storeArg?.shippingWarning()
        val distance = storeArg?.distance()
        // Distances above 1000 switch to kilometres: 1534 shows "1.53 km", while 850 shows "850.00
        // m". The format uses the default locale, so the decimal separator may be a comma.
        distanceLabel.text = when {
            distance == null -> ""
            distance > 1000f -> "%.2f km".format(distance / 1000)
            else -> "%.2f m".format(distance)
        }

        val schedules = storeArg?.schedules()
        if (schedules != null) {
            schedulesLabel.text = schedules.joinToString("\n")
        }
        val phone = storeArg?.phone()
        val area = storeArg?.phoneAreaCode()
        // The phone line is only set when both the area code and the number exist, otherwise the
        // label keeps its layout text.
        if (phone != null && area != null) {
            phoneLabel.text = getString(R.string.checkout_map_label_phone, area, phone)
        }

        // Prefill the recipient only when both name and document were passed in
        if (recipientDocumentArg.isNullOrEmpty() || recipientNameArg.isNullOrEmpty()) {
            otherPersonSwitch.isChecked = false
            nameEdit.isEnabled = false
            editDocument.isEnabled = false
            recipientView.visibility = View.GONE
        } else {
            // setupListeners has already run, so when this changes the switch state its listener
            // fires, clearing both fields, showing recipientView and logging an event; the setText
            // calls must come after this line or the prefill would be wiped.
            otherPersonSwitch.isChecked = true
            nameEdit.isEnabled = true
            editDocument.isEnabled = true
            nameEdit.setText(recipientNameArg)
            editDocument.setText(recipientDocumentArg)
        }

        // disclaimerArg only gates the footer; the lines shown are the store's own disclaimers,
        // one per line, and a null list gives empty text.
        disclaimerArg?.let {
            val disclaimers = storeArg?.disclaimers().orEmpty()
            footerLabel.text = disclaimers.joinToString("\n")
        }

    }

    private fun buildAddress(store: PickupStoreViewModel?): PickupStore.PickupStoreDetails.PickupStoreAddress =
        PickupStore.PickupStoreDetails.PickupStoreAddress(
            store?.city(),
            store?.district(),
            store?.number(),
            store?.state(),
            store?.street(),
            store?.zipCode()
        )

    private fun buildContact(store: PickupStoreViewModel?): PickupStore.PickupStoreDetails.PickupStoreContact =
        PickupStore.PickupStoreDetails.PickupStoreContact(store?.phoneAreaCode(), store?.phone())

    /**
     * With a null store every detail is null except the schedules, which become an empty list.
     */
    private fun buildStoreDetails(store: PickupStoreViewModel?): PickupStore.PickupStoreDetails =
        PickupStore.PickupStoreDetails(
            store?.storeId(),
            buildAddress(store),
            store?.latitude(), store?.longitude(), buildContact(store),
            store?.schedules().orEmpty()
        )

    private fun onSaveClicked() {
        val recipientName = nameEdit.text?.toString()
        val recipientDocument = editDocument.text?.toString()
        // Any failed check returns early, so the screen stays open and shows the toast or field
        // error set by validateInput.
        if (!validateInput(recipientName, recipientDocument)) {
            return
        }

        trackerManager.trackEvent("Retira loja", "Continuar", "")

        val model = buildPickupStore()
        if (packageIdArg == null) navigateAfterSave(model)
        else {
            EventBus.post(PickupStoreSelectedEvent(model))
        }
        // Both routes end with RESULT_OK and finish, even when navigateAfterSave started nothing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupToolbar() = toolbar.configure(
        ToolbarConfig(
            resources.getString(R.string.pickup_store_review_title),
            style = ToolbarStyle.MODAL
        )
    )

    private fun setupListeners() {
        save.setOnClickListener {
            onSaveClicked()
        }
        ViewHelper.configure(save) { }
        // Toggling either way clears both fields, so text typed for another person never survives
        // turning the switch off.
        otherPersonSwitch.setOnCheckedChangeListener { _, isChecked ->
            nameEdit.isEnabled = isChecked
            editDocument.isEnabled = isChecked

            if (isChecked) {
                nameEdit.setText("")
                editDocument.setText("")
                recipientView.visibility = View.VISIBLE
                trackerManager.trackEvent("Retira loja", "Retirado por outro", "")
            } else {
                recipientView.visibility = View.GONE
                nameEdit.setText("")
                editDocument.setText("")
            }
        }
        // The second argument is ignored, so the event is logged on both gaining and losing focus.
        nameEdit.setOnFocusChangeListener { _, _ ->
            trackerManager.trackEvent("Retira loja", "Preencheu nome", "")
        }
        editDocument.setOnFocusChangeListener { _, _ ->
            trackerManager.trackEvent("Retira loja", "Preencheu RG CNH", "")
        }
        // The watcher formats typed digits into the CPF pattern; buildPickupStore strips it again
        // with MaskUtils.unmask.
        editDocument.addTextChangedListener(MaskUtils.maskWatcher("###.###.###-##", editDocument))
    }
    /**
     * Checks only apply while the switch is on, and the first match wins: with an invalid name and
     * an invalid CPF, only the name error is shown. With one field filled and one blank, the blank
     * one fails its own check.
     */
    private fun validateInput(recipientName: String?, recipientDocument: String?) = when {
        otherPersonSwitch.isChecked && recipientName.isNullOrBlank() && recipientDocument.isNullOrBlank() -> {
            Toast.makeText(this, R.string.pickup_store_required_data, Toast.LENGTH_LONG).show()
            false
        }
        otherPersonSwitch.isChecked && !isValidName(recipientName) -> {
            nameEdit.error = getString(R.string.pickupstore_invalid_name)
            false
        }
        otherPersonSwitch.isChecked && !isValidDocument(recipientDocument) -> {
            editDocument.error = getString(R.string.pickupstore_invalid_document)
            false
        }
        else -> true
    }

    /**
     * The name is trimmed and the document unmasked before storing; the customer phone fields are
     * null when no customer is logged in.
     */
    private fun buildPickupStore(): PickupStore = PickupStore(
        packageIdArg,
        storeArg?.deliveryId(),
        storeArg?.shippingWarning(),
        storeArg?.shippingTime(),
        storeArg?.disclaimers(),
        buildStoreDetails(storeArg),
        nameEdit.text?.toString()?.trim(),
        editDocument.text?.toString()?.let { MaskUtils.unmask(it) },
        userManager.getCustomer()?.getHomePhoneAreaCode(),
        userManager.getCustomer()?.getHomePhone(),
        skuArg,
        sellerArg,
        1
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the lateinit fields used by the listeners, save path and map callbacks,
        // so it runs before anything that can trigger them.
        Injector.inject(this)
        setupListeners()
        setupToolbar()
        bindStoreData()
        // importantForAutofill exists only from API 26, hence the guard; it keeps autofill from
        // filling the recipient's name and document.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            recipientView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Clearing first keeps repeated callbacks from stacking markers.
        googleMap.clear()
        storeArg?.let { store ->
            val options = MarkerOptions().draggable(false)
            // The position is used only when both coordinates exist; otherwise the marker is added
            // without one and the camera is not moved.
            val position = if (store.latitude() != null && store.longitude() != null) {
                LatLng(store.latitude()!!.toDouble(), store.longitude()!!.toDouble())
            } else {
                null
            }
            if (position != null) {
                options.position(position)
            }
            // The string template turns a null street into the text "null" for the marker title.
            options.title("${store.street()}").icon(DrawableLoader.toBitmapDescriptor(this, R.drawable.ic_pin_location))
            googleMap.addMarker(options)
            if (position != null) {
                // Zoom level 15 centres on the store pin.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
            }
        }
        this.googleMap = googleMap
    }

    /**
     * A null document is passed to the validator as an empty string.
     */
    private fun isValidDocument(cpf: String?): Boolean = cpfValidator.isValidCpf(cpf.orEmpty())

    private fun isValidName(name: String?): Boolean {
        // Trimming makes leading or trailing spaces irrelevant to the check, matching the trimmed
        // name that buildPickupStore stores.
        val nameText = name?.trim().orEmpty()
        return nameValidator.isValidName(nameText)

    }

    override fun onBackNavigationClick() {
        // Finishes without setResult, so the caller receives the default canceled result.
        finish()
    }

}
