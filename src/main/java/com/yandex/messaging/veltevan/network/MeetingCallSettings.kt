/*
 * Meeting call settings for camera, microphone and skipping the connection screen, named Camera,
 * Mic and SkipConnectionScreen in JSON and carrying ProtoField tags 1 to 3.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
internal data class MeetingCallSettings(
    @field:ProtoField(tag = 1)
    @Json(name = "Camera")
    val camera: Boolean,

    @field:ProtoField(tag = 2)
    @Json(name = "Mic")
    val mic: Boolean,

    @field:ProtoField(tag = 3)
    @Json(name = "SkipConnectionScreen")
    val skipConnectionScreen: Boolean
)
