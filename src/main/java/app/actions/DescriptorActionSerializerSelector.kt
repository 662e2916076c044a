/*
 * Finds action serializers by type name, using the serializer registrations of the given
 * descriptors, and logs whether each lookup succeeded. Each serializer is created on its first
 * lookup and reused after that.
 */
package app.actions

import serializers.ActionSerializer
import selection.SerializerSelector
import com.yandex.plus.log.api.LogPriority
import app.log.LogSink

class DescriptorActionSerializerSelector(descriptors: List<ActionDescriptor>, private val logger: LogSink) :
    SerializerSelector {

    /**
     * Descriptors without a serializer are skipped. If two share a type name, the later one wins,
     * because associateTo overwrites the earlier entry.
     */
    private val serializers: Map<String, Lazy<ActionSerializer<*>>> =
        descriptors
            .mapNotNull { it.serializer }
            .associateTo(mutableMapOf()) {
                it.typeName to lazy(it.factory)
            }

    override fun findSerializer(typeName: String): ActionSerializer<*>? {
        // Reading value runs that type's factory once, on its first request. An unknown name
        // yields null and logs a warning.
        val result = serializers[typeName]?.value
        if (result != null) {
            if (logger.isLoggable(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "Serializer for action type = $typeName found")
            }
        } else {
            if (logger.isLoggable(LogPriority.WARNING)) {
                logger.log(LogPriority.WARNING, TAG, "Serializer for action type = $typeName not found!")
            }
        }
        return result
    }

    companion object {
        private const val TAG = "DescriptorActionSerializerSelector"
    }
}
