/*
 * Holds one stored experiment: its internal id, an optional name and an optional JSON payload.
 */
package app.experiments

import kotlinx.serialization.json.JsonObject
import com.yandex.messaging.experiments.ExperimentName

data class ExperimentEntity(
    val internalId: Long,
    val name: ExperimentName?,
    val data: JsonObject?
)
