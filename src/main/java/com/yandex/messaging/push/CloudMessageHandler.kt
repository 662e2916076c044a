package com.yandex.messaging.push

import app.error4.PushDecrypter
import app.factories.ScopeProvider
import app.push.CloudMessage
import com.squareup.moshi.Moshi
import com.yandex.messaging.RawPushData
import com.yandex.messaging.analytics.AnalyticsReporter
import com.yandex.messaging.profile.ProfileHolder
import kotlinx.coroutines.launch

/**
 * Takes the cloud pushes the facade is given: a messenger push carries its encrypted payload under
 * [KEY_MESSENGER_DATA] (and the delivery service's data under [KEY_XIVA_DATA]); it is decrypted and
 * handed to the current profile's push processor. Written from its callers (the facade and
 * CloudMessageHandlerFactory).
 */
class CloudMessageHandler(
    private val analyticsReporter: AnalyticsReporter,
    private val pushDecrypter: PushDecrypter,
    scopeProvider: ScopeProvider,
    private val profileHolder: ProfileHolder,
    private val moshi: Moshi,
) {
    private val scope = scopeProvider.createScope()

    /** Returns false for a push that is not the messenger's, so the caller can pass it on. */
    internal fun handleMessage(message: CloudMessage): Boolean {
        val encrypted = message.data[KEY_MESSENGER_DATA] ?: return false
        val messengerData = runCatching { String(pushDecrypter.decryptBase64(encrypted), Charsets.UTF_8) }
            .getOrElse { return false }
        val pushData = RawPushData(messengerData, message.data[KEY_XIVA_DATA], message.priority, message.originalPriority)
        scope.launch {
            profileHolder.awaitProfileComponent().getNetworkMonitor().process(pushData)
        }
        return true
    }

    companion object {
        const val KEY_MESSENGER_DATA = "messenger_data"
        const val KEY_XIVA_DATA = "xiva_data"
    }
}
