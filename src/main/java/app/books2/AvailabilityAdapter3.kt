/*
 * Decodes and encodes the publisher object of PublisherBookFragment: __typename is handled here
 * and every other field of the same JSON object goes to AuthorAdapter3. fromJson scans for
 * __typename, then rewinds so the nested adapter reads the object from its start; toJson writes
 * both parts into one object the caller already opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AvailabilityAdapter3 : Adapter<PublisherBookFragment.Publisher> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherBookFragment.Publisher {
    var typename: String? = null
    while (true) {
      // Any result other than index 0 ends the loop, so only __typename is taken here.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // the fragment reads the same object again
    reader.rewind()
    val publisherFragment = AuthorAdapter3.fromJson(reader, customScalarAdapters)
    // The !! throws when the object had no __typename.
    return PublisherBookFragment.Publisher(typename!!, publisherFragment)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PublisherBookFragment.Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AuthorAdapter3.toJson(writer, customScalarAdapters, value.publisherFragment)
  }
}
