/*
 * Defines the query that fetches one page of a user's quotes, with the user found by login and the
 * quotes filtered by UserQuotesParamsInput. UserLoginAdapter writes the two variables. The adapter
 * from ColorFragments parses the reply down the chain Data, User, Quotes, where Quotes holds
 * __typename and the parsed quotesFragment. That fragment brings the cursor, the total and a page
 * of quotes, each with its book, creator, likes, reading progress and comment count.
 */
package app.queries

import app.books2.QuotesFragment
import app.graphql.adapters.ColorFragments
import app.graphql.adapters.UserLoginAdapter
import app.graphql.input.UserQuotesParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * userLogin selects the user through user(login:), and params is sent whole as the single $params
 * input object.
 */
data class UserFilteredQuotesQuery(
    val userLogin: String,
    val params: UserQuotesParamsInput
) : Query<UserFilteredQuotesQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document(): String = document

    /**
     * Fixed operation id paired with document; the two change together.
     */
    override fun id(): String = "f9c99fdb3acd285026b56aea4c2ea384db05d130aac97b149ed638bbb478d96c"

    override fun name(): String = "UserFilteredQuotes"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UserLoginAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the ColorFragments adapter so that it reads the JSON object enclosing Data.
     */
    override fun adapter(): Adapter<Data> = ColorFragments.obj()

    /**
     * user here and quotes in User are both non-null, so the parser expects the server to return
     * both.
     */
    data class Data(
        val user: User
    ) : Query.Data

    data class User(
        val quotes: Quotes
    )

    /**
     * __typename is kept next to the fragment so the adapter can check which type the fragment
     * applies to.
     */
    data class Quotes(
        val __typename: String,
        val quotesFragment: QuotesFragment
    )

    companion object {

        /**
         * The text carries every fragment reached from quotesFragment, each defined once even when
         * several paths spread it. For example, coverFragment is reached through personFragment,
         * publisherFragment and userFragment. GraphQL rejects both undefined and unused fragments.
         * A quote's book is polymorphic: availabilitySnippetTextBookFragment applies to a TextBook
         * and availabilitySnippetTextSerialFragment to a TextSerial. Likewise, progress resolves
         * to QuoteTextProgress or QuoteTextSerialProgress, which is why __typename is requested at
         * each of those levels.
         */
        val document: String
            get() = "query UserFilteredQuotes(\$userLogin: String!, \$params: UserQuotesParamsInput!) { user(login: \$userLogin) { quotes(params: \$params) { __typename ...quotesFragment } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment cfiFragment on Cfi { start end }  fragment quoteTextBookProgressFragment on QuoteTextProgress { cfi { __typename ...cfiFragment } percent }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment quoteTextSerialProgressFragment on QuoteTextSerialProgress { cfi { __typename ...cfiFragment } percent episode { uuid position document { uuid currentPosition { __typename ...TextDocumentPosition } } } }  fragment quoteWithoutBookFragment on Quote { uuid color createdAt creator { __typename ...userFragment } likes { liked total } message progress { __typename ...quoteTextBookProgressFragment ...quoteTextSerialProgressFragment } comments(step: 0, cursor: \"\") { total } }  fragment quoteFragment on Quote { __typename book { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } ...quoteWithoutBookFragment }  fragment quotesFragment on Quotes { cursor page { __typename ...quoteFragment } total }"
    }
}
