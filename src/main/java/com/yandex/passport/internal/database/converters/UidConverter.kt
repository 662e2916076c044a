/*
 * Encodes a Uid as JSON text through UidSerializers and decodes it with the same serializer; text
 * in another shape throws on decode.
 */
package com.yandex.passport.internal.database.converters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializers
import kotlinx.serialization.json.Json

internal class UidConverter {
    fun serialize(value: Uid): String {
        return Json.encodeToString(UidSerializers, value)
    }

    fun deserialize(value: String): Uid {
        val uid: Uid = Json.decodeFromString(UidSerializers, value)
        return uid
    }
}
