/*
 * Converts a NavigationSource.IntentWithData to and from the "intent_with_data|" prefix followed
 * by a JSON object of nullable strings under service_id, visit_id and click_id.
 */
package analytics

import assertions.Assertions
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import java.util.NoSuchElementException

internal object IntentWithDataCodec {
    fun decodeIntentWithData(str: String): NavigationSource.IntentWithData? {
        if (!str.startsWith("intent_with_data|")) {
            return null
        }

        // Skip the "intent_with_data|" prefix
        val serializedIntentData = str.substring(17)

        try {
            // Values are declared nullable, so a JSON null decodes to a Kotlin null instead of
            // raising SerializationException.
            val jsonMap: Map<String, String?> = Json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer().nullable),
                serializedIntentData
            )
            // Absent keys also read as null, so a bare {} decodes to an IntentWithData with all
            // three fields null.
            val serviceId = jsonMap["service_id"]
            val visitId = jsonMap["visit_id"]
            val clickId = jsonMap["click_id"]

            return NavigationSource.IntentWithData(serviceId, visitId, clickId)
        } catch (e: NoSuchElementException) {
            // Both failure kinds go to Assertions.fail; if that returns, the method ends with
            // null.
            Assertions.fail(e)
        } catch (e: SerializationException) {
            Assertions.fail(e)
        }

        return null
    }

    fun encodeIntentWithData(intentWithData: NavigationSource.IntentWithData): String {
        val jsonMap = mapOf(
            "service_id" to intentWithData.serviceId,
            "visit_id" to intentWithData.visitId,
            "click_id" to intentWithData.clickId
        )

        // Null fields are written as JSON null. For example, serviceId "s" with the other two
        // fields null gives intent_with_data|{"service_id":"s","visit_id":null,"click_id":null}.
        return "intent_with_data|${
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer().nullable), jsonMap)
        }"
    }
}
