package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * Each field carries both a JSON key and a numeric tag for ProtoField, so renaming a JSON key leaves the
 * tag encoding untouched.
 */
@JsonClass(generateAdapter = true)
internal data class ErrorInfo(
    @field:ProtoField(tag = 1)
    @field:Json(name = "Message")
    val message: String,
    @field:ProtoField(tag = 2)
    @field:Json(name = "WorkerId")
    val workerId: Int,
    @field:ProtoField(tag = 3)
    @field:Json(name = "TimeMcs")
    val timeMcs: Long
)
