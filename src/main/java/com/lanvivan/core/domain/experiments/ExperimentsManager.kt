/*
 * Keeps experiment flags in preferences and resolves each flag's current value. A load fetches
 * data from the repository, stores the boxes and experiments, then reports both to analytics.
 * Lookups take a local override first, then the backend value, then the flag's default, and record
 * which source won. Overrides are set and removed by replacing the stored map. The observing flow
 * recomputes every flag whenever the experiments or the overrides change.
 */
package com.lanvivan.core.domain.experiments

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.ExperimentsRepository
import com.lanvivan.core.preferences.ExperimentsPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ExperimentsManager @Inject constructor(
    private val preferences: ExperimentsPreferences,
    private val repository: ExperimentsRepository,
    private val evgen: EvgenAnalytics
) {

    private suspend fun loadExperiments() {
        val data = repository.getExperiments()
        // Both maps are stored before applyExperiments runs, because tracking reads them back from
        // preferences.
        preferences.experimentBoxes = data.experimentBoxes
        preferences.experiments = data.experiments
        applyExperiments()
    }

    private fun applyExperiments() {
        evgen.trackExperiments(
            preferences.experimentBoxes,
            preferences.experiments,
        )
    }

    fun getExperimentValue(flag: ExperimentFlag): ExperimentValue {
        val override = preferences.experimentOverrides[flag.key]

        val backendValue = preferences.experiments[flag.key]
        val defaultValue = flag.defaultValue

        // For example, an override of "true" with a backend value of "false" gives "true" from
        // OVERRIDE. With neither set, a false default gives "false" from DEFAULT with isBoolean
        // true.
        return ExperimentValue(
            key = flag.key,
            value = override ?: backendValue ?: defaultValue.toString(),
            source = when {
                override != null -> ExperimentValue.Source.OVERRIDE
                backendValue != null -> ExperimentValue.Source.BACKEND
                else -> ExperimentValue.Source.DEFAULT
            },
            isBoolean = defaultValue is Boolean
        )
    }

    fun isEnabled(flag: ExperimentFlag): Boolean {
        return getExperimentValue(flag).asBoolean()
    }

    /**
     * Failures are logged and swallowed, so callers never see a load error. Cancellation is
     * rethrown, so the cancelled coroutine stops.
     */
    suspend fun loadExperimentsSafe() {
        try {
            loadExperiments()
        } catch (e: CancellationException) {
            // cancellation is rethrown without logging
            throw e
        } catch (e: Throwable) {
            Logger.error(tag = TAG, message = "loadExperimentsSafe():", throwable = e)
        }
    }

    fun observeExperiments(): Flow<List<ExperimentValue>> {
        // The emitted values are ignored; each emission rebuilds the list from preferences, in
        // enum declaration order.
        return combine(
            preferences.observePref(preferences::experiments),
            preferences.observePref(preferences::experimentOverrides)
        ) { _, _ ->
            ExperimentFlag.entries.map { flag ->
                getExperimentValue(flag)
            }
        }
    }

    fun setOverride(key: String, value: String) {
        // A new map is assigned, so a second call with the same key replaces the earlier override.
        preferences.experimentOverrides =
            preferences.experimentOverrides + (key to value)
    }

    fun removeOverride(key: String) {
        // Removing a key that is not present stores an unchanged map.
        preferences.experimentOverrides =
            preferences.experimentOverrides - key
    }

    data class ExperimentValue(
        val key: String,
        val value: String,
        val source: Source,
        val isBoolean: Boolean
    ) {
        enum class Source { OVERRIDE, BACKEND, DEFAULT }

        /**
         * Only "true", ignoring case, gives true; any other text such as "1" or "yes" gives false,
         * including for non-boolean flags.
         */
        fun asBoolean(): Boolean = value.toBoolean()
    }

    /**
     * The default is typed Any and is turned into text with toString when neither an override nor
     * a backend value exists.
     */
    enum class ExperimentFlag(val key: String, val defaultValue: Any) {
        SIGNATURE_ENABLE("signature_enable_v2", false),
        ;
    }

    private companion object {
        const val TAG = "ExperimentsManager"
    }

}
