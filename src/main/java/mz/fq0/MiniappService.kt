/*
 * Plugs a mini-app service into the host's service contract. asService wraps the service so that
 * the host's name and execute calls go straight to getName and handle. ServiceResponses builds
 * each kind of answer by passing it to the host's own response builders.
 */
package mz.fq0

import mz.service.Service

/** A mini-app service as the express purchase service is written: it answers in [handle] and names itself by [getName]. */
interface MiniappService {
    fun getName(): String
    suspend fun handle(serviceName: String, serviceArgs: String, authId: String, sessionId: String): ServiceResponse
}

typealias ServiceResponse = mz.service.ServiceResponse

/** The host's form of the service. */
fun MiniappService.asService(): Service = object : Service {
    // A getter, so getName is called again on every read rather than stored once.
    override val name: String get() = getName()
    override suspend fun execute(serviceName: String, serviceArgs: String, authId: String, sessionId: String) =
        handle(serviceName, serviceArgs, authId, sessionId)
}

/** Its answers: [success] takes JSON text. */
object ServiceResponses {
    fun success(json: String): ServiceResponse = mz.service.ServiceResponses.ok(json)
    fun fail(serviceName: String, message: String?, code: Int): ServiceResponse =
        mz.service.ServiceResponses.error(serviceName, message, code)
    fun error(serviceName: String, message: String?): ServiceResponse = mz.service.ServiceResponses.error(serviceName, message)
    /**
     * A service the host does not enable answers with the host's unsupported response.
     */
    fun notEnabled(serviceName: String): ServiceResponse = mz.service.ServiceResponses.unsupported(serviceName)
}
