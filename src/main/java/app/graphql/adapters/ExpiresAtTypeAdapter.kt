/*
 * Reads and writes one ProfileSubscription object, which pairs an optional expiresAt timestamp
 * with a required type string. ProfileSubscriptionsAdapter applies it to each element of a
 * subscriptions list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import lanvivan.reading.ZonedDate
import json.JsonWriter2
import app.queries.ProfileUserSubscriptionsQuery.ProfileSubscription
import scalars.TimestampAdapter

object ExpiresAtTypeAdapter : Adapter<ProfileSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ProfileSubscription {
        var expiresAt: ZonedDate? = null
        var type: String? = null

        // Each key found in FIELD_NAMES is stored by its index, and any other result from
        // selectName ends the loop. For example, {"type":"x","expiresAt":null} leaves expiresAt
        // null and type "x".
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> expiresAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type throws NullPointerException here, while a missing or null expiresAt just
        // stays null.
        return ProfileSubscription(
            expiresAt = expiresAt,
            type = type!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscription) {
        writer.name("expiresAt")
        // expiresAt is always written, as JSON null when it is absent, so the key appears in every
        // output.
        TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.expiresAt)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    private val FIELD_NAMES = listOf("expiresAt", "type")
}
