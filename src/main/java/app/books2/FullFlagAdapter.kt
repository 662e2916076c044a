/*
 * Reads and writes AvailabilityFragment.OnAvailable, an object that carries a single boolean named
 * full.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FullFlagAdapter: Adapter<AvailabilityFragment.OnAvailable> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "full"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityFragment.OnAvailable {
    var full: Boolean? = null
    while (true) {
      // selectName yields 0 only for the full key, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> full = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // full has no default, so if the key never appears the !! throws and false has to be sent
    // explicitly.
    return AvailabilityFragment.OnAvailable(
      full = full!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityFragment.OnAvailable) {
    writer.name("full")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.full)
  }
}
