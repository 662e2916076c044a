/*
 * Serializes ScaffoldParserType by unwrapping it to its Scaffold and delegating to a Scaffold
 * serializer. On the way back it wraps the decoded Scaffold. The factory runs on the first use of
 * descriptor, serialize or deserialize, and that serializer is reused afterwards.
 */
package serialization.scaffold

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import scaffold.Scaffold

public class LazyScaffoldSerializer(
    plusScaffoldSerializerFactory: () -> KSerializer<Scaffold>
) : KSerializer<ScaffoldParserType> {

    private val serializerLazy = lazy(plusScaffoldSerializerFactory)
    private fun serializer(): KSerializer<Scaffold> = serializerLazy.value

    /**
     * Uses the delegate's descriptor, so the wrapper has the same serialized shape as a plain
     * Scaffold.
     */
    override val descriptor: SerialDescriptor get() = serializer().descriptor

    override fun deserialize(decoder: Decoder): ScaffoldParserType {
        return ScaffoldParserType(
            serializer().deserialize(decoder)
        )
    }

    override fun serialize(encoder: Encoder, value: ScaffoldParserType) {
        serializer().serialize(encoder, value.scaffold)
    }
}
