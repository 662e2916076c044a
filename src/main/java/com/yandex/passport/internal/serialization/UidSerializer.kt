package com.yandex.passport.internal.serialization

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid

/**
 * The text form of a Uid used in storage and reports: the environment's number and the uid value,
 * joined by a colon ("1:123"); deserialize reads back exactly that form, and gives null for any
 * other text.
 */
object UidSerializer {
    private const val SEPARATOR = ':'

    fun serialize(uid: Uid): String = "${uid.environment.integer}$SEPARATOR${uid.value}"

    fun deserialize(value: String): Uid? {
        val environment = value.substringBefore(SEPARATOR, "").toIntOrNull() ?: return null
        val uid = value.substringAfter(SEPARATOR).toLongOrNull()?.takeIf { it > 0 } ?: return null
        return Uid(Environment.from(environment), uid)
    }
}
