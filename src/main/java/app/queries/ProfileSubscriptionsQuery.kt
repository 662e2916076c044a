/*
 * Describes the GraphQL operation that reads one page of the profile's person subscriptions,
 * parameterized by a SubscriptionParamsInput. An Apollo client writes that input through
 * serializeVariables, sends the document text from getDocument(), and parses the response with the
 * adapter from adapter() into Data, whose profile holds a cursor and the page list.
 */
package app.queries

import app.graphql.adapters.ProfileAdapter2
import app.graphql.adapters.SubscriptionParamsAdapter
import app.books2.PersonFragment
import app.books2.SubscriptionPersonFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.input.SubscriptionParamsInput
import json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Being a data class, its equality and hashing follow subscriptionParams, so queries with equal
 * inputs compare equal.
 */
data class ProfileSubscriptionsQuery(
  val subscriptionParams: SubscriptionParamsInput
): Query<ProfileSubscriptionsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  // Hash identifying the query document
  override fun id(): String {
    return "63c26f1a078ba1204c8b68d7d8bd64eb39298a04cdb92f2619891047de85155c"
  }

  override fun document(): String {
    return getDocument()
  }

  override fun name(): String = "ProfileSubscriptions"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // SubscriptionParamsAdapter is given the whole query and writes the variables from it.
    SubscriptionParamsAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return ProfileAdapter2.obj()
  }

  data class Data(val profile: Profile) : Query.Data

  data class Profile(val subscriptions: Subscriptions)

  data class Subscriptions(val cursor: String, val page: List<Page>)

  /**
   * Both fragments are spread on Person, so neither applies to a page entry whose __typename is
   * another type; the nullable fields allow for that, unlike the non-null ones in
   * PersonQuery.Person.
   */
  data class Page(
    val __typename: String,
    val personFragment: PersonFragment?,
    val subscriptionPersonFragment: SubscriptionPersonFragment?,
  )

  companion object {
    fun getDocument(): String {
      return """query ProfileSubscriptions(${'$'}subscriptionParams: SubscriptionParamsInput!) { profile { subscriptions(subscriptionParams: ${'$'}subscriptionParams) { cursor page { __typename ...personFragment ...subscriptionPersonFragment } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment subscriptionPersonFragment on Person { subscription { muted } }"""
    }
  }
}
