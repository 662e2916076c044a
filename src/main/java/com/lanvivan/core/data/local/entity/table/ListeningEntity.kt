/*
 * Holds one listening record with from and to values, speed, device and time zone. Every field has
 * a default, so an empty instance can be built and filled in.
 */
package com.lanvivan.core.data.local.entity.table

data class ListeningEntity(
        var uuid: String = "",

        var listenedAt: Long? = 0L,

        var from: Long? = 0L,

        var to: Long? = 0L,

        var speedMultiplier: Float? = 0f,

        var audiobookUuid: String = "",

        var audioCardUuid: String = "",

        var importUrn: String = "",

        var status: String = "",

        var subscriptionCountry: String? = null,

        var deviceId: String? = null,

        var timeZone: String = ""

) {
    companion object
}
