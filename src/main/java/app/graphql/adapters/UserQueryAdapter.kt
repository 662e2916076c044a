/*
 * Reads and writes the Data root of UserImpressionsQuery. Its only field, user, is parsed and
 * written by ImpressionsAdapter3 through obj(), which adds the object braces around that adapter's
 * fields.
 */
package app.graphql.adapters

import app.queries.UserImpressionsQuery.Data
import app.queries.UserImpressionsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object UserQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = ImpressionsAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the user key is missing, user stays null and the !! throws NullPointerException.
    return Data(
      user = user!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("user")
    ImpressionsAdapter3.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
