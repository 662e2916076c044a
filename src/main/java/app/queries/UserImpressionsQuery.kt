/*
 * Describes the UserImpressions GraphQL query as an Apollo Kotlin operation. It pairs the query
 * text and its hash with the login, step and cursor variables and with the classes its response
 * parses into. The runtime writes the variables through serializeVariables and decodes the reply
 * with the adapter from adapter() into Data. Data nests User and Impressions, which holds an
 * ImpressionsFragment carrying the cursor and page of impressions. Unlike the other queries, login
 * is optional, so the user argument can be left out. Every type is immutable and compares by value
 * through hand-written equals and hashCode.
 */
package app.queries

import app.graphql.adapters.LoginStepCursorInputAdapter
import app.graphql.adapters.UserQueryAdapter
import com.apollographql.apollo3.api.obj
import app.books2.ImpressionsFragment

/**
 * login is an Optional because DOCUMENT declares $login as a nullable String. Optional lets a
 * caller tell an omitted variable apart from one that is set. step and cursor are required,
 * matching Int! and String!.
 */
class UserImpressionsQuery(
    val login: com.apollographql.apollo3.api.Optional<String>,
    val step: Int,
    val cursor: String
) : com.apollographql.apollo3.api.Query<UserImpressionsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField =
    com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = com.apollographql.apollo3.api.ObjectType.Builder(name = "Query").build(),
    ).build()

    /**
     * A fixed hash naming this operation; it must stay paired with DOCUMENT, so a change to the
     * query text needs a matching change here.
     */
    override fun id(): String = "95ce32f4cc4e1218d579dd7c2ca83e1c4d40e425c02ff045bbed721c05c26d07"

    override fun document(): String = Companion.document()

    override fun name(): String = "UserImpressions"

    /**
     * Writes the variables as a JSON object, handing the whole query to
     * LoginStepCursorInputAdapter so it can read login, step and cursor and decide how to emit the
     * Optional login.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        LoginStepCursorInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps UserQueryAdapter as an object adapter for the "data" object, producing the Data
     * tree.
     */
    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = UserQueryAdapter.obj()

    /**
     * login is compared as an Optional, so an absent login and one that is present are not equal
     * even if step and cursor match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserImpressionsQuery) return false

        if (login != other.login) return false
        if (step != other.step) return false
        if (cursor != other.cursor) return false

        return true
    }

    /**
     * Starts from the Optional's hash and folds in step and cursor with multiplier 31, matching
     * the fields equals uses. For example, with a login hash h and step 10, the value before
     * cursor is 31*h + 10, and overflow wraps.
     */
    override fun hashCode(): Int {
        var result = login.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + cursor.hashCode()
        return result
    }

    override fun toString(): String {
        return  "UserImpressionsQuery(login=$login, step=$step, cursor=$cursor)"
    }

    /**
     * Root of the parsed response. user is non-null, so a reply without a user object cannot
     * produce a Data.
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
     * Wraps the single impressions field selected under user.
     */
    class User(
        val impressions: Impressions
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (impressions != other.impressions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = impressions.hashCode()
            return result
        }

        override fun toString(): String {
            return  "User(impressions=$impressions)"
        }
    }

    /**
     * Keeps __typename next to the fragment data. The cursor and page of impressions live inside
     * impressionsFragment rather than here, because the query selects them only through the
     * spread.
     */
    class Impressions(
        val __typename: String,
        val impressionsFragment: ImpressionsFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Impressions) return false

            // __typename is compared too, so the same fragment content reported under a different
            // type name is not equal.
            if (__typename != other.__typename) return false
            if (impressionsFragment != other.impressionsFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + impressionsFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return  "Impressions(__typename=$__typename, impressionsFragment=$impressionsFragment)"
        }
    }

    companion object {
        /**
         * Holds the named operation plus every fragment transitively spread from
         * impressionsFragment, covering the audio, comic, text book and text serial branches of
         * bookItemFragment. GraphQL rejects a document that spreads an undefined fragment, so any
         * fragment the selection reaches must stay in this string. Escaped dollar signs keep
         * Kotlin from interpolating the variable names.
         */
        private const val DOCUMENT: String = "query UserImpressions(\$login: String, \$step: Int!, \$cursor: String!) { user(login: \$login) { impressions(step: \$step, cursor: \$cursor) { __typename ...impressionsFragment } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment bookItemFragment on BookItem { __typename ... on AudioBook { __typename ...availabilitySnippetAudioBookFragment } ... on ComicBook { __typename ...availabilitySnippetComicBookFragment } ... on TextBook { __typename ...availabilitySnippetTextBookFragment } ... on TextSerial { __typename ...availabilitySnippetTextSerialFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment baseLikesFragment on Likes { liked total }  fragment impressionWithoutBookFragment on Impression { uuid createdAt creator { __typename ...userFragment } emotions likes { __typename ...baseLikesFragment } message comments(step: 0, cursor: \"\") { total } }  fragment impressionFragment on Impression { __typename book { __typename ...bookItemFragment } ...impressionWithoutBookFragment }  fragment impressionsFragment on Impressions { cursor page { __typename ...impressionFragment } }"
        /**
         * Returned by the instance document(), so all UserImpressionsQuery instances send the same
         * text.
         */
        fun document(): String = DOCUMENT
    }
}
