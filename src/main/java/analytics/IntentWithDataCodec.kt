package analytics

import assertions.Assertions
import builtins.nullable
import json2.Json2
import serialization.SerializationFailure
import serializers.KeyValueMapSerializer
import serializers.StringSerializer
import java.util.NoSuchElementException

/**
 * Stored strings look like "intent_with_data|" followed by a JSON object whose values may be null.
 */
internal object IntentWithDataCodec {
    fun decodeIntentWithData(str: String): Source.IntentWithData? {
        // A string with another prefix yields null, so callers can try several codecs in turn.
        if (!str.startsWith("intent_with_data|")) {
            return null
        }

        // Skip the "intent_with_data|" prefix
        val serializedIntentData = str.substring(17)

        try {
            val jsonMap: Map<String, String?> = Json2.Default.decodeFromString(
                KeyValueMapSerializer(StringSerializer, nullable(StringSerializer)),
                serializedIntentData
            )
            // Unlike the host source, every field is optional: a missing key and an explicit JSON
            // null both give null.
            val serviceId = jsonMap["service_id"]
            val visitId = jsonMap["visit_id"]
            val clickId = jsonMap["click_id"]

            return Source.IntentWithData(serviceId, visitId, clickId)
        } catch (e: NoSuchElementException) {
            // Malformed JSON ends here; after Assertions.fail returns, the method yields null.
            Assertions.fail(e)
        } catch (e: SerializationFailure) {
            Assertions.fail(e)
        }

        return null
    }

    /**
     * Null fields are written as JSON nulls, not dropped, so all three keys are always present.
     */
    fun encodeIntentWithData(intentWithData: Source.IntentWithData): String {
        val jsonMap = mapOf(
            "service_id" to intentWithData.serviceId,
            "visit_id" to intentWithData.visitId,
            "click_id" to intentWithData.clickId
        )

        return "intent_with_data|${
            Json2.Default.encodeToString(KeyValueMapSerializer(StringSerializer, nullable(StringSerializer)), jsonMap)
        }"
    }
}
