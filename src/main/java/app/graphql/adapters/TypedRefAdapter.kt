/*
 * Handles the not-received page object of the achievements query. __typename is read in a loop,
 * then the reader is rewound and BookProgressItemAdapter parses the whole object into
 * achievementFragment. Writing emits __typename followed by the fragment's fields with no nesting.
 */
package app.graphql.adapters

import app.books2.BookProgressItemAdapter
import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedRefAdapter : Adapter<AchievementSectionsQuery.NotReceivedPage> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.NotReceivedPage {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind the fragment adapter would begin after __typename. The fragment is
    // always parsed, and a missing typename fails below at typename!! with NullPointerException.
    reader.rewind()
    val achievementFragment = BookProgressItemAdapter.fromJson(reader, customScalarAdapters)

    return AchievementSectionsQuery.NotReceivedPage(
      __typename = typename!!,
      achievementFragment = achievementFragment
    )
  }

  /**
   * The caller must already have opened the object, since both __typename and the fragment's
   * fields are written straight into it.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.NotReceivedPage) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    BookProgressItemAdapter.toJson(writer, customScalarAdapters, value.achievementFragment)
  }
}
