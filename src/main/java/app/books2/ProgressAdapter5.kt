/*
 * Reads and writes AudioBookSyncItem.Document, a uuid plus an optional currentPosition. fromJson
 * collects both keys but requires only uuid; currentPosition stays null when the key is absent or
 * when its JSON value is null. Both directions wrap PlaybackRefAdapter in obj(true).nullable(), so
 * the nested object is buffered for that adapter's rewind, and a null value is read and written as
 * JSON null.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A parser for [AudioBookSyncItem.Document]
 */
object ProgressAdapter5 : Adapter<AudioBookSyncItem.Document> {
    private val responseNames = listOf(
        "uuid", // 0
        "currentPosition", // 1
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSyncItem.Document {
        var uuid: String? = null
        var currentPosition: AudioBookSyncItem.CurrentPosition? = null

        // An index other than 0 or 1 ends the loop, and a repeated key keeps its last value.
        while (true) {

            when (reader.selectName(responseNames)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currentPosition = PlaybackRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only uuid is forced with !!, while currentPosition passes through as is, so a document
        // with no position parses with currentPosition = null.
        return AudioBookSyncItem.Document(
            uuid = uuid!!,
            currentPosition = currentPosition,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.Document) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.Document) {
        writer.name("uuid") // uuid
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("currentPosition") // currentPosition
        // nullable() writes JSON null when value.currentPosition is null and does not call
        // PlaybackRefAdapter.
        PlaybackRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)

    }

}
