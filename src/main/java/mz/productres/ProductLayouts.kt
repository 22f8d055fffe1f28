/*
 * @JvmField turns the property into a static field, read from Java without INSTANCE or a getter.
 */
package mz.productres

import mz.resources.R

/** The app's layout resources, as the productlayouts of this part of the app name them (an object, so the Java screens see it). */
object ProductLayouts {
    @JvmField val activity_productdetails_buybox = R.layout.activity_productdetails_buybox
}
