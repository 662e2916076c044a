/*
 * Wraps an optional array of SuggestButton under the JSON key "Buttons", tagged as proto field 1,
 * and leaves it null when absent.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
internal data class SuggestButtons(
    @ProtoField(tag = 1)
    @Json(name = "Buttons")
    val buttons: Array<SuggestButton>? = null,
)
