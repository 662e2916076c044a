/*
 * Holds the "users" array of RecommendedUser entries, which may be null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecommendedUsersData(
  @field:Json(name = "users")
  val users: Array<RecommendedUser>?,
)
