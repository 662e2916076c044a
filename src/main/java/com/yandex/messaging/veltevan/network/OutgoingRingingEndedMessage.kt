package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * The JSON key is "Reason", which differs in case from the property name; g_2 tag 2 is a separate
 * numbering.
 */
@JsonClass(generateAdapter = true)
data class OutgoingRingingEndedMessage(
  @g_2(tag = 2)
  @Json(name = "Reason")
  val reason: Int
)
