/*
 * Subscribes and unsubscribes the current session with Xiva through the repository, collecting
 * identifiers from SessionManager and the Firebase token registered with YandexMetricaPush. Each
 * method suspends to read the first value of the UUID flow, and subscribing also reads the
 * device-id flow. Each throws IllegalStateException when a required value is null and runs the
 * repository call inside retryWithBackoff.
 */
package com.lanvivan.utils.test

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.XivaRepositoryImpl
import com.lanvivan.core.model.xiva.PushPlatform
import com.yandex.metrica.push.YandexMetricaPush
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.push3.PushToken
import retry.retryWithBackoff
import auth.SessionManager

class XivaSubscriptionHelper @Inject constructor(
    private val sessionManager: SessionManager,
    private val xivaRepository: XivaRepositoryImpl
) {

    suspend fun subscribeXiva2() {
        Logger.d("XivaHelper", "subscribeXiva()")
        val userId = sessionManager.userId.value

        val yandexUid = sessionManager.yandexMetricaUuid.first()
            ?: throw IllegalStateException("yandex metrica uuid is null")

        val deviceId = sessionManager.deviceId.first()
            ?: throw IllegalStateException("device id is null")

        // The token is looked up under the "firebase" key of the Metrica token map; a null map and
        // a missing entry both end in the exception.
        val fcmToken = YandexMetricaPush.getTokens()?.get("firebase")
            ?: throw IllegalStateException("firebase token not found")

        val pushToken = PushToken(platform = PushPlatform.FCM, token = fcmToken)
        val passportToken = sessionManager.session.passportToken

        val subscriptionId = retryWithBackoff {
            xivaRepository.subscribe(userId, yandexUid, deviceId, pushToken, passportToken)
        }
        Logger.d("XivaHelper", "received subscriptionId from xiva = $subscriptionId")

    }

    suspend fun unsubscribeXiva() {
        Logger.d("XivaHelper", "clicked unsubscribe")
        val userId = sessionManager.userId.value

        val yandexUid = sessionManager.yandexMetricaUuid.first()
            ?: throw IllegalStateException("yandex metrica uuid is null")

        val passportToken = sessionManager.session.passportToken

        // Unsubscribing needs no device id or push token, only the user id, passport token and
        // Metrica UUID.
        retryWithBackoff {
            xivaRepository.unsubscribe(userId, passportToken, yandexUid)
        }

        Logger.d("XivaHelper", "successful unsubscribe")
    }
}
