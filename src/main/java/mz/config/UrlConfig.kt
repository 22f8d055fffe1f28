/*
 * Reads the server address from a system property, falling back to a built-in default.
 */
package mz.config

/** The app server's address (the setting mlapp.apigee.url, as the app's ApiGee client uses it). */
object UrlConfig {
    @JvmStatic
    fun baseUrl(): String = System.getProperty("mlapp.apigee.url", "https://api-prod.example/")
}
