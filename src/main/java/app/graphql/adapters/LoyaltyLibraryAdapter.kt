/*
 * Maps the user object of LoyaltyWidgetQuery, pairing a required "loyalty" object read by
 * StatisticsAdapter with an optional "library" object read by BooksAdapter. fromJson collects the
 * two names in whatever order they arrive, and toJson always writes both, loyalty first.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object LoyaltyLibraryAdapter : Adapter<LoyaltyWidgetQuery.User> {
    /**
     * Index 0 from selectName is "loyalty" and index 1 is "library".
     */
    private val RESPONSE_NAMES = listOf("loyalty", "library")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.User {
        var _loyalty: LoyaltyWidgetQuery.Loyalty? = null
        var _library: LoyaltyWidgetQuery.Library? = null
        loop@ while (true) {
            val loyaltyResponse = reader.selectName(RESPONSE_NAMES)
            when (loyaltyResponse) {
                0 -> _loyalty = StatisticsAdapter.obj().fromJson(reader, customScalarAdapters)
                // Only library is wrapped in nullable(), so only it may be a JSON null.
                1 -> _library = BooksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "loyalty" makes the !! throw NullPointerException, while a missing "library"
        // simply stays null.
        return LoyaltyWidgetQuery.User(
                loyalty = _loyalty!!,
                library = _library
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.User) {
        writer.name("loyalty")
        StatisticsAdapter.obj().toJson(writer, customScalarAdapters, value.loyalty)
        writer.name("library")
        // A null library is written out as an explicit JSON null.
        BooksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.library)
    }
}
