/*
 * Converts the recap object, whose single field "long" may be null, to and from
 * GetAudioBookLongRecapQuery.Recap. The inner object goes to UuidTextAdapter, wrapped by obj() for
 * its braces and by nullable() so that a JSON null is accepted. RecapAdapter uses this adapter for
 * its own nested field.
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object LongAdapter : Adapter<GetAudioBookLongRecapQuery.Recap> {
    private val RESPONSE_NAMES = listOf("long")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAudioBookLongRecapQuery.Recap {
        // Stays null when the key is missing or its value is JSON null, and Recap takes that null
        // as it is, so no exception is raised at this level.
        var longRecap: GetAudioBookLongRecapQuery.Long? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> longRecap = UuidTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAudioBookLongRecapQuery.Recap(longRecap)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAudioBookLongRecapQuery.Recap,
    ) {
        writer.name("long")
        // nullable() writes a JSON null when value.long is null, and only calls UuidTextAdapter
        // for a non-null value.
        UuidTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.long)
    }
}
