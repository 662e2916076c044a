/*
 * Sends the login-accounts-changed announcement as one explicit broadcast to each other installed
 * package that has a receiver for that action and passes the SSO package check. Before sending,
 * the full target list is passed to the reporter. Announcements are stamped with this package's
 * name, a device id and the clock's time, and incoming intents are parsed against the same clock.
 */
package com.yandex.passport.internal.core.announcing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.sso.SsoResolver
import javax.inject.Inject

internal class AccountsChangedBroadcaster @Inject constructor(
    private val context: Context,
    private val clock: CommonConfig,
    private val announcementReporter: AnnouncementReporter,
    private val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader,
) {
    /**
     * Used here only to filter receiver packages through isValidSsoPackage.
     */
    private val packageChecker = SsoResolver(context, null)

    private fun createAnnouncement(
        action: String,
        eventName: String
    ): Announcement {
        return Announcement.create(
            action,
            eventName,
            context.packageName,
            analyticalIdentifiersProvider.getIdentifiers().deviceId,
            clock.getCurrentTimeMillis()
        )
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun queryLoginReceiverPackages(): List<String> {
        val queryIntent = Intent("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED")
        val receivers = context.packageManager
            .queryBroadcastReceivers(queryIntent, PackageManager.MATCH_DISABLED_COMPONENTS)
        return receivers.asSequence()
            .map(::getReceiverPackage)
            .filter(::isOtherEligiblePackage)
            .toList()
    }

    private fun getReceiverPackage(info: ResolveInfo): String {
        return info.activityInfo.packageName
    }

    private fun isOtherEligiblePackage(packageName: String): Boolean {
        // The own package is dropped even when it registers a receiver, since self-announcement
        // goes through SelfAnnouncer.
        return packageChecker.isValidSsoPackage(packageName) && packageName != context.packageName
    }

    private fun sendAnnouncement(announcement: Announcement) {
        val intent = announcement.toIntent()
        // Assignment replaces any flags set by toIntent; the flag lets stopped applications
        // receive the broadcast.
        intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        val packages = queryLoginReceiverPackages()
            .also { packages -> announcementReporter.reportSending(announcement, packages) }
        for (pkg in packages) {
            // The same intent is reused; resetting the package on each pass addresses every
            // broadcast to exactly one package.
            intent.`package` = pkg
            context.sendBroadcast(intent)
        }
    }

    /**
     * The current time is passed in alongside the intent.
     */
    fun parseAnnouncement(intent: Intent) =
        Announcement.fromIntent(intent, clock.getCurrentTimeMillis())

    fun announceAccountsChanged(reason: AnalyticsEvents.AnalyticsEvent) {
        sendAnnouncement(
            createAnnouncement(
                "com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED",
                reason.eventName
            )
        )
    }
}
