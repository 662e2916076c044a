package com.yandex.messaging.calls

import android.content.Context
import app.common.ChatSettings
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.storage.MessengerCacheStorage

/**
 * Whether the messenger is online: SyncController starts the check when a socket session opens and
 * stops it when the last one closes. Written from its callers (CallsServiceFactory's constructor,
 * SyncController, CallingMessageHandler, OnlineStatusChecker). No other app's state can be read
 * here, so "any app" is this app.
 */
class CrossAppOnlineChecker(
    private val context: Context,
    private val lifecycleDispatcher: LifecycleDispatcher,
    private val cacheStorage: MessengerCacheStorage,
    private val analytics: AppMetricaReporter,
    private val chatSettings: ChatSettings
) {
    @Volatile
    private var online = false

    fun startChecking() {
        online = true
    }

    fun stopChecking() {
        online = false
    }

    fun isCurrentAppOnline(): Boolean = online

    fun isAnyAppOnline(): Boolean = isCurrentAppOnline()

    fun isOnline(): Boolean = isAnyAppOnline()

    companion object {
        /** The permission the messenger apps' cross-app broadcasts (call voting) are sent and received with. */
        const val permission = "com.yandex.messaging.permission.CROSS_APP"
    }
}
