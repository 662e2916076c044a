/*
 * Builds FullAudioBookFragment.Availability from one JSON object read three times: once for
 * __typename, then after each rewind by AgeStateAdapter and SubscriptionsAdapter, each producing
 * its own fragment; toJson writes all three into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SectionItemAdapter : Adapter<FullAudioBookFragment.Availability> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.Availability {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)
    // Each fragment adapter needs its own rewind so it starts at the object's first field,
    // regardless of how far the previous read advanced.
    reader.rewind()
    val subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)

    return FullAudioBookFragment.Availability(
      typename!!,
      availabilityFragment,
      subscriptionsFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.Availability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written straight into the enclosing object with no name of their own.
    AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
    SubscriptionsAdapter.toJson(writer, customScalarAdapters, value.subscriptionsFragment)
  }
}
