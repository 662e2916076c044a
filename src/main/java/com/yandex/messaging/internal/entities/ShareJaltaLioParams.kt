/*
 * Request parameters written as a JSON object with a limit and an array of ranking values.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.Ranking

@JsonClass(generateAdapter = true)
internal data class ShareJaltaLioParams(
    @field:Json(name = "limit") val limit: Int,
    @field:Json(name = "ranking") val ranking: Array<Ranking>
)
