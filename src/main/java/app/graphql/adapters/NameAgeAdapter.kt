/*
 * Converts ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction to and from a JSON object
 * holding a string "name" and an integer "maxAge". PersonLimitsAdapter uses it for the nested
 * restriction and wraps it so that the whole object may be null.
 */
package app.graphql.adapters

import app.queries.ProfileSubsCountAgeRestrictionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAgeAdapter : Adapter<ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction> {
  val RESPONSE_NAMES = listOf("name", "maxAge")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction {
    var name_: String? = null
    var maxAge_: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name_ = StringAdapter.fromJson(reader, customScalarAdapters)
        // IntAdapter reads the JSON number as a Kotlin Int; for example, "maxAge": 18 yields
        // maxAge_ = 18.
        1 -> maxAge_ = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must be present. Either one missing throws a NullPointerException through !!,
    // even though the restriction as a whole may be null one level up.
    return ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction(
      name = name_!!,
      maxAge = maxAge_!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Fields are written name first, then maxAge.
    writer.name("maxAge")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxAge)
  }
}
