package app.queries

import app.graphql.adapters.ProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class ProfileSubsCountAgeRestrictionQuery: Query<ProfileSubsCountAgeRestrictionQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  // Hash identifying the query document
  override fun id(): String {
    return "ac398f924cc7e828be47eb114f31db00c029e899d9f26fa509f92420b4ee1e7e"
  }

  override fun document(): String {
    return getDocument()
  }

  override fun name(): String = "ProfileSubsCountAgeRestriction"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables
  }

  override fun adapter(): Adapter<Data> {
    return ProfileAdapter.obj()
  }

  // Without variables every instance describes the same query
  override fun equals(other: Any?): Boolean {
    // Comparing javaClass, not using "is", means a subclass instance never counts as equal.
    return other != null && other.javaClass == ProfileSubsCountAgeRestrictionQuery::class.java
  }

  override fun hashCode(): Int {
    // The hash depends only on the class, which matches the class-only equality above.
    return ProfileSubsCountAgeRestrictionQuery::class.hashCode()
  }

  data class Data(
    val profile: Profile
  ): Query.Data

  data class Profile(
    val personSubscriptionsCount: Int,
    val userAgeRestriction: UserAgeRestriction?,
  )

  data class UserAgeRestriction(
    val name: String,
    val maxAge: Int,
  )

  companion object {
    fun getDocument(): String {
      // The text must match the document behind id(), or the two stop naming the same query.
      return """query ProfileSubsCountAgeRestriction { profile { personSubscriptionsCount userAgeRestriction { name maxAge } } }"""
    }
  }
}
