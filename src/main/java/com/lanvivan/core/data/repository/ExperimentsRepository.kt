package com.lanvivan.core.data.repository

/**
 * The experiments the backend assigns to this user: the boxes string reported to analytics and
 * the experiment values by key.
 */
interface ExperimentsRepository {

    suspend fun getExperiments(): Experiments

    data class Experiments(
        val experimentBoxes: String,
        val experiments: Map<String, String>,
    )
}
