package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sends set_push_token: the app's push token of a type, for this device, on or off.
 */
class SetPushTokenParams(
    @JvmField val packageName: String,
    deviceModel: String,
    @JvmField val token: String,
    @JvmField val tokenType: String,
    @JvmField val deviceId: String,
    @JvmField val active: Boolean,
    @JvmField val locale: String?,
    @JvmField val appVersion: String?,
) {
    @JvmField val environment: Environment = Environment(deviceModel = deviceModel)

    @JsonClass(generateAdapter = true)
    class Environment(
        @Json(name = "device_model")
        @JvmField val deviceModel: String?,
    )
}
