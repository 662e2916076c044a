/*
 * Carries a meeting ID, an integer reason and a duration in seconds, each bound to a capitalised
 * JSON key and to ProtoField tag 1 to 3.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class VeldeLinEndedMessage(
  @ProtoField(tag = 1)
  @Json(name = "MeetingId")
  val meetingId: String,
  @ProtoField(tag = 2)
  @Json(name = "Reason")
  val reason: Int,
  @ProtoField(tag = 3)
  @Json(name = "DurationSeconds")
  val durationSeconds: Long
)
