/*
 * Converts a CompositeOfferDetails2.LegalInfo, a __typename plus a fragment read by
 * TextItemsAdapter2. fromJson takes __typename, rewinds to the start of the same object, and hands
 * that object to TextItemsAdapter2, which reads the fragment's fields from it. toJson emits
 * __typename and then the fragment's fields side by side in one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaqueNodeAdapter : Adapter<CompositeOfferDetails2.LegalInfo> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOfferDetails2.LegalInfo {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Go back to the object's start so the fragment adapter can read it
    reader.rewind()
    // TextItemsAdapter2 reads the whole object again from its start, including __typename.
    val legalInfo = TextItemsAdapter2.fromJson(reader, customScalarAdapters)
    // Decoding fails on !! when __typename is absent.
    return CompositeOfferDetails2.LegalInfo(typename!!, legalInfo)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOfferDetails2.LegalInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment is written without its own key, which mirrors how fromJson reads it from the
    // same object.
    TextItemsAdapter2.toJson(writer, customScalarAdapters, value.legalInfo)
  }
}
