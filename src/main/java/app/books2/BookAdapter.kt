/*
 * Converts between a JSON object and ComicBookSyncItem.Book, passing both uuid and initUuid
 * through StringAdapter. fromJson reads names until none match, then builds the Book. toJson
 * writes only the two name/value pairs and leaves beginning and ending the enclosing object to its
 * caller.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookAdapter : Adapter<ComicBookSyncItem.Book> {
    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("uuid", "initUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ComicBookSyncItem.Book {
        var uuid: String? = null
        var initUuid: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field absent from the JSON stays null, and the !! then throws.
        return ComicBookSyncItem.Book(
            uuid = uuid!!,
            initUuid = initUuid!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ComicBookSyncItem.Book
    ) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("initUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
    }
}
