/*
 * Converts between JSON and QuoteTextSerialProgressFragment.Episode, an object with a uuid string,
 * an integer position and a nested document. fromJson collects the three keys, in any order, into
 * nullable locals and builds the Episode once no more listed keys come. writeValue emits the keys
 * in a fixed order and passes the document to ReadingDocumentAdapter wrapped by obj(). toJson
 * writes only the fields, so the enclosing braces come from whatever wraps this adapter, as obj()
 * does in Apollo.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * A parser for [QuoteTextSerialProgressFragment.Episode]
 */
object DocumentPositionAdapter2 : Adapter<QuoteTextSerialProgressFragment.Episode> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * match on those indexes, so reordering the names without the branches would swap fields.
     */
    private val responseNames = listOf(
        "uuid", // 0
        "position", // 1
        "document", // 2
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTextSerialProgressFragment.Episode {
        var uuid: String? = null
        var position: Int? = null
        var document: QuoteTextSerialProgressFragment.Document? = null

        // Keys may arrive in any order, and a key that appears twice keeps its last value. Any
        // index other than 0 to 2 ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> document = ReadingDocumentAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws NullPointerException when its key was absent, so all three keys are
        // required; for example, JSON with only uuid and position fails here on document.
        return QuoteTextSerialProgressFragment.Episode(
            uuid = uuid!!,
            position = position!!,
            document = document!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment.Episode) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment.Episode) {
        writer.name("uuid") // uuid
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("position") // position
        IntAdapter.toJson(writer, customScalarAdapters, value.position)

        writer.name("document") // document
        ReadingDocumentAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    }

}
