/*
 * Defines one GraphQL query that fetches the short recap of a text book at a given position. It
 * supplies the operation text, name and id, and writes its two variables through
 * IdentifierAdapter. It parses the response through TextBookAdapter3 into the nested Data,
 * TextBook, Document, Recap and Short classes. Recap and Short are nullable, so the chain can stop
 * at null before any text is reached.
 */
package app.queries

import app.graphql.adapters.IdentifierAdapter
import app.graphql.adapters.TextBookAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.input.CfiInput
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Generated from 'GetTextBookShortRecap' operation
 */
public data class GetTextBookShortRecapQuery(
  public val uuid: String,
  public val cfi: CfiInput,
) : Query<GetTextBookShortRecapQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole query object to IdentifierAdapter, so uuid and cfi are read there. Both are
   * non-null here, which matches the ID! and CfiInput! declarations in the document.
   */
  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
    IdentifierAdapter.toJson(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = this
    )
  }

  public override fun adapter(): Adapter<Data> = TextBookAdapter3.obj()

  /**
   * Two queries are equal only when both uuid and cfi match, so queries for the same book at
   * different positions compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetTextBookShortRecapQuery) return false
    if (uuid != other.uuid) return false
    if (cfi != other.cfi) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = uuid.hashCode()
    result = 31 * result + cfi.hashCode()
    return result
  }

  public data class Data(
    public val textBook: TextBook,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (textBook != other.textBook) return false
      return true
    }

    public override fun hashCode(): Int = textBook.hashCode()
  }

  public data class TextBook(
    public val document: Document,
  )

  public data class Document(
    public val recap: Recap?,
  )

  public data class Recap(
    public val short: Short?,
  )

  /**
   * uuid and text are non-null, so once a Short exists both can be read without checks.
   */
  public data class Short(
    public val uuid: String,
    public val text: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9c0938593546c063ea80eb500d0832585c348c64e6fa266edcf324db2724cdec"

    /**
     * This is a getter rather than a const, so the string is built on each read. ${'$'} yields a
     * literal dollar sign, which gives $uuid and $cfi in the text that is sent.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetTextBookShortRecap(${'$'}uuid: ID!, ${'$'}cfi: CfiInput!) { textBook(uuid: ${'$'}uuid) { document { recap(cfi: ${'$'}cfi) { short { uuid text } } } } }"

    public const val OPERATION_NAME: String = "GetTextBookShortRecap"
  }
}
