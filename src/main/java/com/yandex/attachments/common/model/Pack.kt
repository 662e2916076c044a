/*
 * Moshi JSON model of a pack: a string id, a string-to-string title map and its list of Item
 * entries.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pack(

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: Map<String, String>,

    @Json(name = "items")
    val items: List<Item>
)
