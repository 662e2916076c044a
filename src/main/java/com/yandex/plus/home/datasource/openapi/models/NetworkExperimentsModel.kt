/*
 * Serializable payload of experiments and triggered experiments, each list paired with its own
 * test-id string; no field has a default.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkExperimentsModel(
    val experiments: List<NetworkExperimentModel>,
    val triggeredExperiments: List<NetworkExperimentModel>,
    val testIds: String,
    val triggeredTestIds: String,
)
