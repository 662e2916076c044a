/*
 * Builds a quote's Creator from JSON by reading __typename, rewinding, and handing the whole
 * object to UserProfileAdapter. toJson writes the same two parts back into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ItemWithTypenameAdapter : Adapter<QuoteWithoutBookFragment.Creator> {
  private val RESPONSE_NAMES = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteWithoutBookFragment.Creator {
    var __typename: String? = null

    // Only __typename is matched here, and the loop ends once selectName reports no further match.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without this rewind, UserProfileAdapter would start after __typename and miss the fields
    // already passed.
    reader.rewind()
    val userFragment = UserProfileAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes !! throw NullPointerException.
    return QuoteWithoutBookFragment.Creator(
            __typename!!,
            userFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteWithoutBookFragment.Creator) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserProfileAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }
}
