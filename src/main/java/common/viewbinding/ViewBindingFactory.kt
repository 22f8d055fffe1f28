/*
 * Provides view lookups as delegated properties; each delegate instance caches its view together
 * with the root it came from.
 */
package common.viewbinding

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `private val x by ViewBindingFactory.bindView<T>(R.id.x)`: the view is looked up in the screen (activity, fragment
 * or view) that holds the property, on first read, and kept (for a fragment, until its view is recreated).
 */
object ViewBindingFactory {

    fun <V : View> bindView(@IdRes id: Int): ReadOnlyProperty<Any, V> = object : ReadOnlyProperty<Any, V> {
        // The cached view, and for a fragment the root view it was found in.
        private var view: V? = null
        private var root: View? = null

        // A fragment's cache holds only while its current view is that root; once the view is
        // recreated, the next read looks it up again. Activities and views keep the first result.
        // A holder of any other type throws.
        override fun getValue(thisRef: Any, property: KProperty<*>): V =
            view?.takeIf { thisRef !is Fragment || thisRef.view === root } ?: when (thisRef) {
                is Activity -> thisRef.findViewById<V>(id)
                is Fragment -> thisRef.requireView().also { root = it }.findViewById<V>(id)
                is View -> thisRef.findViewById<V>(id)
                else -> throw IllegalStateException("no view for ${property.name} in ${thisRef.javaClass.name}")
            }.also { view = it }
    }
}
