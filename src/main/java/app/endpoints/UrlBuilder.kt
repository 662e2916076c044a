/*
 * Builds the web addresses and the locale cookie for the current settings. Each getter reads its
 * providers and preferences on every access, so a change of language, endpoint, country or pull
 * request value shows up on the next read without rebuilding the object. The share-card host is
 * derived from the base URL.
 */
package app.endpoints

import app.config.CountryResolver
import app.language.AppLanguageProvider
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.enpoint.Endpoint
import javax.inject.Inject

class UrlBuilder @Inject constructor(
    private val appLanguageProvider: AppLanguageProvider,
    private val endpointProvider: EndpointProvider,
    private val yandexHostTLDCountryProvider: CountryResolver,
    private val preferences: Preferences
) {
    val localeCookie: String
        get() {
            // For a code with region such as "en-US", the cookie is "bm_locale=en-us".
            val locale = appLanguageProvider.currentAppLanguage().codeWithRegion.lowercase()
            return "bm_locale=$locale"
        }

    val yandexHostTld: String get() = yandexHostTLDCountryProvider.resolveCountry()

    val baseUrl: String
        get() {
            // The when is used as an expression with no else branch, so it must cover every value
            // get() can return.
            val url = when (endpointProvider.get()) {
                Endpoint.TESTING -> "https://testing.books.yandex.$yandexHostTld"
                Endpoint.CROWDTEST -> "https://testing.crowdtest.books.yandex.$yandexHostTld"
                Endpoint.PROD -> "https://books.yandex.$yandexHostTld"
                Endpoint.E2E_TEST -> "http://localhost:8080"
            }

            val testingWebPullRequest = preferences.testingWebPullRequest

            return if (testingWebPullRequest.isNotEmpty()) {
                url.replace("https://", "https://$testingWebPullRequest.pull-next.")
            } else {
                url
            }
        }

    /** The host of the share cards (the images sent with a share): the web site's host under "canvas.". */
    val imageBaseUrl: String get() = baseUrl.replaceFirst("://", "://canvas.")
}
