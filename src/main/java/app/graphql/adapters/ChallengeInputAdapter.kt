/*
 * Serializes the variables of AchievementSectionsQuery as one JSON object's name/value pairs;
 * reading is not supported. toJson writes each variable name followed by its value through the
 * scalar adapter for its type. requestTime goes through TimestampAdapter, and the rest go through
 * the standard Int, Boolean and String adapters.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import scalars.TimestampAdapter

internal object ChallengeInputAdapter : Adapter<AchievementSectionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery {
    // Reading this type from JSON is not supported, so every call throws and nothing is built.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementSectionsQuery
  ) {
    // Each name call must come directly before its value, because the writer pairs them in order;
    // the Int, Boolean and String adapters used here take non-null values.
    writer.name("requestTime")
    TimestampAdapter.toJson(writer, customScalarAdapters, value.requestTime)
    writer.name("challengeStep")
    IntAdapter.toJson(writer, customScalarAdapters, value.challengeStep)
    writer.name("receivedStep")
    IntAdapter.toJson(writer, customScalarAdapters, value.receivedStep)
    writer.name("notReceivedStep")
    IntAdapter.toJson(writer, customScalarAdapters, value.notReceivedStep)
    writer.name("includeChallenge")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeChallenge)
    writer.name("includeReceived")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeReceived)
    writer.name("includeNotReceived")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeNotReceived)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
