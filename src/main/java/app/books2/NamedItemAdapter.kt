/*
 * Converts ComicBookFragment.Availability, whose JSON object holds __typename together with the
 * age restriction fragment's fields. fromJson reads __typename, rewinds, and hands the same object
 * to AgeRestrictionAdapter. toJson writes __typename first and then the fragment's fields into the
 * object the caller has open.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamedItemAdapter : Adapter<ComicBookFragment.Availability> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookFragment.Availability {
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop has consumed the object up to its end; rewinding restarts it so that
    // AgeRestrictionAdapter can read every field again, including ones this level skipped.
    reader.rewind()
    val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)
    
    return ComicBookFragment.Availability(
      typename!!,
      ageRestrictionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComicBookFragment.Availability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
  }
}
