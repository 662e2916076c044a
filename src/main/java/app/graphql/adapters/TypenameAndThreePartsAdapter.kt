/*
 * Reads one child of the root showcases by going over the same JSON object four times: once for
 * __typename, then once each for the FilterSetAdapter, ChildrenAdapter and ParentsAdapter
 * fragments, with a rewind before each. Writing follows the same order and puts __typename and all
 * three fragments' fields into a single object.
 */
package app.graphql.adapters

import app.books2.ChildrenAdapter
import app.books2.FilterSetAdapter
import app.books2.ParentsAdapter
import app.queries.RootShowcasesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * One root showcase child: its "__typename", then its three fragments, each read from the start
 * of the same object.
 */
object TypenameAndThreePartsAdapter : Adapter<RootShowcasesQuery.Child> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootShowcasesQuery.Child {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment adapter needs the object from its start, so every read has its own rewind
        // before it. Dropping one would leave the next adapter reading from wherever the previous
        // one stopped.
        reader.rewind()
        val fragmentShowcase = FilterSetAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val childrenFragmentShowcase = ChildrenAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val parentsFragmentShowcase = ParentsAdapter.fromJson(reader, customScalarAdapters)
        // The four parts are passed in this order. Only __typename is checked with !!, which
        // throws NullPointerException if it is absent.
        return RootShowcasesQuery.Child(typename!!, fragmentShowcase, childrenFragmentShowcase, parentsFragmentShowcase)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RootShowcasesQuery.Child) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragments are written without names, so their fields join the object already holding
        // __typename.
        FilterSetAdapter.toJson(writer, customScalarAdapters, value.fragmentShowcase)
        ChildrenAdapter.toJson(writer, customScalarAdapters, value.childrenFragmentShowcase)
        ParentsAdapter.toJson(writer, customScalarAdapters, value.parentsFragmentShowcase)
    }
}
