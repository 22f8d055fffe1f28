package mz.config

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The app server's address (the setting mlapp.apigee.url, as the app's ApiGee client uses it). */
object UrlConfig {
    @JvmStatic
    fun baseUrl(): String = System.getProperty("mlapp.apigee.url", "https://api-prod.example/")
}
