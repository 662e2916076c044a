package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * The JSON key is "Reason", which differs in case from the property name; ProtoField tag 2 is a separate
 * numbering.
 */
@JsonClass(generateAdapter = true)
data class OutgoingRingingEndedMessage(
  @ProtoField(tag = 2)
  @Json(name = "Reason")
  val reason: Int
)
