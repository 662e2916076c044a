/*
 * Maps BackendConfig.ThreadsConfig to and from JSON, where "restrictions" is the only field read
 * or written and any other key is skipped. While reading, mask0 tracks whether that field arrived.
 * That decides between the direct constructor and a cached reflective constructor that supplies
 * Kotlin defaults. Serialising always emits "restrictions" through the shared nested adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BackendConfig_ThreadsConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendConfig.ThreadsConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

    /**
     * Looked up from Moshi once per adapter instance. A null result from it while parsing raises
     * unexpectedNull.
     */
    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> = moshi.adapter<BackendConfig.Restrictions>(
        BackendConfig.Restrictions::class.java, emptySet(),
        "restrictions"
    )

    /**
     * The cached reflective constructor, stored lazily on the first defaults path and kept for
     * later calls.
     */
    @Volatile
    private var constructorRef:
            Constructor<BackendConfig.ThreadsConfig>? = null
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BackendConfig.ThreadsConfig {
        var restrictions: BackendConfig.Restrictions? = null
        // Bit 0 stands for restrictions. It stays set (-1) until the key is parsed, then becomes
        // -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "restrictions" and -1 for any name outside the options.
            when (reader.selectName(options)) {
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    // Set only after a non-null read, which makes the later cast valid.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was present, no reflection is needed. Otherwise the mask tells the defaults
        // constructor to fill restrictions itself.
        if (mask0 == -2) {
            return BackendConfig.ThreadsConfig(restrictions as BackendConfig.Restrictions)
        }
        // Absent properties are filled with their defaults by the synthetic constructor.
        val localConstructor: Constructor<BackendConfig.ThreadsConfig> = this.constructorRef
            ?: BackendConfig.ThreadsConfig::class.java.getDeclaredConstructor(
                BackendConfig.Restrictions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the possibly null restrictions, the mask, and null for the marker argument.
        return localConstructor.newInstance(restrictions, mask0, null)
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BackendConfig.ThreadsConfig?) {
        // Nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BackendConfig.ThreadsConfig").append(')')
    }
}
