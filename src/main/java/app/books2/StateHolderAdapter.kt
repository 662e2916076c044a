/*
 * Converts TextSerialFragment.Availability, whose JSON object holds __typename alongside the age
 * restriction fragment's fields. fromJson reads __typename, rewinds, and passes the same object to
 * AgeRestrictionAdapter. toJson writes __typename and then the fragment's fields into the object
 * the caller already opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StateHolderAdapter : Adapter<TextSerialFragment.Availability> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialFragment.Availability {
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding is needed because the loop above has read to the end of the object; without it,
    // AgeRestrictionAdapter would find no fields left to parse.
    reader.rewind()
    val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)
    
    return TextSerialFragment.Availability(
      typename!!,
      ageRestrictionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextSerialFragment.Availability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
  }
}
