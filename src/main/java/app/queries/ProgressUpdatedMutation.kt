/*
 * Describes one GraphQL mutation that reports reading and listening progress for four kinds of
 * item in a single request. An Apollo client builds the request from document() and
 * serializeVariables(). It then decodes the reply with adapter() into Data, whose only payload is
 * one Boolean.
 */
package app.queries

import app.graphql.adapters.ProgressUpdatedAdapter
import app.graphql.adapters.ProgressesInputAdapter
import app.graphql.input.AudiobookProgressUpdatedInput
import app.graphql.input.ComicbookProgressUpdatedInput
import app.graphql.input.TextSerialProgressUpdatedInput
import app.graphql.input.TextbookProgressUpdatedInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Each list defaults to Optional.Absent. That is a different state from Optional.Present(null),
 * which the nullable list type also admits. A caller can therefore pass only the kinds it has
 * progress for, for example just audiobookProgresses, and leave the other three unset.
 */
data class ProgressUpdatedMutation(
    val textbookProgresses: Optional<List<TextbookProgressUpdatedInput>?> = Optional.Absent,
    val textSerialProgresses: Optional<List<TextSerialProgressUpdatedInput>?> = Optional.Absent,
    val audiobookProgresses: Optional<List<AudiobookProgressUpdatedInput>?> = Optional.Absent,
    val comicbookProgresses: Optional<List<ComicbookProgressUpdatedInput>?> = Optional.Absent,
) : Mutation<ProgressUpdatedMutation.Data> {
  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun id(): String = "310de436e79f3c4bfa1d777474065b304432c9a50cf81c6285c4477a7820eaae"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter receives this whole instance rather than single fields, so all four Optional
        // lists are available to it.
        ProgressesInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ProgressUpdatedAdapter.obj()

    override fun name(): String = "ProgressUpdated"

    companion object {
        val DOCUMENT: String =
            """mutation ProgressUpdated(${'$'}textbookProgresses: [TextbookProgressUpdatedInput!], ${'$'}textSerialProgresses: [TextSerialProgressUpdatedInput!], ${'$'}audiobookProgresses: [AudiobookProgressUpdatedInput!], ${'$'}comicbookProgresses: [ComicbookProgressUpdatedInput!]) { progressUpdated(textbookProgresses: ${'$'}textbookProgresses, textSerialProgresses: ${'$'}textSerialProgresses, audiobookProgresses: ${'$'}audiobookProgresses, comicbookProgresses: ${'$'}comicbookProgresses) { value } }"""
    }

    /**
     * progressUpdated is nullable, so a reply without that field still decodes, and callers must
     * check it before reading value.
     */
    data class Data(
        val progressUpdated: ProgressUpdated?,
    ) : Mutation.Data

    data class ProgressUpdated(
        val value: Boolean,
    )
}
