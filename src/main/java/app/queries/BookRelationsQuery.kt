/*
 * Describes one GraphQL operation, BookRelations, which asks for the relation lists of a single
 * book by uuid under up to four book kinds, and fits it to Apollo's Query contract. The
 * constructor values are the operation's variables. serializeVariables writes them out, document()
 * supplies the query text they fill, and adapter() turns the response into Data. Boolean flags
 * choose which root fields and which relation lists are requested, so any part left out comes back
 * as null in Data. Each returned book keeps only __typename and RelationsFragment, and
 * RelationsFragment holds the relation lists themselves.
 */
package app.queries

import app.books2.RelationsFragment
import app.graphql.adapters.DataAdapter
import app.graphql.adapters.SeriesOptionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Each property matches one variable of OPERATION_DOCUMENT by name and non-null type. uuid fills
 * the ID! argument of every root field. cursor and step are passed unchanged to every relation
 * list that is included, and seriesFromStart reaches only the inSeries list.
 */
data class BookRelationsQuery(
  val uuid: String,
  val cursor: String,
  val step: Int,
  val seriesFromStart: Boolean,
  val includeTextBook: Boolean,
  val includeTextSerial: Boolean,
  val includeAudiobook: Boolean,
  val includeComicbook: Boolean,
  val includeInSeries: Boolean,
  val includeRecommendations: Boolean,
  val includeVariants: Boolean
) : Query<BookRelationsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Variables are written by SeriesOptionsAdapter.toJson, which is handed this whole query object.
   * Which of the properties it writes, and how, is decided there and not in this class.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters): Unit = SeriesOptionsAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Response parsing goes through DataAdapter wrapped by Apollo's obj() helper, so the Data shape
   * below must stay in step with what that adapter reads.
   */
  override fun adapter(): Adapter<BookRelationsQuery.Data> = DataAdapter.obj()

  /**
   * Always the same constant text; the variables are sent separately by serializeVariables rather
   * than being spliced into this string.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returned name must equal the operation name inside OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Returned id is the fixed OPERATION_ID, so it changes only if that constant is edited together
   * with the document.
   */
  override fun id(): String = OPERATION_ID

  data class Data(
    val textBook: TextBook?,
    val textSerial: TextSerial?,
    val audioBook: AudioBook?,
    val comicBook: ComicBook?
  ) : Query.Data

  /**
   * Wraps the textBook root field. Its book is non-null whenever the wrapper itself is present.
   */
  data class TextBook(
    val book: Book,
  )

  /**
   * Wraps the textSerial root field, in the same shape as TextBook.
   */
  data class TextSerial(
    val book: Book1,
  )

  /**
   * Wraps the audioBook root field, in the same shape as TextBook.
   */
  data class AudioBook(
    val book: Book2,
  )

  /**
   * Wraps the comicBook root field, in the same shape as TextBook.
   */
  data class ComicBook(
    val book: Book3,
  )

  /**
   * Book, Book1, Book2 and Book3 share one shape, one class per root field, because each field
   * selects the same __typename plus relationsFragment. __typename is kept because the document
   * asks for it beside the fragment.
   */
  data class Book(
    val __typename: String,
    val relationsFragment: RelationsFragment,
  )

  data class Book1(
    val __typename: String,
    val relationsFragment: RelationsFragment,
  )

  data class Book2(
    val __typename: String,
    val relationsFragment: RelationsFragment,
  )

  data class Book3(
    val __typename: String,
    val relationsFragment: RelationsFragment,
  )

  /**
   * Holds the three strings returned by id(), document() and name().
   */
  companion object {
    /**
     * Returned by id(). A fixed identifier kept next to the document text it belongs to.
     */
    const val OPERATION_ID: String =
        "2f1384d56f230a543e9a489b7ea95c661b67bf9cc0a381121aaae9c7af642eca"

    /**
     * Each ${'$'} emits a literal dollar sign, since a bare $ would start a Kotlin string
     * template. The fragments nest down to relationsFragment, where inSeries, recommendations and
     * variants are each gated by their own flag. For example, with includeInSeries true and the
     * other two false, only the series page comes back, read at cursor with the given step and
     * from the series start when seriesFromStart is true.
     */
    const val OPERATION_DOCUMENT: String = "query BookRelations(${'$'}uuid: ID!, ${'$'}cursor: String!, ${'$'}step: Int!, ${'$'}seriesFromStart: Boolean!, ${'$'}includeTextBook: Boolean!, ${'$'}includeTextSerial: Boolean!, ${'$'}includeAudiobook: Boolean!, ${'$'}includeComicbook: Boolean!, ${'$'}includeInSeries: Boolean!, ${'$'}includeRecommendations: Boolean!, ${'$'}includeVariants: Boolean!) { textBook(uuid: ${'$'}uuid) @include(if: ${'$'}includeTextBook) { book { __typename ...relationsFragment } } textSerial(uuid: ${'$'}uuid) @include(if: ${'$'}includeTextSerial) { book { __typename ...relationsFragment } } audioBook(uuid: ${'$'}uuid) @include(if: ${'$'}includeAudiobook) { book { __typename ...relationsFragment } } comicBook(uuid: ${'$'}uuid) @include(if: ${'$'}includeComicbook) { book { __typename ...relationsFragment } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment seriesItemFragment on SeriesItemWithPosition { item { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment ...availabilitySnippetAudioBookFragment ...availabilitySnippetComicBookFragment } position }  fragment bookSeriesItemsFragment on BookSeriesItems { page { __typename ...seriesItemFragment } cursor }  fragment bookItemsFragment on BookItems { page { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment ...availabilitySnippetAudioBookFragment ...availabilitySnippetComicBookFragment } cursor }  fragment relationsFragment on Book { relations { inSeries(cursor: ${'$'}cursor, step: ${'$'}step, fromStart: ${'$'}seriesFromStart) @include(if: ${'$'}includeInSeries) { __typename ...bookSeriesItemsFragment } recommendations(cursor: ${'$'}cursor, step: ${'$'}step) @include(if: ${'$'}includeRecommendations) { __typename ...bookItemsFragment } variants(cursor: ${'$'}cursor, step: ${'$'}step) @include(if: ${'$'}includeVariants) { __typename ...bookItemsFragment } } }"

    /**
     * Returned by name(). It matches the name written after query in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "BookRelations"
  }
}
