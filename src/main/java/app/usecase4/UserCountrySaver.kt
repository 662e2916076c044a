/*
 * Stores a changed user country in preferences and reports each change to analytics once per
 * distinct value.
 */
package app.usecase4

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject

class UserCountrySaver @Inject constructor(
    private val preferences: Preferences,
    private val analytics: AppAnalytics
) {

    fun saveUserCountry(countryId: String?, url: String) {
        // Null ids are ignored. The unlocked check skips the lock when nothing changed, and the
        // recheck inside synchronized keeps two threads with the same new id from both tracking
        // it.
        if (countryId != null && preferences.userCountry != countryId) {
            synchronized(this) {
                if (preferences.userCountry != countryId) {
                    preferences.userCountry = countryId
                    analytics.trackUserCountryChanged(countryId, url)
                }
            }
        }
    }
}
