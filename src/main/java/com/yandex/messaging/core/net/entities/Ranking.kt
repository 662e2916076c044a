/*
 * Mutable pair of required strings serialized as "key" and "value".
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class Ranking(
  @field:Json(name = "key")
  var key: String,
  @field:Json(name = "value")
  var value: String,
) {
  companion object {
    /**
     * Static for Java callers; delegates to create, which just calls the constructor.
     */
    @JvmStatic
    fun of(
      key: String,
      value: String,
    ): Ranking = create(key, value)

    fun create(
      key: String,
      value: String,
    ): Ranking = Ranking(key, value)
  }
}
