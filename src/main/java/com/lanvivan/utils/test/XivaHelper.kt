package com.lanvivan.utils.test

import auth.SessionManager
import push.PushToken
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.XivaRepository
import com.lanvivan.core.model.xiva.PushPlatform
import com.yandex.metrica.push.YandexMetricaPush
import retry.retryOnFailure
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class XivaHelper @Inject constructor(
    private val sessionManager: SessionManager,
    private val xivaRepository: XivaRepository
) {

    companion object {
        private const val TAG = "XivaHelper"
    }

    /**
     * Fails with IllegalStateException before any network call if the metrica uuid, the device id
     * or the firebase token is missing.
     */
    suspend fun subscribeXiva() {
        Logger.d(TAG, "subscribeXiva()")

        val puid = sessionManager.userId().value
        val yandexMetricaUuid = sessionManager.yandexMetricaUuid().first() ?: throw IllegalStateException("yandex metrica uuid is null")
        val deviceId = sessionManager.deviceId().first() ?: throw IllegalStateException("device id is null")
        // Only the token stored under the "firebase" key is used, sent as an FCM push token.
        val firebaseToken = YandexMetricaPush.getTokens()?.get("firebase") ?: throw IllegalStateException("firebase token not found")
        val pushToken = PushToken(PushPlatform.FCM, firebaseToken)
        val session = sessionManager.currentSession()
        val passportToken = session.passportToken
        // The repository call is retried on failure; the resulting id is only logged.
        val subscriptionId = retryOnFailure { xivaRepository.subscribe(puid, yandexMetricaUuid, deviceId, pushToken, passportToken) }
        Logger.d(TAG, "received subscriptionId from xiva = ${subscriptionId}")
    }

    /**
     * Needs the uuid and passport token, but no device id or push token.
     */
    suspend fun unsubscribeXiva() {
        Logger.d(TAG, "clicked unsubscribe")

        val puid = sessionManager.userId().value
        val yandexMetricaUuid = sessionManager.yandexMetricaUuid().first() ?: throw IllegalStateException("yandex metrica uuid is null")
        val session = sessionManager.currentSession()
        val passportToken = session.passportToken
        retryOnFailure { xivaRepository.unsubscribe(puid, passportToken, yandexMetricaUuid) }
        Logger.d(TAG, "successful unsubscribe")
    }
}
