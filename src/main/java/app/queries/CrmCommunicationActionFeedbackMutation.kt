/*
 * Describes the CrmCommunicationActionFeedback mutation, which sends four string variables: an
 * action id, a payload, a feedback token and a notification payload id. The reply's
 * notificationActionFeedback field is a scalar with no selection set, so Data holds it directly as
 * a String rather than a nested object. serializeVariables hands the variables to FeedbackAdapter,
 * and adapter() reads the reply through NotificationActionFeedbackAdapter. Two instances are equal
 * only when all four strings match.
 */
package app.queries

import app.graphql.adapters.FeedbackAdapter
import app.graphql.adapters.NotificationActionFeedbackAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

class CrmCommunicationActionFeedbackMutation(
    val feedbackActionId: String,
    val feedbackPayload: String,
    val feedbackToken: String,
    val notificationPayloadId: String,
) : com.apollographql.apollo3.api.Mutation<CrmCommunicationActionFeedbackMutation.Data> {
  companion object Document2 {
    val document: String
      get() = "mutation CrmCommunicationActionFeedback(\$feedbackActionId: String!, \$feedbackPayload: String!, \$feedbackToken: String!, \$notificationPayloadId: ID!) { notificationActionFeedback(feedbackActionId: \$feedbackActionId, feedbackPayload: \$feedbackPayload, feedbackToken: \$feedbackToken, notificationPayloadId: \$notificationPayloadId) }"
  }
  
  // Operation id
  override fun id(): String = "055b87ae0e87156a0b3f01b46ec290eb21966021c9729d553843bbd5025ebdbc"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Passes the whole mutation so the adapter has all four values at hand.
    FeedbackAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * obj(false) reads the response object without buffering the JSON first.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = NotificationActionFeedbackAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CrmCommunicationActionFeedbackMutation) return false
    if(feedbackActionId != other.feedbackActionId) return false
    if(feedbackPayload != other.feedbackPayload) return false
    if(feedbackToken != other.feedbackToken) return false
    if(notificationPayloadId != other.notificationPayloadId) return false
    return true
  }
  
  override fun hashCode(): Int {
    // Hashes are combined in the same order as the equals checks; if the four field hashes were 1,
    // 2, 3 and 4, the result would be ((1*31+2)*31+3)*31+4 = 31810.
    var result = feedbackActionId.hashCode()
    result = 31 * result + feedbackPayload.hashCode()
    result = 31 * result + feedbackToken.hashCode()
    result = 31 * result + notificationPayloadId.hashCode()
    return result
  }
  
  override fun name(): String = "CrmCommunicationActionFeedback"
  
  override fun toString(): String = "CrmCommunicationActionFeedbackMutation(feedbackActionId=$feedbackActionId, feedbackPayload=$feedbackPayload, feedbackToken=$feedbackToken, notificationPayloadId=$notificationPayloadId)"
  
  
  /**
   * Declared non-null, so parsing has no place to put a null value for this field.
   */
  data class Data(
    val notificationActionFeedback: String,
  ) : com.apollographql.apollo3.api.Mutation.Data
}
