/*
 * Request payload with a single thread id, which Moshi reads and writes under the JSON key
 * "thread_id".
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinThreadParams(
    @Json(name = "thread_id")
    val threadId: String
)
