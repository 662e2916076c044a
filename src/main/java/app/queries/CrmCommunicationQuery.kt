/*
 * Describes the CrmCommunication query, which asks for one notification matching a
 * NotificationFiltersInput. The document carries notificationFragment, whose consumer,
 * notificationPayloadId, payload, templateId and feedbackToken fields end up in the parsed
 * NotificationFragment. serializeVariables writes the filters input, and adapter() builds Data,
 * where notification is null when the server returns none. The feedbackToken and
 * notificationPayloadId selected here are the same kinds of values the two CrmCommunication
 * feedback mutations take as variables.
 */
package app.queries

import app.books2.NotificationFragment
import app.graphql.adapters.NotificationFiltersInputAdapter
import app.graphql.adapters.NotificationWrapperAdapter
import app.graphql.input.NotificationFiltersInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class CrmCommunicationQuery(
    val notificationFiltersInput: NotificationFiltersInput,
) : Query<CrmCommunicationQuery.Data> {
  companion object Document2 {
    val document: String
      get() = "query CrmCommunication(\$notificationFiltersInput: NotificationFiltersInput!) { notification(notificationFilters: \$notificationFiltersInput) { __typename ...notificationFragment } }  fragment notificationFragment on Notification { consumer notificationPayloadId payload templateId feedbackToken }"
  }
  
  // Operation id
  override fun id(): String = "e609e59e01227f1476decd50e6f8283a169b038a38b00b8865961219a9ee1acb"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query, not just the filters object, to the adapter.
    NotificationFiltersInputAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * obj(false) wraps the adapter without buffering the JSON reader.
   */
  override fun adapter(): Adapter<Data> = NotificationWrapperAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CrmCommunicationQuery) return false
    // Query equality rests on NotificationFiltersInput's own equals, and the hashCode below rests
    // on its hashCode.
    if(notificationFiltersInput != other.notificationFiltersInput) return false
    return true
  }
  
  override fun hashCode(): Int = notificationFiltersInput.hashCode()
  
  override fun name(): String = "CrmCommunication"
  
  override fun toString(): String = "CrmCommunicationQuery(notificationFiltersInput=$notificationFiltersInput)"
  
  
  /**
   * notification is nullable, so callers need a path for a reply that carries no notification.
   */
  data class Data(
    val notification: Notification2?,
  ) : Query.Data
  
  /**
   * A plain class with handwritten equals, hashCode and toString over __typename and the parsed
   * fragment.
   */
  class Notification2(
    val __typename: String,
    val notificationFragment: NotificationFragment,
  ) {
    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Notification2) return false
      if(__typename != other.__typename) return false
      // There are no braces here, so only the return false on the next line belongs to this if.
      if(notificationFragment != other.notificationFragment)
      return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + notificationFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Notification(__typename=${__typename}, notificationFragment=$notificationFragment)"
  }
}
