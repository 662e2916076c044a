/*
 * Carries one thread id under the "thread_id" JSON key and has a generated Moshi adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveThreadParams(
    @Json(name = "thread_id")
    val threadId: String
)
