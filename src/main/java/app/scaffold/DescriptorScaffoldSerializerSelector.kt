/*
 * Finds kotlinx serializers by scaffold type name. The map is built once at construction, each
 * serializer is created lazily, and each lookup logs its outcome.
 */
package app.scaffold

import app.log.LogSink
import app.serializers.SerializerSelector
import kotlinx.serialization.KSerializer

public class DescriptorScaffoldSerializerSelector(
    descriptors: List<ScaffoldRegistration>,
    private val logger: LogSink,
) : SerializerSelector {

    /**
     * Registrations with a null descriptor are dropped, and for duplicate type names associate
     * keeps the last one.
     */
    private val serializersByType: Map<String, Lazy<KSerializer<*>>> =
        descriptors.mapNotNull { it.descriptor }
            .associate { it.typeName to lazy(it.serializerProvider) }

    override fun serializerFor(
        typeName: String
    ): KSerializer<*>? {
        // The provider runs only on the first lookup of that type, and unknown names give null.
        val serializer = serializersByType[typeName]?.value
        if (serializer != null) {
            logger.info(TAG) {
                "Serializer for scaffold type = $typeName found"
            }
        } else {
            logger.w(TAG) {
                "Serializer for scaffold type = $typeName not found!"
            }
        }
        return serializer
    }

    private companion object {

        const val TAG: String = "DescriptorScaffoldSerializerSelector"
    }
}
