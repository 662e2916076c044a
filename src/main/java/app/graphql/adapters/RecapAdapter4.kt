/*
 * Wraps ShortWrapperAdapter in obj() for the recap object and in nullable(), so a JSON null
 * reaches Kotlin as null and a Kotlin null is written back as a JSON null.
 */
package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery.Document
import app.queries.GetTextBookShortRecapQuery.Recap
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes Document of GetTextBookShortRecapQuery; recap may be null.
 */
object RecapAdapter4 : Adapter<Document> {
    private val RESPONSE_NAMES = listOf("recap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Document {
        // No !! is applied later, so a response without a recap field still yields a Document
        // whose recap is null.
        var recap: Recap? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> recap  = ShortWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Document(
                recap = recap
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Document) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Document) {
        writer.name("recap")
        // The recap name is always written, even when the value is null; in that case nullable()
        // writes a JSON null.
        ShortWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recap)
    }
}
