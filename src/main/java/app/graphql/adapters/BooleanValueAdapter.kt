/*
 * Maps the TextbookRecapFeedback result of the feedback mutation to and from JSON, where it holds
 * one required boolean "value" that is read and written through BooleanAdapter.
 */
package app.graphql.adapters

import app.queries.TextbookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BooleanValueAdapter : Adapter<TextbookRecapFeedbackSendMutation.TextbookRecapFeedback> {
    /**
     * Index 0 from selectName stands for "value", and any other result ends the read loop.
     */
    private val RESPONSE_NAMES = listOf("value")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookRecapFeedbackSendMutation.TextbookRecapFeedback {
        var _value: Boolean? = null
        loop@ while (true) {
            val valueResponse = reader.selectName(RESPONSE_NAMES)
            when (valueResponse) {
                0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without "value" makes !! throw NullPointerException, and a duplicate "value"
        // keeps the last one read.
        return TextbookRecapFeedbackSendMutation.TextbookRecapFeedback(
                value = _value!!
        )
    }

    /**
     * Emits the field name and the boolean only, so the enclosing object must already have been
     * opened on the writer.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextbookRecapFeedbackSendMutation.TextbookRecapFeedback) {
        writer.name("value")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
