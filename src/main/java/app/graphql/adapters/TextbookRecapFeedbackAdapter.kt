/*
 * Reads and writes the data of the textbook recap feedback mutation. Its single field,
 * textbookRecapFeedback, holds a nested object read by BooleanValueAdapter. The field may be null,
 * so no step here throws when it is missing.
 */
package app.graphql.adapters

import app.queries.TextbookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The textbook recap feedback mutation's data: `textbookRecapFeedback { value }`, null when the
 * server sends null or omits it.
 */
object TextbookRecapFeedbackAdapter : Adapter<TextbookRecapFeedbackSendMutation.Data> {
    private val RESPONSE_NAMES = listOf("textbookRecapFeedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookRecapFeedbackSendMutation.Data {
        var textbookRecapFeedback: TextbookRecapFeedbackSendMutation.TextbookRecapFeedback? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() passes a JSON null through as Kotlin null, and otherwise obj() reads
                // the nested object. An absent key leaves the variable at its null start value.
                0 -> textbookRecapFeedback = BooleanValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextbookRecapFeedbackSendMutation.Data(textbookRecapFeedback = textbookRecapFeedback)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextbookRecapFeedbackSendMutation.Data) {
        writer.name("textbookRecapFeedback")
        // A null value is written as JSON null under the name, so the textbookRecapFeedback key is
        // written every time.
        BooleanValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.textbookRecapFeedback)
    }
}
