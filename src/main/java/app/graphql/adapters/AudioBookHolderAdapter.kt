/*
 * Reads and writes the data object of GetAudioBookShortRecapQuery, whose one required field
 * "audioBook" is handed to DocumentWrapperAdapter wrapped by obj(). fromJson scans the names of
 * the current object until selectName stops returning 0, and toJson writes the same name followed
 * by the nested object.
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object AudioBookHolderAdapter : Adapter<GetAudioBookShortRecapQuery.Data> {
    /**
     * The position in this list is the index selectName returns, so 0 means "audioBook".
     */
    private val RESPONSE_NAMES = listOf("audioBook")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookShortRecapQuery.Data {
        var _audioBook: GetAudioBookShortRecapQuery.AudioBook? = null
        loop@ while (true) {
            val audioBookResponse = reader.selectName(RESPONSE_NAMES)
            when (audioBookResponse) {
                // A repeated "audioBook" field overwrites the value parsed earlier.
                0 -> _audioBook = DocumentWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "audioBook" never appeared, the !! throws NullPointerException instead of returning
        // partial data.
        return GetAudioBookShortRecapQuery.Data(
                audioBook = _audioBook!!
        )
    }

    /**
     * Writes only the name and nested value, with no braces of its own, so the enclosing object
     * must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetAudioBookShortRecapQuery.Data) {
        writer.name("audioBook")
        DocumentWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.audioBook)
    }
}
