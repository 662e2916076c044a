/*
 * Holds the JaltaLio screen's states: Loading until a load ends, then Error with the thrown cause,
 * or Success with the loaded data.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import app.analytics2.ReaderAnalytics
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import featurebutton.FeatureActions
import actions.ShowcasePageAction
import jaltalio.JaltaLio

sealed class JaltaLioState {
    data object Loading : JaltaLioState()
    data class Error(val error: Throwable) : JaltaLioState()
    /**
     * Success also hands the UI the collaborators it uses and a callback that sends actions back.
     */
    data class Success(
        val jaltaLio: JaltaLio,
        val featureViewController: FeatureActions,
        val showcaseContentNavigationManager: CrmBannerNavigator,
        val loadedShowcasePageAnalyticsHelper: ReaderAnalytics,
        val onDispatcherAction: (action: ShowcasePageAction) -> Unit,
    ) : JaltaLioState()
}
