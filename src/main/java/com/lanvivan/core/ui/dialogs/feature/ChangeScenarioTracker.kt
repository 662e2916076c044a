/*
 * Reports that the change-scenario notification was shown, passing the given text to the injected
 * analytics tracker.
 */
package com.lanvivan.core.ui.dialogs.feature

import com.lanvivan.analytics.evgen.EvgenAnalytics

import javax.inject.Inject

class ChangeScenarioTracker @Inject constructor(
    private val analytics: EvgenAnalytics
) {

    fun trackChangeScenario(textForAnalytics: String) {
        analytics.trackNotificationShowed(EvgenAnalytics.NotificationShowedSlug.ChangeScenario, textForAnalytics)
    }
}
