/*
 * Describes one GraphQL mutation for the Apollo client. It holds the source, uuid and muted
 * variables and supplies the document text. Writing the variables and reading the response are
 * handed to adapters from app.graphql.adapters. The client calls serializeVariables to send the
 * three values and adapter() to turn the reply into Data, whose nullable
 * ChangeNotificationSubscription carries the muted flag the server selects back. equals and
 * hashCode cover all three variables, so two instances with the same values count as the same
 * operation.
 */
package app.queries

import app.graphql.adapters.ChangeNotificationSubscriptionAdapter
import app.graphql.adapters.SourceInputAdapter
import com.lanvivan.graphql.schema.type.Source
import com.apollographql.apollo3.api.obj

class ChangeNotificationSubscriptionMutation(
    val source: Source,
    val uuid: String,
    val muted: Boolean,
) : com.apollographql.apollo3.api.Mutation<ChangeNotificationSubscriptionMutation.Data> {
  companion object Document2 {
    val document: String
      get() = "mutation ChangeNotificationSubscriptionOnSource(\$source: Source!, \$uuid: ID!, \$muted: Boolean!) { changeNotificationSubscription(uuid: \$uuid, source: \$source, muted: \$muted) { muted } }"
  }
  
  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField =
    com.apollographql.apollo3.api.CompiledField.Builder(name = "data",
      type = com.apollographql.apollo3.api.ObjectType.Builder(name = "Mutation").build()).build()

  // Operation id
  override fun id(): String = "4c63d1dbe35f5779fd3b3b500f56cd1bb50790131600f965db2ed82f5c797bd9"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Passes the whole mutation, not single values, to the adapter.
    SourceInputAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * obj(false) wraps the adapter as an object adapter that reads the JSON stream directly, without
   * buffering it first.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = ChangeNotificationSubscriptionAdapter.obj(false)
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChangeNotificationSubscriptionMutation) return false
    if(source != other.source) return false
    if(uuid != other.uuid) return false
    if(muted != other.muted) return false
    return true
  }
  
  override fun hashCode(): Int {
    // Fields are combined in the same order equals checks them, each step multiplying by 31; muted
    // adds 1231 when true and 1237 when false.
    var result = source.hashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + muted.hashCode()
    return result
  }
  
  /**
   * Matches the operation name written in the document string, which differs from the class name.
   */
  override fun name(): String = "ChangeNotificationSubscriptionOnSource"
  
  override fun toString(): String = "ChangeNotificationSubscriptionOnSourceMutation(source=$source, uuid=$uuid, muted=$muted)"
  
  
  /**
   * changeNotificationSubscription is null when the server returns null for that field, so callers
   * must check it before reading muted.
   */
  data class Data(
    val changeNotificationSubscription: ChangeNotificationSubscription?,
  ) : com.apollographql.apollo3.api.Mutation.Data
  
  data class ChangeNotificationSubscription(
    val muted: Boolean,
  )
}
