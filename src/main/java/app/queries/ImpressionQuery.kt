/*
 * Describes one GraphQL query, in Apollo's operation form, that fetches a single impression by its
 * uuid. The query object holds the uuid. ImpressionInputAdapter writes that uuid as the request
 * variables, and ImpressionAdapter reads the response JSON into Data, which wraps an Impression
 * carrying the response's __typename and the fragment model. All three classes compare, hash and
 * print by value, so two queries or two results with equal fields behave as the same key. The
 * document text, id and name together describe the operation the client sends.
 */
package app.queries

import app.graphql.adapters.ImpressionAdapter
import app.graphql.adapters.ImpressionInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * uuid is the only variable. It fills the non-null ID argument $uuid in the document, so the query
 * carries nothing else that could change the request.
 */
class ImpressionQuery(val uuid: String) : com.apollographql.apollo3.api.Query<ImpressionQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField =
    com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = com.apollographql.apollo3.api.ObjectType.Builder(name = "Query").build(),
    ).build()

  companion object {
    // The operation text is one literal: the root selection plus every fragment it spreads, down
    // to the leaf fragments. Each polymorphic field asks for __typename, and bookItemFragment
    // branches on AudioBook, ComicBook, TextBook and TextSerial, so the response parser can pick
    // the concrete shape. Adding a fragment spread here without also adding its definition to this
    // string makes the document invalid.
    fun getDocument(): String = "query Impression(\$uuid: ID!) { impression(uuid: \$uuid) { __typename ...impressionFragment } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment bookItemFragment on BookItem { __typename ... on AudioBook { __typename ...availabilitySnippetAudioBookFragment } ... on ComicBook { __typename ...availabilitySnippetComicBookFragment } ... on TextBook { __typename ...availabilitySnippetTextBookFragment } ... on TextSerial { __typename ...availabilitySnippetTextSerialFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment baseLikesFragment on Likes { liked total }  fragment impressionWithoutBookFragment on Impression { uuid createdAt creator { __typename ...userFragment } emotions likes { __typename ...baseLikesFragment } message comments(step: 0, cursor: \"\") { total } }  fragment impressionFragment on Impression { __typename book { __typename ...bookItemFragment } ...impressionWithoutBookFragment }"
  }

  /**
   * A fixed hex identifier for this operation. It is not computed from getDocument(), so editing
   * the document text leaves this value unchanged unless it is replaced too.
   */
  override fun id(): String = "465990c4dfbc6a9f4ce3092b8dead922724f9820f5ac3918a3b193434b3c8fcd"
  /**
   * Returns the same text as the companion's getDocument(), so code that has only the class, and
   * no instance, can still read the operation text.
   */
  override fun document(): String = ImpressionQuery.getDocument()
  /**
   * Writing the variables is handed to ImpressionInputAdapter, which receives this query instance
   * and so has access to uuid.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Unit = ImpressionInputAdapter.toJson(writer, customScalarAdapters, this)
  /**
   * obj() wraps the generated Data adapter as an object adapter, so it reads the response's data
   * object into Data.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = ImpressionAdapter.obj()

  /**
   * Equality depends only on uuid, which is the query's whole state, so two instances built for
   * the same uuid are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImpressionQuery) return false
    if (uuid != other.uuid) return false
    return true
  }
  /**
   * Uses the same single field as equals, which keeps equal queries in the same hash bucket.
   */
  override fun hashCode(): Int = uuid.hashCode()
  /**
   * The operation name matches the name declared in the document, "query Impression".
   */
  override fun name(): String = "Impression"
  override fun toString(): String = "ImpressionQuery(uuid=$uuid)"

  /**
   * Data has a single non-null field, so it holds a parsed impression whenever an instance exists.
   */
  class Data(val impression: Impression) : com.apollographql.apollo3.api.Query.Data {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (impression != other.impression) return false
      return true
    }
    override fun hashCode(): Int = impression.hashCode()
    override fun toString(): String = "Data(impression=$impression)"
  }

  /**
   * Inside ImpressionQuery, the simple name Impression resolves to this nested class. The fragment
   * model therefore has to be named by its full package path, app.books2.Impression.
   */
  class Impression(val __typename: String, val impressionFragment: app.books2.Impression) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Impression) return false
      if (__typename != other.__typename) return false
      if (impressionFragment != other.impressionFragment) return false
      return true
    }
    /**
     * Combines the two fields in a fixed order, for example 31 times the hash of __typename, plus
     * the hash of the fragment. Swapping the order would give different hash values while equals
     * stayed the same.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + impressionFragment.hashCode()
      return result
    }
    override fun toString(): String = "Impression(__typename=$__typename, impressionFragment=$impressionFragment)"
  }
}
