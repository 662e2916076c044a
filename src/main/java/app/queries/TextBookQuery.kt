/*
 * Loads one text book by uuid with everything fullTextBookFragment selects: book ids, cover, tags,
 * synthesis and recap flags, the document's current reading position, progress, availability with
 * subscription types, and linked audiobooks. UuidInputAdapter2 writes the uuid variable.
 * TextBookDataAdapter decodes the reply into Data, whose TextBook keeps __typename next to the
 * parsed FullTextBookFragment. Equality and hashing rest on uuid only.
 */
package app.queries

import app.books2.FullTextBookFragment
import app.graphql.adapters.TextBookDataAdapter
import app.graphql.adapters.UuidInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class TextBookQuery(
  val uuid: String
) : Query<TextBookQuery.Data> {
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
    // Only the uuid variable is written, through the adapter that receives this operation.
    UuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TextBookDataAdapter.obj()

  override fun toString(): String = "TextBookQuery(uuid=$uuid)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextBookQuery) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = uuid.hashCode()
    return result
  }

  data class Data(
    val textBook: TextBook
  ) : Query.Data

  data class TextBook(
    val __typename: String,
    val fullTextBookFragment: FullTextBookFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "c36efa7bdfe21df87afbfa526e95c27c2ec8bd09b1289e1282a52ec0db46de85"

    val OPERATION_DOCUMENT: String =
        "query TextBook(${'$'}uuid: ID!) { textBook(uuid: ${'$'}uuid) { __typename ...fullTextBookFragment } }  fragment bookTagsFragment on Book { tags { name value } }  fragment cfiFragment on Cfi { start end }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment audioBookUuidFragment on AudioBook { book { uuid initUuid } }  fragment fullTextBookFragment on TextBook { book { __typename uuid initUuid cover { fromShedevrum } ...bookTagsFragment } isCanSynthesis document { uuid currentPosition { __typename ...TextDocumentPosition } } progress { __typename ...progressFragment } isCanRecap availability { __typename ...availabilityFragment ...subscriptionsFragment } linkedAudiobooks { __typename ...audioBookUuidFragment } }"

    /**
     * This must match the operation name "TextBook" in the document above.
     */
    val OPERATION_NAME: String = "TextBook"
  }
}
