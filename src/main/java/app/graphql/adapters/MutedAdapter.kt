/*
 * Converts the ChangeNotificationSubscription result of ChangeNotificationSubscriptionMutation, a
 * single required muted flag, between JSON and Kotlin using the built-in BooleanAdapter.
 */
package app.graphql.adapters

import app.queries.ChangeNotificationSubscriptionMutation.ChangeNotificationSubscription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutedAdapter : Adapter<ChangeNotificationSubscription> {
    private val RESPONSE_NAMES = listOf("muted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeNotificationSubscription {
        // Starts as null so that a missing field can be told apart from false; only a parsed true
        // or false lets the build below succeed.
        var muted: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> muted  = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If muted was never read, muted!! throws instead of falling back to a default, so the
        // caller never sees a made-up value.
        return ChangeNotificationSubscription(
                muted = muted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeNotificationSubscription) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeNotificationSubscription) {
        writer.name("muted")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.muted)
    }
}
