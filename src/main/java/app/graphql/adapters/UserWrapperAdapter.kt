/*
 * Reads and writes the Data root of AchievementSectionsQuery, which holds one field, user. That
 * field is passed to LoyaltyAdapter2 through obj(), and fromJson keeps it in a local before
 * building Data.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery.Data
import app.queries.AchievementSectionsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object UserWrapperAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = LoyaltyAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Data cannot be built without user: an absent key reaches this !! as null and throws
    // NullPointerException.
    return Data(
      user = user!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("user")
    LoyaltyAdapter2.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
