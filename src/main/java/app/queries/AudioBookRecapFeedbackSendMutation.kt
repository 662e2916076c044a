/*
 * Sends a user's feedback on an audiobook recap as a GraphQL mutation with a uuid, an integer
 * reaction, and an optional comment and checkbox list. The runtime writes the variables through
 * FeedbackAdapter2 and parses the reply with AudiobookRecapFeedbackAdapter into Data. Data's
 * feedback field may be null and otherwise carries one boolean. Equality and hashing cover all
 * four parameters.
 */
package app.queries

import app.graphql.adapters.AudiobookRecapFeedbackAdapter
import app.graphql.adapters.FeedbackAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Optional over a nullable type lets a caller give either Optional.Absent (not provided) or
 * Optional.Present(null) (an explicit null) for comment and checkboxes.
 */
class AudioBookRecapFeedbackSendMutation(
    val uuid: String,
    val userReaction: Int,
    val comment: Optional<String?>,
    val checkboxes: Optional<List<String>?>
) : Mutation<AudioBookRecapFeedbackSendMutation.Data> {
  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * The payload is nullable, so callers must handle a reply without a feedback result.
     */
    data class Data(val audiobookRecapFeedback: AudiobookRecapFeedback?) : Mutation.Data

    data class AudiobookRecapFeedback(val value: Boolean)

    override fun document(): String = document
    override fun id(): String = OPERATION_ID
    override fun name() = "AudioBookRecapFeedbackSend"

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        // The adapter receives the whole mutation and reads all four variables from it.
        FeedbackAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = AudiobookRecapFeedbackAdapter.obj()

    /**
     * The Optional wrappers are printed themselves, so absent and present values look different.
     */
    override fun toString(): String =
        "AudioBookRecapFeedbackSendMutation(uuid=" +
                uuid +
                ", userReaction=" +
                userReaction +
                ", comment=" +
                comment +
                ", checkboxes=" +
                checkboxes +
                ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioBookRecapFeedbackSendMutation) return false
        if (uuid != other.uuid) return false
        if (userReaction != other.userReaction) return false
        if (comment != other.comment) return false
        if (checkboxes != other.checkboxes) return false
        return true
    }

    /**
     * Hashes fold with multiplier 31. With h as the uuid hash and userReaction 5, the result is
     * 31*h + 5 before it is multiplied by 31 again and comment's hash is added. Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + userReaction.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + checkboxes.hashCode()
        return result
    }

    companion object {
        /**
         * $checkboxes is declared [String!], so the list itself may be null but its entries may
         * not, which matches List<String>?.
         */
        val document: String
            get() =
                "mutation AudioBookRecapFeedbackSend(\$uuid: ID!, \$userReaction: Int!, \$comment: String, \$checkboxes: [String!]) { audiobookRecapFeedback(uuid: \$uuid, userReaction: \$userReaction, comment: \$comment, checkboxes: \$checkboxes) { value } }"

        /**
         * Fixed value returned by id(); it is not computed from document.
         */
        const val OPERATION_ID: String =
            "8f185143aa9d9f6649aff66058e717f80db42ecd39d61cc847c3124b974a6bc0"
    }
}
