/*
 * Describes a GraphQL query that asks for the short recap of an audiobook chosen by uuid, at the
 * position given by seconds and trackNumber. Variable writing is handed to
 * TrackingEventAdapter.toJson, and the response is read by the object adapter built from
 * AudioBookHolderAdapter into the chain Data, AudioBook, Document, Recap and Short. Both Recap and
 * Short are nullable, so a result may end in null at either level. Equality and hashing cover all
 * three variables.
 */
package app.queries

import app.graphql.adapters.AudioBookHolderAdapter
import app.graphql.adapters.TrackingEventAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import org.intellij.lang.annotations.Language
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * uuid, seconds and trackNumber are all non-null, matching the ID!, Int! and Int! variables in the
 * document.
 */
class GetAudioBookShortRecapQuery(
  val uuid: String,
  val seconds: Int,
  val trackNumber: Int,
) : Query<GetAudioBookShortRecapQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // This query is passed whole to TrackingEventAdapter.toJson, which has to write the keys uuid,
    // seconds and trackNumber declared in OPERATION_DOCUMENT.
    TrackingEventAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps AudioBookHolderAdapter so that it reads the response JSON object and yields Data.
   */
  public override fun adapter(): Adapter<Data> = AudioBookHolderAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAudioBookShortRecapQuery) return false

    if (uuid != other.uuid) return false
    if (seconds != other.seconds) return false
    if (trackNumber != other.trackNumber) return false

    return true
  }

  public override fun hashCode(): Int {
    // Folds the variables in the order equals checks them; with member hashes 4, 0 and 1 the steps
    // are 4, 124 and 3845.
    var result = uuid.hashCode()
    result = 31 * result + seconds.hashCode()
    result = 31 * result + trackNumber.hashCode()
    return result
  }

  public override fun toString(): String {
      var res = "GetAudioBookShortRecapQuery(uuid=$uuid, seconds=$seconds, trackNumber=$trackNumber)"
      return res
  }

  /**
   * Within this query class Short names this nested type, so the built-in kotlin.Short must be
   * written with its full name here.
   */
  public data class Short(
      val uuid: String,
      val text: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Short) return false

      if (uuid != other.uuid) return false
      if (text != other.text) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = uuid.hashCode()
      result = 31 * result + text.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Short(uuid=$uuid, text=$text)"
        return res
    }
  }

  /**
   * short is nullable; its hash comes from the nullable hashCode extension, which returns 0 for
   * null, so Recap(null) hashes to 0.
   */
  public data class Recap(
      val short: Short?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Recap) return false

      if (short != other.short) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = short.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Recap(short=$short)"
        return res
    }
  }

  /**
   * A null recap ends the response chain at this level, while the document field that holds it is
   * non-null.
   */
  public data class Document(
      val recap: Recap?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Document) return false

      if (recap != other.recap) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = recap.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Document(recap=$recap)"
        return res
    }
  }

  public data class AudioBook(
      val document: Document,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AudioBook) return false

      if (document != other.document) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = document.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "AudioBook(document=$document)"
        return res
    }
  }

  /**
   * Root of the response and the Data type this Query yields; audioBook is non-null.
   */
  public data class Data(
      val audioBook: AudioBook,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (audioBook != other.audioBook) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = audioBook.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Data(audioBook=$audioBook)"
        return res
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "a03f4cf9ebe13161d66fc9c92a9807212619a33751900825c7325670c531e4f9"

    /**
     * Same shape as the long-recap document except that only the short branch of recap is
     * selected; the \$ escapes keep $uuid, $seconds and $trackNumber literal for GraphQL.
     */
    @get:Language("GraphQL")
    public val OPERATION_DOCUMENT: String
      get() = "query GetAudioBookShortRecap(\$uuid: ID!, \$seconds: Int!, \$trackNumber: Int!) { audioBook(uuid: \$uuid) { document { recap(seconds: \$seconds, trackNumber: \$trackNumber) { short { uuid text } } } } }"

    /**
     * Matches the name after the query keyword in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "GetAudioBookShortRecap"
  }
}
