package app.queries

import app.graphql.adapters.ProfileAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class ProfileUserSubscriptionsQuery: Query<ProfileUserSubscriptionsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  // Hash identifying the query document
  override fun id(): String {
    return "3bbaa64d17cdc10be67e9c49e403d441611d5fc5c9b6578f8774caa68ee66699"
  }

  override fun document(): String {
    return getDocument()
  }

  override fun name(): String = "ProfileUserSubscriptions"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables
  }

  override fun adapter(): Adapter<Data> {
    return ProfileAdapter3.obj()
  }

  // Without variables every instance describes the same query
  override fun equals(other: Any?): Boolean {
    // Only an instance of exactly this class is equal; subclasses are not.
    return other != null && other.javaClass == ProfileUserSubscriptionsQuery::class.java
  }

  override fun hashCode(): Int {
    // The class-based hash keeps equal instances hashing alike.
    return ProfileUserSubscriptionsQuery::class.hashCode()
  }

  data class Data(val profile: Profile) : Query.Data

  data class Profile(
    val profileSubscriptions: List<ProfileSubscription>,
  )

  data class ProfileSubscription(
    val expiresAt: ZonedDate?,
    val type: String,
  )

  companion object {
    fun getDocument(): String {
      // The text must match the document behind id(), or the two stop naming the same query.
      return """query ProfileUserSubscriptions { profile { profileSubscriptions { expiresAt type } } }"""
    }
  }
}
