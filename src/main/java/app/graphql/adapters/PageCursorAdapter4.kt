/*
 * Converts one page of the profile subscriptions query to and from JSON: a cursor string plus a
 * list of entries, each parsed and written by PersonAdapter2 inside a buffered object. The two
 * fields can arrive in either order, and both must be present.
 */
package app.graphql.adapters

import app.queries.ProfileSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PageCursorAdapter4 : Adapter<ProfileSubscriptionsQuery.Subscriptions> {
    private val RESPONSE_NAMES = listOf("cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubscriptionsQuery.Subscriptions {
        var subscriptionsCursor: String? = null
        var page: List<ProfileSubscriptionsQuery.Page>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> subscriptionsCursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each page entry so PersonAdapter2 can rewind and read
                // it again.
                1 -> page = PersonAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a missing cursor or page leaves its variable null, and !!
        // throws NullPointerException. An empty page list is still accepted.
        return ProfileSubscriptionsQuery.Subscriptions(
            cursor = subscriptionsCursor!!,
            page = page!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscriptionsQuery.Subscriptions) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        // Writing uses the same obj(true).list() chain as reading, so each entry is written as its
        // own object.
        PersonAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
