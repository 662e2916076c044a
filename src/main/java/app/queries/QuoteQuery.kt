/*
 * Describes the GraphQL operation that fetches one quote by uuid, for Apollo to run. Apollo takes
 * the text from document(), writes the uuid variable through serializeVariables and turns the
 * response into Data through adapter(). Data holds one Quote, whose body is the shared
 * quoteFragment. The query keeps no state beyond its uuid, so one instance can be executed any
 * number of times.
 */
package app.queries

import json.JsonWriter2
import app.books2.QuoteFragment
import app.graphql.adapters.QuoteAdapter
import app.graphql.adapters.UuidInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The uuid is the only variable; as a data class, two queries with the same uuid compare equal.
 */
data class QuoteQuery(
    val uuid: String
) : Query<QuoteQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Fixed operation id handed to Apollo; it is a separate literal, so nothing here recomputes it
     * when OPERATION_DOCUMENT changes.
     */
    override fun id(): String =
        "ddcce38a415eeaa59cea560a6baac1f18bdaec701bd1b4af5f2acfe7f773e8d3"

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Writing the variables JSON is delegated to UuidInputAdapter3, which gets the whole query
     * object rather than the uuid alone.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        UuidInputAdapter3.write(writer, customScalarAdapters, this)
    }

    /**
     * Parsing the response data into Data is left to QuoteAdapter, wrapped by obj() as an object
     * adapter.
     */
    override fun adapter(): Adapter<Data> = QuoteAdapter.obj()

    /**
     * Must equal the operation name after "query" in OPERATION_DOCUMENT, since it is sent as the
     * operation name.
     */
    override fun name(): String = "Quote"

    /**
     * quote is declared non-null, so Data has no way to represent a missing quote.
     */
    data class Data(
        val quote: Quote
    ) : Query.Data

    /**
     * Mirrors the selection on quote: __typename plus the fields of the quoteFragment spread,
     * grouped into one QuoteFragment value.
     */
    data class Quote(
        val __typename: String,
        val quoteFragment: QuoteFragment
    )

    companion object {
        /**
         * Full query text sent to the server, holding the operation and every fragment it reaches.
         * GraphQL rejects a document with an undefined spread or an unused fragment, so adding or
         * dropping a spread means adding or dropping its definition too. For example,
         * quoteFragment reaches coverFragment through availabilitySnippetTextBookFragment,
         * snippetTextBookFragment, snippetBookFragment, bookFragment and personFragment. The \$
         * escapes keep Kotlin from reading $uuid as a string template.
         */
        const val OPERATION_DOCUMENT: String = "query Quote(\$uuid: ID!) { quote(uuid: \$uuid) { __typename ...quoteFragment } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment cfiFragment on Cfi { start end }  fragment quoteTextBookProgressFragment on QuoteTextProgress { cfi { __typename ...cfiFragment } percent }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment quoteTextSerialProgressFragment on QuoteTextSerialProgress { cfi { __typename ...cfiFragment } percent episode { uuid position document { uuid currentPosition { __typename ...TextDocumentPosition } } } }  fragment quoteWithoutBookFragment on Quote { uuid color createdAt creator { __typename ...userFragment } likes { liked total } message progress { __typename ...quoteTextBookProgressFragment ...quoteTextSerialProgressFragment } comments(step: 0, cursor: \"\") { total } }  fragment quoteFragment on Quote { __typename book { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } ...quoteWithoutBookFragment }"
    }
}
