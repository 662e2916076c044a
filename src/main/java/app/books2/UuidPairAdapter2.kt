/*
 * JSON adapter for a sync item's book, holding two required string ids.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidPairAdapter2 : Adapter<AudioBookSyncItem.Book> {
    private val RESPONSE_NAMES = listOf("uuid", "initUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSyncItem.Book {
        var uuid: String? = null
        var initUuid: String? = null
        // Accepts the two fields in either order, with index 0 for "uuid" and 1 for "initUuid".
        // Any other `selectName` result ends the loop, and a repeated field keeps its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }
        // Both ids are required, and the `!!` throws if either is missing or null.
        return AudioBookSyncItem.Book(uuid!!, initUuid!!)
    }

    /**
     * Writes only the two name and value pairs, leaving the object braces to the caller.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.Book) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("initUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
    }
}
