/*
 * Defines the storage contract for experiment entities: subclasses supply saving, lookup by name,
 * listing and clearing.
 */
package app.experiments

import com.yandex.messaging.experiments.ExperimentName

abstract class ExperimentStore {
    abstract fun saveExperiments(experiments: List<ExperimentEntity>)

    abstract fun getExperiment(name: ExperimentName): ExperimentEntity?

    abstract fun getExperiments(): List<ExperimentEntity>

    abstract fun clearExperiments()

    /**
     * Clears before saving so that entries absent from the new list do not survive the
     * replacement.
     */
    open fun replaceAllExperiments(experiments: List<ExperimentEntity>) {
        clearExperiments()
        saveExperiments(experiments)
    }
}
