/*
 * A process-wide mutable flag, static to Java via @JvmStatic.
 */
package mz.storemap.state

/** Whether the stores map has put its stores' markers on the map. */
object StoreMapState {
    @JvmStatic
    var markersShown: Boolean = false
}
