/*
 * Converts the data of the recap-feedback mutation response between JSON and its Kotlin model.
 * fromJson looks for one top-level field and hands its nested object to BooleanValueAdapter2, and
 * toJson writes that field back through the same wrapped adapter.
 */
package app.graphql.adapters

import app.queries.AudioBookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AudiobookRecapFeedbackAdapter : Adapter<AudioBookRecapFeedbackSendMutation.Data> {
    private val RESPONSE_NAMES = listOf("audiobookRecapFeedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookRecapFeedbackSendMutation.Data {
        var audiobookRecapFeedback: AudioBookRecapFeedbackSendMutation.AudiobookRecapFeedback? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around BooleanValueAdapter2. nullable()
                // lets a JSON null through as null.
                0 -> audiobookRecapFeedback = BooleanValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a response without the field still yields Data, with a null
        // audiobookRecapFeedback.
        return AudioBookRecapFeedbackSendMutation.Data(
            audiobookRecapFeedback = audiobookRecapFeedback
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookRecapFeedbackSendMutation.Data) {
        writer.name("audiobookRecapFeedback")
        BooleanValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.audiobookRecapFeedback)
    }
}
