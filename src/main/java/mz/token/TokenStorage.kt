package mz.token

import com.brasanor.mlapp.legacy.storage.UserManager
import javax.inject.Inject

// The customer's saved tokens (the app's UserManager).
class TokenStorage @Inject constructor() {
    /** Forgets the push token this device registered. */
    fun clear() = UserManager.instance().saveNotificationToken("")
}
