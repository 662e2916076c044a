/*
 * Reads and writes the data of the audio book query, which holds one required audioBook object.
 * fromJson scans the response object for that single key and hands the nested object to
 * ItemTypeAdapter. toJson writes the same key and passes the value back to ItemTypeAdapter.
 */
package app.graphql.adapters

import app.queries.AudioBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AudioBookAdapter2 : Adapter<AudioBookQuery.Data> {
    private val BOOK_KEYS = listOf("audioBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookQuery.Data {
        var audBook: AudioBookQuery.AudioBook? = null
        while (true) {
            when (reader.selectName(BOOK_KEYS)) {
                // obj(true) buffers the whole nested object before ItemTypeAdapter reads it, so a
                // reader below it can rewind over that object.
                0 -> audBook = ItemTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appeared, audBook is still null and the !! throws NullPointerException.
        return AudioBookQuery.Data(
            audioBook = audBook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookQuery.Data) {
        writer.name("audioBook")
        ItemTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.audioBook)
    }
}
