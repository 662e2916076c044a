/*
 * Reports the suggested-language lookup for a track: a started event, and a success event that
 * carries either the chosen language or an error text. Reporting is gated by a feature flag read
 * on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EndSlot
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.SuggestedLanguage
import com.yandex.passport.internal.report.TrackIdParam
import javax.inject.Inject

internal class LocaleReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.localeReportingEnabled

    /**
     * This shares the success event with reportLanguage, so only the ErrorEntry versus EndSlot
     * parameter distinguishes the two reports.
     */
    fun reportLanguageError(trackId: String?, error: String) {
        report(
            SuggestedLanguage.SuggestedLanguageSuccess.INSTANCE,
            TrackIdParam(trackId),
            ErrorEntry(error)
        )
    }

    /**
     * The track id may be null and is passed to TrackIdParam unchanged.
     */
    fun reportEvent(trackId: String?) {
        report(
            SuggestedLanguage.SuggestedLanguageStarted.INSTANCE,
            TrackIdParam(trackId)
        )
    }

    fun reportLanguage(language: String, trackId: String?) {
        report(
            SuggestedLanguage.SuggestedLanguageSuccess.INSTANCE,
            TrackIdParam(trackId),
            EndSlot(language)
        )
    }
}
