/*
 * Each public method gets the signed-in customer's id and builds a request on the API client from
 * the app's core component. It runs the request through run, which blocks and turns a non-success
 * status into an HttpException. Callers get either the parsed result or an exception.
 */
package shared.addressfragments

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.networking.payloads.output.AddressBody
import com.brasanor.mlapp.networking.payloads.output.BillingAddressBody
import com.brasanor.user.data.Address
import retrofit2.Call
import retrofit2.HttpException

/**
 * The signed-in customer's addresses on the app's server (ApiGee v1/customers/{id}/addresses): list, create or
 * change one, and the billing address. Calls block: run them off the main thread.
 */
class AddressRepository {

    /**
     * A getter, so the client is looked up from the application on every call.
     */
    private val apiGee get() = MLApplication.get().coreComponent().apigee()

    /**
     * With no signed-in customer, every call throws before any request is made.
     */
    private fun customerId(): String =
        UserManager.instance().currentUser?.customer?.id ?: throw IllegalStateException("No customer")

    /**
     * A missing body or address list gives an empty list; reference and customer id aren't in the
     * response and stay null.
     */
    fun addresses(): List<Address> = run(apiGee.getAddresses(customerId()))?.addresses.orEmpty().map {
        Address(it.address, it.number, it.complement, it.village, it.city, it.state, it.state, it.id, it.phone, null,
            it.name, it.zipcode, it.phoneAreaCode, null, it.isDefault)
    }

    /** Creates the address, or changes it when it has an id. */
    fun save(address: Address) {
        val body = AddressBody.newBuilder().name(address.recipient).address(address.address).number(address.number)
            .village(address.village).city(address.city).complement(address.complement).state(address.state)
            .zipcode(address.zipcode).phoneArea(address.phoneAreaCode).phone(address.phone).isDefault(address.isDefault)
            .build()
        val id = address.id
        // The response body isn't used; only a failure matters.
        run(if (id == null) apiGee.createAddress(customerId(), body) else apiGee.updateAddress(customerId(), id, body))
    }

    fun saveBilling(address: Address) {
        val body = BillingAddressBody.newBuilder().address(address.address).number(address.number)
            .village(address.village).city(address.city).state(address.state).zipcode(address.zipcode)
            .complement(address.complement).build()
        run(apiGee.updateBillingAddress(customerId(), body))
    }

    private fun <T> run(call: Call<T>): T? {
        val response = call.execute()
        // HttpException keeps the response, so callers can read its status code.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response may still carry a null body, which is returned as is.
        return response.body()
    }
}
