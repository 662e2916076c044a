/*
 * Describes the ComicBook GraphQL query, which fetches one comic book by uuid. Its document holds
 * the top-level selection plus every fragment it spreads, from fullComicBookFragment down to tags,
 * progress and availability, so the text is sent as one self-contained request. serializeVariables
 * writes the uuid, and adapter() parses the reply into Data. The nested ComicBook keeps the
 * __typename next to the parsed FullComicBookFragment. Queries with the same uuid are equal and
 * hash alike.
 */
package app.queries

import app.books2.FullComicBookFragment
import app.graphql.adapters.ComicBookAdapter
import app.graphql.adapters.UuidAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class ComicBookQuery(
    val uuid: String,
) : Query<ComicBookQuery.Data> {
  companion object Document2 {
    val document: String
      get() = "query ComicBook(\$uuid: ID!) { comicBook(uuid: \$uuid) { __typename ...fullComicBookFragment } }  fragment bookTagsFragment on Book { tags { name value } }  fragment ComicDocumentPosition on ComicDocumentPosition { pageNumber viewedAt }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment fullComicBookFragment on ComicBook { book { __typename uuid initUuid cover { fromShedevrum } ...bookTagsFragment } document { uuid currentPosition { __typename ...ComicDocumentPosition } } progress { __typename ...progressFragment } availability { __typename ...availabilityFragment ...subscriptionsFragment } }"
  }
  
  // Operation id
  override fun id(): String = "07f58ee248b1bdba78207b1c93b7c9a14c0618f7d14c2ff211d3e217b63a1fbd"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query to the adapter instead of the uuid alone.
    UuidAdapter3.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * obj(false) wraps the adapter as an object adapter without buffering the JSON reader.
   */
  override fun adapter(): Adapter<Data> = ComicBookAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComicBookQuery) return false
    if(uuid != other.uuid) return false
    return true
  }
  
  /**
   * With a single variable the hash is just the uuid's hash, which keeps it consistent with
   * equals.
   */
  override fun hashCode(): Int = uuid.hashCode()
  
  override fun name(): String = "ComicBook"
  
  override fun toString(): String = "ComicBookQuery(uuid=$uuid)"
  
  
  /**
   * comicBook is declared non-null, so this type has no way to hold a reply in which the field is
   * null.
   */
  data class Data(
    val comicBook: ComicBook,
  ) : Query.Data
  
  /**
   * A plain class rather than a data class, so equality, hashing and printing are written out
   * below over both fields; __typename holds the concrete GraphQL type name the server returned.
   */
  class ComicBook(
    val __typename: String,
    val fullComicBookFragment: FullComicBookFragment,
  ) {
    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ComicBook) return false
      if(__typename != other.__typename) return false
      if (fullComicBookFragment !=                       other.fullComicBookFragment) {
      return false
      }
      return true
    }

    override fun hashCode(): Int {
      // For example, if __typename hashed to 2 and the fragment to 5, the result would be 31 * 2 +
      // 5 = 67.
      var result = __typename.hashCode()
      result = 31 * result + fullComicBookFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "ComicBook(__typename=${__typename}, fullComicBookFragment=$fullComicBookFragment)"
  }
}
