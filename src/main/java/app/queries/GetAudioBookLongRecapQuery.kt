/*
 * Describes a GraphQL query that asks for the long recap of an audiobook chosen by uuid, at the
 * position given by seconds and trackNumber. Variables are handed to
 * TrackTimingInputAdapter.write, and the response is read by the object adapter built from
 * AudioBookAdapter into the chain Data, AudioBook, Document, Recap and Long. Recap and Long are
 * nullable, so code reading the result has to handle a missing recap and a missing long text
 * separately. Equality and hashing cover all three variables.
 */
package app.queries

import app.graphql.adapters.AudioBookAdapter
import app.graphql.adapters.TrackTimingInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import org.intellij.lang.annotations.Language
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * All three variables are non-null, matching ID!, Int! and Int! in the document; uuid is held as a
 * Kotlin String although its schema type is ID.
 */
class GetAudioBookLongRecapQuery(
  val uuid: String,
  val seconds: Int,
  val trackNumber: Int,
) : Query<GetAudioBookLongRecapQuery.Data> {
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
    // Writes nothing itself: TrackTimingInputAdapter.write receives this query and must produce
    // the keys uuid, seconds and trackNumber that the document declares.
    TrackTimingInputAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps AudioBookAdapter so that it reads the response object as Data.
   */
  public override fun adapter(): Adapter<Data> = AudioBookAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAudioBookLongRecapQuery) return false

    if (uuid != other.uuid) return false
    if (seconds != other.seconds) return false
    if (trackNumber != other.trackNumber) return false

    return true
  }

  public override fun hashCode(): Int {
    // Same 31-multiplier fold as equals; with member hashes 10, 5 and 2 the steps are 10, 315 and
    // 9767.
    var result = uuid.hashCode()
    result = 31 * result + seconds.hashCode()
    result = 31 * result + trackNumber.hashCode()
    return result
  }

  public override fun toString(): String {
      var res = "GetAudioBookLongRecapQuery(uuid=$uuid, seconds=$seconds, trackNumber=$trackNumber)"
      return res
  }

  /**
   * Inside this query class the name Long resolves to this nested type, so any use of the built-in
   * kotlin.Long here needs its full name.
   */
  public data class Long(
      val uuid: String,
      val text: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Long) return false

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
        var res = "Long(uuid=$uuid, text=$text)"
        return res
    }
  }

  /**
   * long is nullable, and the hashCode below uses the nullable hashCode extension, which gives 0
   * for null, so Recap(null) hashes to 0.
   */
  public data class Recap(
      val long: Long?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Recap) return false

      if (long != other.long) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = long.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Recap(long=$long)"
        return res
    }
  }

  /**
   * recap is nullable, while document itself is non-null in AudioBook; a null recap therefore ends
   * the chain here.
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
        "b281dd0b3dd8a48a93bfb51dee11a186ab982c1e132438bc63ed9cde3bf14e31"

    /**
     * A getter returning the same literal each time; the \$ escapes keep the GraphQL variables out
     * of Kotlin templates, and only the long branch of recap is selected, with seconds and
     * trackNumber passed as recap arguments.
     */
    @get:Language("GraphQL")
    public val OPERATION_DOCUMENT: String
      get() = "query GetAudioBookLongRecap(\$uuid: ID!, \$seconds: Int!, \$trackNumber: Int!) { audioBook(uuid: \$uuid) { document { recap(seconds: \$seconds, trackNumber: \$trackNumber) { long { uuid text } } } } }"

    public const val OPERATION_NAME: String = "GetAudioBookLongRecap"
  }
}
