/*
 * Maps the top-level UserLibraryQuery response to Data. Its single required user object is parsed
 * and written by LibraryAdapter, wrapped with obj().
 */
package app.graphql.adapters

import app.queries.UserLibraryQuery.Data
import app.queries.UserLibraryQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserDataAdapter: Adapter<Data> {
  private val RESPONSE_KEYS = listOf("user")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Data {
    var user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> user = LibraryAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If user never appears, !! throws NullPointerException, so fromJson never returns Data
    // without a user.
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
    LibraryAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
