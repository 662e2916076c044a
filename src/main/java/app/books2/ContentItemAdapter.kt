/*
 * Converts an availability object to FullTextBookFragment.Availability and back. fromJson reads
 * __typename, then rewinds before each of two fragment adapters, so SubscriptionsAdapter and
 * AgeStateAdapter each see the whole object from its start. The second rewind is needed because
 * the first adapter has already moved the reader through the object. write puts __typename first
 * and then the fields of both fragments into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentItemAdapter : Adapter<FullTextBookFragment.Availability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.Availability {

    var typename: String? = null
    var subscriptionsFragment: SubscriptionsFragment? = null
    var availabilityFragment: AvailabilityFragment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start
    reader.rewind()
    subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)

    // Only __typename is required; both fragment values are passed on as their adapters returned
    // them.
    return FullTextBookFragment.Availability(
      __typename = typename!!,
      subscriptionsFragment = subscriptionsFragment,
      availabilityFragment = availabilityFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Availability) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Availability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SubscriptionsAdapter.writeValue(writer, customScalarAdapters, value.subscriptionsFragment)
    AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
