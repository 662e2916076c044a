/*
 * Moshi JSON model of an item: a string id, a string-to-string title map and a Payload that can be
 * reassigned.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: Map<String, String>,

    @Json(name = "payload")
    var payload: Payload
)
