/*
 * Fetches one book by uuid as one or more of four kinds (text book, text serial, audio book, comic
 * book), each with its availability details and a page of reader impressions. The query object
 * holds the variables: serializeVariables writes them, document() supplies the query text with
 * every fragment inlined, and adapter() parses the response into Data. Each branch of Data is
 * filled only when its include flag is true. All four branches send the same step and cursor to
 * their impressions field, so one call pages every requested kind alike.
 */
package app.queries

import app.graphql.adapters.DataAdapter2
import app.graphql.adapters.ReadingProgressInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.books2.AudioBookSnippetFragment
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.ImpressionsWithoutBookFragment
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Because this is a data class, two queries with equal uuid, step, cursor and flags are equal and
 * hash alike. Setting all four include flags to false asks for nothing, so every field of Data
 * comes back null.
 */
data class BookImpressionsQuery(
  val uuid: String,
  val step: Int,
  val cursor: String,
  val includeTextBook: Boolean,
  val includeTextSerial: Boolean,
  val includeAudioBook: Boolean,
  val includeComicBook: Boolean,
) : Query<BookImpressionsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Apollo sends this fixed string as the operation id when it uses persisted queries, where the
   * server looks up a stored document by it. It therefore has to stay paired with the exact text
   * of QUERY_DOCUMENT.
   */
  public override fun id(): String =
      "56349905ea373657c67373f20e9a070f543dfe113966e59f1eb6afc92ee4e787"

  public override fun document(): String = QUERY_DOCUMENT

  public override fun serializeVariables(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // The whole query object goes to ReadingProgressInputAdapter, which writes the variables JSON.
    // Every variable declared in QUERY_DOCUMENT is non-null, so each one has to appear in what is
    // written.
    ReadingProgressInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps DataAdapter2 in Apollo's object adapter, so the response's data JSON object is
   * read into Data.
   */
  public override fun adapter(): Adapter<Data> = DataAdapter2.obj()

  /**
   * Holder for the impressions field under textBook; Impressions1, Impressions2 and Impressions3
   * have the same shape for textSerial, audioBook and comicBook, giving each parent its own class.
   * The fragment holds what impressionsWithoutBookFragment selects: a cursor and a page of
   * impressions, each with its creator, emotions, likes, message and comment total.
   */
  data class Impressions(
    val __typename: String,
    val impressionsWithoutBookFragment: ImpressionsWithoutBookFragment,
  )

  data class Impressions1(
    val __typename: String,
    val impressionsWithoutBookFragment: ImpressionsWithoutBookFragment,
  )

  data class Impressions2(
    val __typename: String,
    val impressionsWithoutBookFragment: ImpressionsWithoutBookFragment,
  )

  data class Impressions3(
    val __typename: String,
    val impressionsWithoutBookFragment: ImpressionsWithoutBookFragment,
  )

  /**
   * In the document, availabilitySnippetTextBookFragment spreads snippetTextBookFragment and adds
   * availability state, so this one property carries book details, subscriptions, age restriction,
   * progress, readers count and availability state.
   */
  data class TextBook(
    val __typename: String,
    val impressions: Impressions,
    val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook,
  )

  /**
   * Beyond the text book fields, this fragment also brings in the episode total through
   * episodesTextSerialFragment.
   */
  data class TextSerial(
    val __typename: String,
    val impressions: Impressions1,
    val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment,
  )

  /**
   * The audio snippet adds narrators and a listeners count where the other kinds have a readers
   * count.
   */
  data class AudioBook(
    val __typename: String,
    val impressions: Impressions2,
    val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment,
  )

  data class ComicBook(
    val __typename: String,
    val impressions: Impressions3,
    val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment,
  )

  data class Data(
    val textBook: TextBook?,
    val textSerial: TextSerial?,
    val audioBook: AudioBook?,
    val comicBook: ComicBook?,
  ) : Query.Data

  /**
   * Must equal the operation name in QUERY_DOCUMENT, since Apollo sends it as the operationName of
   * the request.
   */
  override fun name(): String = "BookImpressions"

  companion object {
    /**
     * The declared variable names and types (uuid as ID!, step as Int!, cursor as String!, four
     * non-null Boolean flags) must match what serializeVariables writes. GraphQL needs every
     * spread fragment defined in the same request, which is why all of them are included here.
     * Under each impression, comments is asked for with step 0 and only its total is selected, so
     * the comment count comes back without any comment bodies.
     */
    val QUERY_DOCUMENT: String
      get() = "query BookImpressions(\$uuid: ID!, \$step: Int!, \$cursor: String!, \$includeTextBook: Boolean!, \$includeTextSerial: Boolean!, \$includeAudioBook: Boolean!, \$includeComicBook: Boolean!) { textBook(uuid: \$uuid) @include(if: \$includeTextBook) { __typename ...availabilitySnippetTextBookFragment impressions(step: \$step, cursor: \$cursor) { __typename ...impressionsWithoutBookFragment } } textSerial(uuid: \$uuid) @include(if: \$includeTextSerial) { __typename ...availabilitySnippetTextSerialFragment impressions(step: \$step, cursor: \$cursor) { __typename ...impressionsWithoutBookFragment } } audioBook(uuid: \$uuid) @include(if: \$includeAudioBook) { __typename ...availabilitySnippetAudioBookFragment impressions(step: \$step, cursor: \$cursor) { __typename ...impressionsWithoutBookFragment } } comicBook(uuid: \$uuid) @include(if: \$includeComicBook) { __typename ...availabilitySnippetComicBookFragment impressions(step: \$step, cursor: \$cursor) { __typename ...impressionsWithoutBookFragment } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment baseLikesFragment on Likes { liked total }  fragment impressionWithoutBookFragment on Impression { uuid createdAt creator { __typename ...userFragment } emotions likes { __typename ...baseLikesFragment } message comments(step: 0, cursor: \"\") { total } }  fragment impressionsWithoutBookFragment on Impressions { cursor page { __typename ...impressionWithoutBookFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }"
  }
}
