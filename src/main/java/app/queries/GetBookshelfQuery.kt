/*
 * Defines the GetBookshelf query, which fetches one bookshelf by uuid along with its age
 * restriction and availability state. The Apollo runtime calls name(), id() and document() to
 * identify and send the operation. It calls serializeVariables() to write the uuid through
 * UuidAdapter2, and adapter() to parse the response into the nested data classes through
 * BookshelfAdapter.
 */
package app.queries

import app.graphql.adapters.BookshelfAdapter
import app.graphql.adapters.UuidAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.UgcUnavailabilityReason
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 *
 *   query GetBookshelf($uuid: ID!) {
 *     bookshelf(uuid: $uuid) {
 *       availability {
 *         ageRestriction {
 *           name
 *           value
 *         }
 *         state {
 *           __typename
 *           ... on UgcAvailable {
 *             __typename
 *           }
 *           ... on UgcUnavailable {
 *             reason
 *           }
 *         }
 *       }
 *     }
 *   }
 */
data class GetBookshelfQuery(
  val uuid: String,
) : Query<GetBookshelfQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Returns a fixed literal rather than a value computed from document, so editing the query text
   * leaves this id unchanged.
   */
  override fun id(): String = "079d32ecc41e6805d4887762288e6e8a6b2dbf61f03df53a62a4524979ec30e2"

  override fun document(): String = document

  override fun name(): String = "GetBookshelf"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UuidAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BookshelfAdapter.obj()

  data class Data(val bookshelf: Bookshelf?) : Query.Data

  data class Bookshelf(
    val availability: Availability,
  )

  data class Availability(
    val ageRestriction: AgeRestriction?,
    val state: State,
  )

  data class AgeRestriction(
    val name: String,
    val value: Int,
  )

  /**
   * A bookshelf's state is either UgcAvailable or UgcUnavailable, so at most one of the two inline
   * fragments can apply for a given __typename. A state of any other type selects only __typename.
   */
  data class State(
    val __typename: String,
    val onUgcAvailable: OnUgcAvailable?,
    val onUgcUnavailable: OnUgcUnavailable?,
  )

  data class OnUgcAvailable(
    val __typename: String,
  )

  data class OnUgcUnavailable(
    val reason: UgcUnavailabilityReason,
  )

  companion object {
    /**
     * The backslashes keep Kotlin from reading $uuid as string interpolation, so the literal
     * matches the query in the class comment.
     */
    val document = "query GetBookshelf(\$uuid: ID!) { bookshelf(uuid: \$uuid) { availability { ageRestriction { name value } state { __typename ... on UgcAvailable { __typename } ... on UgcUnavailable { reason } } } } }"
  }
}
