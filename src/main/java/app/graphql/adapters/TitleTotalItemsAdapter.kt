/*
 * Reads and writes the challengeAchievements section used by AchievementsAdapter2, which holds a
 * title, a total count and an items page read through CursorPageAdapter. All three fields are
 * required, unlike the nullable sections that hold this one.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object TitleTotalItemsAdapter : Adapter<AchievementSectionsQuery.ChallengeAchievements> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "total", "items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.ChallengeAchievements {
    var title: String? = null
    var total: Int? = null
    var items: AchievementSectionsQuery.ChallengeItems? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // IntAdapter reads the JSON number as an Int. The total is stored as given and is not
        // checked against the number of items.
        1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> items = CursorPageAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws a NullPointerException when its name never appeared. An object such as
    // {"title":"A","total":3} with no items therefore fails instead of yielding a partial section.
    return AchievementSectionsQuery.ChallengeAchievements(
      title = title!!,
      total = total!!,
      items = items!!,
    )
  }

  /**
   * Fields are written in the fixed order title, total, items, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.ChallengeAchievements) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("items")
    CursorPageAdapter.obj().toJson(writer, customScalarAdapters, value.items)
  }
}
