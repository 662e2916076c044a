/*
 * Converts a BackendConfig.StarredMessagesConfig to and from a JSON object whose only recognised
 * key is "restrictions", handing the nested value to an adapter obtained from Moshi. fromJson
 * reads the object and records in a bitmask whether the key was seen. It then builds the result
 * either with the plain constructor or with a defaults constructor that is found by reflection and
 * cached. toJson writes the single key back.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BackendConfig_StarredMessagesConfigJsonAdapter(moshi: Moshi) : JsonAdapter<BackendConfig.StarredMessagesConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

    /**
     * Resolved once here, so every fromJson and toJson call reuses the same nested adapter.
     */
    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> = moshi.adapter<BackendConfig.Restrictions>(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

    @Volatile
    private var constructorRef: Constructor<BackendConfig.StarredMessagesConfig>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BackendConfig.StarredMessagesConfig {
        var restrictions: BackendConfig.Restrictions? = null
        // A set bit means the parameter was not read. Starting at -1 marks everything as missing,
        // and clearing bit 0 gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    // Reached only after a non-null value, so the cast below cannot fail. A
                    // repeated key overwrites the earlier value.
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
        // For the input {}, mask0 stays -1, so this branch is skipped and Kotlin's default for
        // restrictions is used instead.
        if (mask0 == -2) {
            return BackendConfig.StarredMessagesConfig(restrictions as BackendConfig.Restrictions)
        }
        // Absent properties are filled with their defaults by the synthetic constructor.
        val localConstructor: Constructor<BackendConfig.StarredMessagesConfig> = this.constructorRef
            ?: BackendConfig.StarredMessagesConfig::class.java.getDeclaredConstructor(
                BackendConfig.Restrictions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that Kotlin's defaults constructor
        // requires.
        return localConstructor.newInstance(restrictions, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BackendConfig.StarredMessagesConfig?) {
        // A null value fails instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }

    /**
     * The number is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("BackendConfig.StarredMessagesConfig").append(')')
    }
 }
