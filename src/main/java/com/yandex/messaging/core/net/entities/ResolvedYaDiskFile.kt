/*
 * One resolved entry pairing an upload_id with its upload_url; both keys are required.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolvedYaDiskFile(
        @Json(name = "upload_id") val uploadId: String,
        @Json(name = "upload_url") val uploadUrl: String
) {
}
