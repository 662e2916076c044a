/*
 * Maps the relations JSON object to RelationsFragment.Relations and back, with three optional
 * nested objects, each handled by its own adapter wrapped in obj(true).nullable(). fromJson reads
 * keys in any order; toJson always writes all three keys, writing null for an absent relation.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RelatedContentAdapter : Adapter<RelationsFragment.Relations> {
  /**
   * The index of each name selects the when branch in fromJson, so the order here and there must
   * agree.
   */
  private val RESPONSE_NAMES: List<String> = listOf("inSeries", "recommendations", "variants")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RelationsFragment.Relations {
    var inSeries: RelationsFragment.InSeries? = null
    var recommendations: RelationsFragment.Recommendations? = null
    var variants: RelationsFragment.Variants? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> inSeries =
            TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> recommendations =
            SnippetAvailabilityItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> variants = SeriesRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is nullable, so a missing key is not an error: an object holding only "variants"
    // yields inSeries and recommendations as null.
    return RelationsFragment.Relations(
      inSeries = inSeries,
      recommendations = recommendations,
      variants = variants,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RelationsFragment.Relations,
  ) {
    writer.name("inSeries")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.inSeries)
    writer.name("recommendations")
    SnippetAvailabilityItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.recommendations)
    writer.name("variants")
    SeriesRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.variants)
  }
}
