/*
 * Holds a process-wide flag, @Volatile so that a write on one thread is seen by others; only
 * updateReturned can set it.
 */
package mz.flags

// Marks kept for this run about results screens returned.
object ResultFlags {
    /** True once an in-app update flow has come back to the home. */
    @Volatile
    var hasReturned: Boolean = false
        private set

    fun updateReturned(value: Boolean) {
        hasReturned = value
    }
}
