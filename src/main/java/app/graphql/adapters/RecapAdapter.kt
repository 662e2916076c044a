/*
 * Maps an object with an optional "recap" field to GetAudioBookLongRecapQuery.Document and back.
 * LongAdapter handles the nested object, wrapped by obj() for braces and by nullable() so that
 * JSON null gives a null recap. Together with LongAdapter and UuidTextAdapter it forms the chain
 * Document, Recap, Long.
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object RecapAdapter  :Adapter<GetAudioBookLongRecapQuery.Document> {
    private val RESPONSE_NAMES = listOf("recap")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAudioBookLongRecapQuery.Document {
        // Stays null when "recap" is missing or null; Document accepts that, so only the innermost
        // uuid and text fields are checked as required.
        var recap: GetAudioBookLongRecapQuery.Recap? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> recap = LongAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAudioBookLongRecapQuery.Document(recap)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAudioBookLongRecapQuery.Document,
    ) {
        writer.name("recap")
        // When value.recap is null, nullable() writes a JSON null instead of an object.
        LongAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recap)
    }
}
