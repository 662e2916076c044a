/*
 * Defines the GetTextBookLongRecap query, which fetches the long recap of a text book by uuid at a
 * given cfi position. Apollo writes both variables through UuidCfiInputAdapter in
 * serializeVariables(). It parses the response with TextBookAdapter2 into the nested data classes,
 * which follow the selection textBook, then document, then recap, then long.
 */
package app.queries

import app.graphql.adapters.TextBookAdapter2
import app.graphql.adapters.UuidCfiInputAdapter
import app.graphql.input.CfiInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 *
 *   query GetTextBookLongRecap($uuid: ID!, $cfi: CfiInput!) {
 *     textBook(uuid: $uuid) {
 *       document {
 *         recap(cfi: $cfi) {
 *           long {
 *             uuid
 *             text
 *           }
 *         }
 *       }
 *     }
 *   }
 */
data class GetTextBookLongRecapQuery(
  val uuid: String,
  val cfi: CfiInput,
) : Query<GetTextBookLongRecapQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun id(): String = "45b95a723dd6620c5bb65a936247c6f425b78708f2ce15e40295343fa7c6a088"

  override fun document(): String = document

  override fun name(): String = "GetTextBookLongRecap"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UuidCfiInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TextBookAdapter2.obj()

  /**
   * textBook and document are non-null here, but recap and long are nullable, so a missing recap
   * arrives as null further down the chain.
   */
  data class Data(val textBook: TextBook) : Query.Data

  data class TextBook(
    val document: Document,
  )

  data class Document(
    val recap: Recap?,
  )

  data class Recap(
    val long: Long?,
  )

  /**
   * Inside GetTextBookLongRecapQuery this nested class shadows kotlin.Long, so any numeric Long
   * used in the class body must be written as kotlin.Long.
   */
  data class Long(
    val uuid: String,
    val text: String,
  )

  companion object {
    val document = "query GetTextBookLongRecap(\$uuid: ID!, \$cfi: CfiInput!) { textBook(uuid: \$uuid) { document { recap(cfi: \$cfi) { long { uuid text } } } } }"
  }
}
