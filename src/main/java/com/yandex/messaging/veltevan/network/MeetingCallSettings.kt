package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

@JsonClass(generateAdapter = true)
internal data class MeetingCallSettings(
    @field:g_2(tag = 1)
    @Json(name = "Camera")
    val camera: Boolean,

    @field:g_2(tag = 2)
    @Json(name = "Mic")
    val mic: Boolean,

    @field:g_2(tag = 3)
    @Json(name = "SkipConnectionScreen")
    val skipConnectionScreen: Boolean
)
