package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.GoalQuery.GoalLibrary
import app.queries.GoalQuery.GoalLoyalty
import app.queries.GoalQuery.GoalUser

object LoyaltyLibraryAdapter2 : Adapter<GoalUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GoalUser {
        var loyalty: GoalLoyalty? = null
        var library: GoalLibrary? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Field order follows the response; selectName matches by name, so "library" may
                // arrive before "loyalty" without harm.
                0 -> loyalty = GoalsAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> library = BooksSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; if either key was absent from the object, the !! throws
        // NullPointerException instead of building a partial GoalUser.
        return GoalUser(
            loyalty = loyalty!!,
            library = library!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GoalUser) {
        writer.name("loyalty")
        GoalsAdapter.obj().toJson(writer, customScalarAdapters, value.loyalty)
        writer.name("library")
        BooksSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.library)
    }

    /**
     * Indexes here must match the when branches: 0 is loyalty, 1 is library.
     */
    private val FIELD_NAMES: List<String> = listOf("loyalty", "library")
}
