/*
 * Maps the profile object of ProfileUserSubscriptionsQuery to a Profile that holds its
 * profileSubscriptions list, in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.ProfileUserSubscriptionsQuery.Profile
import app.queries.ProfileUserSubscriptionsQuery.ProfileSubscription

object ProfileSubscriptionsAdapter : Adapter<Profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Profile {
        var profileSubscriptions: List<ProfileSubscription>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj().list() reads a JSON array and hands each element object to
                // ExpiresAtTypeAdapter. An empty array gives an empty list, so [] becomes
                // listOf().
                0 -> profileSubscriptions = ExpiresAtTypeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the profileSubscriptions key never appeared, the !! throws NullPointerException.
        return Profile(
            profileSubscriptions = profileSubscriptions!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Profile) {
        writer.name("profileSubscriptions")
        // The list is written as an array even when it is empty, with one object per subscription
        // in list order.
        ExpiresAtTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.profileSubscriptions)
    }

    private val FIELD_NAMES = listOf("profileSubscriptions")
}
