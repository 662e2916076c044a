/*
 * Converts the rootShowcases object of RootShowcasesQuery, made of a required "children" array
 * whose elements go to TypenameAndThreePartsAdapter and an optional "notification" that goes to
 * TypenamedNotificationAdapter. Both nested adapters are wrapped with obj(true), which in Apollo
 * buffers the nested object, so an adapter that rewinds the reader, as
 * TypenamedNotificationAdapter does, can read that object twice.
 */
package app.graphql.adapters

import app.queries.RootShowcasesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ChildrenNotificationAdapter : Adapter<RootShowcasesQuery.RootShowcases> {
    /**
     * selectName returns 0 for "children" and 1 for "notification".
     */
    private val RESPONSE_NAMES = listOf("children", "notification")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootShowcasesQuery.RootShowcases {
        var _children: List<RootShowcasesQuery.Child>? = null
        var _notification: RootShowcasesQuery.Notification? = null
        loop@ while (true) {
            val childrenResponse = reader.selectName(RESPONSE_NAMES)
            when (childrenResponse) {
                // list() expects a JSON array, and each element is read as its own buffered
                // object.
                0 -> _children = TypenameAndThreePartsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null here into a null notification.
                1 -> _notification = TypenamedNotificationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only children is forced with !!, so a missing "notification" yields null while a missing
        // "children" throws NullPointerException.
        return RootShowcasesQuery.RootShowcases(
                children = _children!!,
                notification = _notification
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RootShowcasesQuery.RootShowcases) {
        writer.name("children")
        TypenameAndThreePartsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.children)
        writer.name("notification")
        // A null notification is written as an explicit JSON null rather than left out.
        TypenamedNotificationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notification)
    }
}
