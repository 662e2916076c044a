/*
 * Reads and writes ComicBookSnippetFragment.ComicBookAvailability, which combines __typename with
 * two fragments stored in one JSON object. fromJson reads that object three times: once for
 * __typename, then once each for SubscriptionsAdapter and AgeRestrictionAdapter, rewinding before
 * each pass.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameTripleAdapter : Adapter<ComicBookSnippetFragment.ComicBookAvailability> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookSnippetFragment.ComicBookAvailability {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)
    // A second rewind is needed because SubscriptionsAdapter left the reader at the object's end;
    // without it, AgeRestrictionAdapter would see no fields.
    reader.rewind()
    val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)

    return ComicBookSnippetFragment.ComicBookAvailability(
        typename = typename!!,
        subscriptionsFragment = subscriptionsFragment,
        ageRestrictionFragment = ageRestrictionFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSnippetFragment.ComicBookAvailability) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSnippetFragment.ComicBookAvailability) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Both fragments write their fields into the same open object after __typename, subscriptions
    // first and age restriction second, matching the read order.
    SubscriptionsAdapter.toJson(writer, customScalarAdapters, value.subscriptionsFragment)
    AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
  }
}
