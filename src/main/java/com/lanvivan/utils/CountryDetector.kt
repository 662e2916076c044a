/*
 * Chooses a country code and stores it in Preferences.subscriptionCountry. The SIM country is
 * tried first, then the network country, and finally the device locale as the fallback. The whole
 * step is skipped when test preferences supply a SIM MCC/MNC.
 */
package com.lanvivan.utils

import android.content.Context
import com.lanvivan.common.SubscriptionUtils
import com.lanvivan.common.android.TelephonyHelper
import com.lanvivan.common.android.test.TestConfigs
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Detects user's country.
 */
@Singleton
class CountryDetector @Inject constructor(@ApplicationContext private val context: Context) {

    fun detectCountry() {
        // Returns without writing, so any stored country stays as it was.
        if (TestConfigs.TestConfigHolder.getTestPreferences()?.simMccMnc != null) {
            return
        }

        // The network lookup runs only when the SIM value is null or empty.
        val country = detectCountryBySimCountryIso() ?: detectCountryByNetworkCountryIso()
        country?.let {
            Preferences.subscriptionCountry = it
        } ?: run {
            Preferences.subscriptionCountry = detectCountryByDeviceLocale()
        }
    }

    /**
     * Tries the default locale's country through SubscriptionUtils, then the configuration
     * locale's country, then Locale.ENGLISH.country.
     */
    private fun detectCountryByDeviceLocale() = (
        SubscriptionUtils.getIso2LetterFromCountryCode(Locale.getDefault().country)
            ?: context.resources.configuration.locale.country
            ?: Locale.ENGLISH.country
        ).also {
            Logger.i(TAG) { "detectCountryByDeviceLocale: $it" }
        }

    /**
     * Returns the SIM country ISO code, or null when it is missing or empty.
     */
    private fun detectCountryBySimCountryIso() = TelephonyHelper.getTelephonyManager(context).simCountryIso.also {
        // Logs the raw value before the emptiness filter, so empty values are logged too.
        Logger.i(TAG) { "detectCountryBySimCountryIso: $it" }
    }.takeUnless { it.isNullOrEmpty() }

    private fun detectCountryByNetworkCountryIso() = TelephonyHelper.getTelephonyManager(context).networkCountryIso.also {
        Logger.i(TAG) { "detectCountryByNetworkCountryIso: $it" }
    }.takeUnless { it.isNullOrEmpty() }

    companion object {
        private const val TAG = "CountryDetector"
    }
}
