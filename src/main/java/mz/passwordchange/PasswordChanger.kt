/*
 * Sends a password change through PasswordService asynchronously and turns the reply into exactly
 * one event on EventBus. Callers therefore listen for that event instead of reading a return
 * value.
 */
package mz.passwordchange

import mz.accountevents.PasswordChangeErrorEvent
import mz.accountevents.PasswordChangeSuccessEvent
import mz.eventbus.EventBus
import mz.password.PasswordService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Changes the customer's password and posts the outcome on the app's event bus. */
class PasswordChanger(private val service: PasswordService) {

    /**
     * Only building the body can throw JSONException. Once the call is enqueued, every outcome
     * arrives as an event.
     */
    @Throws(JSONException::class)
    fun changePassword(customerId: String, newPassword: String, oldPassword: String) {
        val body = JSONObject().put("old_password", oldPassword).put("password", newPassword)
        service.changePassword(customerId, RequestBody.create(MediaType.parse("application/json"), body.toString()))
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) =
                    EventBus.post(if (response.isSuccessful) PasswordChangeSuccessEvent() else PasswordChangeErrorEvent(response.code()))

                override fun onFailure(call: Call<Void>, t: Throwable) = EventBus.post(PasswordChangeErrorEvent())
            })
    }
}
