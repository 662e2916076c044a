/*
 * Converts the achievements object of AchievementSectionsQuery between JSON and its Kotlin model,
 * with one nullable section per field. fromJson walks the object's names, matches each against
 * RESPONSE_NAMES by index and hands the value to that section's adapter. toJson writes the same
 * three names in a fixed order. No object braces are opened here, so the caller, such as an obj()
 * wrapper, must open and close them, just as this adapter wraps its own child adapters.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AchievementsAdapter2 : Adapter<AchievementSectionsQuery.Achievements> {
  /**
   * selectName returns the position in this list, and the when branches match on it: 0 is
   * challenge, 1 is received and 2 is not received. Reordering the list without the branches would
   * send values to the wrong adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("challengeAchievements", "receivedAchievements",
      "notReceivedAchievements")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.Achievements {
    var challengeAchievements: AchievementSectionsQuery.ChallengeAchievements? = null
    var receivedAchievements: AchievementSectionsQuery.ReceivedAchievements? = null
    var notReceivedAchievements: AchievementSectionsQuery.NotReceivedAchievements? = null
    // Names may come in any order. A section stays null if its name is absent or its value is JSON
    // null, and any index the when does not list ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> challengeAchievements =
            TitleTotalItemsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> receivedAchievements =
            PagedListAdapter3.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> notReceivedAchievements =
            ItemsPageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AchievementSectionsQuery.Achievements(
      challengeAchievements = challengeAchievements,
      receivedAchievements = receivedAchievements,
      notReceivedAchievements = notReceivedAchievements,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.Achievements) {
    writer.name("challengeAchievements")
    TitleTotalItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.challengeAchievements)
    writer.name("receivedAchievements")
    PagedListAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.receivedAchievements)
    writer.name("notReceivedAchievements")
    ItemsPageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.notReceivedAchievements)
  }
}
