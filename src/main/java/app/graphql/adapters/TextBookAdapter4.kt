/*
 * Converts the top-level data of the synthesis audio query to and from JSON. Its single required
 * textBook object is delegated to DocumentAdapter through obj(), which reads and writes the
 * surrounding braces.
 */
package app.graphql.adapters

import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TextBookAdapter4 : Adapter<SynthesisAudioQuery.Data> {
    private val RESPONSE_NAMES = listOf("textBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery.Data {
        var textBook: SynthesisAudioQuery.TextBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> textBook = DocumentAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // textBook is not nullable, so a response without it makes !! throw NullPointerException
        // rather than return a Data object.
        return SynthesisAudioQuery.Data(
            textBook = textBook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynthesisAudioQuery.Data) {
        writer.name("textBook")
        DocumentAdapter.obj().toJson(writer, customScalarAdapters, value.textBook)
    }
}
