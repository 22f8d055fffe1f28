/*
 * Turns every analytics hit into one log line through LogUtil. Events are logged as category /
 * action / label, screens with optional parameters, and checkout steps with their basket and
 * total. Form tracking hooks each field's focus listener so that leaving a filled field logs an
 * event; registerViews makes the same call.
 */
package mz.tracking

import android.view.View
import javax.inject.Inject
import mz.logging.LogUtil

/**
 * A screen's analytics: events, screen views and the form fields the user fills. No analytics
 * service can be reached here, so each hit is written to the log.
 */
class TrackerManager @Inject constructor() {

    fun trackEvent(category: String, action: String, label: String) =
        LogUtil.info("event: $category / $action / $label")

    fun trackScreen(screenName: String) = LogUtil.info("screen: $screenName")

    /** A checkout step reached. */
    fun trackCheckout(event: mz.checkout.CheckoutEvent) =
        LogUtil.info("checkout: step ${event.step} basket ${event.basketId} total ${event.total}")

    /** A screen view with its parameters. */
    fun trackScreen(screenName: String, params: Map<String, String?>) = LogUtil.info("screen: $screenName $params")

    /** Each field counts as filled ("Preencheu") when the user leaves it with text in it. */
    fun trackFields(fields: List<View>) = fields.forEach { field ->
        val previous = field.onFocusChangeListener
        // Keeps the listener the field has at this moment and runs it first, so the existing focus
        // handling still works. A field with the id email logs "event: Formulario / email /
        // Preencheu" when left non-empty; views that aren't TextViews never log.
        field.setOnFocusChangeListener { view, hasFocus ->
            previous?.onFocusChange(view, hasFocus)
            val text = (view as? android.widget.TextView)?.text
            if (!hasFocus && !text.isNullOrEmpty()) {
                trackEvent(FIELD_CATEGORY, fieldName(view), FILLED)
            }
        }
    }

    fun registerViews(views: List<View>) = trackFields(views)

    /**
     * A view without an id is named by its class, e.g. EditText. Any other id must be a resource
     * id, because getResourceEntryName throws Resources.NotFoundException otherwise.
     */
    private fun fieldName(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    private companion object {
        const val FIELD_CATEGORY = "Formulario"
        const val FILLED = "Preencheu"
    }
}
