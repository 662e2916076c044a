/*
 * Decodes a received-achievements entry by reading its __typename, then handing the whole object
 * to BookProgressItemAdapter as a fragment. Encoding writes __typename followed by the fragment's
 * fields in the same object.
 */
package app.graphql.adapters

import app.books2.BookProgressItemAdapter
import app.queries.AchievementSectionsQuery.ReceivedPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter2: Adapter<ReceivedPage> {
  private val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ReceivedPage {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    // The fragment is parsed for every typename, with no type check. The rewind before it needs a
    // reader that can replay the object.
    val achievementFragment = BookProgressItemAdapter.fromJson(reader, customScalarAdapters)
    // typename!! runs only after the fragment has been parsed, so a missing __typename still costs
    // a full fragment read before the NullPointerException.
    return ReceivedPage(
      __typename = typename!!,
      achievementFragment = achievementFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReceivedPage,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookProgressItemAdapter.toJson(writer, customScalarAdapters, value.achievementFragment)
  }
}
