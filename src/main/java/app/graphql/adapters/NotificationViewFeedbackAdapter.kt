/*
 * Parses and writes the Data result of CrmCommunicationViewFeedbackMutation, which holds a single
 * notificationViewFeedback string. NotificationPayloadAdapter writes the matching variables.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.queries.CrmCommunicationViewFeedbackMutation

object NotificationViewFeedbackAdapter : Adapter<CrmCommunicationViewFeedbackMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CrmCommunicationViewFeedbackMutation.Data {
        var notificationViewFeedback: String? = null

        // The loop stops at the first selectName result other than 0. With only one name listed,
        // notificationViewFeedback is the only key that fills a value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> notificationViewFeedback = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response that lacks notificationViewFeedback leaves the local null, and the !! then
        // throws NullPointerException.
        return CrmCommunicationViewFeedbackMutation.Data(
            notificationViewFeedback = notificationViewFeedback!!,
        )
    }

    /**
     * Writing mirrors reading: one key, always present, holding the non-null string.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CrmCommunicationViewFeedbackMutation.Data) {
        writer.name("notificationViewFeedback")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationViewFeedback)
    }

    private val FIELD_NAMES: List<String> = listOf("notificationViewFeedback")
}
