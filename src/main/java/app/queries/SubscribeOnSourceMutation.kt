/*
 * Builds a GraphQL mutation that subscribes a uuid to a Source and reads back whether it is muted.
 * Apollo takes document() and serializeVariables() to form the request, then decodes the reply
 * through adapter() into Data. The constructor values source and uuid are the operation's only
 * state, and equality and hashing use both.
 */
package app.queries

import app.graphql.adapters.SourceAdapter
import app.graphql.adapters.SubscribeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.Source
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class SubscribeOnSourceMutation(
  val source: Source,
  val uuid: String
) : Mutation<SubscribeOnSourceMutation.Data> {
  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // SourceAdapter writes the variables and is handed this whole operation rather than each
    // value.
    SourceAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads the fields inside the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = SubscribeAdapter.obj()

  override fun toString(): String = "SubscribeOnSourceMutation(source=$source, uuid=$uuid)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscribeOnSourceMutation) return false
    if (source != other.source) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    // Example: a source hash of 2 and a uuid hash of 5 give 2 * 31 + 5 = 67, and larger values
    // wrap on Int overflow.
    var result = source.hashCode() * 31 + uuid.hashCode()
    return result
  }

  data class Data(
    val subscribe: Subscribe?
  ) : Mutation.Data

  data class Subscribe(
    val muted: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "5fc4c3a25115264e7c3757a65637b26f8da88817f1f3dc7440fe83b57b39faef"

    val OPERATION_DOCUMENT: String =
        "mutation SubscribeOnSource(${'$'}source: Source!, ${'$'}uuid: ID!) { subscribe(uuid: ${'$'}uuid, source: ${'$'}source) { muted } }"

    val OPERATION_NAME: String = "SubscribeOnSource"
  }
}
