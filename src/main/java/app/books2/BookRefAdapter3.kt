/*
 * Converts an AchievementFragment.Image to and from JSON. This adapter reads __typename itself,
 * then passes the whole object again to ImageIdentifierAdapter to fill mdsImageFragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookRefAdapter3 : Adapter<AchievementFragment.Image> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementFragment.Image {
    var typename: kotlin.String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment adapter needs the object from its first field, so the reader is rewound before
    // handing it over.
    reader.rewind()

    val mdsImageFragment = ImageIdentifierAdapter.fromJson(reader, customScalarAdapters)

    return AchievementFragment.Image(
      __typename = typename!!,
      mdsImageFragment = mdsImageFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AchievementFragment.Image
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields follow __typename inside the same object rather than under a separate
    // name.
    ImageIdentifierAdapter.toJson(writer, customScalarAdapters, value.mdsImageFragment)
  }
}
