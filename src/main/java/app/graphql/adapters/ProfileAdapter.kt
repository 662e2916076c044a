/*
 * Top-level adapter for ProfileSubsCountAgeRestrictionQuery.Data. It maps the response's "profile"
 * object through PersonLimitsAdapter, which in turn uses NameAgeAdapter for the age restriction.
 */
package app.graphql.adapters

import app.queries.ProfileSubsCountAgeRestrictionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ProfileAdapter : Adapter<ProfileSubsCountAgeRestrictionQuery.Data> {
  val RESPONSE_NAMES = listOf("profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileSubsCountAgeRestrictionQuery.Data {
    // This holds a value only once selectName matches "profile". The loop stops when selectName
    // returns anything other than 0.
    var profile_: ProfileSubsCountAgeRestrictionQuery.Profile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> profile_ = PersonLimitsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "profile" fails here with a NullPointerException, so any Data this
    // adapter returns has a non-null profile.
    return ProfileSubsCountAgeRestrictionQuery.Data(
      profile = profile_!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileSubsCountAgeRestrictionQuery.Data
  ) {
    writer.name("profile")
    PersonLimitsAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
  }
}
