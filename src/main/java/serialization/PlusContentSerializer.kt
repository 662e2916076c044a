/*
 * Serializes DataAdapter by delegating to a BduiData serializer and wrapping or unwrapping its
 * data field. The factory builds the delegate lazily on the first use of deserialize, serialize or
 * descriptor, and the delegate is reused after that.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.features.BduiData

class PlusContentSerializer(
    plusContentSerializerFactory: () -> KSerializer<BduiData>
) : KSerializer<DataAdapter> {

    private val serializerLazy: Lazy<KSerializer<BduiData>> = lazy(plusContentSerializerFactory)

    private val serializer by serializerLazy

    override fun deserialize(decoder: Decoder): DataAdapter {
        return DataAdapter(
            data = serializer.deserialize(decoder)
        )
    }

    override fun serialize(encoder: Encoder, value: DataAdapter) {
        return serializer.serialize(encoder, value.data)
    }

    /**
     * This is a getter, so it returns the delegate's descriptor, and reading it also runs the
     * factory.
     */
    override val descriptor: SerialDescriptor get() = serializer.descriptor
}
