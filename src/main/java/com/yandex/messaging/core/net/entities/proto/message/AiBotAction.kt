/*
 * Holds one AI bot action button, with a protobuf tag and a capitalized JSON name per field;
 * directives is the only field with a default. equals, hashCode and toString are written by hand
 * because a data class would compare and print the directives array by reference.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class AiBotAction(
    @ProtoField(tag = 1)
    @Json(name = "Title")
    val title: String,

    @ProtoField(tag = 2)
    @Json(name = "Icon")
    val icon: AiBotActionIcon,

    @ProtoField(tag = 3)
    @Json(name = "Directives")
    val directives: Array<AiBotDirective>? = null,

    @ProtoField(tag = 4)
    @Json(name = "Id")
    val buttonId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiBotAction) return false

        if (title != other.title) return false
        if (icon != other.icon) return false
        // contentEquals on two nullable arrays counts two nulls as equal, and a null against an
        // empty array as different.
        if (!directives.contentEquals(other.directives)) return false
        if (buttonId != other.buttonId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + (directives?.contentHashCode() ?: 0)
        result = 31 * result + buttonId.hashCode()
        return result
    }

    override fun toString(): String =
        "AiBotAction(title=$title, icon=$icon, directives=${directives.contentToString()}, buttonId=$buttonId)"
}
