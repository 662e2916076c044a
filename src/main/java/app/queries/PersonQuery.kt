/*
 * Describes the GraphQL operation that loads one person by uuid, in the shape an Apollo client
 * expects. The client takes the name, id and document text from the query, writes the variables
 * through serializeVariables, and parses the response into Data with the adapter from adapter().
 * The document text lives in the companion, so it can be read without an instance.
 */
package app.queries

import app.graphql.adapters.PersonAdapter
import app.graphql.adapters.UuidAdapter
import app.books2.PersonFragment
import app.books2.SubscriptionPersonFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * As a data class, two queries with the same uuid are equal and hash alike.
 */
data class PersonQuery(val uuid: String) : Query<PersonQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  // Hash identifying the query document
  override fun id(): String {
    return "7cc0c8f2754cfc7cb6d01406fbec401c77be7645c2cf4b456c343398c6faf67d"
  }

  override fun document(): String {
    return getDocument()
  }

  override fun name(): String = "Person"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UuidAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return PersonAdapter.obj()
  }

  /**
   * person is nullable, so a response with a null person still parses and callers must check for
   * it.
   */
  data class Data(val person: Person?) : Query.Data

  data class Person(
    val __typename: String,
    val personFragment: PersonFragment,
    val subscriptionPersonFragment: SubscriptionPersonFragment,
  )

  companion object {
    fun getDocument(): String {
      // ${'$'} puts a literal dollar sign into the raw string, giving the GraphQL variable $uuid.
      return """query Person(${'$'}uuid: ID!) { person(uuid: ${'$'}uuid) { __typename ...personFragment ...subscriptionPersonFragment } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment subscriptionPersonFragment on Person { subscription { muted } }"""
    }
  }
}
