/*
 * Builds LoyaltyWidgetQuery.Page1 from one JSON object. It reads __typename, rewinds, and then
 * reads the same object as the widget achievement fragment through ImageUuidAdapter. Writing emits
 * __typename followed by that fragment's fields in the same object.
 */
package app.graphql.adapters

import app.books2.ImageUuidAdapter
import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An achievement of the widget's page: "__typename", then the widgetAchievementFragment fields
 * read again from the start of the same object (so it must be wrapped with obj(true)).
 */
object TypenameAndInnerAdapter : Adapter<LoyaltyWidgetQuery.Page1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.Page1 {
        var typename: String? = null
        while (true) {
            // TYPENAME_KEYS is declared at the bottom, but it is initialised together with the
            // object before fromJson can run.
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returning to the object's start lets ImageUuidAdapter read every field. This is why the
        // adapter must be wrapped with obj(true).
        reader.rewind()
        val widgetAchievementFragment = ImageUuidAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException.
        return LoyaltyWidgetQuery.Page1(
            __typename = typename!!,
            widgetAchievementFragment = widgetAchievementFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.Page1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageUuidAdapter.toJson(writer, customScalarAdapters, value.widgetAchievementFragment)
    }

    private val TYPENAME_KEYS = listOf("__typename")
}
