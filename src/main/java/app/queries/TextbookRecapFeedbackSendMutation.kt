/*
 * Defines the mutation that sends feedback on a textbook recap: a reaction for the item with the
 * given uuid, plus an optional comment and checkbox list. ReactionInputAdapter writes the
 * variables, and TextbookRecapFeedbackAdapter reads the reply, a single value flag, into Data.
 */
package app.queries

import app.graphql.adapters.ReactionInputAdapter
import app.graphql.adapters.TextbookRecapFeedbackAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * comment and checkboxes are Apollo Optionals: Optional.Absent leaves the variable out of the
 * request, while Optional.Present(null) sends an explicit null. Both are nullable in the
 * operation, unlike uuid and userReaction.
 */
data class TextbookRecapFeedbackSendMutation(
        val uuid: String,
        val userReaction: Int,
        val comment: Optional<String?>,
        val checkboxes: Optional<List<String>?>,
) : Mutation<TextbookRecapFeedbackSendMutation.Data> {

  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun document(): String = document

    override fun id(): String = "12ce47f0f4492320e0b8e961a2de275830713197c24c2654a8573d3e9c735cd3"

    override fun name(): String = "TextbookRecapFeedbackSend"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ReactionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = TextbookRecapFeedbackAdapter.obj()

    /**
     * textbookRecapFeedback is nullable, so callers must handle a reply that has no result object.
     */
    data class Data(
            val textbookRecapFeedback: TextbookRecapFeedback?
    ) : Mutation.Data

    data class TextbookRecapFeedback(
            val value: Boolean
    )

    companion object {

        val document: String
            get() = "mutation TextbookRecapFeedbackSend(\$uuid: ID!, \$userReaction: Int!, \$comment: String, \$checkboxes: [String!]) { textbookRecapFeedback(uuid: \$uuid, userReaction: \$userReaction, comment: \$comment, checkboxes: \$checkboxes) { value } }"
    }
}
