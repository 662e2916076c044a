/*
 * Requests synthesized audio for a text book: given the book uuid, a voice, a CFI position and a
 * step, it asks for pages, each with an s3Link and the CFI range it covers. The four constructor
 * values are the operation's variables. SessionInputAdapter writes them, and TextBookAdapter4
 * decodes the nested reply along the textBook, document, synthesis, audio and page path. Each
 * Page's cfi keeps __typename next to the start and end values held in CfiFragment.
 */
package app.queries

import app.books2.CfiFragment
import app.graphql.adapters.SessionInputAdapter
import app.graphql.adapters.TextBookAdapter4
import app.graphql.input.CfiInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class SynthesisAudioQuery(
  val uuid: String,
  val voiceID: String,
  val cfi: CfiInput,
  val step: Int
) : Query<SynthesisAudioQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // All four variables go out through one adapter call that receives this operation.
    SessionInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TextBookAdapter4.obj()

  override fun toString(): String =
      "SynthesisAudioQuery(uuid=$uuid, voiceID=$voiceID, cfi=$cfi, step=$step)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SynthesisAudioQuery) return false
    if (uuid != other.uuid) return false
    if (voiceID != other.voiceID) return false
    if (cfi != other.cfi) return false
    if (step != other.step) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash folds the four fields with a multiplier of 31. With hashes 1, 2, 3 and 4 it gives 1
    // * 31 + 2 = 33, then 33 * 31 + 3 = 1026, then 1026 * 31 + 4 = 31810. An Int step hashes to
    // its own value.
    var result = uuid.hashCode() * 31 + voiceID.hashCode()
    result = result * 31 + cfi.hashCode()
    result = result * 31 + step.hashCode()
    return result
  }

  data class Data(
    val textBook: TextBook
  ) : Query.Data

  data class TextBook(
    val document: Document
  )

  data class Document(
    val uuid: String,
    val synthesis: Synthesis
  )

  data class Synthesis(
    val audio: Audio
  )

  data class Audio(
    val page: List<Page>
  )

  data class Page(
    val s3Link: String,
    val cfi: Cfi
  )

  data class Cfi(
    val __typename: String,
    val cfiFragment: CfiFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "1facaca17340c0763ca1a86abfab23abf6cf40753729063aafde875517ec0c23"

    val OPERATION_DOCUMENT: String =
        "query SynthesisAudio(${'$'}uuid: ID!, ${'$'}voiceID: ID!, ${'$'}cfi: CfiInput!, ${'$'}step: Int!) { textBook(uuid: ${'$'}uuid) { document { uuid synthesis { audio(voiceID: ${'$'}voiceID, cfi: ${'$'}cfi, step: ${'$'}step) { page { s3Link cfi { __typename ...cfiFragment } } } } } } }  fragment cfiFragment on Cfi { start end }"

    /**
     * This name must equal the operation name in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "SynthesisAudio"
  }
}
