/*
 * Parses a notification object in two passes. It first reads __typename, then rewinds the reader
 * to the start of the object so NotificationFragmentAdapter can read the same fields into the
 * fragment. Writing emits __typename and then lets the fragment adapter add its own fields to the
 * same open object.
 */
package app.graphql.adapters

import app.queries.CrmCommunicationQuery
import app.books2.NotificationFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationContentAdapter : Adapter<CrmCommunicationQuery.Notification2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrmCommunicationQuery.Notification2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() needs a reader that buffered the object. NotificationWrapperAdapter supplies
        // one by calling this adapter through obj(true).
        reader.rewind()
        val notificationFragment = NotificationFragmentAdapter.fromJson(reader, customScalarAdapters)
        return CrmCommunicationQuery.Notification2(
            __typename = typename!!,
            notificationFragment = notificationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CrmCommunicationQuery.Notification2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NotificationFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationFragment)
    }
}
