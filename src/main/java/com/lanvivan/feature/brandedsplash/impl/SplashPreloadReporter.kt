/*
 * Sends an analytics error event when splash resource preloading times out, tagged with the
 * template id.
 */
package com.lanvivan.feature.brandedsplash.impl

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

class SplashPreloadReporter @Inject constructor() {

    fun reportPreloadTimeout(templateId: String) {
        AppAnalytics.trackEventWithMap(
            "error/splash/preloadResourcesTimeout",
            mapOf("templateId" to templateId)
        )
    }
}
