/*
 * Response body carrying per-file results; the list is required, but its entries have nullable
 * fields.
 */
package com.yandex.messaging.network.dto

import com.yandex.messaging.core.net.entities.AddFilesResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AddFilesResponse(
    @Json(name = "files") val files: List<AddFilesResult>
)
