/*
 * Reads the current user from the UserManager singleton on each call and keeps the chosen zip code
 * and city in Paper's default book. A guest has a current user and a customer id but no session,
 * so sessionId returns an id for a guest while getSource returns null.
 */
package mz.session

import com.brasanor.mlapp.bean.ApplicationUser
import com.brasanor.mlapp.bean.Customer
import com.brasanor.mlapp.legacy.storage.UserManager
import io.paperdb.Paper
import javax.inject.Inject

/**
 * The user of this run, as the mz screens ask for it: the app's user (UserManager), and
 * the location (zip code and city) the user chose, kept across restarts.
 */
class SessionManager @Inject constructor() {

    /**
     * A getter, so every use asks UserManager.instance() again rather than keeping one instance.
     */
    private val users: UserManager get() = UserManager.instance()

    /** The signed-in user, or the guest. */
    fun currentUser(): ApplicationUser? = users.currentUser

    fun getCustomer(): Customer? = currentUser()?.customer

    /** The signed-in user's session; null for a guest. */
    val session: ApplicationUser?
        get() = currentUser()?.takeIf { it.status != ApplicationUser.Status.GUEST }

    /** The id the servers know this user by (the guest's own id for a guest). */
    fun sessionId(): String? = getCustomer()?.id

    /** Whom the product requests speak for: the signed-in customer's id, none for a guest. */
    fun getSource(): String? = session?.customer?.id

    fun updateFcmToken(token: String) = users.saveNotificationToken(token)

    /** The channel the app's sales are made through, sent with a basket opened from the app. */
    fun salesChannel(): String = "android"

    fun zipCode(): String? = Paper.book().read<String>(ZIP_CODE, null)

    fun city(): String? = Paper.book().read<String>(CITY, null)

    fun saveZipCode(zipCode: String?) {
        // Null is stored as an empty string; zipCode returns it as stored, while isZipCodeSelected
        // and hasLocation treat it as unset.
        Paper.book().write(ZIP_CODE, zipCode.orEmpty())
    }

    fun saveCity(city: String?) {
        Paper.book().write(CITY, city.orEmpty())
    }

    fun isZipCodeSelected(): Boolean = !zipCode().isNullOrEmpty()

    /** A location is chosen when both its zip code and its city are known. */
    fun hasLocation(): Boolean = isZipCodeSelected() && !city().isNullOrEmpty()

    private companion object {
        const val ZIP_CODE = "session_zip_code"
        const val CITY = "session_city"
    }
}
