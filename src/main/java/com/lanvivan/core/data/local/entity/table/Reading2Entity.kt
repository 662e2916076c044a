/*
 * Holds one reading record: book and document uuids, a cfiStart to cfiEnd pair, a synthesis flag,
 * timestamp, device and time zone, all with defaults.
 */
package com.lanvivan.core.data.local.entity.table

data class Reading2Entity(
        var uuid: String = "",

        var bookIsSerialEpisode: Boolean = false,

        var bookUuid: String = "",

        var documentUuid: String = "",

        var cfiStart: String = "",

        var cfiEnd: String = "",

        var isSynthesis: Boolean = false,

        var timestamp: Long? = 0L,

        var deviceId: String? = null,

        var timeZone: String = ""

)
