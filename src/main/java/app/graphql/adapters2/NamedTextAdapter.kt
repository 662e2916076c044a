/*
 * Converts ConfigurationOverlayFragment.OnTextProperties between JSON and its two required
 * strings. fromJson accepts name and text in any order, and a repeated key keeps its last value.
 * toJson only delegates to write, which holds the output logic and is public, so it can also be
 * called directly.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The inline fields of a TextProperties item of an overlay's attributed text; both are required.
 */
object NamedTextAdapter : Adapter<ConfigurationOverlayFragment.OnTextProperties> {
    /**
     * selectName maps name to 0 and text to 1, and the when branches below depend on this order.
     */
    private val RESPONSE_NAMES = listOf("name", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOverlayFragment.OnTextProperties {
        var name: String? = null
        var text: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name or text makes the matching !! throw NullPointerException.
        return ConfigurationOverlayFragment.OnTextProperties(name = name!!, text = text!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.OnTextProperties) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the two key/value pairs, name before text, and never begins or ends an object
     * itself.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.OnTextProperties) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
