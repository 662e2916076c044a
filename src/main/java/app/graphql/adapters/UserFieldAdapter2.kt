/*
 * Converts UserGroupedQuotesQuery.Data, whose required user field is handed to
 * GroupedQuotesAdapter. The adapter is wrapped by obj() to read and write the object's braces.
 */
package app.graphql.adapters

import app.queries.UserGroupedQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserFieldAdapter2 : Adapter<UserGroupedQuotesQuery.Data> {
  private val RESPONSE_NAMES = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserGroupedQuotesQuery.Data {
    var user: UserGroupedQuotesQuery.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() here, so the user value must be a JSON object.
        0 -> user = GroupedQuotesAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing user makes !! throw a NullPointerException.
    return UserGroupedQuotesQuery.Data(
        user = user!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGroupedQuotesQuery.Data) {
    writer.name("user")
    GroupedQuotesAdapter.obj().toJson(writer, customScalarAdapters, value.user)

  }
}
