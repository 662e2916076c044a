/*
 * Carries the experiments reply as Moshi reads it: the flag set under "flags" and the test id
 * entries under "testIds".
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import experiments.ExperimentFlags

@JsonClass(generateAdapter = true)
data class GetExperimentsResponse(

    @Json(name = "flags")
    val flags: ExperimentFlags,
    
    @Json(name = "testIds")
    val testIds: List<TestIdData>
)
