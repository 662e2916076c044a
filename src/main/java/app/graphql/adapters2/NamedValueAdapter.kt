/*
 * Reads a JSON object as a PlaqueDefinitions.PrefetchPlaque holding its __typename and a plaque
 * fragment from the same object, and writes it back. fromJson picks out __typename, rewinds, and
 * lets PlaqueAdapter2 parse the object again from its start. writeValue writes __typename and then
 * calls PlaqueAdapter2.writePlaque to add the plaque fields into the same open object. Braces come
 * from whoever wraps the adapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter: Adapter<PlaqueDefinitions.PrefetchPlaque> {
    /**
     * With one entry, only index 0 assigns typename. Any other result ends the scan.
     */
    private val FIELD_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueDefinitions.PrefetchPlaque {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // Reading from the start again requires a reader that can rewind, as the buffered
        // obj(true) reader can.
        val plaqueValue = PlaqueAdapter2.fromJson(reader, customScalarAdapters)
        // If __typename never appeared, !! throws NullPointerException here.
        return PlaqueDefinitions.PrefetchPlaque(typename!!, plaqueValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueDefinitions.PrefetchPlaque,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueDefinitions.PrefetchPlaque,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // writePlaque writes into the object already open for __typename, mirroring the
        // single-object read in fromJson.
        PlaqueAdapter2.writePlaque(writer, customScalarAdapters, value.plaque)
    }
}
