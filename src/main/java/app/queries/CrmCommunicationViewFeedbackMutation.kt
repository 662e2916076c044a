/*
 * Describes the CrmCommunicationViewFeedback mutation, which sends a feedback token and a
 * notification payload id to notificationViewFeedback. Like the action feedback mutation, it
 * selects a scalar field, so Data is just the returned String. serializeVariables hands writing to
 * NotificationPayloadAdapter, and adapter() hands reading to NotificationViewFeedbackAdapter.
 * Equality and hashing use both variables.
 */
package app.queries

import app.graphql.adapters.NotificationPayloadAdapter
import app.graphql.adapters.NotificationViewFeedbackAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class CrmCommunicationViewFeedbackMutation(
    val feedbackToken: String,
    val notificationPayloadId: String,
) : Mutation<CrmCommunicationViewFeedbackMutation.Data> {
  companion object Document2 {
    val document: String
      get() = "mutation CrmCommunicationViewFeedback(\$feedbackToken: String!, \$notificationPayloadId: ID!) { notificationViewFeedback(feedbackToken: \$feedbackToken, notificationPayloadId: \$notificationPayloadId) }"
  }
  
  // Operation id
  override fun id(): String = "5f91462f12db46dcf0b9ea4521b64359db92a14bc00413ebb174ccee001e6fe7"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole mutation, not the two values separately, to the adapter.
    NotificationPayloadAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  override fun adapter(): Adapter<Data> = NotificationViewFeedbackAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CrmCommunicationViewFeedbackMutation) return false
    if(feedbackToken != other.feedbackToken) return false
    if(notificationPayloadId != other.notificationPayloadId) return false
    return true
  }
  
  override fun hashCode(): Int {
    // With field hashes a and b, the result is 31 * a + b, in the same order equals compares them;
    // for example, 3 and 4 give 97.
    var result = feedbackToken.hashCode()
    result = 31 * result + notificationPayloadId.hashCode()
    return result
  }
  
  override fun name(): String = "CrmCommunicationViewFeedback"
  
  override fun toString(): String = "CrmCommunicationViewFeedbackMutation(feedbackToken=$feedbackToken, notificationPayloadId=$notificationPayloadId)"
  
  
  /**
   * The result is a scalar, so no nested response type is needed.
   */
  data class Data(
    val notificationViewFeedback: String,
  ) : Mutation.Data
}
