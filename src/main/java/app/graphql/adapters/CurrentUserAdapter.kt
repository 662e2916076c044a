/*
 * Maps the top-level CalendarDaysQuery response to Data. Its single required user object is parsed
 * and written by LoyaltyAdapter, wrapped with obj().
 */
package app.graphql.adapters

import app.queries.CalendarDaysQuery.Data
import app.queries.CalendarDaysQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CurrentUserAdapter: Adapter<Data> {
  private val RESPONSE_KEYS = listOf("user")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Data {
    var user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> user = LoyaltyAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no user key leaves user null, and !! then throws NullPointerException
    // instead of building Data.
    return Data(
      user = user!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("user")
    LoyaltyAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
