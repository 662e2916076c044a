/*
 * Fetches one publisher by uuid together with up to three paged lists of its works (text, audio
 * and comic), each switched on or off by its own flag. The constructor fields are handed to
 * RequestInputAdapter for writing as the operation's variables, and the server runs DOCUMENT.
 * PublisherAdapter then turns the reply into the nested Data, Publisher, Relations and per-kind
 * list classes. The include flags decide which nullable members come back filled, so one class can
 * fetch the profile alone, a single kind of list, or any mix.
 */
package app.queries

import app.books2.AudiobookItemsFragment
import app.books2.ComicbookItemsFragment
import app.books2.FullPublisherFragment
import app.books2.TextbookItemsFragment
import app.graphql.adapters.PublisherAdapter
import app.graphql.adapters.RequestInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * All seven values are required variables in DOCUMENT. cursor and step are sent once and reused by
 * every included list, so books, audiobooks and comicbooks are all paged from the same cursor with
 * the same step. To page one kind on its own, pass that kind's cursor and set the other two
 * relation flags to false.
 */
data class PublisherQuery(
    val uuid: String,
    val cursor: String,
    val step: Int,
    val includePublisher: Boolean,
    val includeBookRelations: Boolean,
    val includeAudiobookRelations: Boolean,
    val includeComicbookRelations: Boolean,
) : Query<PublisherQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The identifier is a fixed constant that does not depend on any constructor field, so every
     * instance reports the same one.
     */
    override fun id(): String = "1c1a6f9e34e3392cfcb0e8230897754701fb4b1c3e3c4f931e10381927e9a983"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The whole instance goes to the adapter, which gives it all seven fields to write as
        // variables.
        RequestInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the decoder so that it reads the reply's data object into Data.
     */
    override fun adapter(): Adapter<Data> = PublisherAdapter.obj()

    /**
     * Matches the operation name written in DOCUMENT.
     */
    override fun name(): String = "Publisher"

    companion object {
        /**
         * The operation comes first, followed by every fragment it reaches, including nested ones
         * such as coverFragment and progressFragment, because GraphQL requires each spread
         * fragment to be defined in the same document. The pages are not uniform in type:
         * textbookItemsFragment spreads both TextBook and TextSerial fragments, while the
         * audiobook and comicbook pages spread one type each.
         */
        val DOCUMENT: String =
            """query Publisher(${'$'}uuid: ID!, ${'$'}cursor: String!, ${'$'}step: Int!, ${'$'}includePublisher: Boolean!, ${'$'}includeBookRelations: Boolean!, ${'$'}includeAudiobookRelations: Boolean!, ${'$'}includeComicbookRelations: Boolean!) { publisher(uuid: ${'$'}uuid) { __typename ...fullPublisherFragment @include(if: ${'$'}includePublisher) relations { books(cursor: ${'$'}cursor, step: ${'$'}step) @include(if: ${'$'}includeBookRelations) { __typename ...textbookItemsFragment } audiobooks(cursor: ${'$'}cursor, step: ${'$'}step) @include(if: ${'$'}includeAudiobookRelations) { __typename ...audiobookItemsFragment } comicbooks(cursor: ${'$'}cursor, step: ${'$'}step) @include(if: ${'$'}includeComicbookRelations) { __typename ...comicbookItemsFragment } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment fullPublisherFragment on Publisher { about avatar { __typename ...coverFragment } name uuid worksCount }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment textbookItemsFragment on TextbookItems { cursor page { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment audiobookItemsFragment on AudiobookItems { cursor page { __typename ...availabilitySnippetAudioBookFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment comicbookItemsFragment on ComicbookItems { cursor page { __typename ...availabilitySnippetComicBookFragment } }"""
    }

    data class Data(
        val publisher: Publisher?,
    ) : Query.Data

    data class Publisher(
        val __typename: String,
        val relations: Relations,
        val fullPublisherFragment: FullPublisherFragment?,
    )

    data class Relations(
        val books: Books?,
        val audiobooks: Audiobooks?,
        val comicbooks: Comicbooks?,
    )

    /**
     * The fragment field is non-null because its spread has no directive and matches the list's
     * own type. Only the enclosing books field can be absent.
     */
    data class Books(
        val __typename: String,
        val textbookItemsFragment: TextbookItemsFragment,
    )

    data class Audiobooks(
        val __typename: String,
        val audiobookItemsFragment: AudiobookItemsFragment,
    )

    data class Comicbooks(
        val __typename: String,
        val comicbookItemsFragment: ComicbookItemsFragment,
    )
}
