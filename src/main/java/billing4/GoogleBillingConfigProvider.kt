/*
 * Builds the Google billing config. A config from the overridden params is returned as is.
 * Otherwise the country code is fetched through the facade on the default dispatcher, trimmed,
 * uppercased and looked up in the allowed-country list to set hasNativeIn. Timeouts and other
 * facade errors give a null result, while other cancellation propagates.
 */
package billing4

import com.yandex.plus.pay.api.google.model.GoogleBillingConfig
import com.yandex.plus.pay.api.model.BelveRenGoogleBillingConfig
import com.yandex.plus.pay.api.model.BelveRenOverriddenParams
import inapp.InAppPaymentFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal class GoogleBillingConfigProvider(
    private val inAppPaymentFacade: InAppPaymentFacade,
    private val defaultDispatcher: CoroutineDispatcher,
    private val nativePaymentAllowedInCountriesProvider: () -> Iterable<String>,
    private val overriddenParams: BelveRenOverriddenParams?
) : TokenRefresher<BelveRenGoogleBillingConfig> {

    // Failures of the facade call yield null; plain cancellation is rethrown.
    private suspend fun loadGoogleBillingConfig(): GoogleBillingConfig? {
        val config = try {
            inAppPaymentFacade.getCountryCode()
        } catch (e: TimeoutCancellationException) {
            return null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return null
        }
        return GoogleBillingConfig(countryCode = config.countryCode)
    }

    override suspend fun refreshToken(): BelveRenGoogleBillingConfig? {
        val overriddenConfig = overriddenParams?.googleBillingConfig
        // An override skips the facade call and the country check entirely.
        if (overriddenConfig != null) {
            return overriddenConfig
        }

        return withContext(defaultDispatcher) {
            val config = loadGoogleBillingConfig()
            config?.let {
                val countryCode = it.countryCode.trim().uppercase()
                val nativeCountries = nativePaymentAllowedInCountriesProvider()
                // Both sides are trimmed and uppercased, so facade "ru " against list entry "Ru"
                // yields hasNativeIn true. An empty list always yields false.
                val hasNativeIn = nativeCountries.mapTo(hashSetOf()) { country ->
                    country.trim().uppercase()
                }.contains(countryCode)
                BelveRenGoogleBillingConfig(
                    countryCode = countryCode,
                    hasNativeIn = hasNativeIn
                )
            }
        }
    }
}
