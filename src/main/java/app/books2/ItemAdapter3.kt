/*
 * Reads and writes SnippetAudioBookFragment.SnippetAudioBookAvailability, whose JSON object holds
 * __typename beside the fields of two fragments. fromJson reads __typename, then rewinds twice so
 * that SubscriptionsAdapter and AgeRestrictionAdapter each parse the same object from its start.
 * toJson writes __typename and then lets both fragment adapters add their fields to the object the
 * caller has open.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ItemAdapter3 : Adapter<SnippetAudioBookFragment.SnippetAudioBookAvailability> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetAudioBookFragment.SnippetAudioBookAvailability {
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop above stopped only at the end of the object, so rewinding lets the next fragment
    // adapter see every field again; the second rewind does the same for the adapter after it.
    reader.rewind()
    val subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)
    
    reader.rewind()
    val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)
    
    return SnippetAudioBookFragment.SnippetAudioBookAvailability(
      typename!!,
      subscriptionsFragment,
      ageRestrictionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetAudioBookFragment.SnippetAudioBookAvailability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SubscriptionsAdapter.toJson(writer, customScalarAdapters, value.subscriptionsFragment)
    AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
  }
}
