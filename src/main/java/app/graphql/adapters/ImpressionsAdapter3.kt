/*
 * Reads and writes the user object of the impressions query, which holds a single required
 * impressions field. That field is delegated to ImpressionItemAdapter through a buffered object
 * adapter.
 */
package app.graphql.adapters

import app.queries.UserImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ImpressionsAdapter3 : Adapter<UserImpressionsQuery.User> {
  private val RESPONSE_NAMES = listOf("impressions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserImpressionsQuery.User {
    var impressions: UserImpressionsQuery.Impressions? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, which lets ImpressionItemAdapter call rewind and
        // read it twice.
        0 -> impressions = ImpressionItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without impressions fails here with a NullPointerException.
    return UserImpressionsQuery.User(
      impressions = impressions!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserImpressionsQuery.User,
  ) {
    writer.name("impressions")
    // The same buffered wrapper is used on write, so both directions stay symmetrical.
    ImpressionItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.impressions)
  }
}
