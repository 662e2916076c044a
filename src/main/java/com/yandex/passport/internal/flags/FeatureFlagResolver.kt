package com.yandex.passport.internal.flags

import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.internal.util.storage.PersistableMapProperty
import javax.inject.Inject
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Resolves flags from the persisted feature flag values. Returns null if a flag has no stored value.
 */
internal class FeatureFlagResolver @Inject constructor() {

    /**
     * Keys are flag keys and values are raw strings, parsed only when a flag is resolved.
     */
    private val featureFlagValues by PersistableMapProperty(Encoder(), Decoder(), null)

    private fun parseFlagValue(flag: Flag): Any? {
        // A missing key yields null rather than the default, letting callers layer other sources.
        return featureFlagValues[flag.key]?.let { flag.parse(it) }
    }

    fun resolve(flag: Flag): Any? {
        return parseFlagValue(flag)
    }

    /**
     * Encoder and Decoder must use the same map serializer, otherwise stored bytes cannot be read
     * back.
     */
    private class Encoder(private val serializer: SerializationStrategy<Map<String, String>>? = null) : Function1<Map<String, String>, ByteArray> {

        override fun invoke(map: Map<String, String>): ByteArray {
            // Falls back to the default map serializer when none is given
            return JsonProvider.json.encodeToString(
                serializer ?: MapSerializer(String.serializer(), String.serializer()),
                map
            ).toByteArray(Charsets.UTF_8)
        }
    }

    private class Decoder(private val serializer: DeserializationStrategy<Map<String, String>>? = null) : Function1<ByteArray, Map<String, String>> {

        override fun invoke(bytes: ByteArray): Map<String, String> {
            // Falls back to the default map serializer when none is given
            return JsonProvider.json.decodeFromString(
                serializer ?: MapSerializer(String.serializer(), String.serializer()),
                bytes.toString(Charsets.UTF_8)
            )
        }
    }
}
