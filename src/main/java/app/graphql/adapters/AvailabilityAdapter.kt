/*
 * Reads and writes the bookshelf object of GetBookshelfQuery, whose single field availability is
 * delegated to AvailabilityItemAdapter wrapped by obj(). fromJson loops over field names until
 * selectName stops returning 0, and toJson writes the one field back under the same name.
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object AvailabilityAdapter : Adapter<GetBookshelfQuery.Bookshelf> {
    private val RESPONSE_NAMES = listOf(
        "availability",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBookshelfQuery.Bookshelf {
        var availability: GetBookshelfQuery.Availability? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> availability =
                        AvailabilityItemAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // availability!! makes the field required, so a bookshelf object without it throws
        // NullPointerException instead of producing a Bookshelf.
        return GetBookshelfQuery.Bookshelf(
            availability = availability!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBookshelfQuery.Bookshelf,
    ) {
        writer.name("availability")
        AvailabilityItemAdapter.obj().toJson(writer, customScalarAdapters, value.availability)
    }
}
