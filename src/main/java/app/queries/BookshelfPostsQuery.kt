/*
 * Describes the BookshelfPosts GraphQL query to Apollo. Given a bookshelf uuid and a params input,
 * it supplies the operation text, name and id to send, writes both variables as JSON, and turns
 * the response into the nested Data classes. A request carries DOCUMENT plus the JSON from
 * serializeVariables, and the reply's data object is read by the adapter from adapter() into Data,
 * then Bookshelf, Posts and Page. Each Page holds counters and an Item whose concrete kind is
 * given by __typename and whose details sit in one of four fragment objects.
 */
package app.queries

import app.books2.AudioBookSnippetFragment
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.graphql.adapters.BookshelfFieldAdapter
import app.graphql.adapters.BookshelfPostsParamsInputAdapter
import app.graphql.input.BookshelfPostsParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the two variables declared in DOCUMENT, $bookshelfUuid and $postsParams; as a data class,
 * two queries with equal uuid and params compare equal and hash alike.
 */
@Suppress("ALL", "RedundantVisibilityModifier")
data class BookshelfPostsQuery(
  val bookshelfUuid: String,
  val postsParams: BookshelfPostsParamsInput,
) : Query<BookshelfPostsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * GraphQL requires every spread fragment to be defined in the same document, which is why the
   * query text and all its fragments are sent together.
   */
  public override fun document(): String = DOCUMENT

  /**
   * Matches the operation name written in DOCUMENT after the query keyword, so the two must be
   * changed together.
   */
  public override fun name(): String = "BookshelfPosts"

  /**
   * Fixed identifier for this operation; Apollo uses an operation id for persisted queries, so it
   * belongs to this exact DOCUMENT text and is not computed at run time.
   */
  public override fun id(): String =
      "b625501ee45a3dc5bbd1528d37603bdeaf58ebc926a7e013120c01d1e35b9725"

  /**
   * obj() wraps the field adapter as an object adapter, so the reply's data object is opened and
   * closed around the field-by-field reading.
   */
  public override fun adapter(): Adapter<Data> = BookshelfFieldAdapter.obj()

  /**
   * The written JSON must have the keys bookshelfUuid and postsParams, the names DOCUMENT declares
   * without the dollar sign; both are required (!), so a missing or renamed key leaves a required
   * variable unset.
   */
  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes the whole query rather than just postsParams, so the adapter can reach both
    // properties.
    BookshelfPostsParamsInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  /**
   * bookshelf is nullable, so callers must check it for null before reaching posts.
   */
  public data class Data(
    public val bookshelf: Bookshelf?,
  ) : Query.Data

  public data class Bookshelf(
    public val posts: Posts,
  )

  /**
   * Both the entries of page and cursor are nullable, so each element and the cursor need a null
   * check before use.
   */
  public data class Posts(
    public val page: kotlin.collections.List<Page?>,
    public val cursor: kotlin.String?,
  )

  /**
   * Mirrors the page selection: uuid, createdAt and description as plain values, comments,
   * followers and likes as nested objects, and item as the content.
   */
  public data class Page(
    public val uuid: kotlin.String,
    public val comments: Comments,
    public val createdAt: kotlin.Int,
    public val description: kotlin.String,
    public val followers: Followers,
    public val likes: Likes,
    public val item: Item,
  )

  /**
   * Only total is selected, so a post carries the count of its comments but none of the comments
   * themselves.
   */
  public data class Comments(
    public val total: kotlin.Int,
  )

  public data class Followers(
    public val total: kotlin.Int,
  )

  /**
   * Selecting liked next to total lets one response drive both the counter and the like state.
   */
  public data class Likes(
    public val total: kotlin.Int,
    public val liked: kotlin.Boolean,
  )

  /**
   * Each fragment field pairs with a spread in DOCUMENT on AudioBook, ComicBook, TextBook or
   * TextSerial; __typename names the concrete type, so readers should switch on it rather than
   * assume which fragment field is filled.
   */
  public data class Item(
    public val __typename: kotlin.String,
    public val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment?,
    public val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment?,
    public val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
    public val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment?,
  )

  /**
   * DOCUMENT's getter returns one literal; the \$ escapes stop Kotlin from reading $bookshelfUuid
   * as a string template, so the text keeps the GraphQL variable names.
   */
  public companion object {
    // Query text, with all fragments it uses
    public val DOCUMENT: String
      get() =
        "query BookshelfPosts(\$bookshelfUuid: ID!, \$postsParams: BookshelfPostsParamsInput!) { bookshelf(uuid: \$bookshelfUuid) { posts(params: \$postsParams) { page { uuid comments { total } createdAt description followers { total } likes { total liked } item { __typename ...availabilitySnippetAudioBookFragment ...availabilitySnippetComicBookFragment ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } } cursor } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }"
  }
}
