/*
 * Wipes a profile's local data after logout, once, on the messenger logic thread. The manager must
 * be built on the main thread. scheduleCleanupOnIdle then adds a one-shot idle handler to the
 * logic looper. When that looper next goes idle, cleanupLocalData runs its steps in order: it
 * sends any stored logout push token, refreshes notifications, flushes the app and experiments
 * databases, deletes the profile's images directory and finally asks the profile cleaner to clear
 * storage. Most collaborators are Lazy, so they are resolved only when this cleanup runs.
 */
package com.yandex.messaging.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.authorized.notifications.NotificationsUpdater
import com.yandex.messaging.internal.images.ImagesDir
import com.yandex.messaging.internal.storage.ProfileCleaner
import dagger.Lazy
import app.experiments.ExperimentStore2
import app.ui.util.FileUtils
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import app.common.ThreadUtils

class LogoutCleanupManager @Inject constructor(
    @param:Named("messenger_logic") private val logicHandler: Handler,
    private val context: Context,
    @param:Named("logic_preferences") private val preferences: SharedPreferences,
    private val analytics: AppMetricaReporter,
    private val appDatabaseLazy: Lazy<AppDatabase>,
    private val experimentsDatabaseLazy: Lazy<ExperimentStore2>,
    private val pushTokenRemoverLazy: Lazy<TextMessageSender>,
    @param:Named("messenger_profile_id") private val profileId: String,
    private val notificationUtils: Lazy<NotificationsUpdater>,
    private val storageCleaner: ProfileCleaner,
) {
    init {
        ThreadUtils.requireMainThread()
    }

    fun scheduleCleanupOnIdle() {
        // The handler fires only when the logic queue has no pending messages, so cleanup waits
        // behind work that is already posted.
        logicHandler.looper.queue.addIdleHandler {
            cleanupLocalData()
            // Run once: returning false removes the idle handler.
            false
        }
    }

    private fun cleanupLocalData() {
        // Cleanup must run on the logic looper, and running from its idle handler ensures this.
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())

        // A null token means none was stored, so no removal message is sent.
        val pushToken = preferences.getString("logout_token", null)
        if (pushToken != null) {
            pushTokenRemoverLazy.get().sendText(pushToken)
        }

        notificationUtils.get().updateNotifications()

        appDatabaseLazy.get().flush()
        experimentsDatabaseLazy.get().flush()

        // A failed delete is only reported to analytics and does not prevent the profile storage
        // cleanup that follows.
        try {
            FileUtils.deleteRecursively(ImagesDir.getImagesDir(context, profileId))
        } catch (e: IOException) {
            analytics.reportError("Can't delete images dir", e)
        }

        storageCleaner.cleanupProfile()
    }
}
