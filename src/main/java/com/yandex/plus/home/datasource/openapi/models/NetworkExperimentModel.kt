/*
 * Serializable experiment entry with integer test and bucket ids and a required list of flags.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkExperimentModel(
    val testId: Int,
    val bucketId: Int,
    val flags: List<String>,
)
