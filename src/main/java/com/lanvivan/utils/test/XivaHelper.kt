/*
 * Registers and removes this device's push subscription through the Xiva repository, using the
 * current session's uid and token plus identifiers read from the analytics SDK. Both suspend
 * functions read the session fresh on each call and wrap the repository call in retryWithBackoff.
 * Subscribing needs the uuid, the device id and a Firebase token, while unsubscribing needs only
 * the uuid.
 */
package com.lanvivan.utils.test

import android.content.Context
import app.push3.PushToken
import app.support.retryWithBackoff
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.XivaRepositoryImpl
import com.lanvivan.core.model.xiva.PushPlatform
import com.yandex.metrica.push.YandexMetricaPush
import dagger.hilt.android.qualifiers.ApplicationContext
import io.appmetrica.analytics.AppMetricaYandex
import javax.inject.Inject

class XivaHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionManager: SessionManager,
    private val xivaRepository: XivaRepositoryImpl
) {

    companion object {
        private const val TAG = "XivaHelper"
    }

    suspend fun subscribeXiva() {
        Logger.d(TAG, "subscribeXiva()")

        val session = sessionManager.session
        val puid = session.passportUid
        // Any missing identifier throws IllegalStateException before the repository is called, so
        // no request goes out with partial data.
        val yandexMetricaUuid = AppMetricaYandex.getUuid(context) ?: throw IllegalStateException("yandex metrica uuid is null")
        val deviceId = AppMetricaYandex.getDeviceId(context) ?: throw IllegalStateException("device id is null")
        // Only the token stored under the "firebase" key is used, wrapped as an FCM push token.
        val firebaseToken = YandexMetricaPush.getTokens()?.get("firebase") ?: throw IllegalStateException("firebase token not found")
        val pushToken = PushToken(PushPlatform.FCM, firebaseToken)
        val passportToken = session.passportToken
        // The returned id is only logged, not kept.
        val subscriptionId = retryWithBackoff { xivaRepository.subscribe(puid, yandexMetricaUuid, deviceId, pushToken, passportToken) }
        Logger.d(TAG, "received subscriptionId from xiva = ${subscriptionId}")
    }

    suspend fun unsubscribeXiva() {
        Logger.d(TAG, "clicked unsubscribe")

        val session = sessionManager.session
        val puid = session.passportUid
        val yandexMetricaUuid = AppMetricaYandex.getUuid(context) ?: throw IllegalStateException("yandex metrica uuid is null")
        val passportToken = session.passportToken
        retryWithBackoff { xivaRepository.unsubscribe(puid, passportToken, yandexMetricaUuid) }
        Logger.d(TAG, "successful unsubscribe")
    }
}
