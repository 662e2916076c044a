/*
 * Maps the JSON fields Ns and Bots to optional String-to-Long maps, readable through both Moshi
 * and kotlinx serialization.
 */
package com.yandex.messaging.core.net.entities

import kotlinx.serialization.Serializable as Serializable2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Serializable2
@JsonClass(generateAdapter = true)
data class WorkspaceDetails(
    @Json(name = "Ns") val ns: Map<String, Long>?,
    @Json(name = "Bots") val bots: Map<String, Long>?,
)
