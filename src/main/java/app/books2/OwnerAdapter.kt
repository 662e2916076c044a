/*
 * Reads and writes ImpressionWithoutBookFragment.Creator, which pairs the object's __typename with
 * a user fragment parsed from the same JSON object by UserProfileAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object OwnerAdapter : Adapter<ImpressionWithoutBookFragment.Creator> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionWithoutBookFragment.Creator {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Goes back to the start of the current object so UserProfileAdapter sees every field again,
    // including those the loop above skipped or consumed; without it the fragment read would start
    // at the object's end.
    reader.rewind()
    val userFragment = UserProfileAdapter.fromJson(reader, customScalarAdapters)

    return ImpressionWithoutBookFragment.Creator(
      typename!!,
      userFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment.Creator) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserProfileAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }
}
