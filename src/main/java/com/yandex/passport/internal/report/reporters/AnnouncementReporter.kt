package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.RecipientPackageNamesParam
import javax.inject.Inject

/**
 * Reports the accounts-changed announcements this app sends, under "announcement.sent": the
 * reason and the packages it goes to. Gated by the reporting feature flag.
 */
internal class AnnouncementReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isReportingEnabled()

    fun reportSending(announcement: Announcement, packages: List<String>) = report(
        com.yandex.passport.internal.report.Announcement.Sent.INSTANCE,
        announcement.reason?.let { ReasonParam(it) }, RecipientPackageNamesParam(packages)
    )
}
