/*
 * Top-level data adapter for LoyaltyWidgetQuery: maps the response's required "user" object to and
 * from LoyaltyWidgetQuery.Data through LoyaltyLibraryAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.queries.LoyaltyWidgetQuery

object UserFieldAdapter : Adapter<LoyaltyWidgetQuery.Data> {
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.Data {
        var user: LoyaltyWidgetQuery.User? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens the user object and passes it unbuffered to LoyaltyLibraryAdapter.
                0 -> user = LoyaltyLibraryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the response lacks "user", user stays null and the !! throws.
        return LoyaltyWidgetQuery.Data(
                user = user!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.Data) {
        writer.name("user")
        // The write path mirrors the read path through the same wrapper.
        LoyaltyLibraryAdapter.obj().toJson(writer, customScalarAdapters, value.user)
    }
}
