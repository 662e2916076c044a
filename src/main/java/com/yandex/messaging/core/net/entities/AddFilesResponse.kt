/*
 * Response body holding the AddFilesResult list read from the files key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFilesResponse(
    @Json(name = "files")
    val files: List<AddFilesResult>
)
