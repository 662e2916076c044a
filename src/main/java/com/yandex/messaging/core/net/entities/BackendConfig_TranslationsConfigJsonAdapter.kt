/*
 * Reads and writes BackendConfig.TranslationsConfig as a JSON object with one known key,
 * "restrictions", whose contents are parsed by a nested Moshi adapter. fromJson skips unrecognised
 * names and clears bit 0 of mask0 once the key is parsed. After the object closes, the mask
 * chooses between a direct construction and the reflective defaults constructor, which is cached.
 * toJson refuses null and writes the key unconditionally.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BackendConfig_TranslationsConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendConfig.TranslationsConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

    /**
     * Built once when the adapter is created and shared by reading and writing.
     */
    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> = moshi.adapter<BackendConfig.Restrictions>(
        BackendConfig.Restrictions::class.java, emptySet(),
        "restrictions"
    )

    @Volatile
    private var constructorRef:
            Constructor<BackendConfig.TranslationsConfig>? = null
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BackendConfig.TranslationsConfig {
        var restrictions: BackendConfig.Restrictions? = null
        // Example: with "restrictions" present, -1 and the inverse of 1 gives -2. Without it, the
        // value remains -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    // A duplicate key parses again and overwrites. The mask is unchanged.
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
        // The value -2 proves restrictions was assigned a non-null value.
        if (mask0 == -2) {
            return BackendConfig.TranslationsConfig(restrictions as BackendConfig.Restrictions)
        }
        // Absent properties are filled with their defaults by the synthetic constructor.
        val localConstructor: Constructor<BackendConfig.TranslationsConfig> = this.constructorRef
            ?: BackendConfig.TranslationsConfig::class.java.getDeclaredConstructor(
                BackendConfig.Restrictions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The reflective call lets the class's own default for restrictions apply, because bit 0
        // is still set.
        return localConstructor.newInstance(restrictions, mask0, null)
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BackendConfig.TranslationsConfig?) {
        // Writing an absent value is rejected here and left to a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }
    
    override fun toString(): String =
            buildString(54) {
            append("GeneratedJsonAdapter(") .append("BackendConfig.TranslationsConfig").append(')') } }
