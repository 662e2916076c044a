/*
 * Request parameters: optional ranking pairs and a sort string, both null by default, and a limit
 * starting at 20.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RecommendedUsersParams
{
  @field:Json(name = "ranking")
  var ranking: Array<Ranking>? = null

  @field:Json(name = "sort")
  var sort: String? = null

  @field:Json(name = "limit")
  var limit: Int = 20
}
