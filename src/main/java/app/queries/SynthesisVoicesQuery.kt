/*
 * Lists the synthesis voices offered for one text book as name and uuid pairs. UuidInputAdapter
 * writes the single uuid variable. TextBookAdapter decodes the reply down the textBook, document
 * and synthesis path into a list of Voice. Equality and hashing depend on uuid alone.
 */
package app.queries

import app.graphql.adapters.TextBookAdapter
import app.graphql.adapters.UuidInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class SynthesisVoicesQuery(
  val uuid: String
) : Query<SynthesisVoicesQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This adapter receives the operation and writes the uuid field as the one variable.
    UuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TextBookAdapter.obj()

  override fun toString(): String = "SynthesisVoicesQuery(uuid=$uuid)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SynthesisVoicesQuery) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is just the uuid's hash, so two queries for the same book are equal and hash alike,
    // which keeps hashCode consistent with equals.
    var result = uuid.hashCode() 
    return result
  }

  data class Data(
    val textBook: TextBook
  ) : Query.Data

  data class TextBook(
    val document: Document
  )

  data class Document(
    val synthesis: Synthesis
  )

  data class Synthesis(
    val voices: List<Voice>
  )

  data class Voice(
    val name: String,
    val uuid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "88e76d340b45317e1656f9e0618ee2f4e33e0fe86548b62689ef62a1e8fc7c67"

    val OPERATION_DOCUMENT: String =
        "query SynthesisVoices(${'$'}uuid: ID!) { textBook(uuid: ${'$'}uuid) { document { synthesis { voices { name uuid } } } } }"

    val OPERATION_NAME: String = "SynthesisVoices"
  }
}
