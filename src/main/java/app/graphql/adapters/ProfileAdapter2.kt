/*
 * Handles the top-level data of the profile subscriptions query: one required profile object, read
 * and written through SubscriptionsAdapter wrapped as an object adapter. It is the top of the
 * chain that continues through SubscriptionsAdapter to PageCursorAdapter4.
 */
package app.graphql.adapters

import app.queries.ProfileSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ProfileAdapter2 : Adapter<ProfileSubscriptionsQuery.Data> {
    private val PROF_KEYS = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubscriptionsQuery.Data {
        var profile: ProfileSubscriptionsQuery.Profile? = null
        while (true) {
            when (reader.selectName(PROF_KEYS)) {
                // obj() opens and closes the nested JSON object around SubscriptionsAdapter, which
                // reads only the fields inside it.
                0 -> profile = SubscriptionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If profile is absent, the variable stays null and the !! throws NullPointerException.
        return ProfileSubscriptionsQuery.Data(
            profile = profile!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscriptionsQuery.Data) {
        writer.name("profile")
        SubscriptionsAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
    }
}
