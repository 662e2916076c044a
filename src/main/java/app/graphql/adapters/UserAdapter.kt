/*
 * Reads and writes FinishedBooksForYearQuery Data, the root object, whose one required "user"
 * object is handed to LibraryFieldAdapter through obj().
 */
package app.graphql.adapters

import app.queries.FinishedBooksForYearQuery.Data
import app.queries.FinishedBooksForYearQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object UserAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf(
    "user"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Stays null until "user" is matched. Any other result from selectName ends the loop, and a
    // null here fails at the !! below.
    var user: User? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          user = LibraryFieldAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return Data(
      user = user!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The write side always emits "user", matching the read side's requirement.
    writer.name("user")
    LibraryFieldAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
