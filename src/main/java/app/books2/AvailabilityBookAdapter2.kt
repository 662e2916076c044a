/*
 * Converts a TextSerialFragment to and from Apollo JSON by handing its two required nested objects
 * to StateHolderAdapter and TypedProgressAdapter, each wrapped with obj(true). Reading accepts the
 * two fields in any order, and writing always emits them in a fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AvailabilityBookAdapter2: Adapter<TextSerialFragment> {

  private val RESPONSE_NAMES: List<String> = listOf("availability", "book")

  override fun fromJson(
    reader: JsonReader, customScalarAdapters: CustomScalarAdapters
  ): TextSerialFragment {
    var availability: TextSerialFragment.Availability? = null
    var book: TextSerialFragment.Book? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> availability = StateHolderAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> book = TypedProgressAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> {
          break@loop
        }
      }
    }
    // If either field is absent from the input, its variable stays null and !! throws
    // NullPointerException here.
    return TextSerialFragment(availability = availability!!, book = book!!)
  }

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TextSerialFragment
  ) {
    // No beginObject or endObject is written, so the writer must already be inside an object.
    writer.name("availability")
    StateHolderAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
    writer.name("book")
    TypedProgressAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
  }

}
