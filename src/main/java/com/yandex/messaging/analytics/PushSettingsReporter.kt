/*
 * Reports the user's push-notification settings to analytics when at least a day has passed since
 * the last report. checkAndReport runs on the main thread and decides from the stored last-report
 * time. reportSettings then reads the auth status, a hash of the push token and several preference
 * values. The new timestamp is saved on the logic looper, which also updates the in-memory copy
 * that SyncState holds.
 */
package com.yandex.messaging.analytics

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.alice.encoding.HashUtil
import app.common.ThreadUtils
import app.common.TimeProvider
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.auth.AuthStatusQuery
import com.yandex.messaging.internal.auth.AuthorizationObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class PushSettingsReporter @Inject constructor(
    private val authorizationObservable: AuthorizationObservable,
    private val clock: TimeProvider,
    @Named("logic_preferences") private val messagingPrefs: SharedPreferences,
    @Named("sdk_view_preferences") private val viewPrefs: SharedPreferences,
    @Named("messenger_logic") logicLooper: Looper,
    private val analytics: AppMetricaReporter
) {

    private val syncState = SyncState(Handler(logicLooper), messagingPrefs)

    private class SyncState(
        private val handler: Handler,
        private val preferences: SharedPreferences
    ) {
        // Loaded from preferences once, when the object is built; after that only scheduleSave's
        // posted task changes it.
        var lastReportTime = PushPreferences.getLastSentTime(preferences)
            private set

        // -1 marks that the settings have never been reported
        fun isNeverReported(): Boolean = lastReportTime == -1L

        // The write runs on the logic looper's thread, so the in-memory time lags until that task
        // runs; the result is Handler.post's return value.
        fun scheduleSave(sentTime: Long): Boolean {
            return handler.post {
                PushPreferences.setLastSentTime(preferences, sentTime)
                lastReportTime = sentTime
            }
        }
    }

    fun checkAndReport() {
        ThreadUtils.requireMainThread()

        // toDays truncates: a gap of 86,399,999 ms gives 0 and no report, and a gap of 86,400,000
        // ms gives 1 and a report. A clock set backwards gives a negative gap and no report.
        val needReport =
            syncState.isNeverReported() ||
                TimeUnit.MILLISECONDS.toDays(clock.wallTimeMillis() - syncState.lastReportTime) >= 1L

        if (needReport) {
            reportSettings()
        }
    }

    private fun getUserStatus(): String? = authorizationObservable.resolve(AuthStatusQuery())

    private fun getTokenHash(): Long {
        val token = PushPreferences.getPushToken(messagingPrefs)
        // With no stored token the result is 0 instead of a hash.
        return token?.toByteArray()?.let(HashUtil::hash) ?: 0L
    }

    private fun reportSettings() {
        analytics.reportEvent(
            "push settings",
            mapOf(
                "user_status" to getUserStatus(),
                "token_hash" to getTokenHash(),
                "push_platform" to PushPreferences.getPushTokenType(messagingPrefs),
                "logout_token" to PushPreferences.getLogoutToken(messagingPrefs),
                "client_notifications" to PushPreferences.getNotificationsStatus(viewPrefs)
            )
        )

        syncState.scheduleSave(clock.wallTimeMillis())
    }
}
