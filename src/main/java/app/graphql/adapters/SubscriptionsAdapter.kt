/*
 * Maps the profile object of the profile subscriptions query, which has one required subscriptions
 * field. PageCursorAdapter4, wrapped in obj(), reads and writes that field's object, so this
 * adapter only handles the single key around it.
 */
package app.graphql.adapters

import app.queries.ProfileSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SubscriptionsAdapter : Adapter<ProfileSubscriptionsQuery.Profile> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubscriptionsQuery.Profile {
        var subscriptions: ProfileSubscriptionsQuery.Subscriptions? = null
        while (true) {
            when (reader.selectName(SUBSCRIPTION_KEYS)) {
                // If the key appears more than once, the later object replaces the earlier one.
                0 -> subscriptions = PageCursorAdapter4.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A profile without subscriptions throws through !! here.
        return ProfileSubscriptionsQuery.Profile(
            subscriptions = subscriptions!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscriptionsQuery.Profile) {
        writer.name("subscriptions")
        PageCursorAdapter4.obj().toJson(writer, customScalarAdapters, value.subscriptions)
    }

    /**
     * Initialized with the object, so it is ready before fromJson first runs.
     */
    private val SUBSCRIPTION_KEYS = listOf("subscriptions")
}
