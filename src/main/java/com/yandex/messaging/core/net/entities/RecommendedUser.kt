/*
 * Single user entry holding only the "guid" string, which is non-nullable.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecommendedUser(
  @field:Json(name = "guid")
  val guid: String,
)
