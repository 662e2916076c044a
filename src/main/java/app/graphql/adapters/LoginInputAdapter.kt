/*
 * Writes the userLogin, step and cursor values held by a UserGroupedQuotesQuery as JSON name/value
 * pairs, and refuses to read them back.
 */
package app.graphql.adapters

import app.queries.UserGroupedQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object LoginInputAdapter : Adapter<UserGroupedQuotesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGroupedQuotesQuery {
    // This adapter only writes, so any attempt to parse this type from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UserGroupedQuotesQuery) {
    writer.name("userLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.userLogin)
    
    writer.name("step")
    IntAdapter.toJson(writer, customScalarAdapters, value.step)
    
    // StringAdapter takes a non-null String, so cursor is always written as a string and never as
    // JSON null.
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
