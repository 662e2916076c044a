package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * Each field carries both a JSON key and a numeric tag for g_2, so renaming a JSON key leaves the
 * tag encoding untouched.
 */
@JsonClass(generateAdapter = true)
internal data class ErrorInfo(
    @field:g_2(tag = 1)
    @field:Json(name = "Message")
    val message: String,
    @field:g_2(tag = 2)
    @field:Json(name = "WorkerId")
    val workerId: Int,
    @field:g_2(tag = 3)
    @field:Json(name = "TimeMcs")
    val timeMcs: Long
)
