/*
 * Wraps the optional array of action buttons under the JSON key ActionButtons. Its equals,
 * hashCode and toString compare, hash and print the array's elements rather than its reference,
 * and a null array hashes to 0.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class AiBotActions(
    @ProtoField(tag = 1)
    @Json(name = "ActionButtons")
    val aiBotActions: Array<AiBotAction>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiBotActions) return false

        if (!aiBotActions.contentEquals(other.aiBotActions)) return false

        return true
    }

    override fun hashCode(): Int {
        return aiBotActions?.contentHashCode() ?: 0
    }

    override fun toString(): String =
        "AiBotActions(aiBotActions=${aiBotActions.contentToString()})"
}
