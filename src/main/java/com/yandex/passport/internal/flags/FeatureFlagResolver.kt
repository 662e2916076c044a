package com.yandex.passport.internal.flags

import SN.r_2
import WN.Y0_2
import WN.c0_2
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.internal.util.storage.PersistableMapProperty
import javax.inject.Inject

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
    private class Encoder(private val serializer: r_2? = null) : Function1<Map<String, String>, ByteArray> {

        override fun invoke(map: Map<String, String>): ByteArray {
            // Falls back to the default map serializer when none is given
            return JsonProvider.json.b(
                serializer ?: c0_2(Y0_2.a, TN.a_2.u(Y0_2.a)),
                map
            ).toByteArray(Charsets.UTF_8)
        }
    }

    private class Decoder(private val serializer: SN.c_2? = null) : Function1<ByteArray, Map<String, String>> {

        override fun invoke(bytes: ByteArray): Map<String, String> {
            // Falls back to the default map serializer when none is given
            return JsonProvider.json.c(
                serializer ?: c0_2(Y0_2.a, TN.a_2.u(Y0_2.a)),
                bytes.toString(Charsets.UTF_8)
            ) as Map<String, String>
        }
    }
}
