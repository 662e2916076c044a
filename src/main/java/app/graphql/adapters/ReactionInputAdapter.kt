/*
 * Serializes the variables of TextbookRecapFeedbackSendMutation: a required uuid string and
 * userReaction integer, then the optional comment and checkboxes. The adapter only writes, because
 * fromJson always throws. Optional fields are written only when they are Optional.Present, so
 * leaving one Absent drops its name from the output entirely.
 */
package app.graphql.adapters

import app.queries.TextbookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import json.JsonWriter2

object ReactionInputAdapter : Adapter<TextbookRecapFeedbackSendMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookRecapFeedbackSendMutation {
        // These values are only ever sent as input, so any attempt to parse them is treated as an
        // error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextbookRecapFeedbackSendMutation) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("userReaction")
        IntAdapter.toJson(writer, customScalarAdapters, value.userReaction)
        // Present(null) still writes "comment": null through NullableStringAdapter, whereas Absent
        // writes nothing at all.
        if (value.comment is Optional.Present) {
            writer.name("comment")
            // present() unwraps the Optional.Present value before NullableStringAdapter sees it.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
        }
        if (value.checkboxes is Optional.Present) {
            writer.name("checkboxes")
            // Present(null) writes null, and Present(listOf("a", "b")) writes ["a","b"], with each
            // element passed through StringAdapter.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.checkboxes)
        }
    }
}
