/*
 * Holds an error report with a message, a worker id, a TimeMcs value and a RetryAfter value, all
 * required because no field has a default.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class ErrorInfo(
    @field:Json(name = "Message")
    @ProtoField(tag = 1)
    val message: String,
    @field:Json(name = "WorkerId")
    @ProtoField(tag = 2)
    val workerId: Int,
    @field:Json(name = "TimeMcs")
    @ProtoField(tag = 3)
    val timeMcs: Long,
    @field:Json(name = "RetryAfter")
    @ProtoField(tag = 4)
    val retryAfter: Long,
)
