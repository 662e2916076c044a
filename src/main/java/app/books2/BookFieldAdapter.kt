/*
 * Converts a SyncUuidPair to and from a JSON object whose single field "book" holds a nested
 * object, which is handed to SyncUuidPairDataAdapter through obj() in both directions.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookFieldAdapter : Adapter<SyncUuidPair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncUuidPair {
        var book: SyncUuidPair.SyncUuidPairData? = null

        // Loops while the next name is "book"; if that name never appears, book stays null and the
        // !! below throws NullPointerException.
        while (reader.selectName(responseNames) == 0) {
            book = SyncUuidPairDataAdapter.obj().fromJson(reader, customScalarAdapters)
        }

        return SyncUuidPair(book!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SyncUuidPair) {
        writer.name("book")
        SyncUuidPairDataAdapter.obj().toJson(writer, customScalarAdapters, value.book)
    }

    private val responseNames = listOf("book")
}
