/*
 * Pushes the current session, subscription and notification state into AppMetrica and hands out
 * the builders and shared parameters used for RTM event reporting. flush() is the refresh point:
 * it reads the session once, updates the user profile and the RTM config from it, then rebuilds
 * the cached event parameters. Until flush() first runs, getParameters() returns only the two
 * screen entries.
 */
package com.lanvivan.analytics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import auth.SessionManager
import app.content.ContentAccess
import app.subscription.access.SubscriptionManager
import com.lanvivan.app.Lanvivan
import com.lanvivan.core.account.session.SessionInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import io.appmetrica.analytics.profile.UserProfile
import tracking.AndroidScreenTracker
import javax.inject.Inject

/**
 * Nothing here observes session or subscription changes, so flush() must be called again whenever
 * they change for profile, config and parameters to stay current.
 */
class AppMetricaAnalytics @Inject constructor(
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val childContentRestrictionManager: ContentAccess,
    @ApplicationContext private val context: Context
) : RtmEventFactory {
    /**
     * flush() replaces this map as a whole; it stays empty before the first flush.
     */
    private var eventParams: Map<String, Any?> = emptyMap()
    /**
     * Re-queried from the system on every read, so each profile report carries the notification
     * setting at that moment.
     */
    private val pushStatus: String
        get() = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            "enabled"
        } else {
            "disabled"
        }

    /**
     * Always PRODUCTION, so every config built by createConfigBuilder targets the production
     * environment.
     */
    private fun getEnvironment(): RtmConfig.Environment =
        RtmConfig.Environment.PRODUCTION

    /**
     * A null session clears the profile ID and reports a profile with no attributes. Otherwise the
     * attributes are set through MetricaProfileBuilder, which also logs them.
     */
    private fun updateUserProfile(session: SessionInfo?) {
        AppMetrica.setUserProfileID(session?.passportUid?.toString())

        if (session == null) {
            AppMetrica.reportUserProfile(UserProfile.newBuilder().build())
        } else {
            AppMetrica.reportUserProfile(
                MetricaProfileBuilder(UserProfile.newBuilder())
                    .addString("subscription_levels", subscriptionManager.getProductId())
                    .addString("lanvivan_login", session.profile.login)
                    .addString("display_name", session.profile.name.orEmpty())
                    .addBoolean("is_staff", session.isYandexoid)
                    .addString("push_status", pushStatus)
                    .addBoolean("is_child_account", childContentRestrictionManager.isOwned())
                    .build()
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun updateRtmConfig(session: SessionInfo?) {
        // Starts from createConfigBuilder so the project name and environment match the builders
        // handed out to callers. A null session sends a null user ID.
        AppMetricaYandex.updateRtmConfig(
            createConfigBuilder()
                .withUserId(session?.passportUid?.toString())
                .withUserAgent(Lanvivan.Companion.getUserAgent())
                .build()
        )
    }

    override fun createConfigBuilder(): RtmConfig.Builder =
        RtmConfig.newBuilder()
            .withProjectName("BMANDROID")
            .withEnvironment(getEnvironment())

    /**
     * The version literal here also appears in createClientEventBuilder and flush, so all three
     * must change together.
     */
    override fun createErrorEventBuilder(message: String): RtmErrorEvent.Builder =
        RtmErrorEvent.newBuilder(message)
            .withVersion("6.69")
            .withPage(AndroidScreenTracker.currentAndroidScreen)

    override fun createClientEventBuilder(message: String, data: String?): RtmClientEvent.Builder =
        RtmClientEvent.newBuilder(message, data)
            .withVersion("6.69")
            .withPage(AndroidScreenTracker.currentAndroidScreen)

    /**
     * On a key clash the right-hand map wins, so the live screen values override any same-named
     * cached entry.
     */
    override fun getParameters(): Map<String, Any?> =
        eventParams + mapOf(
            "androidScreen" to AndroidScreenTracker.currentAndroidScreen,
            "currentContentId" to AndroidScreenTracker.currentScreenContentId
        )

    override fun flush() {
        // Read once so the profile, the RTM config and the parameters all describe the same
        // session.
        val session = sessionManager.getSessionInfo()

        updateUserProfile(session)
        updateRtmConfig(session)

        // ProfileId is null when no one is signed in.
        eventParams = mapOf(
            "ProfileId" to session?.passportUid,
            "app_version" to "6.69",
            "subscription_levels" to subscriptionManager.getProductId()
        )
    }
}
