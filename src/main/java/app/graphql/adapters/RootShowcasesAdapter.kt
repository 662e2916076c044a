/*
 * Turns the root showcases query's response data into RootShowcasesQuery.Data and back. The data
 * has one field, rootShowcases, whose nested object is handed to ChildrenNotificationAdapter
 * wrapped by obj().
 */
package app.graphql.adapters

import app.queries.RootShowcasesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * The root showcases query data: one required "rootShowcases" object.
 */
object RootShowcasesAdapter : Adapter<RootShowcasesQuery.Data> {
    private val RESPONSE_NAMES = listOf("rootShowcases")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootShowcasesQuery.Data {
        var _rootShowcases: RootShowcasesQuery.RootShowcases? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the inner adapter read the nested object's own braces. If the key
                // appears more than once, the later value replaces the earlier one.
                0 -> _rootShowcases = ChildrenNotificationAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: if rootShowcases never appeared, !! throws NullPointerException
        // instead of building Data.
        return RootShowcasesQuery.Data(_rootShowcases!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RootShowcasesQuery.Data) {
        writer.name("rootShowcases")
        ChildrenNotificationAdapter.obj().toJson(writer, customScalarAdapters, value.rootShowcases)
    }
}
