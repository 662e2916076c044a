/*
 * Converts a JSON object to and from AvailabilityFragment.State by first reading its __typename
 * and then letting each type-conditioned fragment adapter read the same object again. fromJson
 * scans the fields, requires a typename, and rewinds the reader before each fragment whose type
 * condition matches. toJson writes the typename and then each present fragment into the same open
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object AvailabilityFragmentAdapter : Adapter<AvailabilityFragment.State> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityFragment.State {
    var __typename: String? = null
    while (true) {
      // Only "__typename" is picked out here, and the loop stops once selectName returns an index
      // outside the list.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename fails with IllegalStateException, because no fragment could be chosen
    // without it.
    check(__typename != null) {
      "__typename was not found"
    }

    var onAvailable: AvailabilityFragment.OnAvailable? = null
    // For example, __typename "Available" sets only onAvailable, "Unavailable" sets only
    // onUnavailable, and any other value leaves both null.
    if (possibleTypes("Available").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The fragment is read again from the start of the same object
      reader.rewind()
      onAvailable = FullFlagAdapter.fromJson(reader, customScalarAdapters)
    }
    var onUnavailable: AvailabilityFragment.OnUnavailable? = null
    if (possibleTypes("Unavailable").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUnavailable = UnavailabilityAdapter.fromJson(reader, customScalarAdapters)
    }

    return AvailabilityFragment.State(
        __typename = __typename,
        onAvailable = onAvailable,
        onUnavailable = onUnavailable
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: AvailabilityFragment.State) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields go straight into the caller's current object, so no name is written before
    // them.
    if (value.onAvailable != null) {
      FullFlagAdapter.toJson(writer, customScalarAdapters, value.onAvailable)
    }
    if (value.onUnavailable != null) {
      UnavailabilityAdapter.toJson(writer, customScalarAdapters, value.onUnavailable)
    }
  }
}
