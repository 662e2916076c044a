/*
 * Reads a JSON object as a StyledTextFragment.TextColor pairing its __typename with a color
 * fragment parsed from the same object, and writes it back. fromJson collects __typename, rewinds,
 * and passes the entire object to ValuesAdapter. writeValue writes __typename and then lets
 * ValuesAdapter.write add the fragment's fields into the same open object. Both directions expect
 * the caller to supply the surrounding braces.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedStrictActionAdapter : Adapter<StyledTextFragment.TextColor> {
    /**
     * Index 0 here is the only one the when branches accept. Everything else stops the loop.
     */
    private val FIELD_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StyledTextFragment.TextColor {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // The second pass over the object only works on a rewindable reader, such as the buffered
        // one from obj(true).
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // A response without __typename throws NullPointerException at the !!.
        return StyledTextFragment.TextColor(typename!!, colorFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StyledTextFragment.TextColor,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StyledTextFragment.TextColor,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields share the object opened by the caller, matching how fromJson reads
        // them from that same object.
        ValuesAdapter.write(writer, customScalarAdapters, value.colorFragment)
    }
}
