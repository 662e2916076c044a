/*
 * Handles ActionFragment.BackgroundColors, a __typename paired with a colour fragment that
 * ValuesAdapter parses from the same JSON object. Decoding reads __typename, rewinds the reader
 * and hands the whole object to ValuesAdapter. Encoding writes __typename and then calls
 * ValuesAdapter.write into the same open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IndentRulesAdapter : Adapter<ActionFragment.BackgroundColors> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.BackgroundColors {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! turns a response without that key into a NullPointerException instead of a
        // partial value.
        return ActionFragment.BackgroundColors(__typename!!, colorFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.BackgroundColors) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.BackgroundColors) {
        // There is no beginObject or endObject here, so the caller must already have opened the
        // object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.write(writer, customScalarAdapters, value.colorFragment)
    }
}
