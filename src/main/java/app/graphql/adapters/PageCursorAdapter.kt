/*
 * Maps a GroupedQuotes object of UserGroupedQuotesQuery: a string cursor plus a page array whose
 * elements go through TypenameGroupAdapter. Both fields are required. fromJson accepts them in any
 * order, and toJson writes cursor first, then page.
 */
package app.graphql.adapters

import app.queries.UserGroupedQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PageCursorAdapter : Adapter<UserGroupedQuotesQuery.GroupedQuotes> {
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserGroupedQuotesQuery.GroupedQuotes {
    var cursor: String? = null
    var page: List<UserGroupedQuotesQuery.Page>? = null

    while (true) {
      // Each index fills its own variable, so the order of fields in the JSON does not matter, and
      // unknown fields are skipped.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element object in memory before TypenameGroupAdapter reads it, so
        // that adapter may rewind over it.
        1 -> page = TypenameGroupAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing cursor or page makes !! throw a NullPointerException; an empty array still gives
    // an empty list.
    return UserGroupedQuotesQuery.GroupedQuotes(
        cursor = cursor!!,
        page = page!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGroupedQuotesQuery.GroupedQuotes) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("page")
    TypenameGroupAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)

  }
}
