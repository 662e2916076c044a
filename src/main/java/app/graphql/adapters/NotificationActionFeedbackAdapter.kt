/*
 * Parses and writes the response data of the feedback mutation, which is a single required string
 * named notificationActionFeedback. The key read by fromJson and the key written by toJson must
 * stay the same, or a written value will not read back.
 */
package app.graphql.adapters

import app.queries.CrmCommunicationActionFeedbackMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationActionFeedbackAdapter : Adapter<CrmCommunicationActionFeedbackMutation.Data> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CrmCommunicationActionFeedbackMutation.Data {
        var fbNotification: String? = null
        while (true) {
            when (reader.selectName(FEEDBACK_KEYS)) {
                // StringAdapter expects a JSON string here. The result is held in fbNotification
                // until the object ends.
                0 -> fbNotification = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key is missing, fbNotification stays null and the !! throws NullPointerException.
        return CrmCommunicationActionFeedbackMutation.Data(
            notificationActionFeedback = fbNotification!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CrmCommunicationActionFeedbackMutation.Data
    ) {
        writer.name("notificationActionFeedback")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationActionFeedback)
    }

    /**
     * There is only one key, so selectName returns 0 for it and any other result ends the loop.
     */
    private val FEEDBACK_KEYS = listOf("notificationActionFeedback")
}
