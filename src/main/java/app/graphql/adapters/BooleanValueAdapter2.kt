/*
 * Maps the nested feedback object of the recap mutation response, a single boolean field named
 * value, to and from JSON. AudiobookRecapFeedbackAdapter reaches it through obj(), which opens and
 * closes the object around these field reads and writes.
 */
package app.graphql.adapters

import app.queries.AudioBookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanValueAdapter2 : Adapter<AudioBookRecapFeedbackSendMutation.AudiobookRecapFeedback> {
    private val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookRecapFeedbackSendMutation.AudiobookRecapFeedback {
        var value: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // value is required. If the field is missing, the variable stays null and !! throws
        // NullPointerException.
        return AudioBookRecapFeedbackSendMutation.AudiobookRecapFeedback(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookRecapFeedbackSendMutation.AudiobookRecapFeedback) {
        writer.name("value")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
