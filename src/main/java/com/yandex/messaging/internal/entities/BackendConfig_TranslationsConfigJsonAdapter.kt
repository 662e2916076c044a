/*
 * Converts BackendConfig.TranslationsConfig to and from a JSON object with a single recognized
 * key, "restrictions", read and written through Moshi's Restrictions adapter. fromJson clears a
 * mask bit when the key is seen. It then picks the primary constructor when the key was present,
 * or the reflective Kotlin defaults constructor when it was absent. That second constructor is
 * looked up only once and kept in constructorRef.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackendConfig_TranslationsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackendConfig.TranslationsConfig>() {
    /**
     * Index 0 from selectName is "restrictions"; keys that match nothing give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
            moshi.adapter<BackendConfig.Restrictions>(BackendConfig.Restrictions::class.java,
            emptySet(), "restrictions")

    /**
     * Shared between threads through volatile; null until the first object missing "restrictions"
     * forces the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BackendConfig.TranslationsConfig>? = null

    /**
     * 54 equals 21 prefix characters plus 32 for the class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BackendConfig.TranslationsConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BackendConfig.TranslationsConfig {
        var restrictions: BackendConfig.Restrictions? = null
        // Set bits mark parameters that should take their defaults; reading "restrictions" clears
        // bit 0, leaving 0xfffffffe (-2).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                    // JSON null for "restrictions" throws, naming both the property and the JSON
                    // key.
                    if (restrictions == null) {
                        throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any unrecognized member is consumed whole, so later keys are still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching -2 guarantees that restrictions is non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            return BackendConfig.TranslationsConfig(restrictions!!)
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<BackendConfig.TranslationsConfig> =
                this.constructorRef ?: BackendConfig.TranslationsConfig::class.java.getDeclaredConstructor(
                        BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With the key absent, the mask is -1 and restrictions is null; the constructor
            // substitutes the declared default, and the final null is the marker argument.
            return localConstructor.newInstance(
                restrictions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackendConfig.TranslationsConfig?) {
        // Writing a null value throws; use nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }
}
