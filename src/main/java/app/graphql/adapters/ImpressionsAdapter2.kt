/*
 * Reads and writes BookImpressionsQuery.TextSerial, whose JSON object carries "__typename", a
 * nested "impressions" object and the flattened fields of an availability fragment. fromJson first
 * takes its own two fields, then rewinds the same reader so AvailabilityResultAdapter can scan the
 * object again from its start. toJson writes its two fields and lets that adapter add its own to
 * the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.books2.AvailabilityResultAdapter
import app.queries.BookImpressionsQuery

object ImpressionsAdapter2 : Adapter<BookImpressionsQuery.TextSerial> {
    /**
     * Positions matter: in the when below, 0 selects __typename and 1 selects impressions.
     */
    private val RESPONSE_NAMES = listOf("__typename", "impressions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookImpressionsQuery.TextSerial {
        var typename: String? = null
        var impressions: BookImpressionsQuery.Impressions1? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested impressions object before NodeTypenameAdapter reads
                // it, so that adapter may rewind inside it.
                1 -> impressions = NodeTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read again from the start of the same object
        reader.rewind()
        // Because of the rewind, this adapter must be given a reader that can return to the
        // object's start, as a buffered obj(true) reader can.
        val availabilitySnippetTextSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)

        // __typename and impressions are both required: if either key was absent, its !! throws.
        return BookImpressionsQuery.TextSerial(
                __typename = typename!!,
                impressions = impressions!!,
                availabilitySnippetTextSerialFragment = availabilitySnippetTextSerialFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookImpressionsQuery.TextSerial) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("impressions")
        NodeTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.impressions)
        // No name is written before this call, so the fragment's fields go straight into the same
        // JSON object, mirroring how fromJson read them from it.
        AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
    }
}
