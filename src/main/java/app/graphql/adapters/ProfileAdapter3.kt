/*
 * Decodes and encodes the top-level Data of ProfileUserSubscriptionsQuery, whose only field is
 * profile. Reading goes down from here to ProfileSubscriptionsAdapter for the profile object, and
 * then to ExpiresAtTypeAdapter for each subscription in its list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.ProfileUserSubscriptionsQuery.Data
import app.queries.ProfileUserSubscriptionsQuery.Profile

object ProfileAdapter3 : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Data {
        var profile: Profile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> profile = ProfileSubscriptionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Data cannot be built without profile, so an absent key makes the !! throw
        // NullPointerException.
        return Data(
            profile = profile!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("profile")
        ProfileSubscriptionsAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
    }

    private val FIELD_NAMES: List<String> = listOf("profile")
}
