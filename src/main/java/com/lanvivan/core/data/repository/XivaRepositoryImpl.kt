/*
 * Creates, schedules removal of and removes push subscriptions through XivaApi, adding the client,
 * service and app name injected at construction. Every call logs its start. Any Throwable is
 * logged and rethrown after conversion by toException, so callers see the converted exception
 * rather than the raw one. subscribe returns the id from the API response. unsubscribe needs the
 * user id, an access token and a subscription string.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.rest.XivaApi
import com.lanvivan.core.data.utils.XivaErrorHandler.toException
import com.lanvivan.core.model.xiva.PushPlatform
import javax.inject.Inject
import app.push3.PushToken

class XivaRepositoryImpl @Inject constructor(
    private val xivaApi: XivaApi,
    private val client: String,
    private val service: String,
    private val app_name: String,
) {
    /**
     * Converts the platform enum into the lowercase string sent as the platform parameter, for
     * example HMS becomes "hms".
     */
    private val PushPlatform.platformName: String
        get() = when (this) {
            PushPlatform.FCM -> "fcm"
            PushPlatform.HMS -> "hms"
        }

    suspend fun subscribe(
        userId: Long,
        deviceId: String,
        userKey: String,
        pushToken: PushToken,
        accessToken: String,
    ): String {
        Logger.d(TAG, "subscribe")
        return try {
            // The access token goes in as "OAuth <token>". Note that userKey is sent as device and
            // deviceId as uuid.
            xivaApi.subscribe(
                authHeader = "OAuth %s".format(accessToken),
                service = service,
                puid = userId,
                client = client,
                device = userKey,
                uuid = deviceId,
                platform = pushToken.platform.platformName,
                appName = app_name,
                pushToken = pushToken.token
            ).id
        } catch (e: Throwable) {
            Logger.e(TAG, "subscribe: error", e)
            throw e.toException()
        }
    }

    suspend fun scheduleUnsubscribe(
        pushToken: String,
        platform: PushPlatform,
    ) {
        Logger.d(TAG, "scheduleUnsubscribe")
        try {
            // This request carries no authorization header, and the push token itself is sent as
            // uuid.
            xivaApi.scheduleUnsubscribe(
                service = service,
                platform = platform.platformName,
                uuid = pushToken
            )
        } catch (e: Throwable) {
            Logger.e(TAG, "scheduleUnsubscribe: error", e)
            throw e.toException()
        }
    }

    suspend fun unsubscribe(
        userId: Long,
        accessToken: String,
        subscription: String,
    ) {
        Logger.d(TAG, "unsubscribe")
        try {
            // These arguments are positional, so their order must match the parameter order of
            // XivaApi.unsubscribe.
            xivaApi.unsubscribe("OAuth %s".format(accessToken), service, userId, subscription)
            Logger.d(TAG, "unsubscribe successful")
        } catch (e: Throwable) {
            Logger.e(TAG, "unsubscribe: error", e)
            throw e.toException()
        }
    }

    private companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        const val TAG = "XivaRepositoryImpl"
    }
}
