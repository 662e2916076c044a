/*
 * Fetches one audiobook by its uuid through a GraphQL query whose selection set comes from
 * fullAudioBookFragment and the fragments it spreads. The Apollo runtime builds the request from
 * document(), id() and name(), writes the single variable through serializeVariables, and parses
 * the response into Data with the adapter from adapter(). The uuid is the only state, so two
 * queries with the same uuid are equal and hash alike.
 */
package app.queries

import app.graphql.adapters.AudioBookAdapter2
import app.graphql.adapters.UuidHolderAdapter
import app.books2.FullAudioBookFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the $uuid argument that is sent as the query's ID! variable.
 */
class AudioBookQuery(
  val uuid: String,
) : Query<AudioBookQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  data class Data(
    val audioBook: AudioBook,
  ) : Query.Data

  /**
   * The fragment's fields stay grouped in fullAudioBookFragment instead of being flattened next to
   * __typename.
   */
  data class AudioBook(
    val __typename: String,
    val fullAudioBookFragment: FullAudioBookFragment,
  )

  override fun document(): String = document

  override fun id(): String = OPERATION_ID

  override fun name() = "AudioBook"

  override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed in, so the adapter reads uuid from it.
    UuidHolderAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps AudioBookAdapter2 in an object adapter, which handles the enclosing JSON object
   * around the fields.
   */
  override fun adapter(): Adapter<Data> = AudioBookAdapter2.obj()

  override fun toString(): String = "AudioBookQuery(uuid=$uuid)"

  /**
   * Only uuid is compared, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioBookQuery) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    return uuid.hashCode()
  }

  companion object {
    /**
     * The text holds the operation and every fragment it reaches: fullAudioBookFragment spreads
     * bookTags, progress, AudioDocumentPosition, availability, subscriptions and textBookUuid.
     */
    val document: String
      get() =
        "query AudioBook(\$uuid: ID!) { audioBook(uuid: \$uuid) { __typename ...fullAudioBookFragment } }  fragment bookTagsFragment on Book { tags { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment AudioDocumentPosition on AudioDocumentPosition { listenedAt seconds trackNumber }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment textBookUuidFragment on TextBook { book { uuid initUuid } }  fragment fullAudioBookFragment on AudioBook { book { __typename uuid initUuid cover { fromShedevrum } ...bookTagsFragment } progress { __typename ...progressFragment } document { uuid currentPosition { __typename ...AudioDocumentPosition } } availability { __typename ...availabilityFragment ...subscriptionsFragment } isCanRecap linkedTextbooks { __typename ...textBookUuidFragment } }"

    /**
     * id() returns this fixed value, and nothing here derives it from document, so the two are
     * kept separately.
     */
    const val OPERATION_ID: String =
      "37f40cc85ad3e7cec523097aaa0065cf9c8ed3f0d3b058047921ba25666a4948"
  }
}
