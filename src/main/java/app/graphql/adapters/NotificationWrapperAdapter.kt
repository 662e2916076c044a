/*
 * Converts the top-level data of the notification query, which holds one optional notification
 * object, to and from JSON. The object itself is delegated to NotificationContentAdapter.
 */
package app.graphql.adapters

import app.queries.CrmCommunicationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NotificationWrapperAdapter : Adapter<CrmCommunicationQuery.Data> {
    private val RESPONSE_NAMES = listOf("notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrmCommunicationQuery.Data {
        var notification: CrmCommunicationQuery.Notification2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole notification object so NotificationContentAdapter
                // can rewind after reading __typename. nullable() turns a JSON null into a null
                // notification, and no !! follows, so a missing field also yields null.
                0 -> notification = NotificationContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CrmCommunicationQuery.Data(
            notification = notification
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CrmCommunicationQuery.Data) {
        writer.name("notification")
        NotificationContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notification)
    }
}
