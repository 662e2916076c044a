/*
 * Defines the search operation: a query object holding one SearchParamsInput variable, the GraphQL
 * text it sends, and the Kotlin types its response is read into. A caller builds SearchQuery with
 * its params, serializeVariables writes them, and document() or id() stands for the operation
 * itself. adapter() then decodes the reply into Data. Data holds an optional Search whose page
 * entries each carry a __typename plus one nullable slot per fragment type, alongside a cursor,
 * ranked filters and a misspelling hint.
 */
package app.queries

import json.JsonWriter2
import app.books2.BookshelfFragment
import app.books2.PersonFragment
import app.books2.PublisherFragment
import app.books2.SearchSnippetAudioBookFragment
import app.books2.SearchSnippetComicBookFragment
import app.books2.SearchSnippetTextBookFragment
import app.books2.SearchSnippetTextSerialFragment
import app.books2.SeriesFragment
import app.books2.TopicFragment
import app.books2.UserFragment
import app.graphql.adapters.QueryAdapter
import app.graphql.adapters.SearchAdapter
import app.graphql.input.SearchParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.CorrectionType
import com.lanvivan.graphql.schema.type.Type
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The single constructor value feeds the non-null $query variable declared in the document, so
 * every SearchQuery carries exactly one SearchParamsInput.
 */
data class SearchQuery(
    val query: SearchParamsInput,
) : Query<SearchQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * A literal returned unchanged on every call, so editing the document text does not alter this
     * identifier.
     */
    override fun id(): String = "5945555864b2ba52ce7a9dfefa621ce5943fbde36baa9f2bbe2a196e1794bb82"

    /**
     * Delegates to the companion so the text lives in one place and can be read without a
     * SearchQuery instance.
     */
    override fun document(): String = QueryDocument.getDocument()

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        // Hands the whole query object to QueryAdapter, which writes the request variables; what
        // it emits has to line up with the $query variable name in the document.
        QueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps SearchAdapter so the response is read as a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = SearchAdapter.obj()

    /**
     * search is nullable, so callers must handle a reply in which the search field came back null.
     */
    data class Data(
        val search: Search?,
    ) : Query.Data

    /**
     * cursor and misspell are non-null, but Misspell.correctedText may be null, so a result can
     * report a correction type with no corrected text.
     */
    data class Search(
        val page: List<Page>,
        val cursor: String,
        val rankedFilter: List<RankedFilter>,
        val misspell: Misspell,
    )

    /**
     * Each fragment spread under page has a different type condition (AudioBook, TextBook,
     * ComicBook, TextSerial, Bookshelf, Person, Publisher, Series, Topic, User). Only the spread
     * matching the object's __typename can supply fields, which is why every fragment slot here is
     * nullable while __typename is not.
     */
    data class Page(
        val __typename: String,
        val searchSnippetAudioBookFragment: SearchSnippetAudioBookFragment?,
        val searchSnippetTextBookFragment: SearchSnippetTextBookFragment?,
        val searchSnippetComicBookFragment: SearchSnippetComicBookFragment?,
        val searchSnippetTextSerialFragment: SearchSnippetTextSerialFragment?,
        val bookshelfFragment: BookshelfFragment?,
        val personFragment: PersonFragment?,
        val publisherFragment: PublisherFragment?,
        val seriesFragment: SeriesFragment?,
        val topicFragment: TopicFragment?,
        val userFragment: UserFragment?,
    )

    /**
     * Holds only filterType because the document selects nothing else under rankedFilter.
     */
    data class RankedFilter(
        val filterType: Type,
    )

    data class Misspell(
        val correctedText: String?,
        val correctionType: CorrectionType,
    )

    /**
     * document() reaches the text through this companion's name, QueryDocument.
     */
    companion object QueryDocument {
        fun getDocument(): String {
            // Each $ is escaped so Kotlin does not read $query as a string template. The text also
            // defines every fragment reached from the page spreads. For example,
            // searchSnippetAudioBookFragment pulls in snippetAudioBookFragment, which reaches
            // snippetBookFragment, then bookFragment, then personFragment and finally
            // coverFragment. Dropping a definition therefore breaks every chain that reaches it.
            return "query Search(\$query: SearchParamsInput!) { search(query: \$query) { page { __typename ...searchSnippetAudioBookFragment ...searchSnippetTextBookFragment ...searchSnippetComicBookFragment ...searchSnippetTextSerialFragment ...bookshelfFragment ...personFragment ...publisherFragment ...seriesFragment ...topicFragment ...userFragment } cursor rankedFilter { filterType } misspell { correctedText correctionType } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment bookTagsFragment on Book { tags { name value } }  fragment searchSnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment book { __typename ...bookTagsFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment searchSnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment book { __typename ...bookTagsFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment searchSnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment book { __typename ...bookTagsFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment searchSnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment book { __typename ...bookTagsFragment } }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment bookshelfFragment on Bookshelf { cover { __typename ...coverFragment } name uuid user { __typename ...userFragment } posts { total } followersCount description }  fragment seriesFragment on Series { authors { __typename ...personFragment } cover { __typename ...coverFragment } name uuid items { followersCount total } }  fragment topicFragment on Topic { name slug totalBook uuid parent { name slug totalBook uuid } }"
        }
    }

    /**
     * Matches the operation name Search declared at the start of the document text.
     */
    override fun name(): String = "Search"
}
