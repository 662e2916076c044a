/*
 * Serializes the variables of the recap feedback mutation into JSON, and only in that direction.
 * uuid and userReaction are always written, while comment and checkboxes are written only when
 * set.
 */
package app.graphql.adapters

import app.queries.AudioBookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object FeedbackAdapter2 : Adapter<AudioBookRecapFeedbackSendMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookRecapFeedbackSendMutation {
        // Reading is not supported: every call fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes names and values only, with no beginObject or endObject of its own, so an object must
     * already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookRecapFeedbackSendMutation) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("userReaction")
        IntAdapter.toJson(writer, customScalarAdapters, value.userReaction)
        // An Absent comment writes no key at all. That differs from Present(null), which writes
        // "comment": null through the nullable string adapter.
        if (value.comment is Optional.Present) {
            writer.name("comment")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
        }
        if (value.checkboxes is Optional.Present) {
            writer.name("checkboxes")
            // present() unwraps the Optional and nullable() allows Present(null). Each list
            // element must be a non-null string.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.checkboxes)
        }
    }
}
