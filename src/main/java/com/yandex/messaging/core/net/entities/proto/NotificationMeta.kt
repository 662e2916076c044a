/*
 * Holds a notification's override URL and integer appearance code; as a plain class rather than a
 * data class, it compares by identity.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
class NotificationMeta(
    @Json(name = "OverrideUrl")
    @ProtoField(tag = 1)
    @JvmField
    val overrideUrl: String,
    @Json(name = "Appearance")
    @ProtoField(tag = 2)
    @JvmField
    val appearance: Int
) {

    companion object {
        /**
         * One named value that the appearance field can carry.
         */
        const val APPEARANCE_TURBO_APP = 1
    }
}
