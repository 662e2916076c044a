/*
 * Holds one untyped "data" value from JSON, read and written by DalroDexResponseJsonAdapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.AgeRestrictionFragment

@JsonClass(generateAdapter = true)
public class DalroDexResponse
{
  @field:AgeRestrictionFragment
  @field:Json(name = "data")
  lateinit var data: Any
}
