/*
 * Converts the loyalty part of the achievement sections response between JSON and a Loyalty value,
 * whose one field is achievements. Reading and writing both pass that nested object to
 * AchievementsAdapter2, wrapped by obj() so it opens and closes its own JSON object. toJson only
 * delegates to writeValue, which emits just the field name and value and leaves the braces of the
 * enclosing object to its caller.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object AchievementsAdapter3 : Adapter<AchievementSectionsQuery.Loyalty> {
  private val RESPONSE_NAMES =
    listOf(
      "achievements",
    )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AchievementSectionsQuery.Loyalty {
    // This stays null until the "achievements" name is read. If the response lacks it, the !!
    // below throws a NullPointerException rather than building a Loyalty with a missing part.
    var _achievements: AchievementSectionsQuery.Achievements? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _achievements =
          AchievementsAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AchievementSectionsQuery.Loyalty(
      _achievements!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: AchievementSectionsQuery.Loyalty,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: AchievementSectionsQuery.Loyalty,
  ) {
    writer.name("achievements")
    AchievementsAdapter2.obj().toJson(writer, customScalarAdapters, value.achievements)
  }
}
