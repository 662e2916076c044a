/*
 * Response body holding the ids returned for shared files.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareFileResponse(
    @Json(name = "file_ids")
    val fileIds: Array<String>
)
