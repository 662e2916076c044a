/*
 * Maps a PlaqueDefinitions.WidgetGroup to and from a JSON object that holds __typename alongside
 * the fields of a widget group fragment. fromJson scans for __typename, rewinds to the start of
 * the object and hands the whole object to WidgetGroupAdapter; toJson writes __typename and then
 * lets WidgetGroupAdapter write into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectFragmentAdapter : Adapter<PlaqueDefinitions.WidgetGroup> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueDefinitions.WidgetGroup {
        var __typename: String? = null
        // The loop only recognises __typename; the first name that selectName does not match at
        // index 0 ends it, and the rewind lets the fragment adapter start over from the object's
        // beginning.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Read the same object again through the fragment adapter
        reader.rewind()
        val plaqueWidgetGroup = WidgetGroupAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename surfaces here as a NullPointerException from !!, after the fragment
        // has already been parsed.
        return PlaqueDefinitions.WidgetGroup(
            __typename = __typename!!,
            plaqueWidgetGroup = plaqueWidgetGroup,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueDefinitions.WidgetGroup,
    ) {
        // Written without beginObject, so this relies on an enclosing object already open on the
        // writer.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        WidgetGroupAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.plaqueWidgetGroup,
        )
    }
}
