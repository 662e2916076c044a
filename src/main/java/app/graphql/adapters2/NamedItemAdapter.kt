/*
 * Reads a JSON object as a PlaquePredicateTree.Node made of its __typename and a predicate
 * fragment parsed from the same object, and writes it back. fromJson first scans for __typename,
 * then rewinds the reader and lets PredicateAdapter parse the whole object again. writeValue
 * writes __typename and then has PredicateAdapter.write add the fragment's fields into the same
 * open object, without braces of its own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter: Adapter<PlaquePredicateTree.Node> {
    /**
     * Only __typename is picked out here. The loop ends once selectName returns an index outside
     * this one-entry list.
     */
    private val FIELD_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaquePredicateTree.Node {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // Rewinding needs a reader that can return to the object's start, such as the buffered one
        // obj(true) supplies. Apollo's streaming reader throws on rewind instead.
        val plaquePredicate = PredicateAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException through !!.
        return PlaquePredicateTree.Node(typename!!, plaquePredicate)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaquePredicateTree.Node,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaquePredicateTree.Node,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PredicateAdapter.write(writer, customScalarAdapters, value.plaquePredicate)
    }
}
