/*
 * Converts experiment names to and from their uaasId strings, and JSON payloads to and from text,
 * passing null through unchanged in every direction.
 */
package app.experiments

import kotlinx.serialization.json.JsonObject
import com.yandex.messaging.experiments.ExperimentName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ExperimentMapper {
    fun getUaasId(name: ExperimentName?): String? = name?.uaasId

    fun findExperimentByUaasId(uaasId: String?): ExperimentName? {
        if (uaasId == null) return null
        // Scans every name in declaration order; the first match wins, and an id that matches no
        // name yields null.
        return ExperimentName.values().find { it.uaasId == uaasId }
    }

    fun serialize(data: JsonObject?): String? {
        return data?.toString()
    }

    fun deserialize(data: String?): JsonObject? {
        return data?.let { Json.decodeFromString<JsonObject?>(data) }
    }
}
