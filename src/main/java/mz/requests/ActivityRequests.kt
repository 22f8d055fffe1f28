/*
 * Synchronized, so codes stay unique across threads.
 */
package mz.requests

/**
 * Request codes that a login step's fragment starts screens with: the host hands their results to the
 * current step's fragment. Codes are given out from FIRST upwards and forgotten by [clear].
 */
object ActivityRequests {
    private const val FIRST = 0x3000
    private val codes = mutableSetOf<Int>()

    /**
     * The next code is FIRST plus the number of codes held: FIRST, then FIRST + 1. After clear,
     * numbering starts over at FIRST.
     */
    @JvmStatic
    @Synchronized
    fun newRequest(): Int = (FIRST + codes.size).also { codes.add(it) }

    @JvmStatic
    @Synchronized
    fun isFragmentRequest(requestCode: Int): Boolean = requestCode in codes

    @JvmStatic
    @Synchronized
    fun clear() = codes.clear()
}
