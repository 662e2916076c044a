/*
 * Converts BackendConfig.StarredMessagesConfig to and from a JSON object whose only recognized key
 * is "restrictions", and hands the nested value to the Restrictions adapter obtained from Moshi.
 * While reading, a bitmask records whether the key appeared. If it did, the primary constructor
 * runs. If it did not, the Kotlin defaults constructor is found by reflection and called so the
 * class default applies, and that constructor is cached after its first use.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackendConfig_StarredMessagesConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackendConfig.StarredMessagesConfig>() {
    /**
     * selectName returns the index of a matched key in this list, so 0 means "restrictions" and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

    private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
            moshi.adapter<BackendConfig.Restrictions>(BackendConfig.Restrictions::class.java,
            emptySet(), "restrictions")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; it stays null
     * until an object without "restrictions" is read.
     */
    @Volatile
    private var constructorRef: Constructor<BackendConfig.StarredMessagesConfig>? =
            null

    /**
     * Capacity 57 is the exact length of the result: 21 for the prefix, 35 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("BackendConfig.StarredMessagesConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BackendConfig.StarredMessagesConfig {
        var restrictions: BackendConfig.Restrictions? = null
        // All bits set means every parameter takes its default; bit 0 is cleared once
        // "restrictions" is read, so a complete object ends at 0xfffffffe (-2).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                    // A JSON null is rejected with an error instead of being passed on; a repeated
                    // key simply overwrites the earlier value.
                    if (restrictions == null) {
                        throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped so that
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The !! cannot fail here, because bit 0 is cleared only after a non-null value was
        // stored.
        if (mask0 == 0xfffffffe.toInt()) {
            return BackendConfig.StarredMessagesConfig(restrictions!!)
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<BackendConfig.StarredMessagesConfig> =
                this.constructorRef ?: BackendConfig.StarredMessagesConfig::class.java.getDeclaredConstructor(
                        BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 0 tells the constructor to ignore the null
            // restrictions and use its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                restrictions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackendConfig.StarredMessagesConfig?) {
        // Null values are refused; callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }
}
