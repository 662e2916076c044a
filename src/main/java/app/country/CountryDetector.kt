/*
 * Chooses a country code for the subscription and stores it in Preferences.subscriptionCountry. It
 * tries the SIM country, then the network country, then the device locale, and stops at the first
 * that yields a value. The telephony probes map null or empty readings to null so the caller moves
 * on to the next source, while the locale probe always returns a string.
 */
package app.country

import android.content.Context
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import app.util6.nullIfEmpty
import app.system.telephonyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class CountryDetector @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private companion object {
        const val TAG = "CountryDetector"
    }

    private fun detectCountryByDeviceLocale(): String {
        // An empty default-locale country becomes null here, so the app configuration locale's
        // country is used instead.
        val country = Locale.getDefault().country.nullIfEmpty()
            ?: context.resources.configuration.locale.country
            ?: Locale.ENGLISH.country

        val priority = Logger.Priority.INFO
        // The message is built and logged only when INFO meets the logger's current minimum
        // priority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "detectCountryByDeviceLocale: $country", null)
        }

        return country
    }

    private fun detectCountryByNetworkCountryIso(): String? {
        val networkCountryIso = context.telephonyManager.networkCountryIso

        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "detectCountryByNetworkCountryIso: $networkCountryIso", null)
        }

        return if (networkCountryIso.isNullOrEmpty()) null else networkCountryIso
    }

    private fun detectCountryBySimCountryIso(): String? {
        val simCountryIso = context.telephonyManager.simCountryIso

        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "detectCountryBySimCountryIso: $simCountryIso", null)
        }

        return if (simCountryIso.isNullOrEmpty()) null else simCountryIso
    }

    fun detectSubscriptionCountry() {
        // When a simMccMnc test override is set, subscriptionCountry is left untouched.
        if (TestHacks.preferences?.simMccMnc != null) {
            return
        }

        var country: String? = detectCountryBySimCountryIso()

        if (country != null) {
            Preferences.subscriptionCountry = country
            return
        }

        country = detectCountryByNetworkCountryIso()

        if (country != null) {
            Preferences.subscriptionCountry = country
            return
        }

        // This is the last resort and has no null check, so whatever the locale step returns is
        // stored.
        country = detectCountryByDeviceLocale()

        Preferences.subscriptionCountry = country
    }
}
