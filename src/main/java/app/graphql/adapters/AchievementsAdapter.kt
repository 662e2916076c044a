/*
 * Converts the two-field achievements object between JSON and Achievements. fromJson collects
 * "notReceivedAchievements" through ItemsAdapter and "receivedAchievements" through
 * ReceivedAchievementsAdapter, each wrapped by obj(), and accepts them in whatever order they
 * arrive. writeValue emits them back in a fixed order, and both fields are required on read.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery.Achievements
import app.queries.LoyaltyWidgetQuery.NotReceivedAchievements
import app.queries.LoyaltyWidgetQuery.ReceivedAchievements
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object AchievementsAdapter : Adapter<Achievements> {
  /**
   * The position of each name in this list is the index selectName returns, so cases 0 and 1 in
   * the when below must stay in step with it.
   */
  private val RESPONSE_NAMES = listOf(
    "notReceivedAchievements",
    "receivedAchievements"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievements {
    var notReceivedAchievements: NotReceivedAchievements? = null
    var receivedAchievements: ReceivedAchievements? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          notReceivedAchievements = ItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        1 -> {
          receivedAchievements = ReceivedAchievementsAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // A missing field leaves its variable null, and the !! throws a NullPointerException; a
    // repeated field keeps the last value read.
    return Achievements(
      notReceivedAchievements = notReceivedAchievements!!,
      receivedAchievements = receivedAchievements!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Achievements) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Achievements) {
    writer.name("notReceivedAchievements")
    ItemsAdapter.obj().toJson(writer, customScalarAdapters, value.notReceivedAchievements)
    writer.name("receivedAchievements")
    ReceivedAchievementsAdapter.obj().toJson(writer, customScalarAdapters, value.receivedAchievements)
  }
}
