/*
 * Response holding experiment flags as a raw JSON object, plus a list of test id entries.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.json.JsonObject as ExperimentFlags

@JsonClass(generateAdapter = true)
data class GetExperimentsResponse(
    @Json(name = "flags") val flags: ExperimentFlags,
    @Json(name = "testIds") val testIds: List<TestIdData>
)
