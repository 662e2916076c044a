/*
 * Reads and writes CompositeOffer.LegalInfo, where __typename and the TextItems fragment fields
 * share one JSON object. fromJson finds __typename, rewinds, and has TextItemsAdapter2 parse the
 * full object as legalInfo. toJson writes __typename and then appends the fragment through
 * TextItemsAdapter2.write.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedRefAdapter2 : Adapter<CompositeOffer.LegalInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CompositeOffer.LegalInfo {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    // This second read must come on the same reader right after the rewind; any read placed
    // between them would move where the fragment adapter starts.
    val rest_of_TextItems = TextItemsAdapter2.fromJson(reader, customScalarAdapters)
    return CompositeOffer.LegalInfo(
        __typename = typename!!,
        legalInfo = rest_of_TextItems
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.LegalInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TextItemsAdapter2.write(writer, customScalarAdapters, value.legalInfo)
  }
}
