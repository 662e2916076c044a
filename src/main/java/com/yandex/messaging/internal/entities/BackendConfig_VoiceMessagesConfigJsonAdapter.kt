/*
 * Converts BackendConfig.VoiceMessagesConfig to and from a JSON object with the keys
 * "max_duration_s", an Int, and "enabled", an EnabledChats value handled by its own Moshi adapter.
 * Reading clears one mask bit for each key it sees. When both keys are present the primary
 * constructor runs; otherwise a cached reflective Kotlin defaults constructor supplies the class
 * defaults for the missing ones. Writing always emits both keys in that order.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackendConfig_VoiceMessagesConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackendConfig.VoiceMessagesConfig>() {
    /**
     * Index 0 is "max_duration_s" and 1 is "enabled", matching the branches in fromJson; the JSON
     * names differ from the property names maxDuration and enabledChats.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max_duration_s", "enabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "maxDuration")

    private val enabledChatsAdapter: JsonAdapter<BackendConfig.VoiceMessagesConfig.EnabledChats> =
            moshi.adapter<BackendConfig.VoiceMessagesConfig.EnabledChats>(BackendConfig.VoiceMessagesConfig.EnabledChats::class.java,
            emptySet(), "enabledChats")

    /**
     * Volatile cache for the defaults constructor; it is filled only when some key is missing.
     */
    @Volatile
    private var constructorRef: Constructor<BackendConfig.VoiceMessagesConfig>? = null

    /**
     * 55 is the exact length: 21 prefix characters, 33 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BackendConfig.VoiceMessagesConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BackendConfig.VoiceMessagesConfig {
        // Starts at 0 rather than null because the reflective call passes it to a primitive int
        // parameter; when the key is absent, the mask makes the constructor ignore this 0.
        var maxDuration: Int? = 0
        var enabledChats: BackendConfig.VoiceMessagesConfig.EnabledChats? = null
        // Bit 0 tracks max_duration_s and bit 1 tracks enabled; clearing both bits gives
        // 0xfffffffc (-4).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws with both the property name and the JSON key, so the
                    // error points at the offending member.
                    maxDuration = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maxDuration", "max_duration_s", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    enabledChats = enabledChatsAdapter.fromJson(reader)
                    // As with the duration, a JSON null is an error rather than a reason to use
                    // the default.
                    if (enabledChats == null) {
                        throw Util.unexpectedNull("enabledChats", "enabled", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Members not in options are skipped whole, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only "enabled" leaves mask -3, because bit 0 is still set, so
        // this test fails and the default maxDuration is used.
        if (mask0 == 0xfffffffc.toInt()) {
            return BackendConfig.VoiceMessagesConfig(maxDuration!!, enabledChats!!)
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<BackendConfig.VoiceMessagesConfig> =
                this.constructorRef ?: BackendConfig.VoiceMessagesConfig::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        BackendConfig.VoiceMessagesConfig.EnabledChats::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask decides which of the two values are replaced by defaults; the trailing null
            // fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                maxDuration,
                enabledChats,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, so output read back through fromJson takes the
     * primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: BackendConfig.VoiceMessagesConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_duration_s")
        intAdapter.toJson(writer, value_.maxDuration)
        writer.name("enabled")
        enabledChatsAdapter.toJson(writer, value_.enabledChats)
        writer.endObject()
    }
}
