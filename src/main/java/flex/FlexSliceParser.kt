/*
 * Builds a FlexSlice from a JSON object by trying each registered serializer whose key appears in
 * it. The constructor turns the registration map into a list of key, class and lazily created
 * serializer. Each serializer factory therefore runs at most once per parser, and only after its
 * key is found. parse decodes the element with every matching serializer and gathers the results
 * by class. It returns null when nothing matched, and a decoding error is logged and rethrown,
 * which ends the whole parse.
 */
package flex

import com.yandex.plus.log.api.LogPriority
import flex.engine.util.SerializerRegistration
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import app.log.LogSink
import parsing.SliceParser
import app.state.SharedState
import app.state.SharedState.Combinable

internal class FlexSliceParser(
    descriptors: Map<KClass<Combinable>, SerializerRegistration>,
    private val logger: LogSink,
) : SliceParser {

    /**
     * registration.type is the JSON key looked up in parse, while the map's KClass key becomes the
     * key of the result entry.
     */
    private val deserializers: List<Pair<String, Pair<KClass<Combinable>, Lazy<KSerializer<Combinable>>>>> =
        descriptors.map { (strategy, registration) ->
            @Suppress("UNCHECKED_CAST")
            registration.type to (strategy to lazy { registration.serializerFactory() as KSerializer<Combinable> })
        }

    override fun parse(json: Json, element: JsonObject): FlexSlice? {
        // Checking isEnabled first avoids building a message that embeds the whole element when
        // INFO logging is off.
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "Parse shared data = $element...")
        }
        // Example: with three registrations where only two keys occur in element, two entries
        // result and the third serializer is never created.
        val descriptor: Map<KClass<out Combinable>, Combinable> = deserializers
            .mapNotNull { (key, deserializerInfo) ->
                val (type, lazyDeserializerFactory) = deserializerInfo
                if (element.containsKey(key)) {
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(LogPriority.INFO, TAG, "Shared data for deserializer of type = $key found")
                    }
                    val sharedData = try {
                        // The whole element is decoded, not just the value under key, so each
                        // serializer sees every field of the object.
                        json.decodeFromJsonElement(lazyDeserializerFactory.value, element)
                    } catch (e: Throwable) {
                        if (logger.isEnabled(LogPriority.ERROR)) {
                            logger.logException(LogPriority.ERROR, TAG, "Parse shared data of type = $key failed!", e)
                        }
                        throw e
                    }
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(LogPriority.INFO, TAG, "Parse shared data of type = $key succeeded")
                    }
                    type to sharedData
                } else {
                    if (logger.isEnabled(LogPriority.INFO)) {
                        logger.log(LogPriority.INFO, TAG, "Shared data for deserializer of type = $key not found")
                    }
                    null
                }
            }
            .toMap()
        if (descriptor.isEmpty()) {
            if (logger.isEnabled(LogPriority.WARNING)) {
                logger.log(LogPriority.WARNING, TAG, "Deserializers for shared data $element not found")
            }
        }
        // An empty result gives null, so callers receive no slice rather than one wrapping empty
        // SharedState.
        return if (descriptor.isNotEmpty()) {
            FlexSlice(SharedState(descriptor))
        } else {
            null
        }
    }

    private companion object {
        const val TAG = "FlexSliceParser"
    }
}
