/*
 * Serializes the four string variables of the feedback mutation into JSON. It only ever writes,
 * because these values are inputs and never come back in a response. toJson emits name/value pairs
 * into an object that the caller has already opened.
 */
package app.graphql.adapters

import app.queries.CrmCommunicationActionFeedbackMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeedbackAdapter : Adapter<CrmCommunicationActionFeedbackMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrmCommunicationActionFeedbackMutation {
        // Every call throws IllegalStateException, because this adapter has no response shape to
        // read.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CrmCommunicationActionFeedbackMutation
    ) {
        // The order of the four pairs is fixed here. Each value goes through StringAdapter, so
        // every field must be a non-null string.
        writer.name("feedbackActionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.feedbackActionId)
        writer.name("feedbackPayload")
        StringAdapter.toJson(writer, customScalarAdapters, value.feedbackPayload)
        writer.name("feedbackToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.feedbackToken)
        writer.name("notificationPayloadId")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationPayloadId)
    }
}
