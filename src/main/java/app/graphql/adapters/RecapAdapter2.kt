/*
 * Reads and writes the document object of GetAudioBookShortRecapQuery, whose only field "recap" is
 * optional and is delegated to ShortRecapAdapter, which in turn handles "short".
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object RecapAdapter2 : Adapter<GetAudioBookShortRecapQuery.Document> {
    /**
     * selectName returns 0 for "recap", and any other result stops the loop.
     */
    private val RESPONSE_NAMES = listOf("recap")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookShortRecapQuery.Document {
        var _recap: GetAudioBookShortRecapQuery.Recap? = null
        loop@ while (true) {
            val recapResponse = reader.selectName(RESPONSE_NAMES)
            when (recapResponse) {
                // nullable() turns a JSON null into a null recap before ShortRecapAdapter is
                // reached.
                0 -> _recap = ShortRecapAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so a response without "recap" still builds a Document with recap =
        // null.
        return GetAudioBookShortRecapQuery.Document(
                recap = _recap
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetAudioBookShortRecapQuery.Document) {
        writer.name("recap")
        // A null recap is written as an explicit JSON null.
        ShortRecapAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recap)
    }
}
