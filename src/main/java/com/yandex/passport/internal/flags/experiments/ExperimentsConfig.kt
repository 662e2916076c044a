/*
 * Bundles experiment key-value pairs, per-flag lists of ExperimentCondition and an optional
 * version string. Callers look up a flag's conditions and get an empty list when none are stored.
 */
package com.yandex.passport.internal.flags.experiments

class ExperimentsConfig(
    val experiments: Map<String, String>,
    private val restrictions: Map<String, List<ExperimentCondition>>,
    val version: String?
) {

    fun getRestrictionsFor(flag: String): List<ExperimentCondition> =
        restrictions[flag] ?: emptyList()

    override fun toString(): String =
        experiments.toString() + " " + restrictions.toString() + " " + version

    companion object {
        /**
         * Config with no experiments, no restrictions and a null version.
         */
        fun createEmpty(): ExperimentsConfig =
            ExperimentsConfig(emptyMap(), emptyMap(), null)

        fun create(
            experiments: Map<String, String>,
            restrictions: Map<String, List<ExperimentCondition>>,
            version: String?
        ): ExperimentsConfig =
            ExperimentsConfig(experiments, restrictions, version)
    }
}
