package mz.token

import com.brasanor.mlapp.legacy.storage.UserManager
import javax.inject.Inject

// Written for the k4hh part (issue 15): missing in the tree. The customer's saved tokens (the app's UserManager).
class TokenStorage @Inject constructor() {
    /** Forgets the push token this device registered. */
    fun clear() = UserManager.instance().saveNotificationToken("")
}
