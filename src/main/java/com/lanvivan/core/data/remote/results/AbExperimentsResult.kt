/*
 * Holds an optional, null-by-default list of experiment entries, each naming a group and integer
 * group id.
 */
package com.lanvivan.core.data.remote.results

data class AbExperimentsResult(
    val experiments: List<AbTestingExperiment>? = null
) : Result() {
    data class AbTestingExperiment(
        val experiment: String,
        val group: String,
        val group_id: Int
    )
}
