package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * The wire keys are capitalised, and all three fields are non-null, so each must be present in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
class VeldeLinEndedMessage(
  @g_2(tag = 1)
  @Json(name = "MeetingId")
  val meetingId: String,
  @g_2(tag = 2)
  @Json(name = "Reason")
  val reason: Int,
  @g_2(tag = 3)
  @Json(name = "DurationSeconds")
  val durationSeconds: Long
)
