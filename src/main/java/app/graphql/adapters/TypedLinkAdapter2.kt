/*
 * Converts the challenge page object of the achievements query. fromJson reads __typename,
 * rewinds, and lets BookProgressItemAdapter parse the same object into achievementFragment. toJson
 * writes __typename and then the fragment's fields into that same object.
 */
package app.graphql.adapters

import app.books2.BookProgressItemAdapter
import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedLinkAdapter2 : Adapter<AchievementSectionsQuery.ChallengePage> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.ChallengePage {
    var typename: kotlin.String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind makes the fragment adapter start from the object's first field rather than from
    // wherever the loop stopped. No type check guards it, so the fragment is parsed for every
    // typename.
    reader.rewind()
    val achievementFragment = BookProgressItemAdapter.fromJson(reader, customScalarAdapters)

    return AchievementSectionsQuery.ChallengePage(
      __typename = typename!!,
      achievementFragment = achievementFragment
    )
  }

  /**
   * __typename must come first and the fragment adds its fields after it without any nesting,
   * mirroring how fromJson reads the same flat object.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.ChallengePage) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    BookProgressItemAdapter.toJson(writer, customScalarAdapters, value.achievementFragment)
  }
}
