/*
 * Holds the HTTP client that ServiceLocator hands to the creative repository; it is built on
 * first use with the engine found on the class path.
 */
package ads.vast.media

import io.ktor.client.HttpClient

object HttpClientHolder {
    @JvmStatic
    val httpClient: HttpClient by lazy { HttpClient() }
}
