package experiment

import app.experiments.ExperimentEntity
import app.experiments.ExperimentStore
import app.experiments.ExperimentStore2
import com.yandex.messaging.analytics.ExperimentsReporter
import com.yandex.messaging.experiments.ExperimentName
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.serialization.json.JsonObject

/**
 * Where FeatureToggleModule looks a feature toggle up: an override first, then the experiment saved from
 * the server under the toggle's name (present means on), then [defaultValue]. What each toggle resolved
 * to is kept in [storedValues].
 */
class ExperimentsController @Inject constructor(
    experimentStore: ExperimentStore2,
    val errorReporter: ExperimentsReporter,
) {
    val overrides: MutableMap<ExperimentName, ToggleValue> = ConcurrentHashMap()

    val storage = Storage(experimentStore.getSnapshot())

    private val values = ConcurrentHashMap<ExperimentName, ToggleValue>()

    val storedValues: Map<ExperimentName, ToggleValue> get() = values

    fun storeValue(name: ExperimentName, value: ToggleValue) {
        values[name] = value
    }

    /** The experiments saved from the server's answer. */
    class Storage(private val store: ExperimentStore) {
        fun find(name: ExperimentName): ExperimentEntity? = store.getExperiment(name)
    }

    /** A toggle's state: whether it is on, and the experiment's data (null when it carries none). */
    data class ToggleValue(val isEnabled: Boolean, val data: JsonObject?)

    companion object {
        /** Off, without data: what a toggle is when nothing overrides or saves it. */
        @JvmStatic
        fun defaultValue(): ToggleValue = ToggleValue(false, null)
    }
}
