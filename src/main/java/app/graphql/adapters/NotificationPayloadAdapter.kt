/*
 * Writes the two string variables of CrmCommunicationViewFeedbackMutation, feedbackToken then
 * notificationPayloadId, as JSON fields. Parsing is rejected, and the mutation's response data is
 * handled separately by NotificationViewFeedbackAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.queries.CrmCommunicationViewFeedbackMutation

object NotificationPayloadAdapter : Adapter<CrmCommunicationViewFeedbackMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CrmCommunicationViewFeedbackMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CrmCommunicationViewFeedbackMutation) {
        writer.name("feedbackToken")
        // Both values are non-null strings written through StringAdapter, so neither key is ever
        // left out.
        StringAdapter.toJson(writer, customScalarAdapters, value.feedbackToken)
        writer.name("notificationPayloadId")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationPayloadId)
    }
}
