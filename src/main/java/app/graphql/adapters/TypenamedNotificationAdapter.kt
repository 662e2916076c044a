/*
 * Parses the notification object of RootShowcasesQuery in two passes over one object. The first
 * pass takes "__typename" through StringAdapter, then the reader is rewound and
 * NotificationFragmentAdapter reads the object again as the notification fragment.
 * ChildrenNotificationAdapter reaches this adapter through obj(true), whose buffered reader is
 * what allows the rewind.
 */
package app.graphql.adapters

import app.queries.RootShowcasesQuery
import app.books2.NotificationFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenamedNotificationAdapter : Adapter<RootShowcasesQuery.Notification> {
    /**
     * Only "__typename" is matched, so selectName returning 0 means the typename.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootShowcasesQuery.Notification {
        var typename: String? = null
        loop@ while (true) {
            val __typenameResponse = reader.selectName(RESPONSE_NAMES)
            when (__typenameResponse) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The rewind returns to the start of the current object, so NotificationFragmentAdapter
        // sees every field, including those the first pass went over.
        reader.rewind()
        val notificationFragment = NotificationFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing "__typename" makes the !! throw NullPointerException.
        return RootShowcasesQuery.Notification(typename!!, notificationFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RootShowcasesQuery.Notification) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename.
        NotificationFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationFragment)
    }
}
