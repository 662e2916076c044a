/*
 * Reads and writes the profile object of ProfileSubsCountAgeRestrictionQuery. It holds a required
 * integer "personSubscriptionsCount" and an optional nested "userAgeRestriction". The nested
 * object goes through NameAgeAdapter, wrapped by obj() for the braces and by nullable() so that a
 * JSON null maps to a Kotlin null and back.
 */
package app.graphql.adapters

import app.queries.ProfileSubsCountAgeRestrictionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonLimitsAdapter : Adapter<ProfileSubsCountAgeRestrictionQuery.Profile> {
  val RESPONSE_NAMES = listOf("personSubscriptionsCount", "userAgeRestriction")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubsCountAgeRestrictionQuery.Profile {
    var personSubscriptionsCount_: Int? = null
    // Stays null both when the field is absent and when it holds JSON null; the resulting Profile
    // does not tell these two cases apart.
    var userAgeRestriction_: ProfileSubsCountAgeRestrictionQuery.UserAgeRestriction? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> personSubscriptionsCount_ = IntAdapter.fromJson(reader, customScalarAdapters)
        // nullable() checks for a JSON null before obj() expects an opening brace, so
        // "userAgeRestriction": null is read as null instead of failing.
        1 -> userAgeRestriction_ = NameAgeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the count is enforced with !!. A missing count throws a NullPointerException, while a
    // missing restriction simply yields userAgeRestriction = null.
    return ProfileSubsCountAgeRestrictionQuery.Profile(
      personSubscriptionsCount = personSubscriptionsCount_!!,
      userAgeRestriction = userAgeRestriction_
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileSubsCountAgeRestrictionQuery.Profile
  ) {
    writer.name("personSubscriptionsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.personSubscriptionsCount)
    // A null restriction is written as an explicit JSON null, not left out.
    writer.name("userAgeRestriction")
    NameAgeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.userAgeRestriction)
  }
}
