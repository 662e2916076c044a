/*
 * Maps the recap object of GetAudioBookShortRecapQuery, which holds one optional "short" field.
 * RecapAdapter2 calls this adapter for its "recap" field, and this adapter hands "short" on to
 * UuidTextAdapter2 in both directions.
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ShortRecapAdapter : Adapter<GetAudioBookShortRecapQuery.Recap> {
    /**
     * selectName returns 0 for "short", and anything else ends the read loop.
     */
    private val RESPONSE_NAMES = listOf("short")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookShortRecapQuery.Recap {
        var _short: GetAudioBookShortRecapQuery.Short? = null
        loop@ while (true) {
            val shortResponse = reader.selectName(RESPONSE_NAMES)
            when (shortResponse) {
                // nullable() lets a JSON null for "short" become null without calling
                // UuidTextAdapter2.
                0 -> _short = UuidTextAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "short" gives a Recap with short = null and no exception.
        return GetAudioBookShortRecapQuery.Recap(
                short = _short
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetAudioBookShortRecapQuery.Recap) {
        writer.name("short")
        // A null short is written as an explicit JSON null, not omitted.
        UuidTextAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.short)
    }
}
