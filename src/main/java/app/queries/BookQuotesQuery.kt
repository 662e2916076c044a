/*
 * Fetches one page of quotes for the item identified by uuid, as a text book, a text serial or
 * both, together with that item's availability snippet. The constructor values become query
 * variables. uuid selects the item, step and cursor page the quotes, and the two booleans switch
 * each root field on or off through @include. The document text comes from the companion's
 * queryText, ProgressInputAdapter writes the variables, and TextBookSerialAdapter reads the
 * response into Data, whose nested classes hold fragment models from app.books2.
 */
package app.queries

import app.graphql.adapters.ProgressInputAdapter
import app.graphql.adapters.TextBookSerialAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.QuotesWithoutBookFragment
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The two include flags are independent, so both branches, one, or neither may be requested. With
 * both false, the document selects no root field, and the response carries neither textBook nor
 * textSerial.
 */
data class BookQuotesQuery(
  val uuid: String,
  val step: Int,
  val cursor: String,
  val includeTextBook: Boolean,
  val includeTextSerial: Boolean,
) : Query<BookQuotesQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Holds the operation text so it can be reached without an instance; document() delegates here.
   */
  companion object Query2 {
    // The same uuid, step and cursor are bound into both root fields, so with both flags true the
    // query asks for a book and a serial under one uuid. Each quotes selection spreads
    // quotesWithoutBookFragment, which returns cursor, page and total. Every fragment reached
    // through a spread must be defined in this string for the document to be valid.
    fun queryText(): String = "query BookQuotes(\$uuid: ID!, \$step: Int!, \$cursor: String!, \$includeTextBook: Boolean!, \$includeTextSerial: Boolean!) { textBook(uuid: \$uuid) @include(if: \$includeTextBook) { __typename ...availabilitySnippetTextBookFragment quotes(step: \$step, cursor: \$cursor) { __typename ...quotesWithoutBookFragment } } textSerial(uuid: \$uuid) @include(if: \$includeTextSerial) { __typename ...availabilitySnippetTextSerialFragment quotes(step: \$step, cursor: \$cursor) { __typename ...quotesWithoutBookFragment } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment cfiFragment on Cfi { start end }  fragment quoteTextBookProgressFragment on QuoteTextProgress { cfi { __typename ...cfiFragment } percent }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment quoteTextSerialProgressFragment on QuoteTextSerialProgress { cfi { __typename ...cfiFragment } percent episode { uuid position document { uuid currentPosition { __typename ...TextDocumentPosition } } } }  fragment quoteWithoutBookFragment on Quote { uuid color createdAt creator { __typename ...userFragment } likes { liked total } message progress { __typename ...quoteTextBookProgressFragment ...quoteTextSerialProgressFragment } comments(step: 0, cursor: \"\") { total } }  fragment quotesWithoutBookFragment on Quotes { cursor page { __typename ...quoteWithoutBookFragment } total }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }"
  }

  /**
   * Returns a fixed string whatever the variables are, so every BookQuotesQuery instance reports
   * the same id.
   */
  override fun id(): String = "98b6fd18e24546c70d7603334bc24eb82c3b1cb49ad434ead938ed5632eca90b"

  /**
   * Calls queryText on each invocation and returns the full operation text.
   */
  override fun document(): String = queryText()

  /**
   * Passes the whole query object to ProgressInputAdapter.write, which receives all five
   * constructor values; variable writing is delegated there entirely.
   */
  override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, ) {
    ProgressInputAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps TextBookSerialAdapter as the object adapter for Data, so the parsing of both root
   * fields depends on that adapter.
   */
  override fun adapter(): Adapter<Data> = TextBookSerialAdapter.obj()

  /**
   * Must match the operation name declared in queryText ("query BookQuotes"), so the two change
   * together.
   */
  override fun name(): String = "BookQuotes"

  data class Data(
    val textBook: TextBook?,
    val textSerial: TextSerial?,
  ) : Query.Data

  /**
   * quotes is non-null here, so a parsed TextBook always carries a quotes page.
   * availabilitySnippetTextBookFragment holds the fields spread onto this same object, not a
   * separate response key.
   */
  data class TextBook(
    val __typename: String,
    val quotes: Quotes,
    val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook,
  )

  data class Quotes(
    val __typename: String,
    val quotesWithoutBookFragment: QuotesWithoutBookFragment,
  )

  /**
   * Serial counterpart of TextBook, requested only when includeTextSerial is true. Its snippet
   * uses the serial fragment, which also selects episodes and textSerialFragment.
   */
  data class TextSerial(
    val __typename: String,
    val quotes: Quotes1,
    val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment,
  )

  /**
   * Same shape as Quotes but a distinct type for the serial branch, so a value from one branch
   * cannot be passed where the other is expected. Code shared by both should work on
   * quotesWithoutBookFragment.
   */
  data class Quotes1(
    val __typename: String,
    val quotesWithoutBookFragment: QuotesWithoutBookFragment,
  )
}
