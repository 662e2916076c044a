/*
 * Converts BackendConfig.VideoPlayerConfig to and from a JSON object with two recognised keys.
 * "supported_files_by_source" is a string-keyed map of SourceExtensions, and "restrictions" is a
 * Restrictions object; each uses its own adapter resolved from Moshi. fromJson clears one bit in
 * mask0 per key parsed. When both bits are cleared, it calls the two-argument constructor
 * directly. Otherwise it hands the partial values and the mask to a cached reflective constructor
 * that fills Kotlin defaults. toJson always writes both keys in the same order as the options.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BackendConfig_VideoPlayerConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendConfig.VideoPlayerConfig>() {
    /**
     * The index order here (0 for the map, 1 for restrictions) is what the when branches and mask
     * bits below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supported_files_by_source", "restrictions")

    /**
     * The parameterized type keeps the value type of the map, so each entry is read as
     * SourceExtensions rather than a generic object.
     */
    private val mapOfStringSourceExtensionsAdapter: JsonAdapter<Map<String, BackendConfig.SourceExtensions>> =
            moshi.adapter<Map<String, BackendConfig.SourceExtensions>>(Types.newParameterizedType(Map::class.java,
                    String::class.java, BackendConfig.SourceExtensions::class.java), emptySet(),
                "supportedFilesBySource")

    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> = moshi.adapter<BackendConfig.Restrictions>(
        BackendConfig.Restrictions::class.java, emptySet(),
        "restrictions")

    /**
     * Looked up lazily the first time either key is missing, then reused by later calls.
     */
    @Volatile
    private var constructorRef:
            Constructor<BackendConfig.VideoPlayerConfig>? = null
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BackendConfig.VideoPlayerConfig {
        var supportedFilesBySource: Map<String, BackendConfig.SourceExtensions>? = null
        var restrictions: BackendConfig.Restrictions? = null
        // Bit 0 tracks the map and bit 1 tracks restrictions. A set bit means the parameter was
        // not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supportedFilesBySource = mapOfStringSourceExtensionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("supportedFilesBySource", "supported_files_by_source",
                                reader)
                    // Example: -1 and the inverse of 1 gives -2, which clears only the map's bit.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    // Clears bit 1. With both keys present, -1 becomes -4.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only "restrictions" appears, mask0 is -3. Bit 0 remains set, so this check
        // fails and the map falls back to its default.
        if (mask0 == -4) {
            return BackendConfig.VideoPlayerConfig(
                supportedFilesBySource as Map<String, BackendConfig.SourceExtensions>,
                restrictions as BackendConfig.Restrictions
            )
        }
        // Absent properties are filled with their defaults by the synthetic constructor.
        val localConstructor: Constructor<BackendConfig.VideoPlayerConfig> = this.constructorRef
            ?: BackendConfig.VideoPlayerConfig::class.java.getDeclaredConstructor(
                Map::class.java,
                BackendConfig.Restrictions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order: map, restrictions, mask, then null for
        // the marker. Either value may be null when its bit is still set.
        return localConstructor.newInstance(supportedFilesBySource, restrictions, mask0, null)
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BackendConfig.VideoPlayerConfig?) {
        if (value_ == null) {
            // Non-null input is required. Use nullSafe() to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order in which the options list them.
        writer.name("supported_files_by_source")
        mapOfStringSourceExtensionsAdapter.toJson(writer, value_.supportedFilesBySource)
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }
    
    override fun toString(): String =
            buildString(53) { append("GeneratedJsonAdapter(").append("BackendConfig.VideoPlayerConfig").append(')') } }
