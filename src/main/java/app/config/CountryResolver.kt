/*
 * Returns the user's country code from preferences, lowercased and checked against three supported
 * codes. If it is unset or not one of them, "ru" is returned.
 */
package app.config

import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject

class CountryResolver @Inject constructor(
    private val preferences: Preferences,
) {

    fun resolveCountry(): String {
        val raw = preferences.userCountry?.lowercase()
        // For example, "UZ" becomes "uz" and is kept, while "de" or null gives "ru".
        return if (raw != null && raw in SUPPORTED_COUNTRIES) raw else DEFAULT_COUNTRY
    }

    companion object {
        private const val DEFAULT_COUNTRY = "ru"
        private val SUPPORTED_COUNTRIES = setOf("ru", "uz", "kz")
    }
}
