/*
 * Describes the UserGroupedQuotes GraphQL query as an Apollo Kotlin operation. It pairs the query
 * text and its hash with the three variables a caller supplies and with the classes its response
 * parses into. The runtime writes userLogin, step and cursor through serializeVariables, sends the
 * operation, and decodes the reply with the adapter from adapter() into Data. Data nests User,
 * GroupedQuotes and a list of Page, and each Page holds a UserGroupedQuoteFragment. All types are
 * immutable and compare by value through hand-written equals and hashCode.
 */
package app.queries

import app.graphql.adapters.LoginInputAdapter
import app.graphql.adapters.UserFieldAdapter2
import com.apollographql.apollo3.api.obj
import app.books2.UserGroupedQuoteFragment

/**
 * The three properties are the operation's variables $userLogin, $step and $cursor. All are
 * non-null here because DOCUMENT declares them as String!, Int! and String!.
 */
class UserGroupedQuotesQuery(
    val userLogin: String,
    val step: Int,
    val cursor: String
) : com.apollographql.apollo3.api.Query<UserGroupedQuotesQuery.Data> {
    /**
     * A fixed hash that identifies the operation; it has to stay paired with DOCUMENT, so editing
     * the query text without updating it leaves the two out of step.
     */
    override fun id(): String = "26383e78e4b5f3badd2bf9bbc8201734d32ac5275fd96509308f8c448bc6f93b"

    override fun document(): String = Companion.document()

    /**
     * The root "data" field of the Query type. It carries no selections: the app keeps no
     * normalized cache, which is what reads them.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField =
        com.apollographql.apollo3.api.CompiledField.Builder(
            name = "data",
            type = com.apollographql.apollo3.api.ObjectType.Builder(name = "Query").build()
        ).build()

    override fun name(): String = "UserGroupedQuotes"

    /**
     * Writes the variables as a JSON object, passing the whole query as the value so
     * LoginInputAdapter can read userLogin, step and cursor from it.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        LoginInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps UserFieldAdapter2 as an object adapter for the "data" JSON object, and that
     * adapter builds the Data tree.
     */
    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = UserFieldAdapter2.obj()

    /**
     * Two queries are equal only when all three variables match, so queries built from the same
     * login, step and cursor are interchangeable wherever operations are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGroupedQuotesQuery) return false

        if (userLogin != other.userLogin) return false
        if (step != other.step) return false
        if (cursor != other.cursor) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal queries
     * hash alike; Int overflow simply wraps. For example, with a userLogin hash h, step 20 gives
     * 31*h + 20 before cursor is folded in.
     */
    override fun hashCode(): Int {
        var result = userLogin.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + cursor.hashCode()
        return result
    }

    override fun toString(): String {
        return  "UserGroupedQuotesQuery(userLogin=$userLogin, step=$step, cursor=$cursor)"
    }

    /**
     * Root of the parsed response. user is non-null, so the adapter must find a user object in
     * every successful reply.
     */
    class Data(
        val user: User
    ) : com.apollographql.apollo3.api.Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            var result = user.hashCode()
            return result
        }

        override fun toString(): String {
            return  "Data(user=$user)"
        }
    }

    /**
     * Holds only groupedQuotes, the single field the query selects under user.
     */
    class User(
        val groupedQuotes: GroupedQuotes
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (groupedQuotes != other.groupedQuotes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groupedQuotes.hashCode()
            return result
        }

        override fun toString(): String {
            return  "User(groupedQuotes=$groupedQuotes)"
        }
    }

    /**
     * One page of grouped quotes. The query both takes a cursor argument and returns this cursor,
     * so this value can be passed as the cursor of a follow-up query with the same userLogin and
     * step.
     */
    class GroupedQuotes(
        val cursor: String,
        val page: List<Page>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupedQuotes) return false

            if (cursor != other.cursor) return false
            // List equality is element by element and in order, so the same pages in a different
            // order are not equal.
            if (page != other.page) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cursor.hashCode()
            result = 31 * result + page.hashCode()
            return result
        }

        override fun toString(): String {
            return  "GroupedQuotes(cursor=$cursor, page=$page)"
        }
    }

    /**
     * __typename is selected alongside the fragment spread, and userGroupedQuoteFragment carries
     * the quote and total fields read from the same JSON object.
     */
    class Page(
        val __typename: String,
        val userGroupedQuoteFragment: UserGroupedQuoteFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Page) return false

            if (__typename != other.__typename) return false
            if (userGroupedQuoteFragment != other.userGroupedQuoteFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + userGroupedQuoteFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return  "Page(__typename=$__typename, userGroupedQuoteFragment=$userGroupedQuoteFragment)"
        }
    }

    companion object {
        /**
         * Holds the named operation followed by every fragment it reaches through
         * userGroupedQuoteFragment. GraphQL requires every spread fragment to be defined in the
         * same document, so dropping one fails validation. The dollar signs are escaped so Kotlin
         * does not treat them as string templates.
         */
        private const val DOCUMENT: String = "query UserGroupedQuotes(\$userLogin: String!, \$step: Int!, \$cursor: String!) { user(login: \$userLogin) { groupedQuotes(step: \$step, cursor: \$cursor) { cursor page { __typename ...userGroupedQuoteFragment } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment cfiFragment on Cfi { start end }  fragment quoteTextBookProgressFragment on QuoteTextProgress { cfi { __typename ...cfiFragment } percent }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment quoteTextSerialProgressFragment on QuoteTextSerialProgress { cfi { __typename ...cfiFragment } percent episode { uuid position document { uuid currentPosition { __typename ...TextDocumentPosition } } } }  fragment quoteWithoutBookFragment on Quote { uuid color createdAt creator { __typename ...userFragment } likes { liked total } message progress { __typename ...quoteTextBookProgressFragment ...quoteTextSerialProgressFragment } comments(step: 0, cursor: \"\") { total } }  fragment quoteFragment on Quote { __typename book { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } ...quoteWithoutBookFragment }  fragment userGroupedQuoteFragment on UserGroupedQuote { quote { __typename ...quoteFragment } total }"
        /**
         * Reached through the instance method document(), so every query instance shares this one
         * constant.
         */
        fun document(): String = DOCUMENT
    }
}
