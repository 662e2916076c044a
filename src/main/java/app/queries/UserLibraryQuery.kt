/*
 * Defines a GraphQL query that fetches one page of a user's library books, selected by login and
 * paging parameters. The Apollo runtime reads the query text, id and name from this class and
 * writes the two variables through serializeVariables. It then parses the response with the
 * adapter from adapter() into the nested Data, User, Library, Books and Page classes. Each Page
 * entry carries its __typename and four nullable fragment objects, one for each concrete book type
 * the query spreads.
 */
package app.queries

import app.books2.AudioBookSnippetFragment
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.graphql.adapters.LoginInputAdapter2
import app.graphql.adapters.UserDataAdapter
import app.graphql.input.UserLibraryBooksParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The two constructor values are the query's only variables. As a data class, two instances are
 * equal when both login and params are equal.
 */
data class UserLibraryQuery(
    val login: String,
    val params: UserLibraryBooksParamsInput
) : Query<UserLibraryQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The query text sits on the companion, so every instance returns the same document.
     */
    companion object {
        // The ${'$'} template puts a literal dollar sign into the string, which GraphQL variable
        // names need. Each availabilitySnippet fragment selects availability twice, once through
        // its snippet fragment and once through availabilityFragment. GraphQL merges the two into
        // one availability object that holds the subscriptions, age restriction and state fields.
        // Because the page spreads one fragment per type, only the fields for the item's actual
        // __typename are requested.
        val document: String
            get() = "query UserLibrary(${'$'}login: String!, ${'$'}params: UserLibraryBooksParamsInput!) { user(login: ${'$'}login) { library { books(params: ${'$'}params) { cursor page { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment ...availabilitySnippetAudioBookFragment ...availabilitySnippetComicBookFragment } } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }"
    }

    /**
     * A fixed operation id returned to the runtime as a string, without being computed from the
     * document.
     */
    override fun id(): String = "d82d570666499a77f0ac424601b4cdea6b9cddd311859cdad657ce9586c8e84f"

    override fun document(): String = document

    /**
     * Both variables are written by handing the whole query object to LoginInputAdapter2. That
     * adapter reads login and params from it, so the JSON it emits must match the $login and
     * $params names in the document.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        LoginInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj(false) wraps UserDataAdapter as an object adapter without buffering the response, and
     * the result is parsed into Data.
     */
    override fun adapter(): Adapter<Data> = UserDataAdapter.obj(false)

    /**
     * Must match the operation name "UserLibrary" declared in the document.
     */
    override fun name(): String = "UserLibrary"

    /**
     * Root of the parsed response. The user field is non-null, so a missing user cannot be
     * represented here.
     */
    data class Data(
        val user: User
    ) : Query.Data

    data class User(
        val library: Library
    )

    data class Library(
        val books: Books
    )

    /**
     * Pairs the cursor string returned with this page with the list of page items. Both are
     * non-null.
     */
    data class Books(
        val cursor: String,
        val page: kotlin.collections.List<Page>
    )

    /**
     * __typename names the item's concrete type. The document spreads each of the four fragments
     * only on its own type (TextBook, TextSerial, AudioBook or ComicBook), so the fragment that
     * matches that type is the one whose fields the server sends.
     */
    data class Page(
        val __typename: String,
        val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
        val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment?,
        val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment?,
        val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment?
    )
}
