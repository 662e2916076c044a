/*
 * Converts a quote's like state, a liked flag and a total count, between JSON and
 * QuoteWithoutBookFragment.Likes.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object LikesCountAdapter : Adapter<QuoteWithoutBookFragment.Likes> {
  private val RESPONSE_NAMES = listOf(
          "liked",
          "total"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteWithoutBookFragment.Likes {
    var liked: Boolean? = null
    var total: Int? = null

    // Index 0 fills liked and index 1 fills total; any other selectName result ends the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> liked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are required: {"liked":true,"total":3} yields Likes(true, 3), while omitting
    // total throws NullPointerException.
    return QuoteWithoutBookFragment.Likes(
            liked = liked!!,
            total = total!!
    )
  }

  /**
   * Writes liked before total, the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteWithoutBookFragment.Likes) {
    writer.name("liked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
