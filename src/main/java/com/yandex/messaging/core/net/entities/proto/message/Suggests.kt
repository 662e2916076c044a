/*
 * Holds suggestion settings mapped to JSON keys: a persist flag that defaults to false and two
 * optional button groups, each tagged with a protobuf field number.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
internal data class Suggests constructor(
    @ProtoField(tag = 1)
    @Json(name = "Persist")
    val persist: Boolean = false,
    @ProtoField(tag = 100)
    @Json(name = "SuggestButtons")
    val suggestButtons: SuggestButtons? = null,
    @ProtoField(tag = 101)
    @Json(name = "LayoutSuggestButtons")
    val layoutSuggestButtons: LayoutSuggestButtons? = null,
)
