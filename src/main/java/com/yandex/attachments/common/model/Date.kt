package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload of type "date" with a default date value
 */
@JsonClass(generateAdapter = true)
data class Date(

    @Json(name = "default_date")
    val defaultDate: String
) : Payload("date")
