/*
 * Parses and writes the availability object of a bookshelf response. The outer adapter reads
 * ageRestriction, which may be null, and the required state. It delegates the first to the nested
 * AgeRestrictionAdapter and the second to UgcResultAdapter. Both writers emit their keys in the
 * fixed order of their name lists.
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The bookshelf's availability: `availability { ageRestriction { name value } state { ... } }`.
 */
object AvailabilityItemAdapter : Adapter<GetBookshelfQuery.Availability> {
    private val RESPONSE_NAMES = listOf("ageRestriction", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBookshelfQuery.Availability {
        var ageRestriction: GetBookshelfQuery.AgeRestriction? = null
        var state: GetBookshelfQuery.State? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() maps a JSON null to null, and an absent key also leaves
                // ageRestriction null. So {"ageRestriction": null, "state": {...}} yields an
                // Availability with a null ageRestriction.
                0 -> ageRestriction = AgeRestrictionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) reads state through a buffered object reader instead of straight from
                // the stream.
                1 -> state = UgcResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only state is forced with !!, so a missing state throws while a missing ageRestriction
        // does not.
        return GetBookshelfQuery.Availability(ageRestriction = ageRestriction, state = state!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery.Availability) {
        writer.name("ageRestriction")
        // For a null ageRestriction, nullable() writes a JSON null under the name just written.
        AgeRestrictionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ageRestriction)
        writer.name("state")
        UgcResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.state)
    }

    /**
     * Handles the ageRestriction object itself, and both name and value are required.
     */
    private object AgeRestrictionAdapter : Adapter<GetBookshelfQuery.AgeRestriction> {
        private val RESPONSE_NAMES = listOf("name", "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBookshelfQuery.AgeRestriction {
            var name: String? = null
            var value: Int? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A body such as {"value": 16} with no name makes name!! throw a NullPointerException.
            return GetBookshelfQuery.AgeRestriction(name = name!!, value = value!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery.AgeRestriction) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("value")
            IntAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
