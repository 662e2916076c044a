/*
 * Maps the data root of CollectUserContactsQuery, whose single field collectUserContacts is read
 * and written through WebViewCollectedAdapter, wrapped by obj() for the nested object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import operation.CollectUserContactsQuery

@Suppress("NAME_SHADOWING")
object CollectUserContactsAdapter : Adapter<CollectUserContactsQuery.Data> {
    private val responseNames = listOf("collectUserContacts")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectUserContactsQuery.Data {
        var collectUserContacts: CollectUserContactsQuery.CollectUserContacts? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // Any result other than 0 ends the loop, leaving collectUserContacts null if the
                // key never came.
                0 -> collectUserContacts = WebViewCollectedAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // collectUserContacts is required, so a response without it fails here with a
        // NullPointerException from !!.
        return CollectUserContactsQuery.Data(
            collectUserContacts = collectUserContacts!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectUserContactsQuery.Data) {
        writer.name("collectUserContacts")
        WebViewCollectedAdapter.obj().toJson(writer, customScalarAdapters, value.collectUserContacts)

    }
}
