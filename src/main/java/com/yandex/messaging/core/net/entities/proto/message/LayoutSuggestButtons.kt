/*
 * Holds optional rows of suggest buttons under the JSON key ButtonRows and protobuf tag 1,
 * defaulting to null.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
internal data class LayoutSuggestButtons(
    @Json(name = "ButtonRows")
    @field:ProtoField(tag = 1)
    val rows: Array<SuggestButtons>? = null
)
