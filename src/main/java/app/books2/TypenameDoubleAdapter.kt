/*
 * Reads and writes AudioBookSnippetFragment.AudioBookAvailability, whose __typename and
 * availability fields share one JSON object; AgeStateAdapter handles the fragment part.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameDoubleAdapter : Adapter<AudioBookSnippetFragment.AudioBookAvailability> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSnippetFragment.AudioBookAvailability {
    var typename: String? = null
    // Only __typename is collected; other keys are skipped, and the loop ends with the object
    // consumed.
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets AgeStateAdapter see every field, including those the loop skipped.
    reader.rewind()
    val availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes typename!! throw even when the fragment parsed.
    return AudioBookSnippetFragment.AudioBookAvailability(
        typename = typename!!,
        availabilityFragment = availabilityFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookSnippetFragment.AudioBookAvailability) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookSnippetFragment.AudioBookAvailability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The fragment fields follow __typename in the same object, with no key of their own.
    AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
  }
}
