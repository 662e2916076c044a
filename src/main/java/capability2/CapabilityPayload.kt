/*
 * Wraps a capability message for directive delivery in two forms. The text form is a JSON object:
 * "json_capability" is keyed by the message's simple class name, and "any_capability" holds the
 * wrapper. The data form is the wrapper's encoded bytes. The wrapper pairs the message's encoded
 * bytes with its capability type. Each form is built lazily on first read and cached, so later
 * reads reuse it.
 */
package capability2

import app.directive.DirectiveContent
import com.squareup.wire.Message
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.getOrNull
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import ru.yandex.alice.protos.endpoint.platform.utils.TAnyCapabilityHolder
import ru.yandex.quark.protos.endpoint.TCapability

internal class CapabilityPayload(
    private val capabilityType: TCapability.ECapabilityType,
    private val capabilityMessage: Message<*, *>,
    private val jsonConverter: TypeResolver
) : DirectiveContent {

    private val anyCapability: TAnyCapabilityHolder by lazy {
        TAnyCapabilityHolder(
            capability = capabilityMessage.encode().toByteString(),
            type = capabilityType,
        )
    }

    private val json: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        fun Message<*, *>.toJson(): String? {
            return jsonConverter.resolve(this, javaClass)
                .getOrNull() as String?
        }

        JSONObject().apply {
            put(
                "json_capability",
                JSONObject().apply {
                    val capability = capabilityMessage.javaClass.simpleName
                    // A failed or null resolution falls back to an empty object, so the
                    // json_capability entry is still written.
                    val json = capabilityMessage.toJson() ?: "{}"
                    put(capability, JSONObject(json))
                }
            )
            put(
                "any_capability",
                JSONObject(anyCapability.toJson() ?: "{}")
            )
        }.toString()
    }

    private val encodedBytes: ByteArray by lazy(LazyThreadSafetyMode.PUBLICATION) {
        TAnyCapabilityHolder.ADAPTER.encode(anyCapability)
    }

    override val text: String get() = json

    override val data: ByteArray get() = encodedBytes
}
