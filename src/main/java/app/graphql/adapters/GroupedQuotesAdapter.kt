/*
 * Maps the user object of UserGroupedQuotesQuery, which holds one required groupedQuotes page that
 * is read and written through PageCursorAdapter.
 */
package app.graphql.adapters

import app.queries.UserGroupedQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object GroupedQuotesAdapter : Adapter<UserGroupedQuotesQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("groupedQuotes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGroupedQuotesQuery.User {
    var groupedQuotes: UserGroupedQuotesQuery.GroupedQuotes? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> groupedQuotes =
            PageCursorAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // groupedQuotes is required. If its name never appears, !! throws a NullPointerException
    // instead of building a User without a page.
    return UserGroupedQuotesQuery.User(
      groupedQuotes = groupedQuotes!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGroupedQuotesQuery.User) {
    writer.name("groupedQuotes")
    PageCursorAdapter.obj().toJson(writer, customScalarAdapters, value.groupedQuotes)
  }
}
